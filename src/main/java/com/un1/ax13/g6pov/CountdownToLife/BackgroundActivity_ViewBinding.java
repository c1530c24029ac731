/*
 * Looks up each annotated view in the given source view and stores it in the matching
 * BackgroundActivity field, then clears those fields on unbind. findRequiredViewAsType is passed a
 * field description for each lookup, used when an id is missing or has the wrong type. unbind may
 * succeed only once; a second call throws because target is already null.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class BackgroundActivity_ViewBinding implements Unbinder {

    public BackgroundActivity target;

    @UiThread
    public BackgroundActivity_ViewBinding(BackgroundActivity activity, View source) {
        // Keeping target lets unbind know which activity to clear and detect a repeated call.
        this.target = activity;
        activity.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'",
                ImageView.class);
        activity.iv_center = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'iv_center'",
                ImageView.class);
        activity.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'",
                RecyclerView.class);
        activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'",
                TextView.class);
        activity.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'",
                ConstraintLayout.class);
        activity.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'",
                LinearLayout.class);
        activity.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'",
                ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BackgroundActivity activity = this.target;
        if (null == activity) {
            throw new java.lang.IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so any later unbind call fails the check above.
        this.target = null;

        // Dropping every view reference means the activity no longer holds the views after
        // unbinding.
        activity.iv_background = null;
        activity.iv_center = null;
        activity.recyclerview = null;
        activity.tv_title = null;
        activity.cl_show_ad_over_tips = null;
        activity.ll_tips = null;
        activity.iv_tips = null;

    }
}
