/*
 * Helpers the tool tests share to start screens the way Home starts them and to act on their
 * views. openFromHome and openMeasure build a fresh Home, tap one of its entries and pass Home to
 * started. started takes the intent Home fired, checks its target class and builds that activity
 * with the same intent. tap, idleFor and waitUntil drive the paused main looper; only waitUntil
 * lets real time pass, for work on other threads.
 */
package com.un1.ax13.g6pov.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the tools the way Home does and acts on their views. */
final class Tools {
    private Tools() {
    }

    static HomeActivity home() {
        // setup runs create, start and resume and makes the window visible, so the grid's views
        // can be tapped at once.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a view of Home's tool grid and starts the screen Home asks for. */
    static <T extends Activity> ActivityController<T> openFromHome(int viewId, Class<T> type) {
        HomeActivity home = home();
        tap(home.findViewById(viewId));
        return started(home, type);
    }

    /** Taps the index-th icon of Home's measuring-tool strip and starts the screen Home asks for. */
    static <T extends Activity> ActivityController<T> openMeasure(int index, Class<T> type) {
        HomeActivity home = home();
        RecyclerView strip = home.findViewById(R.id.rc_measure);
        // The strip is measured and laid out at 2000 by 300 so its items are bound; an unlaid
        // RecyclerView gives no view holder for the index.
        strip.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 2000, 300);
        tap(strip.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.iv_measure));
        return started(home, type);
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> type) {
        // Takes, and so removes, the next started intent from the shadow and checks that it names
        // type. The activity is built with that intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static void tap(View view) {
        // Clearing lastClickTime first keeps back-to-back taps from depending on when the previous
        // click happened. performClick must find a listener, and idle then runs what the click
        // posted.
        BaseActivity.lastClickTime = 0;
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under root whose text is exactly text. */
    static TextView withText(View root, String text) {
        // Searches depth-first with children in order; contentEquals compares the characters of
        // any CharSequence the view holds.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void idleFor(long millis) {
        // Advances the looper clock by millis and runs whatever falls due in that span; no real
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Sleeps 20 ms between checks so other threads progress, then idles to deliver what they
        // posted. The assert fails the test once ten seconds are up.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
