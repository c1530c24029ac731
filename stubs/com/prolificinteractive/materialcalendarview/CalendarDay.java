// Stand-in for MaterialCalendarView's CalendarDay (com.prolificinteractive.materialcalendarview): one
// date; as in the 1.4.x library the month is 0-based (java.util.Calendar style). b() is getDate()
// under the obfuscated name the app's decorators call.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {

    private final int year, month, day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay from(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static CalendarDay from(Date date) {
        if (date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return from(c);
    }

    public int getYear() {
        return year;
    }

    /** 0 = January. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A Calendar at local midnight of this day. */
    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    /** Local midnight of this day. */
    public Date getDate() {
        return getCalendar().getTime();
    }

    public Date b() {
        return getDate();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
