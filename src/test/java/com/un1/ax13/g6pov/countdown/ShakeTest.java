/*
 * Adds a shadow accelerometer before the clock screen starts, then sends it two fake shakes. The
 * first shake must mark every type-zero record completed and show the name layer on the flagged
 * bubble in slot 22. The second must clear the completed state again. shake rests the sensor and
 * then jolts it, with real sleeps between the readings.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.BubbleText;
import com.un1.ax13.g6pov.countdown.View.RoundView;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.countdown.core.util.TimeRecord;
import app.store.AppDatabase;

/** A shake while the life clock shows toggles the completed state, which shows the bubble names. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest extends CountdownTestBase {
    private static void shake(ShadowSensorManager sensors, Sensor accelerometer) throws InterruptedException {
        // Reset the same way tap does, so a guard tied to BaseActivity.lastClickTime cannot block
        // the shake.
        BaseActivity.lastClickTime = 0;
        // ShakeDetector reads the real clock. Back to rest slowly enough not to count (858 units over
        // 2.3 s or more), then a jolt of 858 units that counts unless it comes over 2 s late.
        Thread.sleep(2300);
        // A resting reading, with gravity only on z, is sent first so that the jolt is measured
        // against it.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.8f}).build());
        // The 55 ms gap keeps the two readings close in real time, so the jump counts as one
        // sudden change.
        Thread.sleep(55);
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{500, -500, 500}).build());
        idle();
    }

    @Test
    public void shakingTogglesCompletedAndTheBubbleNames() throws InterruptedException {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        // Added before the screen starts, so the screen finds an accelerometer when it registers
        // its listener.
        sensors.addSensor(accelerometer);
        LifeClockTest.storeBirthAndEvent(true);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        BubbleText bubble = (BubbleText) ((RoundView) clock.findViewById(R.id.rv_event)).mainCircle.getChildAt(22);
        // Before any shake the name layer is hidden.
        assertEquals(View.INVISIBLE, bubble.topLayout.getVisibility());

        shake(sensors, accelerometer);
        for (TimeRecord r : TimeRecord.findTypeZero(AppDatabase.getDefaultInstance())) assertTrue(r.isCompleted());
        // Fetched again after the shake in case the ring rebuilt its children.
        bubble = (BubbleText) ((RoundView) clock.findViewById(R.id.rv_event)).mainCircle.getChildAt(22);
        assertEquals(View.VISIBLE, bubble.topLayout.getVisibility());

        shake(sensors, accelerometer);
        // The second shake toggles back, so the completed flag is false again.
        assertEquals(false, TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).get(0).isCompleted());
    }
}
