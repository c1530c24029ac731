package app.helper.lunar.table;

import android.icu.util.ChineseCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * Chinese calendar tables over android.icu's ChineseCalendar. A lunar year is numbered like the
 * Gregorian year in which it starts (2024 is 甲辰). Months are counted in the order the year has
 * them, a leap month taking the place after its regular month, as the date picker's month wheel
 * lists them: with a leap fourth month, 5 is 闰四月 and 6 is 五月.
 */
public class LunarTables {
    /** ChineseCalendar's extended year minus the Gregorian-style year number. */
    public static final int YEAR_OFFSET = 2637;
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    /** Stem-branch name of a cycle index; index 0 is 甲子, so year y has index y - 4. */
    public static String cyclicalYearName(int index) {
        int i = ((index % 60) + 60) % 60;
        return STEMS[i % 10] + BRANCHES[i % 12];
    }

    /** The leap month of the year (the regular month it follows), 0 if the year has none. */
    public static int leapMonth(int year) {
        for (int[] month : months(year)) {
            if (month[1] == 1) {
                return month[0];
            }
        }
        return 0;
    }

    public static int leapMonthDays(int year) {
        for (int[] month : months(year)) {
            if (month[1] == 1) {
                return month[2];
            }
        }
        return 0;
    }

    /** Days of the month at this place in the year (see the class comment). */
    public static int monthDays(int year, int month) {
        List<int[]> months = months(year);
        return month >= 1 && month <= months.size() ? months.get(month - 1)[2] : 0;
    }

    /** The months of a lunar year in order: {month number, 1 if leap, days}. */
    public static List<int[]> months(int year) {
        ChineseCalendar calendar = firstDay(year, 1, false);
        List<int[]> months = new ArrayList<>();
        while (calendar.get(ChineseCalendar.EXTENDED_YEAR) == year + YEAR_OFFSET) {
            months.add(new int[]{calendar.get(ChineseCalendar.MONTH) + 1,
                    calendar.get(ChineseCalendar.IS_LEAP_MONTH),
                    calendar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)});
            calendar.add(ChineseCalendar.MONTH, 1);
        }
        return months;
    }

    /** A calendar on day 1 of a month of the lunar year. */
    public static ChineseCalendar firstDay(int year, int month, boolean leap) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + YEAR_OFFSET);
        calendar.set(ChineseCalendar.MONTH, month - 1);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
        calendar.getTimeInMillis();
        return calendar;
    }
}
