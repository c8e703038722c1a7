/*
 * Launches the app from its launcher intent, renders each screen to a PNG and follows the splash
 * through to the activity it starts. dispositivo prepares the simulated media players and
 * accelerometer for this test and for AppTest's setUp. Native graphics mode makes the drawn
 * bitmaps hold real pixels.
 */
package com.brilario.appmundial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.hardware.*;
import android.view.View;

import java.io.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	static void dispositivo() {
		// Every media source reports a 1000 ms duration with no preparation delay, so players can
		// prepare and play without real files.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Registers an accelerometer so the sensor manager has one to return.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	/**
	 * Builds the activity named by the intent's component and draws its decor view into a bitmap
	 * the size of that view. It writes the bitmap as target/SimpleName.png, relative to the
	 * working directory, and prints the file's path.
	 */
	private static Activity iniciar(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		View vista = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
		vista.draw(new Canvas(bitmap));
		File archivo = new File("target", activity.getClass().getSimpleName() + ".png");
		try (FileOutputStream salida = new FileOutputStream(archivo)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println(archivo.getAbsolutePath());
		return activity;
	}

	@Test
	public void start() throws Exception {
		dispositivo();
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = iniciar(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// Waits 2.5 s, the same margin AppTest uses, so the splash has started its next activity
		// before that intent is taken.
		Thread.sleep(2500);
		iniciar(shadowOf(splash).getNextStartedActivity());
	}
}
