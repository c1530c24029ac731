/*
 * Binds the four child views of an item layout onto the fields of SelfIconAdapter.ViewHolder by id
 * with ButterKnife's Utils.findRequiredViewAsType, and unbind sets them back to null. unbind
 * clears target first, so calling it a second time throws rather than repeating the work.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class SelfIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls this reference, which marks the binding as cleared.
   */
  public SelfIconAdapter.ViewHolder target;

  @UiThread
  public SelfIconAdapter$ViewHolder_ViewBinding(SelfIconAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails when the id is absent from source or the view is of another class; the quoted
    // text names the field in the error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIconAdapter.ViewHolder target = this.target;
    // Once cleared, target stays null and every further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_choose = null;
    target.csl_main = null;
    target.rtl_background = null;
  }
}
