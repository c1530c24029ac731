/*
 * Connects DetailsFragment's public view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id in source and stores the view in the matching
 * field. unbind sets this.fragment and every one of those fields back to null, so each instance
 * supports exactly one unbind.
 */
package com.un1.ax13.g6pov.weather.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class DetailsFragment_ViewBinding implements Unbinder {
  public DetailsFragment fragment;

  @UiThread
  public DetailsFragment_ViewBinding(DetailsFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is absent from source or the view is of another
    // class, naming the quoted field in the message, so a layout missing one of these ids fails
    // here rather than later in initView.
    fragment.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    fragment.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    fragment.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", FrameLayout.class);
    fragment.tvDu = Utils.findRequiredViewAsType(source, R.id.tv_du, "field 'tvDu'", TextView.class);
    fragment.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    fragment.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
    fragment.richu = Utils.findRequiredViewAsType(source, R.id.richu, "field 'richu'", TextView.class);
    fragment.riluo = Utils.findRequiredViewAsType(source, R.id.riluo, "field 'riluo'", TextView.class);
    fragment.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
    fragment.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    fragment.native_container = Utils.findRequiredViewAsType(source, R.id.native_container, "field 'native_container'", FrameLayout.class);
    fragment.iv_close_three = Utils.findRequiredViewAsType(source, R.id.iv_close_three, "field 'iv_close_three'", ImageView.class);
    fragment.iv_close_four = Utils.findRequiredViewAsType(source, R.id.iv_close_four, "field 'iv_close_four'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment fragment = this.fragment;
    // A second unbind call finds the reference already cleared and throws instead of silently
    // doing nothing.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the own reference before the fields is what makes the check above trip on repeat
    // calls. Nulling the fields means the fragment no longer holds the widgets of the old view
    // hierarchy.
    this.fragment = null;

    fragment.ivImg = null;
    fragment.tvNumber = null;
    fragment.layout = null;
    fragment.tvDu = null;
    fragment.tvState = null;
    fragment.fengli = null;
    fragment.richu = null;
    fragment.riluo = null;
    fragment.fengxiang = null;
    fragment.bannerContainer = null;
    fragment.native_container = null;
    fragment.iv_close_three = null;
    fragment.iv_close_four = null;
  }
}
