/*
 * Fills calendarLayout, calendarView and tv_date from the activity's layout and clears all three
 * on unbind, so the activity stops referencing its views. Each lookup throws IllegalStateException
 * naming the quoted field when the id is absent or the view is not of the given class.
 */
package com.un1.ax13.g6pov.time;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.un1.ax13.g6pov.R;

public class WeekAndMonthActivity_ViewBinding implements Unbinder {
    public WeekAndMonthActivity target;

    @UiThread
    public WeekAndMonthActivity_ViewBinding(WeekAndMonthActivity weekAndMonthActivity, View view) {
        this.target = weekAndMonthActivity;
        weekAndMonthActivity.calendarLayout = Utils.findRequiredViewAsType(view, R.id.calendarLayout, "field 'calendarLayout'", CalendarLayout.class);
        weekAndMonthActivity.calendarView = Utils.findRequiredViewAsType(view, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        weekAndMonthActivity.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekAndMonthActivity weekAndMonthActivity = this.target;
        // A null target marks an earlier unbind. Target is nulled before the fields, so any repeat
        // call fails with the exception below.
        if (weekAndMonthActivity != null) {
            this.target = null;
            weekAndMonthActivity.calendarLayout = null;
            weekAndMonthActivity.calendarView = null;
            weekAndMonthActivity.tv_date = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
