package com.brilario.appmundial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

public class splashinstrucciones extends Activity {
	/** Duration of wait **/
	private long splashDelay = 2000;
	private Timer timer;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splashinstrucciones);

		// Runs on the Timer's own thread, not the UI thread.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {

				/**
				 * Create an intent that will start the main activity.
				 */
				Intent mainIntent = new Intent().setClass(
						splashinstrucciones.this, MainActivity.class);
				// Finishing the splash afterwards takes it off the back stack.
				startActivity(mainIntent);

				/** Finish splash activity so user cant go back to it. */
				splashinstrucciones.this.finish();

			}

		};

		/** Start the main activity after the delay. */
		timer = new Timer();
		// Fires once, 2000 ms after the splash screen is created.
		timer.schedule(task, splashDelay);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}
