/*
 * Fills JuliangDeleteActivity's three EditText fields from the inflated layout and clears them
 * again on unbind; none of them get click listeners here.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JuliangDeleteActivity_ViewBinding implements Unbinder {
    public JuliangDeleteActivity activity;


    @UiThread
    public JuliangDeleteActivity_ViewBinding(JuliangDeleteActivity target, View source) {
        // The target is kept so that unbind can later null the same three fields.
        activity = target;
        activity.app_id = Utils.findRequiredViewAsType(source, R.id.app_id, "field 'app_id'", EditText.class);
        activity.app_secret = Utils.findRequiredViewAsType(source, R.id.app_secret, "field 'app_secret'", EditText.class);
        activity.edit_information = Utils.findRequiredViewAsType(source, R.id.edit_information, "field 'edit_information'", EditText.class);

    }


    @Override
    @CallSuper
    public void unbind() {
        JuliangDeleteActivity target = this.activity;
        // unbind may run only once: a cleared activity reference marks a finished unbind, and a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.app_id = null;
        target.app_secret = null;
        target.edit_information = null;

    }


}
