/*
 * Checks the life clock screen against stored data. storeBirthAndEvent writes the birthday
 * preferences and two type-zero records, a birth record and a 2012 event, and the other screen
 * tests reuse it as their setup. The test then reads the lived percentage, the grid texts and the
 * one visible bubble on the ring of the started CountdownActivity.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.BubbleText;
import com.un1.ax13.g6pov.countdown.View.RoundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.TimeRecord;
import app.store.AppDatabase;

import java.util.Calendar;
import java.util.List;

/** The life clock shows the share of life lived, the marked bubbles and the event grid. */
@RunWith(RobolectricTestRunner.class)
public class LifeClockTest extends CountdownTestBase {
    /** Records are keyed by their creation millisecond, so two are never stored in the same one. */
    static void storeBirthAndEvent(boolean flagged) {
        // These are the same two preferences the birthday picker writes, so the clock starts as if
        // that first-run choice had been made.
        PreferenceUtil.put("select_birthday", true);
        PreferenceUtil.put("birthday", 1990);
        TimeRecord.addTypeZero(AppDatabase.getDefaultInstance(), "我的出生日", "1990年1月1日", false, false, R.color.color_dadbed_100, R.mipmap.life_1, true);
        pause();
        // flagged decides whether 毕业 starts marked, and a marked event is the one whose bubble is
        // visible on the ring.
        TimeRecord.addTypeZero(AppDatabase.getDefaultInstance(), "毕业", "2012年6月30日", flagged, false, R.color.color_d0f1ff_100, R.mipmap.life_2, false);
        pause();
    }

    static void pause() {
        try {
            // The pause moves the wall clock on, so the next record, here or in the caller, gets
            // its own creation key.
            Thread.sleep(2);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test rather than risk two records sharing a key.
            throw new AssertionError(e);
        }
    }

    @Test
    public void lifeClockShowsShareLivedBubblesAndGrid() {
        storeBirthAndEvent(true);
        CountdownActivity screen = start(CountdownActivity.class, new Intent());

        // The default lifespan is 85, so the share is years lived × 100 / 85 in integer math: in
        // 2024, 34 × 100 / 85 = 40, shown as 40%.
        int lived = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(lived * 100 / 85 + "%", ((android.widget.TextView) screen.findViewById(R.id.tv_percent)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rtl_top_percent).getVisibility());

        List<String> grid = texts((RecyclerView) screen.findViewById(R.id.recyclerview));
        assertTrue(grid.toString(), grid.contains("毕业") && grid.contains("我的出生日") && grid.contains("2012-06-30"));

        RoundView bubbles = screen.findViewById(R.id.rv_event);
        BubbleText bubble = null;
        // Keeps the last visible child; with only 毕业 flagged, exactly one bubble should be
        // visible.
        for (int i = 0; i < bubbles.mainCircle.getChildCount(); i++) {
            if (bubbles.mainCircle.getChildAt(i).getVisibility() == View.VISIBLE) bubble = (BubbleText) bubbles.mainCircle.getChildAt(i);
        }
        assertEquals("毕业", bubble.marqueeView.getText().toString());
        // one slot per year of the lifespan, the bubble at age 22
        assertEquals(85, bubbles.mainCircle.getChildCount());
        assertEquals(bubble, bubbles.mainCircle.getChildAt(22));
    }
}
