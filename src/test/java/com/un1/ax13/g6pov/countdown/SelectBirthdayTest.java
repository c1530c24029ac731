/*
 * Walks the first-run path from HomeActivity's shorthand entry through the three wheels of
 * SelectBirthdayActivity. It then checks the stored preferences, the birth record and the hand-off
 * to CountdownActivity. A second tap on the same entry must now skip the picker. The other test
 * scrolls the year wheel to the current year and checks that the month wheel is cut off at the
 * current month.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.TimeRecord;
import app.store.AppDatabase;

import java.util.Calendar;

/** Home's first entry picks a birthday, stores the birth record and opens the life clock; later entries open it directly. */
@RunWith(RobolectricTestRunner.class)
public class SelectBirthdayTest extends CountdownTestBase {
    @Test
    public void pickedBirthdayIsStoredAndLifeClockOpens() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        tap(home, R.id.shorthand);
        SelectBirthdayActivity screen = next(home, SelectBirthdayActivity.class);
        scroll((WheelPicker) screen.findViewById(R.id.whellpicker_time), 2);   // 1990 -> 1988
        scroll((WheelPicker) screen.findViewById(R.id.whellpicker_two), 4);    // 1月 -> 5月
        scroll((WheelPicker) screen.findViewById(R.id.whellpicker_threed), 9); // 1日 -> 10日
        tap(screen, R.id.tv_next);

        assertTrue(PreferenceUtil.getBoolean("select_birthday", false));
        assertEquals(1988, PreferenceUtil.getInt("birthday", 0));
        // get(0) is the only type-zero record, because this test stored nothing else.
        TimeRecord birth = TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).get(0);
        assertEquals("我的出生日", birth.getTitle());
        assertEquals("1988年5月10日", birth.getSubtitle());
        assertTrue(birth.isEnabled());
        // The picker finishes itself after it starts the clock screen.
        assertTrue(screen.isFinishing());
        next(screen, CountdownActivity.class);

        // The same entry now opens the clock directly, because select_birthday is set.
        tap(home, R.id.shorthand);
        next(home, CountdownActivity.class);
    }

    @Test
    public void birthdayCannotBeAfterToday() {
        SelectBirthdayActivity screen = start(SelectBirthdayActivity.class, new Intent());
        Calendar today = Calendar.getInstance();
        // 1990 minus the current year is negative, so the drag runs the other way, from 1990 up to
        // this year; in 2024 that is −34 rows.
        scroll((WheelPicker) screen.findViewById(R.id.whellpicker_time), 1990 - today.get(Calendar.YEAR));
        WheelPicker months = screen.findViewById(R.id.whellpicker_two);
        // The months run from January to the current month: in May, MONTH is 4, so there are five
        // entries.
        assertEquals(today.get(Calendar.MONTH) + 1, months.getData().size());
    }
}
