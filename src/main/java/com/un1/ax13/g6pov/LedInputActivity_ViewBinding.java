/*
 * Binds LedInputActivity's screen image and three color tiles, and makes the three tiles plus the
 * back button call onViewClicked through debounced listeners. Each click view is also kept here so
 * unbind can remove its listener, and unbind throws if it runs a second time.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LedInputActivity_ViewBinding implements Unbinder {
    public LedInputActivity activity;
    /**
     * Click targets in the order they are bound; viewIvBack has no matching activity field, so
     * this is its only reference.
     */
    public View viewClWhite, viewClRed, viewClBlue, viewIvBack;


    /**
     * Must run on the main thread after the layout is inflated; a missing or wrongly typed view
     * makes the lookup throw.
     */
    @UiThread
    public LedInputActivity_ViewBinding(final LedInputActivity target, View view) {
        this.activity = target;

        target.screen = Utils.findRequiredViewAsType(view, R.id.screen, "field 'screen'", ImageView.class);
        // Each tile is both a field and a click target, so it is found once as a View, cast into
        // the field, and the same instance is kept for unbind.
        View clickView = Utils.findRequiredView(view, R.id.cl_white, "field 'cl_white' and method 'onViewClicked'");
        target.cl_white = Utils.castView(clickView, R.id.cl_white, "field 'cl_white'", ConstraintLayout.class);
        viewClWhite = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.cl_red, "field 'cl_red' and method 'onViewClicked'");
        target.cl_red = Utils.castView(clickView, R.id.cl_red, "field 'cl_red'", ConstraintLayout.class);
        viewClRed = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        clickView = Utils.findRequiredView(view, R.id.cl_blue, "field 'cl_blue' and method 'onViewClicked'");
        target.cl_blue = Utils.castView(clickView, R.id.cl_blue, "field 'cl_blue'", ConstraintLayout.class);
        viewClBlue = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back is bound only for its click, which reaches the finish branch of onViewClicked.
        clickView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LedInputActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the activity first marks the binding as cleared; the field nulls and
            // listener removals follow so that no view keeps the activity through its listener.
            this.activity = null;

            target.screen = null;
            target.cl_white = null;
            target.cl_red = null;
            target.cl_blue = null;

            this.viewClWhite.setOnClickListener(null);
            this.viewClWhite = null;
            this.viewClRed.setOnClickListener(null);
            this.viewClRed = null;
            this.viewClBlue.setOnClickListener(null);
            this.viewClBlue = null;
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
        }
    }
}
