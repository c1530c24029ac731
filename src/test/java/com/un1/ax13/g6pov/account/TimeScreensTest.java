/*
 * Opens TimeActivity and the calendar screens and dialogs it leads to, lays views out by hand
 * where a tap needs real child positions, and checks the date shown and the one kept under the
 * choose_day preference. Expected dates are built from the current day at run time; dots has no
 * zero padding, so month 3 day 5 reads .3.5.
 */
package com.un1.ax13.g6pov.account;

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

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.CalendarView;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;
import com.un1.ax13.g6pov.time.MonthVerticalScrollerViewActivity;
import com.un1.ax13.g6pov.time.RecyclerViewCalendarActivity;
import com.un1.ax13.g6pov.time.TimeActivity;
import com.un1.ax13.g6pov.time.WeekAndMonthActivity;
import com.un1.ax13.g6pov.utils.verticaMonth.DayPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** TimeActivity and the calendar screens and time dialogs it opens. */
@RunWith(RobolectricTestRunner.class)
public class TimeScreensTest {
    private final SimpleDateFormat dots = new SimpleDateFormat("yyyy.M.d");

    @Before
    public void setUp() {
        BaseActivity.lastClickTime = 0;
    }

    private static void click(View view) {
        BaseActivity.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View root, String text) {
        // Unlike the account tests' find, hidden views match too; the first match in depth-first
        // order wins, and null comes back when none does.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layout(View view) {
        // Exactly 700 pixels wide and at most 1200 high, then laid out at the measured height, so
        // children sit at known positions; the tap coordinates below assume this 700-pixel width.
        view.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 700, view.getMeasuredHeight());
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports only the
        // screen started by the latest click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void timeMenuOpensEachCalendarScreen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // TimeActivity.start is fired from a bare host activity and its captured intent builds the
        // screen, so the screen starts as start prepares it.
        TimeActivity.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class, intent).setup().get();
        click(time.findViewById(R.id.btn_week_and_month));
        assertEquals(WeekAndMonthActivity.class.getName(), started(time));
        click(time.findViewById(R.id.btn_month_vertical_scroller));
        assertEquals(MonthVerticalScrollerViewActivity.class.getName(), started(time));
        click(time.findViewById(R.id.btn_scrolorview_calenar));
        assertEquals(RecyclerViewCalendarActivity.class.getName(), started(time));
    }

    @Test
    public void weekAndMonthShowsTheTappedDay() {
        WeekAndMonthActivity screen = Robolectric.buildActivity(WeekAndMonthActivity.class).setup().get();
        CalendarView view = screen.calendarView;
        layout(view);
        Calendar c = Calendar.getInstance();
        // The 15th, or the 16th when today is the 15th, so the tapped day is never today.
        int day = c.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15;
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in a Sunday-first grid: DAY_OF_WEEK - SUNDAY is day 1's column, 0 to 6, plus
        // day - 1. A month starting on Wednesday gives 3, and the 15th then gives 3 + 14 = 17,
        // which is column 17 % 7 = 3 and row 17 / 7 = 2.
        int index = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float dp = screen.getResources().getDisplayMetrics().density;
        // Each column is 700 / 7 = 100 pixels, so column 3's centre is x = 350; y is 32 dp plus 52
        // dp per row to the row's centre, for row 2 (32 + 2.5 * 52) = 162 dp, times the density.
        float x = (index % 7 + 0.5f) * 700 / 7f, y = (32 + (index / 7 + 0.5f) * 52) * dp;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Both the shown and the stored date use no zero padding, the same form as dots.
        String expected = c.get(Calendar.YEAR) + "." + (c.get(Calendar.MONTH) + 1) + "." + day;
        assertEquals(expected, screen.tv_date.getText().toString());
        assertEquals(expected, PreferenceUtil.getString("choose_day", ""));
    }

    @Test
    public void monthListMarksTheTappedDay() {
        MonthVerticalScrollerViewActivity screen = Robolectric.buildActivity(MonthVerticalScrollerViewActivity.class).setup().get();
        DayPickerView picker = screen.dayPickerView;
        // The month list holds 25 months, and its first child after layout must be the current
        // month.
        assertEquals(25, picker.getAdapter().getItemCount());
        layout(picker);
        click(find(picker.getChildAt(0), "15"));
        // Unlike dots, clickBg pads the month, so the 15th of month 3 ends in .03.15.
        assertEquals(new SimpleDateFormat("yyyy.MM").format(new Date()) + ".15", picker.clickBg);
    }

    @Test
    public void dayStripSelectsTheTappedDay() {
        RecyclerViewCalendarActivity screen = Robolectric.buildActivity(RecyclerViewCalendarActivity.class).setup().get();
        RecyclerView strip = screen.rc_calendar;
        // The strip holds 61 days, and child 1 must be tomorrow.
        assertEquals(61, strip.getAdapter().getItemCount());
        layout(strip);
        // addDays takes and returns the dots form, so the expected text has the same form as the
        // shown date and the stored choose_day.
        String tomorrow = AppHelper.addDays(dots.format(new Date()), 1);
        click(strip.getChildAt(1).findViewById(R.id.csl_item_calendar));
        assertEquals(tomorrow, screen.tv_data.getText().toString());
        assertEquals(tomorrow, PreferenceUtil.getString("choose_day", ""));
    }

    @Test
    public void timeDialogsLimitTheDateAndShowTheLunarDate() {
        TimeActivity time = Robolectric.buildActivity(TimeActivity.class).setup().get();
        // With the limit set to days before today, a far-future date must be pulled back to today
        // on save.
        click(time.findViewById(R.id.btn_solar_limit));
        click(time.findViewById(R.id.tv_before_today));
        ((TextView) time.findViewById(R.id.tv_total)).setText("2099.1.1");
        click(time.findViewById(R.id.tv_set_date));
        click(time.findViewById(R.id.tv_save));
        assertEquals(dots.format(new Date()), ((TextView) time.findViewById(R.id.tv_total)).getText().toString());
        click(time.findViewById(R.id.iv_data_error_close));

        click(time.findViewById(R.id.btn_lunar_and_solar));
        click(time.findViewById(R.id.tv_lunar));
        ((TextView) time.findViewById(R.id.tv_total)).setText("2024.2.10");
        click(time.findViewById(R.id.tv_set_date));
        click(time.findViewById(R.id.tv_save));
        assertEquals("2024.2.10 农历2024年正月初一", ((TextView) time.findViewById(R.id.tv_total)).getText().toString());
    }
}
