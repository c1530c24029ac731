/*
 * Turns a lunar year and month into an android.icu ChineseCalendar through CalendarConverter, then
 * reads that month's actual last day as its length.
 */
package app.records.lunar.calendar;

import android.icu.util.ChineseCalendar;

import app.countdown.core.util.lunar.calendar.convert.CalendarConverter;

/** Lunar month lengths. */
public class LunarMonthDays {
    /** Days (29 or 30) in the ordinary lunar month lunarMonth (1-12) of lunarYear. */
    public static int getMonthDays(int lunarYear, int lunarMonth) {
        return CalendarConverter.lunarMonth(lunarYear, lunarMonth, false).getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }
}
