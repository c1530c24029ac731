/*
 * Takes one event card through its whole life. A tap on its circle toggles the stored flag and the
 * matching bubble, and a tap on the card body opens DetailActivity. From there, edit leads to
 * AddEventActivity, and the delete path removes the record and closes the detail screen. record
 * rereads the database on each call, so every check sees what the screens stored, and the grid's
 * laid-out texts show that the clock screen refreshed.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.RoundView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.TimeRecord;
import app.store.AppDatabase;

/** Mark an event from its card, open its detail, edit it and delete it. */
@RunWith(RobolectricTestRunner.class)
public class EventCardTest extends CountdownTestBase {
    private static TimeRecord record(String title) {
        // Returns the first type-zero record with exactly this title, or null when none is stored;
        // the deletion check relies on that null.
        for (TimeRecord r : TimeRecord.findTypeZero(AppDatabase.getDefaultInstance())) if (r.getTitle().equals(title)) return r;
        return null;
    }

    @Test
    public void eventIsMarkedOpenedEditedAndDeleted() {
        LifeClockTest.storeBirthAndEvent(false);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        RecyclerView grid = clock.findViewById(R.id.recyclerview);

        tap(item(grid, "毕业").findViewById(R.id.iv_circle));
        assertTrue(record("毕业").isFlagged());
        // Slot 22 is the event's bubble, because 2012 − 1990 = 22.
        assertEquals(View.VISIBLE, ((RoundView) clock.findViewById(R.id.rv_event)).mainCircle.getChildAt(22).getVisibility());
        tap(item(grid, "毕业").findViewById(R.id.iv_circle));
        assertFalse(record("毕业").isFlagged());

        // rtl_background is the card body; the circle on its own only toggles the flag and opens
        // nothing.
        tap(item(grid, "毕业").findViewById(R.id.rtl_background));
        DetailActivity detail = next(clock, DetailActivity.class);
        assertEquals("毕业", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2012-06-30", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("已经", ((TextView) detail.findViewById(R.id.tv_before_or_after)).getText().toString());

        tap(detail, R.id.rtl_edit);
        AddEventActivity edit = next(detail, AddEventActivity.class);
        ((EditText) edit.findViewById(R.id.edit_view)).setText("大学毕业");
        // Saving keeps the date, so the subtitle is still 2012年6月30日 under the new title, and the
        // grid of the clock screen, which is still running, shows the new name.
        tap(edit, R.id.iv_save);
        assertEquals("2012年6月30日", record("大学毕业").getSubtitle());
        assertTrue(texts(grid).contains("大学毕业"));

        // iv_delete only opens a confirmation and tv_delete confirms it, so both taps are needed
        // before the record is removed.
        tap(detail, R.id.iv_delete);
        tap(detail, R.id.tv_delete);
        assertEquals(null, record("大学毕业"));
        assertTrue(detail.isFinishing());
        assertFalse(texts(grid).contains("大学毕业"));

        // the birth record cannot be deleted
        tap(item(grid, "我的出生日").findViewById(R.id.rtl_background));
        DetailActivity birth = next(clock, DetailActivity.class);
        // For the birth record the delete button is GONE, and even a direct click on it leaves the
        // screen open.
        assertEquals(View.GONE, birth.findViewById(R.id.iv_delete).getVisibility());
        tap(birth, R.id.iv_delete);
        assertFalse(birth.isFinishing());
        // Only the birth record is left, since the event was deleted above.
        assertEquals(1, TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).size());
    }
}
