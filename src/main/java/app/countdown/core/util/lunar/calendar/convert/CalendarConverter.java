/*
 * All conversion goes through at and lunarMonth. at places an ICU ChineseCalendar on a Gregorian
 * day. lunarMonth uses June 1 of the given year to find that lunar year's era and cycle year, then
 * rebuilds the calendar on day 1 of the wanted month. toSolar counts forward from that first day,
 * toLunar reads the fields back and picks the lunar year number by comparing cycle years, and the
 * time of day passes through unchanged both ways.
 */
package app.countdown.core.util.lunar.calendar.convert;

import android.icu.util.ChineseCalendar;

import app.countdown.core.util.lunar.date.LunarFields;
import app.countdown.core.util.lunar.date.SolarDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Lunar/solar conversion on the Chinese calendar of android.icu. A lunar year is numbered by the
 * Gregorian year in which it begins; June 1 always lies in it. Only ERA and YEAR (the 60-year
 * cycle) name it to ICU, whose EXTENDED_YEAR differs between ICU versions.
 */
public class CalendarConverter {

    /** The lunar calendar at the Gregorian date. */
    private static ChineseCalendar at(int year, int month, int day) {
        ChineseCalendar cc = new ChineseCalendar();
        // GregorianCalendar months are 0-based, hence month - 1; the instant is local midnight of
        // that day.
        cc.setTimeInMillis(new GregorianCalendar(year, month - 1, day).getTimeInMillis());
        return cc;
    }

    /** A lunar calendar on the first day of the given lunar month. */
    public static ChineseCalendar lunarMonth(int year, int month, boolean leapMonth) {
        // June 1 always falls in the lunar year numbered year, so its ERA and YEAR identify that
        // lunar year.
        ChineseCalendar cc = at(year, 6, 1);
        int era = cc.get(ChineseCalendar.ERA), cycleYear = cc.get(ChineseCalendar.YEAR);
        // clear drops every field taken from the June 1 instant, so the date is computed only from
        // the fields set next.
        cc.clear();
        cc.set(ChineseCalendar.ERA, era);
        cc.set(ChineseCalendar.YEAR, cycleYear);
        // ICU's MONTH is 0-based, and IS_LEAP_MONTH picks the leap copy of a month number.
        cc.set(ChineseCalendar.MONTH, month - 1);
        cc.set(ChineseCalendar.IS_LEAP_MONTH, leapMonth ? 1 : 0);
        cc.set(ChineseCalendar.DAY_OF_MONTH, 1);
        return cc;
    }

    public static SolarDate toSolar(LunarFields lunar) {
        ChineseCalendar cc = lunarMonth(lunar.year, lunar.month, lunar.leapMonth);
        // Adds day - 1 days to the first of the month: for day 15 that is 14 days on from day 1.
        cc.add(ChineseCalendar.DAY_OF_MONTH, lunar.day - 1);
        GregorianCalendar g = new GregorianCalendar();
        // The instant is read back through a GregorianCalendar to get the solar year, month and
        // day.
        g.setTimeInMillis(cc.getTimeInMillis());
        return new SolarDate(g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH),
                lunar.hour, lunar.minute, lunar.second, lunar.millis);
    }

    /** fields as SolarDate.getFields gives them. */
    public static LunarFields toLunar(int[] solar) {
        ChineseCalendar cc = at(solar[0], solar[1], solar[2]);
        // Before the lunar new year the date still belongs to the lunar year begun the year before.
        int year = cc.get(ChineseCalendar.YEAR) == at(solar[0], 6, 1).get(ChineseCalendar.YEAR) ? solar[0] : solar[0] - 1;
        // MONTH is turned back to 1-based. The solar time fields pass through unchanged, and the
        // leap flag comes from ICU.
        return new LunarFields(year, cc.get(ChineseCalendar.MONTH) + 1, cc.get(ChineseCalendar.DAY_OF_MONTH),
                solar[3], solar[4], solar[5], solar[6], cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1, 0);
    }
}
