/*
 * Watches the default accelerometer and calls a ShakeListener when a reading jumps sharply from
 * the previous one. Construction registers the detector straight away at SENSOR_DELAY_GAME rate.
 * onSensorChanged keeps the last accepted sample time and axis values in fields and compares each
 * new sample against them. unregister detaches it from the SensorManager.
 */
package app.countdown.core.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public long lastTime;
    public float lastX;
    public float lastY;
    public float lastZ;
    public ShakeListener listener;

    public Context context;

    /**
     * Registration happens inside the constructor, so events can start arriving as soon as it
     * returns.
     */
    public ShakeDetector(Context context) {
        this.context = context;
        register();
    }

    public void register() {
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // Without a sensor service or an accelerometer nothing is registered, and no events ever
        // arrive.
        if (null != accelerometer) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long time = System.currentTimeMillis();
        long timeGap = time - lastTime;
        // Samples that arrive under 50 ms after the last accepted one are dropped without touching
        // any stored value. On the first event lastTime is 0, so the gap is huge and the speed
        // near zero, and that sample only seeds lastX, lastY and lastZ.
        if (timeGap < 50) {
            return;
        }
        lastTime = time;
        float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Worked case: with a 50 ms gap, a three-axis change magnitude of 20 gives 20 / 50 * 10000
        // = 4000, just enough to count as a shake.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeGap * 10000;
        if (speed >= 4000) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public interface ShakeListener {
        void onShake();
    }
}
