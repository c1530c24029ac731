/*
 * Represents a lunar calendar date held in the integer slots inherited from CalendarBase and
 * converts it to a solar date. The factories chain ofDate to ofFields to create, defaulting to
 * zero time, a non-leap month and extra 0, and tag the result with calendar type 2.
 */
package app.records.lunar;

import app.countdown.core.util.lunar.calendar.CalendarBase;
import app.countdown.core.util.lunar.calendar.convert.CalendarConverter;
import app.countdown.core.util.lunar.date.LunarFields;
import app.countdown.core.util.lunar.date.SolarDate;

public class LunarDate extends CalendarBase {

    public static LunarDate ofDate(int year, int month, int day) {
        return ofFields(year, month, day, 0, 0, 0, 0);
    }

    public static LunarDate ofFields(int year, int month, int day, int hour, int minute, int second, int millis) {
        return create(year, month, day, hour, minute, second, millis, false, 0);
    }

    public static LunarDate create(int year, int month, int day, int hour, int minute, int second, int millis, boolean leapMonth, int extra) {
        check(year, month, day, hour, minute, second, millis);
        LunarDate create = new LunarDate();
        create.set(1, year);
        create.set(2, month);
        create.set(5, day);
        create.set(11, hour);
        create.set(12, minute);
        create.set(13, second);
        create.set(14, millis);
        // The leap-month flag is stored as 1 or 0 in slot 21, and toLunarFields turns it back into
        // a boolean by comparing it with 1.
        create.set(21, leapMonth ? 1 : 0);
        create.set(22, extra);
        create.setCalendarType(2);
        return create;
    }

    public SolarDate toSolarDate() {
        // With calendar type 1 the slots are copied straight into a SolarDate; any other type is
        // converted from lunar fields.
        if (this.calendarType == 1) {
            return new SolarDate(this.fields[1], this.fields[2], this.fields[5], this.fields[11], this.fields[12], this.fields[13], this.fields[14]);
        }
        // The two converters never loop: for a type other than 1, toLunarFields builds LunarFields
        // directly, and for type 1, toSolarDate builds the SolarDate directly.
        return CalendarConverter.toSolar(toLunarFields());
    }

    public LunarFields toLunarFields() {
        if (this.calendarType == 1) {
            return CalendarConverter.toLunar(toSolarDate().getFields());
        }
        return new LunarFields(this.fields[1], this.fields[2], this.fields[5], this.fields[11], this.fields[12], this.fields[13], this.fields[14], this.fields[21] == 1, this.fields[22]);
    }
}
