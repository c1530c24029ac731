package app.countdown.core.util.lunar.calendar.convert;

import android.icu.util.ChineseCalendar;

import app.countdown.core.util.lunar.date.LunarFields;
import app.countdown.core.util.lunar.date.SolarDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Lunar/solar conversion on the Chinese calendar of android.icu. A lunar year is numbered by the
 * Gregorian year in which it begins; ICU's extended year counts from 2637 BC.
 */
public class CalendarConverter {
    private static final int EPOCH_OFFSET = 2637;

    /** A lunar calendar on the first day of the given lunar month. */
    public static ChineseCalendar lunarMonth(int year, int month, boolean leapMonth) {
        ChineseCalendar cc = new ChineseCalendar();
        cc.clear();
        cc.set(ChineseCalendar.EXTENDED_YEAR, year + EPOCH_OFFSET);
        cc.set(ChineseCalendar.MONTH, month - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leapMonth ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return cc;
    }

    public static SolarDate toSolar(LunarFields lunar) {
        ChineseCalendar cc = lunarMonth(lunar.year, lunar.month, lunar.leapMonth);
        cc.add(ChineseCalendar.DAY_OF_MONTH, lunar.day - 1);
        GregorianCalendar g = new GregorianCalendar();
        g.setTimeInMillis(cc.getTimeInMillis());
        return new SolarDate(g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH),
                lunar.hour, lunar.minute, lunar.second, lunar.millis);
    }

    /** fields as SolarDate.getFields gives them. */
    public static LunarFields toLunar(int[] solar) {
        GregorianCalendar g = new GregorianCalendar(solar[0], solar[1] - 1, solar[2]);
        ChineseCalendar cc = new ChineseCalendar(g.getTime());
        return new LunarFields(cc.get(ChineseCalendar.EXTENDED_YEAR) - EPOCH_OFFSET, cc.get(ChineseCalendar.MONTH) + 1,
                cc.get(ChineseCalendar.DAY_OF_MONTH), solar[3], solar[4], solar[5], solar[6],
                cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1, 0);
    }
}
