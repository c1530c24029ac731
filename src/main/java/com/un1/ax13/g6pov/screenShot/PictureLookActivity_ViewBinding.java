/*
 * Binds PictureLookActivity's nine view fields to views found by id under the given source view
 * and clears them again on unbind. Each lookup throws, with the field name in its message, if the
 * id is missing or the view has a different type.
 */
package com.un1.ax13.g6pov.screenShot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.imnjh.imagepicker.widget.PreviewViewPager;
import com.un1.ax13.g6pov.R;

public class PictureLookActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  public PictureLookActivity target;

  /**
   * Runs on the UI thread; source is the root under which every id is looked up.
   */
  @UiThread
  public PictureLookActivity_ViewBinding(PictureLookActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", RelativeLayout.class);
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", PreviewViewPager.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureLookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above instead of touching the
    // activity again.
    this.target = null;

    target.navigationView = null;
    target.back_icon = null;
    target.tv_complete = null;
    target.tv_title = null;
    target.containerView = null;
    target.viewPager = null;
    target.ll_bottom = null;
    target.tv_save = null;
    target.tv_del = null;
  }
}
