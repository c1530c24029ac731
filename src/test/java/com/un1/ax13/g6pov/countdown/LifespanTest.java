/*
 * Opens the lifespan wheel with a touch on the drawn dial, not a button. The dial is first drawn
 * into an off-screen bitmap, then a down and an up at the computed position of one age mark open
 * the wheel, and a three-row scroll plus confirm picks the new lifespan. The stored preference,
 * the percentage text and the dial's age after a redraw must all agree on 100.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.ClockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Tapping the dial's age mark opens the lifespan wheel; the choice redraws the clock. */
@RunWith(RobolectricTestRunner.class)
public class LifespanTest extends CountdownTestBase {
    @Test
    public void lifespanChosenOnTheDialIsStoredAndShown() {
        LifeClockTest.storeBirthAndEvent(false);
        CountdownActivity screen = start(CountdownActivity.class, new Intent());
        ClockView dial = screen.findViewById(R.id.cliv);
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));

        // the mark of age - 4 on the label ring, clockwise from 12 o'clock
        double clockwise = Math.toRadians(360.0 / 85 * 81);
        // The ring radius is half the width less 60/375 of the width; for a 375 px dial that is
        // 187.5 − 60 = 127.5 px.
        float r = dial.getWidth() / 2f - dial.getWidth() * 60f / 375;
        float x = dial.getWidth() / 2f + (float) (r * Math.sin(clockwise));
        // The cosine is subtracted because screen y grows downward, so angle 0 points straight up.
        float y = dial.getHeight() / 2f - (float) (r * Math.cos(clockwise));
        long t = SystemClock.uptimeMillis();
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up 50 ms apart at one point, with no move between them, is a tap on the
        // dial.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();

        WheelPicker ages = screen.findViewById(R.id.whellpicker_time);
        scroll(ages, 3); // 85岁 -> 100岁
        tap(screen, R.id.tv_confirm);

        // The read falls back to 85, so a lifespan that was never stored fails the check against
        // 100.
        assertEquals(100, PreferenceUtil.getInt("age", 85));
        int lived = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        // With a lifespan of 100 the share is just the years lived: 34 years gives 34%.
        assertEquals(lived * 100 / 100 + "%", ((TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        dial.draw(new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(100, dial.age);
    }
}
