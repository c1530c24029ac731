// Stand-in for MaterialCalendarView's OnMonthChangedListener (com.prolificinteractive.materialcalendarview).
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
