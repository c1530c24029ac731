/*
 * Connects AddCityListActivity to its layout: each annotated field is looked up in source by id
 * and cast to its type, and the five clickable views get a listener that forwards to
 * onViewClicked. The clickable views are also kept in fields of their own, because unbind must
 * remove their listeners after the activity's fields have been nulled. unbind may run only once; a
 * second call throws.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AddCityListActivity_ViewBinding implements Unbinder {
  public AddCityListActivity target;

  /**
   * Kept only so unbind can detach the listener from this view; the same holds for the next four
   * fields.
   */
  public View ivAddView;

  public View refreshView;

  public View enterView;

  public View editView;

  public View backView;

  @UiThread
  public AddCityListActivity_ViewBinding(final AddCityListActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llBgLayout = Utils.findRequiredViewAsType(source, R.id.ll_bg_layout, "field 'llBgLayout'", LinearLayout.class);
    // The view with this id is cast to the RefreshLayout interface, so it must implement it.
    target.refeesh = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refeesh'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = view;
    ivAddView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before calling
    // doClick, so rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    // castView fails with the given field description if the view with this id is not a TextView.
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onViewClicked'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'onViewClicked'");
    target.edit = view;
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = view;
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCityListActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llBgLayout = null;
    target.refeesh = null;
    target.ivAdd = null;
    target.refresh = null;
    target.flError = null;
    target.enter = null;
    target.edit = null;
    target.back = null;

    // Listeners are removed through the stored views because the activity's fields were already
    // cleared above.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    editView.setOnClickListener(null);
    editView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
