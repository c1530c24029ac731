/*
 * Binds the four child views of an item layout onto the fields of SelfBackgroundAdapter.ViewHolder
 * by id through ButterKnife's Utils.findRequiredViewAsType, and releases them again in unbind. The
 * constructor fills the fields; unbind clears target first, so a second unbind throws instead of
 * nulling the fields twice.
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

public class SelfBackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  public SelfBackgroundAdapter.ViewHolder target;

  @UiThread
  public SelfBackgroundAdapter$ViewHolder_ViewBinding(SelfBackgroundAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another class; the quoted
    // text names the field in that failure.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfBackgroundAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null and any further call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.iv_choose = null;
    target.csl_main = null;
    target.rtl_background = null;
  }
}
