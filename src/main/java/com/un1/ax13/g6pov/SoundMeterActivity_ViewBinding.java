/*
 * Binds the sound meter layout: the required screen image goes into the activity's screen field,
 * and the back button gets a debouncing listener that forwards to target.onViewClicked. Unlike the
 * ruler binding, the back button is not stored on the activity. unbind() clears both and throws on
 * repeat.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundMeterActivity_ViewBinding implements Unbinder {
    public SoundMeterActivity target;

    public View viewBack;

    @UiThread
    public SoundMeterActivity_ViewBinding(SoundMeterActivity target, View source) {
        this.target = target;

        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
        View view;
        // The view is looked up only for its click method, so the lookup fails if iv_back is
        // missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // The only reference to the back button, which unbind() needs to detach its listener.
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
        SoundMeterActivity target = this.target;
        // Calling unbind() a second time reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.screen = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
