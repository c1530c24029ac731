/*
 * Connects the activity's view fields to its layout. The constructor looks up each required view
 * by id in the source view, checks its type and stores it in the matching field of the target.
 * unbind sets all fifteen fields to null and clears the target. A second unbind therefore finds no
 * target and throws.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.CountdownToLife.view.MainNoDataView;
import com.un1.ax13.g6pov.R;

public class CountdownToLife_ViewBinding implements Unbinder {
    public CountdownToLife target;

    @UiThread
    public CountdownToLife_ViewBinding(CountdownToLife target, View source) {
        this.target = target;

        target.iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'iv_main'", ImageView.class);
        target.mndv_time = Utils.findRequiredViewAsType(source, R.id.mndv_time, "field 'mndv_time'", MainNoDataView.class);
        target.rtl_guide = Utils.findRequiredViewAsType(source, R.id.rtl_guide, "field 'rtl_guide'", RelativeLayout.class);
        target.iv_background_two = Utils.findRequiredViewAsType(source, R.id.iv_background_two, "field 'iv_background_two'", ImageView.class);
        target.iv_add_two = Utils.findRequiredViewAsType(source, R.id.iv_add_two, "field 'iv_add_two'", ImageView.class);
        target.iv_line_one = Utils.findRequiredViewAsType(source, R.id.iv_line_one, "field 'iv_line_one'", ImageView.class);
        target.iv_line_two = Utils.findRequiredViewAsType(source, R.id.iv_line_two, "field 'iv_line_two'", ImageView.class);
        target.tv_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'tv_tips_one'", TextView.class);
        target.tv_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_tips_two, "field 'tv_tips_two'", TextView.class);
        target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
        target.rtl_no_data = Utils.findRequiredViewAsType(source, R.id.rtl_no_data, "field 'rtl_no_data'", RelativeLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.banner_container_chuanshanjia = Utils.findRequiredViewAsType(source, R.id.banner_container_chuanshanjia, "field 'banner_container_chuanshanjia'", FrameLayout.class);
        target.tv_cloase_ad = Utils.findRequiredViewAsType(source, R.id.tv_cloase_ad, "field 'tv_cloase_ad'", ImageView.class);
        target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CountdownToLife target = this.target;
        // A null target means unbind already ran, so calling it twice is reported as a state error
        // rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is cleared before the fields, so the binding no longer holds the
        // activity once unbind returns.
        this.target = null;

        target.iv_main = null;
        target.mndv_time = null;
        target.rtl_guide = null;
        target.iv_background_two = null;
        target.iv_add_two = null;
        target.iv_line_one = null;
        target.iv_line_two = null;
        target.tv_tips_one = null;
        target.tv_tips_two = null;
        target.tv_choose = null;
        target.rtl_no_data = null;
        target.recyclerview = null;
        target.banner_container_chuanshanjia = null;
        target.tv_cloase_ad = null;
        target.iv_top = null;
    }
}
