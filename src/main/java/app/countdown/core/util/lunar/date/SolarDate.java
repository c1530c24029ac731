package app.countdown.core.util.lunar.date;

/** A Gregorian date and time; month is 1-based. */
public class SolarDate {
    private final int[] fields;

    public SolarDate(int year, int month, int day, int hour, int minute, int second, int millis) {
        fields = new int[]{year, month, day, hour, minute, second, millis};
    }

    public int getYear() {
        return fields[0];
    }

    public int getMonth() {
        return fields[1];
    }

    public int getDay() {
        return fields[2];
    }

    /** year, month, day, hour, minute, second, millis */
    public int[] getFields() {
        return fields.clone();
    }
}
