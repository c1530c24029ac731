/*
 * Binds PictureLookItemActivity's five view fields by id from the source view and nulls them on
 * unbind. A missing or mistyped view makes the constructor throw with the field name in the
 * message.
 */
package com.un1.ax13.g6pov.screenShot;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.imnjh.imagepicker.widget.PreviewViewPager;
import com.un1.ax13.g6pov.R;

public class PictureLookItemActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound, so a second unbind call throws.
   */
  public PictureLookItemActivity target;

  @UiThread
  public PictureLookItemActivity_ViewBinding(PictureLookItemActivity target, View source) {
    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", FrameLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", PreviewViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureLookItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated call.
    this.target = null;

    target.navigationView = null;
    target.tv_title = null;
    target.tv_page = null;
    target.containerView = null;
    target.viewPager = null;
  }
}
