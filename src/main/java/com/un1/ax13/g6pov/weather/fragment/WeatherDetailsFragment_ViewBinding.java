/*
 * Connects WeatherDetailsFragment's fields to the views of its inflated layout: the constructor
 * looks up each id and assigns the matching field, and unbind sets all of them back to null.
 * Lookups go through butterknife's Utils helpers, which throw when a required id is missing from
 * source or the view has the wrong type, so the layout must contain every one of these ids.
 * Construction must come before the fragment touches any bound field, and unbind may run only
 * once; after it, the fragment's null checks treat the views as gone.
 */
package com.un1.ax13.g6pov.weather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.weather.view.CustomLineChart;
import com.un1.ax13.g6pov.weather.view.MyHeaderView;
import com.un1.ax13.g6pov.weather.view.MyScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class WeatherDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as already cleared.
   */
  public WeatherDetailsFragment target;

  @UiThread
  public WeatherDetailsFragment_ViewBinding(WeatherDetailsFragment target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.zhiliang = Utils.findRequiredViewAsType(source, R.id.zhiliang, "field 'zhiliang'", TextView.class);
    target.tigan = Utils.findRequiredViewAsType(source, R.id.tigan, "field 'tigan'", TextView.class);
    target.dangqianwendu = Utils.findRequiredViewAsType(source, R.id.dangqianwendu, "field 'dangqianwendu'", TextView.class);
    target.du = Utils.findRequiredViewAsType(source, R.id.du, "field 'du'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.sidu = Utils.findRequiredViewAsType(source, R.id.sidu, "field 'sidu'", TextView.class);
    target.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
    target.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", MyHeaderView.class);
    target.tvThisDay = Utils.findRequiredViewAsType(source, R.id.tv_thisDay, "field 'tvThisDay'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", TextView.class);
    target.tvFanwei1 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_1, "field 'tvFanwei1'", TextView.class);
    target.tvThisDay1 = Utils.findRequiredViewAsType(source, R.id.tv_thisDay_1, "field 'tvThisDay1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", TextView.class);
    target.tvFanwei2 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_2, "field 'tvFanwei2'", TextView.class);
    target.richu = Utils.findRequiredViewAsType(source, R.id.richu, "field 'richu'", TextView.class);
    target.riluo = Utils.findRequiredViewAsType(source, R.id.riluo, "field 'riluo'", TextView.class);
    target.ccChart = Utils.findRequiredViewAsType(source, R.id.cc_chart, "field 'ccChart'", CustomLineChart.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // fl_layout, layoutLL and thisDay are declared as plain View, so they use findRequiredView,
    // which does no type cast.
    target.fl_layout = Utils.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.layoutLL = Utils.findRequiredView(source, R.id.layout_ll, "field 'layoutLL'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", MyScrollView.class);
    // RefreshLayout is an interface; the lookup casts the view to it, so the view with this id
    // must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ll_yujing = Utils.findRequiredViewAsType(source, R.id.ll_yujing, "field 'll_yujing'", LinearLayout.class);
    target.tv_yujing = Utils.findRequiredViewAsType(source, R.id.tv_yujing, "field 'tv_yujing'", TextView.class);
    target.kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.tv_kongqizhiliao, "field 'kongqizhiliao'", TextView.class);
    target.tv_yanse = Utils.findRequiredViewAsType(source, R.id.tv_yanse, "field 'tv_yanse'", TextView.class);
    target.fl_tomorrow = Utils.findRequiredViewAsType(source, R.id.fl_tomorrow, "field 'fl_tomorrow'", FrameLayout.class);
    target.thisDay = Utils.findRequiredView(source, R.id.fl_thisDay, "field 'thisDay'");
    target.ll_kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.ll_kongqizhiliao, "field 'll_kongqizhiliao'", LinearLayout.class);
    target.tv_time_release = Utils.findRequiredViewAsType(source, R.id.tv_time_release, "field 'tv_time_release'", TextView.class);
    target.native_container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'native_container'", FrameLayout.class);
    target.native_container1 = Utils.findRequiredViewAsType(source, R.id.native_container1, "field 'native_container1'", FrameLayout.class);
    target.csl_top = Utils.findRequiredViewAsType(source, R.id.csl_top, "field 'csl_top'", ConstraintLayout.class);
    target.iv_close_one = Utils.findRequiredViewAsType(source, R.id.iv_close_one, "field 'iv_close_one'", ImageView.class);
    target.iv_close_two = Utils.findRequiredViewAsType(source, R.id.iv_close_two, "field 'iv_close_two'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherDetailsFragment target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the fields, so it no longer keeps the
    // fragment reachable after unbind.
    this.target = null;

    // Nulling these references is what the fragment's guards rely on: scrollToTop and autoRefresh
    // skip null views, and lazyLoad returns when refreshLayout is null.
    target.ivImg = null;
    target.zhiliang = null;
    target.tigan = null;
    target.dangqianwendu = null;
    target.du = null;
    target.state = null;
    target.sidu = null;
    target.fengxiang = null;
    target.fengli = null;
    target.header = null;
    target.tvThisDay = null;
    target.iv1 = null;
    target.tvFanwei1 = null;
    target.tvThisDay1 = null;
    target.iv2 = null;
    target.tvFanwei2 = null;
    target.richu = null;
    target.riluo = null;
    target.ccChart = null;
    target.layout = null;
    target.fl_layout = null;
    target.layoutLL = null;
    target.scroll = null;
    target.refreshLayout = null;
    target.ll_yujing = null;
    target.tv_yujing = null;
    target.kongqizhiliao = null;
    target.tv_yanse = null;
    target.fl_tomorrow = null;
    target.thisDay = null;
    target.ll_kongqizhiliao = null;
    target.tv_time_release = null;
    target.native_container = null;
    target.native_container1 = null;
    target.csl_top = null;
    target.iv_close_one = null;
    target.iv_close_two = null;
  }
}
