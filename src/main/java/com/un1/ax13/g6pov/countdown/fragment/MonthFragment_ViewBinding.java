/*
 * Wires MonthFragment's bound view fields to views from the inflated layout and clears them again
 * on unbind. The constructor looks up each view by id and casts it to the field's type. unbind
 * nulls every field and drops the target, so a second unbind throws.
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
import com.un1.ax13.g6pov.countdown.View.ClockViewMonth;
import com.un1.ax13.g6pov.countdown.View.RoundViewMonth;

public class MonthFragment_ViewBinding implements Unbinder {
  public MonthFragment target;

  @UiThread
  public MonthFragment_ViewBinding(MonthFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewMonth.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewMonth.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.rtl_bottom = Utils.findRequiredViewAsType(source, R.id.rtl_bottom, "field 'rtl_bottom'", RelativeLayout.class);
    target.tv_percent_bottom = Utils.findRequiredViewAsType(source, R.id.tv_percent_bottom, "field 'tv_percent_bottom'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.iv_pro_month = Utils.findRequiredViewAsType(source, R.id.iv_pro_month, "field 'iv_pro_month'", ImageView.class);
    target.iv_message_month = Utils.findRequiredViewAsType(source, R.id.iv_message_month, "field 'iv_message_month'", ImageView.class);
    target.rtl_no_data_month = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_month, "field 'rtl_no_data_month'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above, so bindings can be
    // released only once.
    this.target = null;

    target.recyclerview = null;
    target.cliv_year = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.rtl_bottom = null;
    target.tv_percent_bottom = null;
    target.tv_percent = null;
    target.iv_pro_month = null;
    target.iv_message_month = null;
    target.rtl_no_data_month = null;
    target.iv_point = null;
  }
}
