/*
 * Turns accelerometer events into a running shake count: each strong reading is checked against
 * the last counted shake's time, which decides whether it is ignored, added to the count or starts
 * a new count. The listener gets the count after each counted shake, and no work is done while no
 * listener is set.
 */
package com.brilario.appmundial;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns accelerometer readings into shakes and tells the listener how many came in a row.
 */
public class ShakeDetector implements SensorEventListener {
	/** Force in g above which a reading is a shake; a phone at rest reads about 1 g. */
	private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
	/** Readings this soon after a shake do not count again. */
	private static final long SHAKE_SLOP_TIME_MS = 500;
	/** After this pause between shakes the count starts over. */
	private static final long SHAKE_COUNT_RESET_TIME_MS = 3000;

	private OnShakeListener mListener;
	private long mShakeTimestamp;
	private int mShakeCount;

	public interface OnShakeListener {
		void onShake(int count);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mListener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (mListener == null) {
			return;
		}
		float[] v = event.values;
		// Divides the acceleration vector's length by standard gravity, so a reading of (40, 0,
		// 9.81) gives about 4.2 g and counts, while (5, 0, 9.81) gives about 1.1 g and is ignored.
		double gForce = Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]) / SensorManager.GRAVITY_EARTH;
		if (gForce > SHAKE_THRESHOLD_GRAVITY) {
			// The event's time since boot, in ms.
			long now = event.timestamp / 1000000;
			if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
				return;
			}
			// With shakes at 10000, 10200, 11000 and 15000 ms, the listener sees 1, then 2 (10200
			// fell inside the 500 ms window), then 1, because 11000 + 3000 < 15000.
			if (mShakeTimestamp + SHAKE_COUNT_RESET_TIME_MS < now) {
				mShakeCount = 0;
			}
			mShakeTimestamp = now;
			mShakeCount++;
			mListener.onShake(mShakeCount);
		}
	}
}
