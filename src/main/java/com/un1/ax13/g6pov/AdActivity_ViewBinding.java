/*
 * Binds AdActivity's views for Butter Knife. The constructor looks up each required view by id in
 * source, assigns it to the matching target field, and routes clicks on iv_back and cl_ad to
 * onViewClicked. It keeps those two clickable views so that unbind can detach their listeners and
 * clear every field it set.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AdActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which makes a second unbind call throw.
     */
    public AdActivity target;

    public View ivBackView;

    public View clAdView;

    @UiThread
    public AdActivity_ViewBinding(final AdActivity target, View source) {
        this.target = target;

        View view;
        target.iv_bg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'iv_bg1'", ImageView.class);
        target.iv_bg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'iv_bg2'", ImageView.class);
        target.iv_bg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'iv_bg3'", ImageView.class);
        target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
        // The view is fetched once and then cast, so the same reference can both fill the field
        // and receive the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores rapid repeat taps before forwarding the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_ad, "field 'cl_ad' and method 'onViewClicked'");
        target.cl_ad = Utils.castView(view, R.id.cl_ad, "field 'cl_ad'", ConstraintLayout.class);
        clAdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_ad = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tv_ad'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_bg1 = null;
        target.iv_bg2 = null;
        target.iv_bg3 = null;
        target.screen = null;
        target.iv_back = null;
        target.cl_bg = null;
        target.cl_ad = null;
        target.tv_ad = null;

        // Detaching the listeners drops the anonymous listeners that hold a reference to the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        clAdView.setOnClickListener(null);
        clAdView = null;
    }
}
