/*
 * Butter Knife binding for MainEventAdapter.ViewHolder. The constructor resolves nine child views
 * by id and assigns them to the holder, and unbind sets the same fields back to null.
 * findRequiredViewAsType throws when a view is absent or has a different class.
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

public class MainEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MainEventAdapter.ViewHolder holder;

  @UiThread
  public MainEventAdapter$ViewHolder_ViewBinding(MainEventAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    holder.tv_leave = Utils.findRequiredViewAsType(view, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    holder.rtl_background = Utils.findRequiredViewAsType(view, R.id.rtl_background, "field 'rtl_background'", RelativeLayout.class);
    holder.iv_icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    // tv_name must be the marqueeText subclass in the layout, otherwise the type check fails.
    holder.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", marqueeText.class);
    holder.tv_date = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    holder.iv_open = Utils.findRequiredViewAsType(view, R.id.iv_open, "field 'iv_open'", ImageView.class);
    holder.iv_circle = Utils.findRequiredViewAsType(view, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    // csl_main is the outer container whose padding the adapter sets according to row parity.
    holder.csl_main = Utils.findRequiredViewAsType(view, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
    holder.foreground = Utils.findRequiredViewAsType(view, R.id.foreground, "field 'foreground'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainEventAdapter.ViewHolder holder = this.holder;
    // Clearing the holder reference first makes unbind single-use, so a second call throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling these fields drops the holder's references to its views.
    holder.tv_leave = null;
    holder.rtl_background = null;
    holder.iv_icon = null;
    holder.tv_name = null;
    holder.tv_date = null;
    holder.iv_open = null;
    holder.iv_circle = null;
    holder.csl_main = null;
    holder.foreground = null;
  }
}
