/*
 * Sets the activity's iv_top from the layout and clears it on unbind. The lookup throws
 * IllegalStateException when the id is missing or the view is not an ImageView, and a second
 * unbind throws because target is already null.
 */
package com.un1.ax13.g6pov.time;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class TimeActivity_ViewBinding implements Unbinder {
    public TimeActivity target;

    @UiThread
    public TimeActivity_ViewBinding(TimeActivity timeActivity, View view) {
        this.target = timeActivity;
        timeActivity.iv_top = Utils.findRequiredViewAsType(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TimeActivity timeActivity = this.target;
        if (timeActivity != null) {
            this.target = null;
            timeActivity.iv_top = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
