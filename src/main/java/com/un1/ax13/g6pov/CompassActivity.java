/*
 * Compass screen: while in front it listens to the accelerometer and the magnetic field, keeps the
 * latest reading of each, and on every event turns the pair into a rotation matrix and an azimuth.
 * That azimuth is shown in whole degrees, as one of eight direction names, and as a
 * counter-rotation of the dial.
 */
package com.un1.ax13.g6pov;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.view.Compass.CompassView;

/**
 * Compass (指南针): the heading from the accelerometer and the magnetic field, shown in degrees and
 * as a direction name, with the dial turned to match.
 */
public class CompassActivity extends BaseActivity implements SensorEventListener {
    /**
     * Starts at north and runs clockwise in 45° steps, matching the sector index computed in
     * onSensorChanged.
     */
    public static final String[] DIRECTIONS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
    public CompassView compassView;
    public TextView tvDegree, tvDirection;
    public SensorManager sensorManager;
    /**
     * Latest reading of each sensor; null until that sensor has reported once, so no heading shows
     * before both have.
     */
    public float[] accelValues, magValues;
    public float[] r = new float[9];
    public float[] values = new float[3];

    @Override
    public int getLayout() {
        return R.layout.activity_compass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        compassView = findViewById(R.id.compass_view);
        tvDegree = findViewById(R.id.tv_degree);
        tvDirection = findViewById(R.id.tv_direction);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Without both sensors nothing is registered and only the message shows.
        if (accelerometer != null && magnetometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_UI);
        } else {
            tvDirection.setText("设备不支持指南针");
        }
    }

    @Override
    public void onPause() {
        // Stops both sensors while the screen is hidden; onResume registers them again.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied because the event object may be reused by the system after this call.
            accelValues = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            magValues = event.values.clone();
        }
        // getRotationMatrix returns false when the readings cannot give a matrix, for example in
        // free fall, and the display then keeps its last values.
        if (accelValues == null || magValues == null || !SensorManager.getRotationMatrix(r, null, accelValues, magValues)) {
            return;
        }
        SensorManager.getOrientation(r, values);
        // values[0] is the azimuth in radians from -π to π; adding 360 before the modulo maps -90°
        // to 270.
        int degree = ((int) Math.round(Math.toDegrees(values[0])) + 360) % 360;
        tvDegree.setText(degree + "°");
        // Each name covers a 45° sector centred on its direction: 22° gives index (44+45)/90 = 0,
        // 北, 23° gives (46+45)/90 = 1, 东北, and 350° gives 745/90 = 8, which wraps to 0.
        tvDirection.setText(DIRECTIONS[((degree * 2 + 45) / 90) % 8]);
        // Turning the dial against the heading keeps its north mark pointing north.
        compassView.setRotation(-degree);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
