package app.helper;

/**
 * Told which day of the calendar strip was tapped, as "yyyy.M.d".
 */
public interface DaySelectListener {
    void onDaySelected(String day);
}
