/*
 * Fills rc_calendar and tv_data from the activity's layout and clears both on unbind. Each lookup
 * throws IllegalStateException naming the quoted field if its id is missing or the view has
 * another type.
 */
package com.un1.ax13.g6pov.time;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class RecyclerViewCalendarActivity_ViewBinding implements Unbinder {
    public RecyclerViewCalendarActivity target;

    @UiThread
    public RecyclerViewCalendarActivity_ViewBinding(RecyclerViewCalendarActivity recyclerViewCalendarActivity, View view) {
        this.target = recyclerViewCalendarActivity;
        recyclerViewCalendarActivity.rc_calendar = Utils.findRequiredViewAsType(view, R.id.rc_calendar, "field 'rc_calendar'", RecyclerView.class);
        recyclerViewCalendarActivity.tv_data = Utils.findRequiredViewAsType(view, R.id.tv_data, "field 'tv_data'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecyclerViewCalendarActivity recyclerViewCalendarActivity = this.target;
        // unbind works once: target is nulled before the fields, so a second call finds null and
        // throws.
        if (recyclerViewCalendarActivity != null) {
            this.target = null;
            recyclerViewCalendarActivity.rc_calendar = null;
            recyclerViewCalendarActivity.tv_data = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
