/*
 * Robolectric tests that drive MainActivity and the splash screen through their real views,
 * players, sound pool and sensor manager. Each test starts from setUp's simulated device and a
 * fully created MainActivity. Shadows record media player states, sound pool playbacks and started
 * activities, and the assertions read those records.
 */
package com.brilario.appmundial;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.*;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.*;

import java.util.*;
import java.util.function.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;
	private List<MediaPlayer> creados = new ArrayList<>();

	@Before
	public void setUp() {
		Launch.dispositivo();
		// Records every MediaPlayer created from here on, so a test can check the players made
		// while the activity was being set up.
		ShadowMediaPlayer.setCreateListener((mp, sombra) -> creados.add(mp));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	@Test
	public void splashStartsMainOnlyAfterItsDelay() throws Exception {
		// The two sleeps bracket the splash delay: no activity is started after 1 s, but
		// MainActivity has started by 2.5 s and the splash is finishing.
		splashinstrucciones splash = Robolectric.buildActivity(splashinstrucciones.class).setup().get();
		Thread.sleep(1000);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		Thread.sleep(1500);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private static int icono(ImageButton boton) {
		return shadowOf(boton.getDrawable()).getCreatedFromResId();
	}

	/**
	 * One click must turn on the flag, start the player looping and show the on icon; a second
	 * click must clear the flag, show the off icon and leave the player PREPARED rather than
	 * released.
	 */
	private static void alternar(ImageButton boton, int on, int off, BooleanSupplier flag, Supplier<MediaPlayer> mp) {
		boton.performClick();
		assertTrue(flag.getAsBoolean() && mp.get().isPlaying() && mp.get().isLooping());
		assertEquals(on, icono(boton));
		boton.performClick();
		assertFalse(flag.getAsBoolean());
		assertEquals(off, icono(boton));
		assertEquals(State.PREPARED, shadowOf(mp.get()).getState());
	}

	@Test
	public void buttonsToggleTheirLoopingTracks() {
		alternar(main.btn_batucada, R.drawable.batucada, R.drawable.batucadano, main::isBatucada, () -> main.mp_batucada);
		alternar(main.btn_ambiente, R.drawable.ambiente, R.drawable.ambienteno, main::isAmbiente, () -> main.mp_ambiente);
	}

	@Test
	public void pauseStopsBothTracksAndResumeLetsThemPlayAgain() {
		// The first two players created during setup must already be released (END) by the time
		// the test starts.
		for (int i = 0; i < 2; i++) {
			assertEquals(State.END, shadowOf(creados.get(i)).getState());
		}
		main.btn_batucada.performClick();
		main.btn_ambiente.performClick();
		controller.pause().saveInstanceState(new android.os.Bundle());
		assertFalse(main.isBatucada() || main.isAmbiente());
		assertEquals(State.END, shadowOf(main.mp_batucada).getState());
		assertEquals(State.END, shadowOf(main.mp_ambiente).getState());
		assertEquals(R.drawable.batucadano, icono(main.btn_batucada));
		assertEquals(R.drawable.ambienteno, icono(main.btn_ambiente));
		// After resume, a click must play again, so tracks released on pause must not block
		// playback.
		controller.resume();
		main.btn_batucada.performClick();
		assertTrue(main.mp_batucada.isPlaying());
	}

	@Test
	public void pagerHoldsTheThreePagesInOrderAndSelectingOneSetsId() {
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		String[] paginas = {"Tambor", "Corneta", "Matraca"};
		// Runs from 2 down to 0 so that every setCurrentItem changes the page, since the pager
		// starts on 0.
		for (int i = 2; i >= 0; i--) {
			pager.setCurrentItem(i);
			// Idling the main looper runs pending fragment transactions and page-change callbacks
			// before id and the page view are checked.
			shadowOf(main.getMainLooper()).idle();
			assertEquals(i, main.id);
			// FragmentPagerAdapter tags each fragment with the pager id and position in this form.
			Fragment pagina = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
			assertEquals(paginas[i], ((TextView) ((ViewGroup) pagina.getView()).getChildAt(0)).getText().toString());
		}
	}

	/**
	 * The x axis carries the test force in m/s² and z carries gravity; the timestamp is given in
	 * nanoseconds, as sensor events use.
	 */
	private static SensorEvent lectura(float fuerza, long ms) {
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
				.setValues(new float[] {fuerza, 0, SensorManager.GRAVITY_EARTH}).setTimestamp(ms * 1000000L).build();
	}

	@Test
	public void strongShakePlaysOnlyThePageInstrumentAndGentleMovementNothing() {
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		SensorManager sensores = (SensorManager) main.getSystemService(MainActivity.SENSOR_SERVICE);
		ShadowSoundPool pool = shadowOf(main.soundPool);
		int[] sonidos = {R.raw.tambor, R.raw.corneta, R.raw.matraca};
		for (int i = 0; i < 3; i++) {
			pager.setCurrentItem(i);
			// Each page's pair of readings is 10 s after the last, so it is past the slop and
			// reset windows; the gentle reading must play nothing and the strong one only the
			// current page's sound.
			shadowOf(sensores).sendSensorEventToListeners(lectura(5, 10000 * (i + 1)));
			shadowOf(sensores).sendSensorEventToListeners(lectura(40, 10000 * (i + 1) + 100));
			for (int j = 0; j < 3; j++) {
				assertEquals(i == j ? 1 : 0, pool.getResourcePlaybacks(sonidos[j]).size());
			}
			pool.clearPlayed();
		}
	}

	@Test
	public void shakeTooSoonDoesNotCountAndCountStartsOverAfterAPause() {
		ShakeDetector detector = new ShakeDetector();
		List<Integer> cuentas = new ArrayList<>();
		detector.setOnShakeListener(cuentas::add);
		// 10200 falls inside the 500 ms window and is dropped, and 15000 comes more than 3 s after
		// 11000, so the count goes 1, 2 and then back to 1.
		for (long ms : new long[] {10000, 10200, 11000, 15000}) {
			detector.onSensorChanged(lectura(40, ms));
		}
		assertEquals(Arrays.asList(1, 2, 1), cuentas);
	}
}
