/*
 * Connects a OneLifeFragment to its inflated layout in Butter Knife style. The constructor finds
 * each required child of the source view by id, casts it to the declared type and stores it in the
 * fragment's matching field. unbind clears those fields again. Create one binding per inflated
 * view and call unbind once, when that view goes away.
 */
package com.un1.ax13.g6pov.countdown.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.View.ClockView;
import com.un1.ax13.g6pov.countdown.View.RoundView;

public class OneLifeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public OneLifeFragment target;

  @UiThread
  public OneLifeFragment_ViewBinding(OneLifeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent from source or the view has another type, and the
    // quoted text names the field in that error. A layout change therefore fails here instead of
    // leaving a null field that breaks later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv = Utils.findRequiredViewAsType(source, R.id.cliv, "field 'cliv'", ClockView.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundView.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.rtl_bottom = Utils.findRequiredViewAsType(source, R.id.rtl_bottom, "field 'rtl_bottom'", RelativeLayout.class);
    target.tv_percent_bottom = Utils.findRequiredViewAsType(source, R.id.tv_percent_bottom, "field 'tv_percent_bottom'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.iv_message_life = Utils.findRequiredViewAsType(source, R.id.iv_message_life, "field 'iv_message_life'", ImageView.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneLifeFragment target = this.target;
    // Clearing target before the fields means a repeated call fails at once rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.cliv = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.rtl_bottom = null;
    target.tv_percent_bottom = null;
    target.tv_percent = null;
    target.iv_message_life = null;
    target.screen = null;
  }
}
