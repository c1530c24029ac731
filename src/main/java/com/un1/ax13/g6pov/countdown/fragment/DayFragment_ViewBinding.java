/*
 * Binds DayFragment's annotated view fields. The constructor looks up each id in the given root
 * view, casts the view to the field's type and stores it on the fragment; unbind clears them
 * again. Utils.findRequiredViewAsType throws when a required view is absent or of the wrong type,
 * naming the field in the message.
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
import com.un1.ax13.g6pov.countdown.View.ClockViewDay;
import com.un1.ax13.g6pov.countdown.View.RoundViewDay;

public class DayFragment_ViewBinding implements Unbinder {
  public DayFragment target;

  @UiThread
  public DayFragment_ViewBinding(DayFragment target, View source) {
    // target is kept so that unbind can later clear the same fragment's fields.
    this.target = target;

    // Each lookup is made against source, so that view must already contain every id listed here.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewDay.class);
    target.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewDay.class);
    target.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    target.rtl_bottom = Utils.findRequiredViewAsType(source, R.id.rtl_bottom, "field 'rtl_bottom'", RelativeLayout.class);
    target.tv_percent_bottom = Utils.findRequiredViewAsType(source, R.id.tv_percent_bottom, "field 'tv_percent_bottom'", TextView.class);
    target.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    target.iv_pro_day = Utils.findRequiredViewAsType(source, R.id.iv_pro_day, "field 'iv_pro_day'", ImageView.class);
    target.iv_message_day = Utils.findRequiredViewAsType(source, R.id.iv_message_day, "field 'iv_message_day'", ImageView.class);
    target.rtl_no_data_day = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_day, "field 'rtl_no_data_day'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views once the binding is
    // released.
    target.recyclerview = null;
    target.cliv_year = null;
    target.rv_event = null;
    target.rtl_top_percent = null;
    target.rtl_bottom = null;
    target.tv_percent_bottom = null;
    target.tv_percent = null;
    target.iv_pro_day = null;
    target.iv_message_day = null;
    target.rtl_no_data_day = null;
    target.iv_point = null;
  }
}
