/*
 * Binds the settings layout to SettingActivity: five required views are assigned to the activity's
 * fields, and six clickable views get debouncing listeners that all forward to
 * target.onViewClicked. The class keeps its own reference to each clickable view so that unbind()
 * can clear every listener once target is gone.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    /**
     * One retained view per clicked id. These exist only for unbind(), since the activity has no
     * fields for these views.
     */
    public View viewAboutBack;
    public View viewSettingScore;
    public View viewSettingInvited;
    public View viewAboutUpdate;
    public View viewTestGoogle;
    public View viewAboutNotice;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tv_about_title_en = Utils.findRequiredViewAsType(source, R.id.tv_about_title_en, "field 'tv_about_title_en'", TextView.class);
        // Assigned as a plain View with no cast because only its visibility is changed.
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.iv_new_update = Utils.findRequiredViewAsType(source, R.id.iv_new_update, "field 'iv_new_update'", ImageView.class);
        View view;
        // Any of these lookups throws if the id is missing, so every one of the six ids must be
        // present in the layout.
        view = Utils.findRequiredView(source, R.id.iv_about_back, "method 'onViewClicked'");
        viewAboutBack = view;
        // Every listener calls the same onViewClicked, which branches on the view id. Adding a
        // clickable id means adding a block here, a retained field, a matching cleanup in
        // unbind(), and a case in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_score, "method 'onViewClicked'");
        viewSettingScore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_invited, "method 'onViewClicked'");
        viewSettingInvited = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_update, "method 'onViewClicked'");
        viewAboutUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_google, "method 'onViewClicked'");
        viewTestGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_notice, "method 'onViewClicked'");
        viewAboutNotice = view;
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
        SettingActivity target = this.target;
        // Guards against a double unbind. After this check target is nulled first, so a failure
        // further down still leaves the binding marked as cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_about_version = null;
        target.tv_about_title_en = null;
        target.viewTag = null;
        target.iv_screen = null;
        target.iv_new_update = null;
        // Each listener is removed before its reference is dropped, so a detached view can no
        // longer call into the activity.
        viewAboutBack.setOnClickListener(null);
        viewAboutBack = null;
        viewSettingScore.setOnClickListener(null);
        viewSettingScore = null;
        viewSettingInvited.setOnClickListener(null);
        viewSettingInvited = null;
        viewAboutUpdate.setOnClickListener(null);
        viewAboutUpdate = null;
        viewTestGoogle.setOnClickListener(null);
        viewTestGoogle = null;
        viewAboutNotice.setOnClickListener(null);
        viewAboutNotice = null;
    }
}
