/*
 * Connects a MainEventWeekAdapter.ViewHolder to the nine views of one inflated row. The
 * constructor looks up each view in source by id and stores it in the holder's matching public
 * field, and unbind clears them all again. The holder's ButterKnife.bind call creates this object,
 * so the lookups run once per holder.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.marqueeText;

public class MainEventWeekAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards; that null is how a second unbind
   * is detected.
   */
  public MainEventWeekAdapter.ViewHolder target;

  @UiThread
  public MainEventWeekAdapter$ViewHolder_ViewBinding(MainEventWeekAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires a view of the stated type under the id; the quoted field name only
    // labels the exception thrown otherwise.
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.rtl_background = Utils.findRequiredViewAsType(source, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", marqueeText.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_open = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'iv_open'", ImageView.class);
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    target.foreground = Utils.findRequiredViewAsType(source, R.id.foreground, "field 'foreground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainEventWeekAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, so any later call fails the check above with
    // IllegalStateException.
    this.target = null;

    target.tv_leave = null;
    target.rtl_background = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_date = null;
    target.iv_open = null;
    target.iv_circle = null;
    target.csl_main = null;
    target.foreground = null;
  }
}
