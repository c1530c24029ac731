/*
 * Holds date fields in a fixed array indexed by slot number, written one at a time through set,
 * together with the calendar kind. check is a standalone range test that throws
 * IllegalArgumentException when any field is out of range.
 */
package app.countdown.core.util.lunar.calendar;

/**
 * Date fields by slot (1 year, 2 month, 5 day, 11-14 time, 21 leap month, 22 extra) and the
 * calendar kind: 1 solar, 2 lunar.
 */
public class CalendarBase {
    /**
     * The array has 23 entries, so 22 is the highest slot. A slot outside 0 to 22 makes set throw
     * ArrayIndexOutOfBoundsException.
     */
    public int[] fields = new int[23];
    public int calendarType;

    public void set(int slot, int value) {
        fields[slot] = value;
    }

    public void setCalendarType(int calendarType) {
        this.calendarType = calendarType;
    }

    /** Rejects fields outside their ranges (lunar years as far as the conversion reaches). */
    public static void check(int year, int month, int day, int hour, int minute, int second, int millis) {
        // The ranges are fixed per field and do not depend on the month: any day from 1 to 31
        // passes, and the year only has to be at least 1. The message shows just year, month and
        // day.
        if (year < 1 || month < 1 || month > 12 || day < 1 || day > 31 || hour < 0 || hour > 23
                || minute < 0 || minute > 59 || second < 0 || second > 59 || millis < 0 || millis > 999) {
            throw new IllegalArgumentException("bad date " + year + "-" + month + "-" + day);
        }
    }
}
