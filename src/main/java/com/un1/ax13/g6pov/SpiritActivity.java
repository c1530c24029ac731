/*
 * Shows a bubble level driven by the phone's sensors. Each accelerometer or magnetic reading
 * arriving in onSensorChanged replaces its cached array, and both arrays are combined into a
 * rotation matrix and then into orientation angles. Those angles go to updateLevel, which moves
 * the LevelView and writes whole-degree labels. Listeners are registered in onResume and removed
 * in onPause and onStop, so readings arrive only while the screen is visible. initView must run
 * first, because it fetches the SensorManager that onResume uses.
 */
package com.un1.ax13.g6pov;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.view.Compass.LevelView;

import app.helper.EventReporter;

public class SpiritActivity extends BaseActivity implements SensorEventListener {
    public LevelView levelView;
    public TextView tvVertical;
    public TextView tvHorizontal;
    public SensorManager sensorManager;
    public Sensor accelerometer, magnetometer;
    /**
     * Latest reading of each sensor. An event replaces only the array of its own sensor, so the
     * matrix always mixes the newest value of each. Both start as zeros until the first event
     * arrives.
     */
    public float[] accelValues = new float[3];// accel参数
    public float[] magValues = new float[3];// mag参数
    /**
     * Rotation matrix, filled in place by getRotationMatrix; values then receives azimuth, pitch
     * and roll in radians from getOrientation.
     */
    public float[] r = new float[9];
    public float[] values = new float[3];

    /**
     * Radians go to the view unchanged, while the labels are truncated toward zero after
     * conversion: 0.3 rad is about 17.19° and shows "17°", and -0.3 rad shows "-17°". The third
     * argument is not used.
     */
    public final void updateLevel(float horizontalRad, float verticalRad, float agle) {
        levelView.setAngle((double) horizontalRad, (double) verticalRad);
        tvHorizontal.setText((int) Math.toDegrees(horizontalRad) + "°");
        tvVertical.setText((int) Math.toDegrees(verticalRad) + "°");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_spirit;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        levelView = findViewById(R.id.gv_hv);
        tvVertical = findViewById(R.id.tvv_vertical);
        tvHorizontal = findViewById(R.id.tvv_horz);
        sensorManager =  (SensorManager) getSystemService(SENSOR_SERVICE);

        // newUser is set by SplashActivity.recordFirstLaunch only on the day of the first recorded
        // launch, so this event is reported only on that day.
        if (PreferenceUtil.getBoolean("newUser", false)) {
            EventReporter.reportEventWithValue(this, "008-1.30600.0-new4", "report", "测量工具—水平仪");
        }

    }


    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sensors are looked up again on each resume and registered at the normal delivery rate.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {


        int type = sensorEvent.sensor.getType();
        switch (type) {
            case Sensor.TYPE_ACCELEROMETER:
                // The platform may reuse the event's values array after this call, so a copy is
                // kept instead of the reference.
                accelValues = sensorEvent.values.clone();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                magValues = sensorEvent.values.clone();
                break;
        }

        // When getRotationMatrix fails, for example before both sensors have reported, it returns
        // false and leaves r as it was, so the previous orientation is used again.
        SensorManager.getRotationMatrix(r, null, accelValues, magValues);
        SensorManager.getOrientation(r, values);
        // Pitch (values[1]) goes into updateLevel's vertical slot and negated roll goes into its
        // horizontal slot, so tilting the phone sideways changes the horizontal reading.
        float horizont = values[1];
        float vertical = -values[2];
        updateLevel(vertical, horizont, values[0]);

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);

        super.onStop();
    }

    @Override
    public void fetchData() {

    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Taps that come too quickly after an earlier one are dropped before the back action runs.
        if (BaseActivity.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


}
