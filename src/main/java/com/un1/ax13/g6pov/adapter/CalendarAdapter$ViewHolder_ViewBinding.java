/*
 * Binds the four views of one calendar row into the public fields of a CalendarAdapter.ViewHolder
 * by looking each one up by id in the row view. It fails at once if a view is missing or has
 * another type, and unbind later nulls the same fields.
 */
package com.un1.ax13.g6pov.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class CalendarAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CalendarAdapter.ViewHolder target;

    @UiThread
    public CalendarAdapter$ViewHolder_ViewBinding(CalendarAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name is used only in the exception message when the id is absent or the
        // view cannot be cast to the requested class.
        target.tv_item_days = Utils.findRequiredViewAsType(source, R.id.tv_item_days, "field 'tv_item_days'", TextView.class);
        target.tv_item_weeks = Utils.findRequiredViewAsType(source, R.id.tv_item_weeks, "field 'tv_item_weeks'", TextView.class);
        target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
        target.csl_item_calendar = Utils.findRequiredViewAsType(source, R.id.csl_item_calendar, "field 'csl_item_calendar'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws, so bindings can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_item_days = null;
        target.tv_item_weeks = null;
        target.tv_point = null;
        target.csl_item_calendar = null;
    }
}
