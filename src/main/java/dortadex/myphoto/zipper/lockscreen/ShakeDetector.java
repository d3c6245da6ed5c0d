package dortadex.myphoto.zipper.lockscreen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Reports shake start and end to a listener from accelerometer readings compared with a squared
 * threshold.
 */
public class ShakeDetector
{
    private SensorManager sensorManager = null;
    private long          lastMotionTime = 0L;
    /**
     * Compared against squared acceleration; e.g. a threshold of 2 g becomes 4 × 9.81² ≈ 385.
     */
    double gForceThresholdSquared = 1.0D;     // g-force (squared) required
    private long          timeoutMillis = 0L;

    private ShakeListener listener = null;

    private SensorEventListener sensorListener = null;

    public ShakeDetector(Context context, double gforcethreshold, long timeout, ShakeListener listener)
    {
        // The listener is registered immediately in the constructor at UI sensor rate, so
        // callbacks can start before this object is fully used.
        this.sensorListener = new ShakeSensorListener(this);

        // square the G value, so we can compare it with length()
        // (no length-precise calculation needed, and length() is more CPU time consuming)
        this.gForceThresholdSquared = gforcethreshold * gforcethreshold;
        //multiply with earth-g to get our G-force value
        this.gForceThresholdSquared*= SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH;

        this.timeoutMillis = timeout;

        this.listener = listener;

        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    // Unregisters the accelerometer listener that the constructor registered
    final void  stop() {
        sensorManager.unregisterListener(sensorListener);
    }

    // Movement
    final void  onMotionDetected() {
        long now = SystemClock.uptimeMillis();
        if (lastMotionTime == 0L) {
            // first shake
            this.lastMotionTime = now;
            // notify
            if (this.listener != null) {
                this.listener.onShakeStart();
            }
        } else {
            // shake
            this.lastMotionTime = now;
        }
    }

    // Timeout check
    final void  checkShakeTimeout() {
        long now = SystemClock.uptimeMillis();
        if (lastMotionTime > 0L && now - lastMotionTime > timeoutMillis) {
            // timeout (reset lastMotionTime)
            this.lastMotionTime = 0L;
            // notify
            if (this.listener != null) {
                this.listener.onShakeEnd();
            }
        }
    }
}
