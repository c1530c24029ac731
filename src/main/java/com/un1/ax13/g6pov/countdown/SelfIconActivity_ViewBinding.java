/*
 * Connects SelfIconActivity's ten view fields to views found under a root view by id and expected
 * class, and clears all of them on unbind. Each lookup goes through findRequiredViewAsType, which
 * throws if the id is absent or the view has another type, so a layout that drops or retypes one
 * of these views fails as soon as the binding is built rather than at first use. unbind sets
 * this.target to null before clearing the fields and throws IllegalStateException on a second
 * call, so each binding can be released only once.
 */
package com.un1.ax13.g6pov.countdown;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.LightningView;

public class SelfIconActivity_ViewBinding implements Unbinder {
  public SelfIconActivity target;

  @UiThread
  public SelfIconActivity_ViewBinding(SelfIconActivity target, View source) {
    this.target = target;

    target.icon_recyclerview = Utils.findRequiredViewAsType(source, R.id.icon_recyclerview, "field 'icon_recyclerview'", RecyclerView.class);
    target.background_recyclerview = Utils.findRequiredViewAsType(source, R.id.background_recyclerview, "field 'background_recyclerview'", RecyclerView.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_save = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'iv_save'", ImageView.class);
    target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.flt_main_ad = Utils.findRequiredViewAsType(source, R.id.flt_main_ad, "field 'flt_main_ad'", FrameLayout.class);
    // lv_light is the only field bound to a view class from the app's own View package rather than
    // the Android or AndroidX widgets.
    target.lv_light = Utils.findRequiredViewAsType(source, R.id.lv_light, "field 'lv_light'", LightningView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the guard above, even if it
    // comes while the fields below are being nulled.
    this.target = null;

    target.icon_recyclerview = null;
    target.background_recyclerview = null;
    target.rtl_background = null;
    target.iv_icon = null;
    target.iv_save = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;
    target.flt_main_ad = null;
    target.lv_light = null;
  }
}
