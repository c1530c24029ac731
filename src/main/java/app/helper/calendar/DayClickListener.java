package app.helper.calendar;

/**
 * Told which day of the month list was tapped.
 */
public interface DayClickListener {
    void onDayClick(MonthAdapter.DayItem day);
}
