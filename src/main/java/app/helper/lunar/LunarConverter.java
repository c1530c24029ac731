package app.helper.lunar;

import android.icu.util.ChineseCalendar;

import app.helper.lunar.table.LunarTables;

import java.util.Calendar;
import java.util.List;

/**
 * One day in both calendars: the solar (Gregorian) date and the lunar date, converted with
 * android.icu's ChineseCalendar. Lunar months passed in are counted as LunarTables counts them.
 */
public class LunarConverter {
    private final Solar solar;
    private final Lunar lunar;

    private LunarConverter(long millis) {
        Calendar gregorian = Calendar.getInstance();
        gregorian.setTimeInMillis(millis);
        solar = new Solar(gregorian.get(Calendar.YEAR), gregorian.get(Calendar.MONTH) + 1, gregorian.get(Calendar.DAY_OF_MONTH));
        ChineseCalendar chinese = new ChineseCalendar();
        chinese.setTimeInMillis(millis);
        lunar = new Lunar(chinese.get(ChineseCalendar.EXTENDED_YEAR) - LunarTables.YEAR_OFFSET,
                chinese.get(ChineseCalendar.MONTH) + 1, chinese.get(ChineseCalendar.DAY_OF_MONTH),
                chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
    }

    public static LunarConverter fromSolar(int year, int month, int day) {
        Calendar gregorian = Calendar.getInstance();
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0);
        return new LunarConverter(gregorian.getTimeInMillis());
    }

    /** month counts the year's months in order, the leap month included. */
    public static LunarConverter fromLunar(int year, int month, int day) {
        List<int[]> months = LunarTables.months(year);
        int[] m = months.get(Math.max(0, Math.min(month, months.size()) - 1));
        return of(year, m[0], m[1] == 1, day);
    }

    /** With leap set, the date falls in the year's leap month; otherwise as fromLunar. */
    public static LunarConverter fromLunarDateTime(int year, int month, int day, int hour, int minute, int second,
                                                   int millisecond, boolean leap, int leapMonth) {
        if (leap && LunarTables.leapMonth(year) != 0) {
            return of(year, LunarTables.leapMonth(year), true, day);
        }
        return fromLunar(year, month, day);
    }

    private static LunarConverter of(int year, int month, boolean leap, int day) {
        ChineseCalendar chinese = LunarTables.firstDay(year, month, leap);
        chinese.set(ChineseCalendar.HOUR_OF_DAY, 12);
        chinese.add(ChineseCalendar.DAY_OF_MONTH, day - 1);
        return new LunarConverter(chinese.getTimeInMillis());
    }

    public Solar getSolar() {
        return solar;
    }

    public Lunar getLunar() {
        return lunar;
    }

    public static class Solar {
        private final int year, month, day;

        Solar(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        @Override
        public String toString() {
            return year + "-" + month + "-" + day;
        }
    }

    public static class Lunar {
        private final int year, month, day;
        private final boolean leap;

        Lunar(int year, int month, int day, boolean leap) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.leap = leap;
        }

        public int getYear() {
            return year;
        }

        /** The month number; a leap month has its regular month's number (see isLeap). */
        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public boolean isLeap() {
            return leap;
        }
    }
}
