/*
 * Looks up the three required wheel pickers in the exercise-selection layout and assigns them to
 * the activity. Listeners are attached by the activity itself, not here. unbind() nulls the fields
 * and throws if it is called a second time.
 */
package com.un1.ax13.g6pov;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;

public class SelectExerciseActivity_ViewBinding implements Unbinder {
    public SelectExerciseActivity target;

    @UiThread
    public SelectExerciseActivity_ViewBinding(SelectExerciseActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not a WheelPicker, so binding
        // fails fast rather than leaving a null field.
        target.whellpicker_time = Utils.findRequiredViewAsType(source, R.id.whellpicker_time, "field 'whellpicker_time'", WheelPicker.class);
        target.whellpicker_two = Utils.findRequiredViewAsType(source, R.id.whellpicker_two, "field 'whellpicker_two'", WheelPicker.class);
        target.whellpicker_threed = Utils.findRequiredViewAsType(source, R.id.whellpicker_threed, "field 'whellpicker_threed'", WheelPicker.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectExerciseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.whellpicker_time = null;
        target.whellpicker_two = null;
        target.whellpicker_threed = null;
    }
}
