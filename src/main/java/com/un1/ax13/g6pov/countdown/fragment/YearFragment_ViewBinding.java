/*
 * Binds a YearFragment to twelve views of its inflated layout and later releases them. The
 * constructor finds each view by id under the given root and stores it, cast to its declared type,
 * in a public field of the fragment. iv_no_data is bound as a TextView, matching its field type.
 * unbind drops the fragment reference and clears the same fields. Call the constructor before the
 * fragment reads those fields, and call unbind once per binding.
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
import com.un1.ax13.g6pov.countdown.View.ClockViewYear;
import com.un1.ax13.g6pov.countdown.View.RoundViewYear;

public class YearFragment_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind resets it to null, so null here means the bindings are
   * already released.
   */
  public YearFragment yearFragment;

  @UiThread
  public YearFragment_ViewBinding(YearFragment yearFragment, View source) {
    this.yearFragment = yearFragment;
    // Each lookup throws, naming the field, when the id is missing under source. The class
    // argument casts the found view, so a view of a different type also fails. The layout must
    // contain all twelve ids with matching types.
    yearFragment.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    yearFragment.cliv_year = Utils.findRequiredViewAsType(source, R.id.cliv_year, "field 'cliv_year'", ClockViewYear.class);
    yearFragment.rv_event = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rv_event'", RoundViewYear.class);
    yearFragment.rtl_top_percent = Utils.findRequiredViewAsType(source, R.id.rtl_top_percent, "field 'rtl_top_percent'", RelativeLayout.class);
    yearFragment.rtl_bottom = Utils.findRequiredViewAsType(source, R.id.rtl_bottom, "field 'rtl_bottom'", RelativeLayout.class);
    yearFragment.tv_percent_bottom = Utils.findRequiredViewAsType(source, R.id.tv_percent_bottom, "field 'tv_percent_bottom'", TextView.class);
    yearFragment.tv_percent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
    yearFragment.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", TextView.class);
    yearFragment.iv_pro_year = Utils.findRequiredViewAsType(source, R.id.iv_pro_year, "field 'iv_pro_year'", ImageView.class);
    yearFragment.iv_message_year = Utils.findRequiredViewAsType(source, R.id.iv_message_year, "field 'iv_message_year'", ImageView.class);
    yearFragment.rtl_no_data_year = Utils.findRequiredViewAsType(source, R.id.rtl_no_data_year, "field 'rtl_no_data_year'", RelativeLayout.class);
    yearFragment.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearFragment yearFragment = this.yearFragment;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if(yearFragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.yearFragment = null;
    // After this the fragment instance keeps no references to these views. Any use of the fields
    // after unbind, including from YearFragment's event-bus listener, reads null.
    yearFragment.recyclerview = null;
    yearFragment.cliv_year = null;
    yearFragment.rv_event = null;
    yearFragment.rtl_top_percent = null;
    yearFragment.rtl_bottom = null;
    yearFragment.tv_percent_bottom = null;
    yearFragment.tv_percent = null;
    yearFragment.iv_no_data = null;
    yearFragment.iv_pro_year = null;
    yearFragment.iv_message_year = null;
    yearFragment.rtl_no_data_year = null;
    yearFragment.iv_point = null;
  }
}
