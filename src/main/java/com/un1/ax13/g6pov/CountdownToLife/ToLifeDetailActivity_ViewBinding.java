/*
 * Connects each `@BindView` field of `ToLifeDetailActivity` to its view in the inflated layout,
 * and clears those fields again. The constructor looks up each id under the source view and casts
 * the result to the field's type. `Utils.findRequiredViewAsType` throws with the quoted field
 * description if the view is missing or has another type. Calling `unbind` first drops the target
 * reference and then nulls every bound field, so a second call fails instead of running twice.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.LightningView;

public class ToLifeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so `unbind` can reach the activity's fields. It is null once the bindings are cleared.
   */
  public ToLifeDetailActivity target;

  /**
   * `source` is the root view to search. It must contain all eighteen ids, because each lookup is
   * required rather than optional.
   */
  @UiThread
  public ToLifeDetailActivity_ViewBinding(ToLifeDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.banner_container_chuanshanjia = Utils.findRequiredViewAsType(source, R.id.banner_container_chuanshanjia, "field 'banner_container_chuanshanjia'", FrameLayout.class);
    target.tv_cloase_ad = Utils.findRequiredViewAsType(source, R.id.tv_cloase_ad, "field 'tv_cloase_ad'", ImageView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_line_one = Utils.findRequiredViewAsType(source, R.id.iv_line_one, "field 'iv_line_one'", ImageView.class);
    target.iv_line_two = Utils.findRequiredViewAsType(source, R.id.iv_line_two, "field 'iv_line_two'", ImageView.class);
    target.tv_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_tips_one, "field 'tv_tips_one'", TextView.class);
    target.tv_tips_two = Utils.findRequiredViewAsType(source, R.id.tv_tips_two, "field 'tv_tips_two'", TextView.class);
    target.iv_background_two = Utils.findRequiredViewAsType(source, R.id.iv_background_two, "field 'iv_background_two'", ImageView.class);
    target.iv_delete_two = Utils.findRequiredViewAsType(source, R.id.iv_delete_two, "field 'iv_delete_two'", ImageView.class);
    target.rtl_guide = Utils.findRequiredViewAsType(source, R.id.rtl_guide, "field 'rtl_guide'", RelativeLayout.class);
    target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
    target.iv_bg_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bg_bottom, "field 'iv_bg_bottom'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, so the activity's fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToLifeDetailActivity target = this.target;
    // A null target means `unbind` already ran. The exception makes a repeated call visible
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding itself no longer
    // points at the activity.
    this.target = null;

    // Nulling each field releases the activity's hold on its views, so later code that touches
    // them after unbinding sees null.
    target.tv_title = null;
    target.viewpager = null;
    target.recyclerView = null;
    target.banner_container_chuanshanjia = null;
    target.tv_cloase_ad = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.iv_line_one = null;
    target.iv_line_two = null;
    target.tv_tips_one = null;
    target.tv_tips_two = null;
    target.iv_background_two = null;
    target.iv_delete_two = null;
    target.rtl_guide = null;
    target.flt_main = null;
    target.lv_light = null;
    target.iv_bg_bottom = null;
  }
}
