/*
 * Connects a DetailActivity to the views of its inflated layout. The constructor looks up fourteen
 * views by id in source and stores each one in the matching field of the activity. Later, unbind
 * clears those fields and the target. Construction must come first, and unbind may run only once
 * per instance.
 */
package com.un1.ax13.g6pov.countdown;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.LightningView;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  public DetailActivity target;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or its view is not of
    // the requested class. The layout must therefore contain all fourteen ids with views of these
    // types.
    target.tv_before_or_after = Utils.findRequiredViewAsType(source, R.id.tv_before_or_after, "field 'tv_before_or_after'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_add_alarm = Utils.findRequiredViewAsType(source, R.id.tv_add_alarm, "field 'tv_add_alarm'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.flt_main_ad = Utils.findRequiredViewAsType(source, R.id.flt_main_ad, "field 'flt_main_ad'", FrameLayout.class);
    // The view with this id must be a LightningView or a subclass of it, or the lookup fails.
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second call finds the target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding keeps no reference to the activity once unbind
    // has run.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so they are not held after
    // the bindings are released.
    target.tv_before_or_after = null;
    target.tv_leave = null;
    target.tv_name = null;
    target.tv_date = null;
    target.iv_icon = null;
    target.rtl_background = null;
    target.tv_unit = null;
    target.tv_add_alarm = null;
    target.iv_delete = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.flt_main_ad = null;
    target.lv_light = null;
  }
}
