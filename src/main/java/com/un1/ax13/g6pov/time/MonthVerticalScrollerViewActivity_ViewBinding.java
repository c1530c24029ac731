/*
 * Fills the activity's dayPickerView from the layout's dpv_calendar view and clears it again on
 * unbind. The lookup throws IllegalStateException if the id is absent or the view is not a
 * DayPickerView, and a second unbind throws because target is already null.
 */
package com.un1.ax13.g6pov.time;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.utils.verticaMonth.DayPickerView;

public class MonthVerticalScrollerViewActivity_ViewBinding implements Unbinder {
    public MonthVerticalScrollerViewActivity target;

    @UiThread
    public MonthVerticalScrollerViewActivity_ViewBinding(MonthVerticalScrollerViewActivity monthVerticalScrollerViewActivity, View view) {
        this.target = monthVerticalScrollerViewActivity;
        monthVerticalScrollerViewActivity.dayPickerView = Utils.findRequiredViewAsType(view, R.id.dpv_calendar, "field 'dayPickerView'", DayPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthVerticalScrollerViewActivity target = this.target;
        if (target != null) {
            // Target is cleared before the field, so the null check above catches any later call.
            this.target = null;
            target.dayPickerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
