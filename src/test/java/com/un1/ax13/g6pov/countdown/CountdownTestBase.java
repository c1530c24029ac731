/*
 * Gives each screen test one way to run the app: start builds an activity through Robolectric,
 * runs it up to resumed and drains the main looper, and next takes the intent a screen fired and
 * starts that screen the same way. tap and scroll push clicks and drags through the real view code
 * with the clock moved on, while item and texts read what a list has laid out. Every started
 * controller goes into one list, so closeScreens can tear them all down after each test.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.base.BaseFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts screens as the app does, taps like a user and closes every screen after the test. */
public abstract class CountdownTestBase {
    /**
     * Controllers in start order; only start adds to this list and only closeScreens reads it.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** A device runs UtilsFileProvider.onCreate at launch; Robolectric starts no manifest provider. */
    @Before
    public void startProviders() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeScreens() {
        // Walks backwards so screens are torn down newest first, the reverse of how they opened;
        // screens a test already destroyed are skipped.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> c = controllers.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent);
        controllers.add(c);
        // setup drives create, start and resume, so the activity is laid out before idle runs
        // whatever it posted.
        T activity = c.setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the given one asked for, which must be of the expected class. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity hands out each started intent once, so a later call sees only
        // what was started after this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    protected static void idle() {
        // Runs every task on the main looper that is due at the current clock; work delayed past
        // it stays queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap a second after the last one, past the 500 ms repeat guards (on the real clock). */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Each base class keeps its own last-click time, so both are reset; a tap then passes
        // whether its handler sits in an activity or a fragment.
        BaseActivity.lastClickTime = 0;
        BaseFragment.lastClickTime = 0;
        // Idling before the click lets layout and posted work settle the view; idling after runs
        // what the click posted, such as starting another screen.
        idle();
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Drags a wheel by the given number of items and lets it settle. */
    protected static void scroll(WheelPicker wheel, int items) {
        // The item height is 2 × 18 scaled pixels; with a scaledDensity of 1, a drag of 3 items
        // moves 108 px.
        float itemHeight = 2 * 18 * wheel.getResources().getDisplayMetrics().scaledDensity;
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        // The drag starts at the wheel's vertical centre and moves up, to negative y, by items ×
        // itemHeight; a negative count drags down instead.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - items * itemHeight, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - items * itemHeight, 0));
        // Moving the clock on a second makes time-based settling work due before idle runs it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        idle();
    }

    /** The laid-out item of a list that shows the given text in its tv_name. */
    protected static View item(RecyclerView list, String name) {
        // Only the children laid out now are searched, so a row scrolled out of view counts as not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(com.un1.ax13.g6pov.R.id.tv_name);
            // The whole text must match, and the first match wins.
            if (text != null && name.equals(text.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no item " + name);
    }

    /** The texts of every TextView in a view, e.g. the laid-out items of a list. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Depth first with the parent before its children, so texts come out in view-tree order.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
