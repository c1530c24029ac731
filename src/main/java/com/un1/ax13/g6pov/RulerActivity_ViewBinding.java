/*
 * Connects the ruler screen's layout to its activity: the constructor looks up the required screen
 * image and back button, stores them on the target and forwards back-button clicks to
 * target.onViewClicked through a debouncing listener. unbind() undoes all of this and may run only
 * once per binding.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RulerActivity_ViewBinding implements Unbinder {
    public RulerActivity target;

    public View viewBack;

    @UiThread
    public RulerActivity_ViewBinding(RulerActivity target, View source) {
        this.target = target;

        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
        View view;
        // The same view fills both the iv_back field and the click hook, so one lookup serves
        // both; findRequiredView throws if the id is absent from the inflated layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        // Kept so unbind() can detach the listener after target.iv_back has been nulled.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RulerActivity target = this.target;
        // A second unbind() call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.screen = null;
        target.iv_back = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
