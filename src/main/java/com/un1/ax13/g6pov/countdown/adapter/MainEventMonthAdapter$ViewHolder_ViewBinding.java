/*
 * Finds the nine views of an event row by id, checks each one's class and assigns it into the held
 * ViewHolder's fields, then nulls them all again on unbind. Binding must come first, since unbind
 * reads the target the constructor saved.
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

public class MainEventMonthAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound ViewHolder until unbind sets it to null. That null marks the binding as spent.
   */
  public MainEventMonthAdapter.ViewHolder target;

  @UiThread
  public MainEventMonthAdapter$ViewHolder_ViewBinding(MainEventMonthAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws an exception quoting the field name when the id is not in the row or the
    // found view is another class. A mismatched layout therefore fails as soon as the row is
    // bound.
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
    MainEventMonthAdapter.ViewHolder target = this.target;
    // Calling unbind again throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
