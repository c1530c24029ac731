/*
 * Starts screens and fragments that no navigation in the app reaches, mostly by putting the period
 * fragments into CountdownActivity's flt_main container with a committed transaction. The page
 * tests store records of types one to four, then check the create buttons, the year list and ring,
 * and how a time next week reads. The remaining tests start the pro screen, whose open and restore
 * taps must leave isPro false, and the repayment and exercise pickers, whose next buttons store
 * default records and lead on to the clock.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.SelectExerciseActivity;
import com.un1.ax13.g6pov.countdown.fragment.DayFragment;
import com.un1.ax13.g6pov.countdown.fragment.MonthFragment;
import com.un1.ax13.g6pov.countdown.fragment.WeekFragment;
import com.un1.ax13.g6pov.countdown.fragment.YearFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.TimeRecord;
import app.store.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/** The pages and screens nothing starts open when started directly; the purchase never succeeds. */
@RunWith(RobolectricTestRunner.class)
public class UnreachableScreensTest extends CountdownTestBase {
    @Test
    public void periodPagesOpenInTheLifeClock() {
        LifeClockTest.storeBirthAndEvent(false);
        AppDatabase db = AppDatabase.getDefaultInstance();
        // The boolean after the month-day key is true only for the lunar entries in these tests,
        // such as 中秋 and 腊八.
        TimeRecord.addType1(db, "生日", "每年5月1日", true, false, R.color.color_ffc6cb_100, R.mipmap.year_1, "每年", "5-1", false, "");
        TimeRecord.addType2(db, "工资", "每月15日", true, false, R.color.color_d4e8c5_100, R.mipmap.month_1, "每月", "");
        TimeRecord.addType3(db, "健身", "每周三晚上", true, false, R.color.color_d4e8c5_100, R.mipmap.week_1, "每", "");
        TimeRecord.addType4(db, "喝水", "每天8点30分", true, false, R.color.color_d0f1ff_100, R.mipmap.day_1, "每天", "");
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        Fragment[] pages = {new YearFragment(), new MonthFragment(), new WeekFragment(), new DayFragment()};
        int[] create = {R.id.tv_create_year, R.id.tv_create_month, R.id.tv_create_week, R.id.tv_create_day};
        int[] pro = {R.id.iv_pro_year, R.id.iv_pro_month, R.id.iv_pro_week, R.id.iv_pro_day};
        for (int i = 0; i < pages.length; i++) {
            // commitNow attaches the page at once, so its views exist by the time idle has run the
            // posted work.
            clock.getSupportFragmentManager().beginTransaction().replace(R.id.flt_main, pages[i]).commitNow();
            idle();
            // Every page keeps its pro badge GONE.
            assertEquals(View.GONE, clock.findViewById(pro[i]).getVisibility());
            tap(clock, create[i]);
            // add_from records which page opened the editor: 1 for the year page through 4 for the
            // day page, in array order.
            assertEquals(i + 1, PreferenceUtil.getInt("add_from", 0));
            // next also takes the started intent, so the next round reads only the intent its own
            // tap fired.
            next(clock, AddEventActivity.class);
        }
    }

    @Test
    public void yearPageListsStoredYearlyAndLunarEvents() {
        LifeClockTest.storeBirthAndEvent(false);
        AppDatabase db = AppDatabase.getDefaultInstance();
        TimeRecord.addType1(db, "生日", "每年5月1日", true, false, R.color.color_ffc6cb_100, R.mipmap.year_1, "每年", "5-1", false, "");
        TimeRecord.addType1(db, "中秋", "每年八月十五", true, false, R.color.color_ffc6cb_100, R.mipmap.year_1, "每年", "8-15", true, "");
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        YearFragment year = new YearFragment();
        clock.getSupportFragmentManager().beginTransaction().replace(R.id.flt_main, year).commitNow();
        idle();
        // The list is read through the fragment's field, and texts sees only its laid-out rows.
        assertTrue(texts(year.recyclerview).containsAll(Arrays.asList("生日", "中秋")));
    }

    @Test
    public void yearPageListsLastLunarMonthAndPlacesThe30thOnItsSlot() {
        LifeClockTest.storeBirthAndEvent(false);
        AppDatabase db = AppDatabase.getDefaultInstance();
        // 腊八 is stored first, and the pause keeps the two creation keys apart.
        TimeRecord.addType1(db, "腊八", "每年腊月初八", false, false, R.color.color_ffc6cb_100, R.mipmap.year_1, "每年", "12-8", true, "");
        LifeClockTest.pause();
        TimeRecord.addType1(db, "纪念", "每年6月30日", true, false, R.color.color_ffc6cb_100, R.mipmap.year_1, "每年", "6-30", false, "");
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        YearFragment year = new YearFragment();
        clock.getSupportFragmentManager().beginTransaction().replace(R.id.flt_main, year).commitNow();
        idle();
        assertTrue(texts(year.recyclerview).contains("腊八"));
        // slots are (month - 1) * 10 + (day - 1) / 3, days 28 to 31 sharing the last one
        assertEquals(View.VISIBLE, year.rv_event.mainCircle.getChildAt(59).getVisibility());
    }

    @Test
    public void weekPageAndDetailShowANextWeekTimeAsThisWeek() {
        LifeClockTest.storeBirthAndEvent(false);
        Calendar day = Calendar.getInstance();
        // (8 − DAY_OF_WEEK) % 7 is the number of days to the coming Sunday, 0 when today is
        // Sunday: on a Wednesday, DAY_OF_WEEK is 4, which gives 4 days.
        day.add(Calendar.DAY_OF_MONTH, (8 - day.get(Calendar.DAY_OF_WEEK)) % 7);
        String sunday = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
        // The record is stored with 下 and a Sunday inside the current week, so the card and the
        // detail must both show it as 本周.
        TimeRecord.addType3(AppDatabase.getDefaultInstance(), "聚会", "下周日晚上", false, false, R.color.color_d4e8c5_100, R.mipmap.week_1, "下", sunday);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        WeekFragment week = new WeekFragment();
        clock.getSupportFragmentManager().beginTransaction().replace(R.id.flt_main, week).commitNow();
        idle();
        View card = item(week.recyclerview, "聚会");
        assertEquals("本周日晚上", ((TextView) card.findViewById(R.id.tv_date)).getText().toString());
        tap(card.findViewById(R.id.rtl_background));
        DetailActivity detail = next(clock, DetailActivity.class);
        assertEquals("本周日晚上", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void proPurchaseNeverSucceeds() {
        ProActivity pro = start(ProActivity.class, new Intent());
        // Neither open nor restore sets isPro or closes the screen.
        tap(pro, R.id.tv_open);
        tap(pro, R.id.tv_restore);
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
        assertFalse(pro.isFinishing());
    }

    @Test
    public void returnMoneyAndExerciseStoreTheirRecords() {
        SelectReturnMoneyActivity money = start(SelectReturnMoneyActivity.class, new Intent());
        // next, with the wheels left as they are, stores the default monthly record on the 1st.
        tap(money, R.id.tv_next);
        assertEquals("每月1日", TimeRecord.findType2(AppDatabase.getDefaultInstance()).get(0).getSubtitle());
        SelectExerciseActivity exercise = next(money, SelectExerciseActivity.class);
        tap(exercise, R.id.tv_next);
        assertEquals("健身", TimeRecord.findType3(AppDatabase.getDefaultInstance()).get(0).getTitle());
        // The chain ends on the clock screen.
        next(exercise, CountdownActivity.class);
    }
}
