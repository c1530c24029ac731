/*
 * Binds LedActivity's back-button field and clears it in unbind, which throws if called a second
 * time.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LedActivity_ViewBinding implements Unbinder {
    public LedActivity activity;

    @UiThread
    public LedActivity_ViewBinding(LedActivity target, View source) {
        activity = target;
        activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        LedActivity target = activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call hit the exception above.
        activity = null;
        target.iv_back = null;

    }

}
