/*
 * Hosts a pager of instrument pages and two looping background tracks. Two image buttons toggle
 * the ambiente and batucada loops, and a boolean flag for each records its state and picks its
 * button image. A shake detector fed by the accelerometer plays a short SoundPool clip chosen by
 * the current page index, which the page-change listener stores in id. onResume recreates both
 * MediaPlayers and registers the sensor listener. onPause unregisters it, stops any playing loop,
 * resets its flag and image, then releases both players.
 */
package com.brilario.appmundial;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import com.brilario.appmundial.adapter.TabsPagerAdapter;

public class MainActivity extends FragmentActivity {
	ImageButton btn_batucada;
	ImageButton btn_ambiente;
	MediaPlayer mp_ambiente;
	MediaPlayer mp_batucada;
	private boolean batucada = false;
	private boolean ambiente = false;
	/**
	 * Index of the last selected page: onShake maps 0 to idTambor, 1 to idCorneta and 2 to
	 * idMatraca, and plays nothing for any other value. It starts at 0 because onPageSelected is
	 * not called for the page shown first.
	 */
	public int id;
	int idMatraca;
	int idTambor;
	int idCorneta;
	SoundPool soundPool;
	private ViewPager viewPager;
	private TabsPagerAdapter mAdapter;
	private SensorManager mSensorManager;
	private Sensor mAccelerometer;
	private ShakeDetector mShakeDetector;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		btn_batucada = (ImageButton) findViewById(R.id.batucada);
		btn_ambiente = (ImageButton) findViewById(R.id.ambiente);

		// Players must exist before the click listeners can start them.
		crear_objeto_ambiente();
		crear_objeto_batucada();
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		btn_batucada.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isBatucada() == true) {
					btn_batucada.setImageResource(R.drawable.batucadano);
					setBatucada(false);

					suena_batucada(false);
				} else {
					btn_batucada.setImageResource(R.drawable.batucada);

					setBatucada(true);

					suena_batucada(true);
				}

			}

		});
		btn_ambiente.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (isAmbiente() == true) {
					btn_ambiente.setImageResource(R.drawable.ambienteno);
					setAmbiente(false);

					suena_ambiente(false);
				} else {
					btn_ambiente.setImageResource(R.drawable.ambiente);
					setAmbiente(true);

					suena_ambiente(true);
				}
			}

		});

		// At most two clips sound at once. The IDs returned by load are kept so onShake can play
		// each clip without reloading it.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		idMatraca = soundPool.load(this, R.raw.matraca, 0);
		idTambor =  soundPool.load(this, R.raw.tambor, 0);
		idCorneta = soundPool.load(this, R.raw.corneta, 0);
		viewPager =  (ViewPager) findViewById(R.id.pager);
		mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mShakeDetector = new ShakeDetector();
		// On shake, play the instrument of the currently shown page
		mShakeDetector.setOnShakeListener(new ShakeDetector.OnShakeListener() {
			@Override
			public void onShake(int count) {
				if (id == 0) {
					// Full volume on both channels, priority 1, loop count 0 (play once), normal
					// rate 1.0f.
					soundPool.play(idTambor,1, 1, 1,0, 1.0f );
				}
				if (id == 1) {
					soundPool.play(idCorneta,1, 1, 1,0, 1.0f );
				}
				if (id == 2) {
					soundPool.play(idMatraca,1, 1, 1,0, 1.0f );
				}
			}
		});
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                id = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

	}
	
	@Override
	public void onResume() {
		super.onResume();
		mp_ambiente.release();
		mp_batucada.release();
		// New players are built on each resume because onPause releases them; the create methods
		// also set looping again.
		crear_objeto_ambiente();
		crear_objeto_batucada();
		mSensorManager.registerListener(mShakeDetector,mAccelerometer,SensorManager.SENSOR_DELAY_UI);
	}
	
	@Override
	public void onPause() {
		// Shake callbacks stop while the activity is not in front, pairing with the registration
		// in onResume.
		mSensorManager.unregisterListener(mShakeDetector);
		super.onPause();
		// Flags and images are reset so that after resume the buttons show off, matching the new
		// players, which start idle.
		if (isAmbiente() == true){
		setAmbiente(false);
		btn_ambiente.setImageResource(R.drawable.ambienteno);
		mp_ambiente.stop();
		}
		if (isBatucada() == true){
		setBatucada(false);
		btn_batucada.setImageResource(R.drawable.batucadano);
		mp_batucada.stop();
		}
		mp_ambiente.release();
		mp_batucada.release();
	}
	
	public void onDestroy(){
		super.onDestroy();
		soundPool.release();
		if (isAmbiente() == true){
		mp_ambiente.stop();
		mp_ambiente.release();
		}
		if (isBatucada() == true){
		mp_batucada.stop();
		mp_batucada.release();
		}
	}
	
	public void onStop(){
		super.onStop();
	}

	public boolean isBatucada() {
		return batucada;
	}

	public void setBatucada(boolean batucada) {
		this.batucada = batucada;
	}

	public boolean isAmbiente() {
		return ambiente;
	}

	public void setAmbiente(boolean ambiente) {
		this.ambiente = ambiente;
	}
	
	public void crear_objeto_batucada() {
		mp_batucada = MediaPlayer.create(this, R.raw.batucada);
		mp_batucada.setLooping(true);
	}
	public void crear_objeto_ambiente() {
		mp_ambiente = MediaPlayer.create(this, R.raw.ambiente);
		mp_ambiente.setLooping(true);
	}
	/**
	 * A stopped MediaPlayer cannot start again until it is prepared, so turning off releases it
	 * and rebuilds it with create, which returns a prepared, looping player ready for the next
	 * start.
	 */
	public void suena_batucada(Boolean play) {
		if (play){
			mp_batucada.start();
		}else{
			mp_batucada.stop();
			mp_batucada.release();
			crear_objeto_batucada();
		}
	}
	/**
	 * Same stop, release and recreate cycle as suena_batucada, applied to the ambiente loop.
	 */
	public void suena_ambiente(Boolean play) {
		if (play){
			mp_ambiente.start();
		}else{
			mp_ambiente.stop();
			mp_ambiente.release();
			crear_objeto_ambiente();
		}
	}

}
