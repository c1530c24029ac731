package app.countdown.core.util.lunar.date;

/** A Chinese lunar date and time; month is 1-based, leapMonth marks the intercalary month. */
public class LunarFields {
    public final int year, month, day, hour, minute, second, millis, extra;
    public final boolean leapMonth;

    public LunarFields(int year, int month, int day, int hour, int minute, int second, int millis, boolean leapMonth, int extra) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.millis = millis;
        this.leapMonth = leapMonth;
        this.extra = extra;
    }
}
