/*
 * Binds a WeekFragment to eleven views of its inflated layout and later releases them. The
 * constructor finds each view by id under the given root and stores it, cast to its declared type,
 * in a public field of the fragment. unbind drops the fragment reference and clears the same
 * fields. Call the constructor before the fragment reads those fields, and call unbind once per
 * binding.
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
import com.un1.ax13.g6pov.countdown.View.ClockViewWeek;
import com.un1.ax13.g6pov.countdown.View.RoundViewWeek;

public class WeekFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind resets it to null, so null here means the bindings are
   * already released.
   */
  public WeekFragment weekFragment;

  @UiThread
  public WeekFragment_ViewBinding(WeekFragment weekFragment, View source) {
    this.weekFragment = weekFragment;
    // Each lookup throws, naming the field, when the id is missing under source. The class
    // argument casts the found view, so a view of a different type also fails here. Every one of
    // these ids must therefore exist in the layout with a matching type.
    weekFragment.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    weekFragment.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewWeek.class);
    weekFragment.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewWeek.class);
    weekFragment.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    weekFragment.rtl_bottom = Utils.findRequiredViewAsType(source, R.id.rtl_bottom, "field 'rtl_bottom'", RelativeLayout.class);
    weekFragment.tv_percent_bottom = Utils.findRequiredViewAsType(source, R.id.tv_percent_bottom, "field 'tv_percent_bottom'", TextView.class);
    weekFragment.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    weekFragment.iv_pro_week = Utils.findRequiredViewAsType(source, R.id.iv_pro_week, "field 'iv_pro_week'", ImageView.class);
    weekFragment.iv_message_week = Utils.findRequiredViewAsType(source, R.id.iv_message_week, "field 'iv_message_week'", ImageView.class);
    weekFragment.rtl_no_data_week = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_week, "field 'rtl_no_data_week'", RelativeLayout.class);
    weekFragment.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekFragment weekFragment = this.weekFragment;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if(weekFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.weekFragment = null;
    // After this the fragment instance keeps no references to these views. Any use of the fields
    // after unbind reads null.
    weekFragment.recyclerview = null;
    weekFragment.cliv_year = null;
    weekFragment.rv_event = null;
    weekFragment.rtl_top_percent = null;
    weekFragment.rtl_bottom = null;
    weekFragment.tv_percent_bottom = null;
    weekFragment.tv_percent = null;
    weekFragment.iv_pro_week = null;
    weekFragment.iv_message_week = null;
    weekFragment.rtl_no_data_week = null;
    weekFragment.iv_point = null;
  }
}
