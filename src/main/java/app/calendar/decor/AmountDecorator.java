/*
 * Picks calendar days whose record amount is nonzero and gives each an AmountSpan that shares the
 * same record list.
 */
package app.calendar.decor;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import app.util.Logger;

import java.util.List;

public class AmountDecorator implements DayViewDecorator {

    public List<DayRecord> records;


    public AmountDecorator(List<DayRecord> recordes) {

        records = recordes;

    }



    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {

        Logger.logError(records.size()+"");
        // The day of month selects the record, with day 1 reading index 0. The month is not
        // consulted, so the list needs an entry for every day shown.
        return records.get(calendarDay.getDay() - 1).getAmount() != 0;


    }



    @Override
    public void decorate(DayViewFacade view) {

        // Each decorated day gets its own span, but all of them read the one list passed in here.
        view.addSpan(new AmountSpan(records));

    }
}
