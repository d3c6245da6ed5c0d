package dortadex.myphoto.zipper.lockscreen;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Feeds accelerometer readings to ShakeDetector: a squared acceleration over its threshold counts
 * as motion, and every reading checks whether the shake has ended.
 */
class ShakeSensorListener implements SensorEventListener {

	final ShakeDetector detector;

	ShakeSensorListener(ShakeDetector detector) {
		this.detector = detector;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		if (x * x + y * y + z * z > detector.gForceThresholdSquared) {
			detector.onMotionDetected();
		}
		detector.checkShakeTimeout();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
