// Stand-in for MaterialCalendarView's DayViewFacade (com.prolificinteractive.materialcalendarview): the
// spans that decorators add, which the calendar sets over a day's number.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Only spans are kept here; the library's facade also takes backgrounds and can disable days.
 */
public class DayViewFacade {

    final List<Object> spans = new ArrayList<>();

    public void addSpan(Object span) {
        if (span != null) spans.add(span);
    }
}
