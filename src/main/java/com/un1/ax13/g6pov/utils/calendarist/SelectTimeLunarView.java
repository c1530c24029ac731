/*
 * Extends the date wheels with a lunar mode chosen by the lunar flag; in Gregorian mode every
 * override defers to the parent. show turns the shared time into a lunar date and fills the year,
 * month and day wheels. The month wheel holds indices into the list from monthsOf, not month
 * numbers, so leap months get their own entries. onPicked reads the wheels back, clamps the month
 * and day to the chosen year, converts the result to a solar date and writes it into time. getTime
 * adds the lunar text after the parent's date.
 */
package com.un1.ax13.g6pov.utils.calendarist;

import android.content.Context;
import android.icu.util.ChineseCalendar;
import android.util.AttributeSet;

import com.un1.ax13.g6pov.view.SelectTimeView;

import app.countdown.core.util.lunar.calendar.convert.CalendarConverter;
import app.countdown.core.util.lunar.date.LunarFields;
import app.countdown.core.util.lunar.date.SolarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The date wheels shown either as Gregorian year/month/day or as lunar year/month (leap months
 * included)/day. getTime() gives the Gregorian "yyyy.M.d", followed in lunar view by the lunar date.
 */
public class SelectTimeLunarView extends SelectTimeView {
    /**
     * Indexed by lunar month - 1; months 11 and 12 use their traditional names.
     */
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    /**
     * A lunar month has at most 30 days, so show copies the first 29 or 30 of these.
     */
    private static final String[] DAYS = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    public boolean lunar;
    /** The months of the shown lunar year: {month 1-12, 1 if leap}. */
    private List<int[]> months = new ArrayList<>();

    public SelectTimeLunarView(Context context) {
        this(context, null);
    }

    public SelectTimeLunarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showGregorian() {
        lunar = false;
        show();
    }

    public void showLunar() {
        lunar = true;
        show();
    }

    @Override
    public CharSequence getTime() {
        CharSequence solar = super.getTime();
        if (!lunar) return solar;
        LunarFields l = lunarOf(time);
        // Leap months get the "闰" prefix, and month and day are 1-based indices into the name
        // tables.
        return solar + " 农历" + l.year + "年" + (l.leapMonth ? "闰" : "") + MONTHS[l.month - 1] + DAYS[l.day - 1];
    }

    @Override
    protected void onPicked() {
        if (!lunar) {
            super.onPicked();
            return;
        }
        int year = yearPicker.getValue();
        List<int[]> yearMonths = monthsOf(year);
        // The month wheel may still hold an index from a year with a leap month. For example,
        // index 12 in a 13-month year becomes 11 when the new year has only 12 months.
        int[] month = yearMonths.get(Math.min(monthPicker.getValue(), yearMonths.size() - 1));
        int days = CalendarConverter.lunarMonth(year, month[0], month[1] == 1).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
        // The day is clamped to the month's length, so day 30 picked in a 29-day month becomes 29.
        SolarDate solar = CalendarConverter.toSolar(new LunarFields(year, month[0], Math.min(dayPicker.getValue(), days), 0, 0, 0, 0, month[1] == 1, 0));
        // Calendar months are 0-based, hence the - 1.
        time.setTimeInMillis(day(solar.getYear(), solar.getMonth() - 1, solar.getDay()).getTimeInMillis());
        clampAndShow();
    }

    @Override
    protected void show() {
        if (!lunar) {
            super.show();
            return;
        }
        LunarFields l = lunarOf(time);
        months = monthsOf(l.year);
        String[] monthNames = new String[months.size()];
        int index = 0;
        for (int i = 0; i < months.size(); i++) {
            int[] month = months.get(i);
            monthNames[i] = (month[1] == 1 ? "闰" : "") + MONTHS[month[0] - 1];
            // Both the month number and the leap flag must match, so a leap 4th month and the
            // regular 4th month select different wheel entries.
            if (month[0] == l.month && (month[1] == 1) == l.leapMonth) index = i;
        }
        int days = CalendarConverter.lunarMonth(l.year, l.month, l.leapMonth).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
        // The year range comes from converting the min and max bounds to lunar years.
        setRange(yearPicker, lunarOf(min).year, lunarOf(max).year, l.year, null);
        // The month wheel shows names over indices 0..n-1 into months, with 12 or 13 entries.
        setRange(monthPicker, 0, monthNames.length - 1, index, monthNames);
        String[] dayNames = new String[days];
        System.arraycopy(DAYS, 0, dayNames, 0, days);
        setRange(dayPicker, 1, days, l.day, dayNames);
    }

    private static LunarFields lunarOf(Calendar c) {
        // Calendar's 0-based month becomes 1-based, and the trailing zeros fill the time fields.
        return CalendarConverter.toLunar(new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), 0, 0, 0, 0});
    }

    private static List<int[]> monthsOf(int year) {
        List<int[]> list = new ArrayList<>();
        // Uses EXTENDED_YEAR rather than YEAR, since ChineseCalendar's YEAR only counts within the
        // 60-year cycle and repeats.
        ChineseCalendar cc = CalendarConverter.lunarMonth(year, 1, false);
        int extendedYear = cc.get(ChineseCalendar.EXTENDED_YEAR);
        // Steps month by month from the first month until the year changes, collecting each month
        // with its IS_LEAP_MONTH value (0 or 1): 12 entries, or 13 in a leap year.
        while (cc.get(ChineseCalendar.EXTENDED_YEAR) == extendedYear) {
            list.add(new int[]{cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.IS_LEAP_MONTH)});
            cc.add(ChineseCalendar.MONTH, 1);
        }
        return list;
    }
}
