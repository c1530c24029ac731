/*
 * Puts a CircleSpan on each day whose b() value equals, by equals, the b() value of
 * CalendarDay.today().
 */
package app.calendar.decor;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class TodayDecorator implements DayViewDecorator {


    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        if (calendarDay.b().equals(CalendarDay.today().b())) {
            return true;
        }
        return false;
    }

    @Override
    public void decorate(DayViewFacade view) {

        // A new span is made for each decorated day; CircleSpan keeps no state between draws.
        view.addSpan(new CircleSpan());

    }
}
