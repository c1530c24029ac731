/*
 * Assigns DisasterFragment's six view fields from views found by id in source, and clears them in
 * unbind.
 */
package com.un1.ax13.g6pov.weather.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class DisasterFragment_ViewBinding implements Unbinder {
  public DisasterFragment fragment;

  @UiThread
  public DisasterFragment_ViewBinding(DisasterFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // naming the field in the message.
    fragment.tvDisasterTitle = Utils.findRequiredViewAsType(source, R.id.tv_disaster_title, "field 'tvDisasterTitle'", TextView.class);
    fragment.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    fragment.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    fragment.llWarning = Utils.findRequiredViewAsType(source, R.id.ll_warning, "field 'llWarning'", LinearLayout.class);
    fragment.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    fragment.tvDefenseGuidelines = Utils.findRequiredViewAsType(source, R.id.tv_defense_guidelines, "field 'tvDefenseGuidelines'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterFragment fragment = this.fragment;
    // The reference is nulled right after this check, so any later unbind call throws
    // IllegalStateException.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After these assignments, any code that reads these fragment fields sees null until a new
    // binding fills them again.
    fragment.tvDisasterTitle = null;
    fragment.tvTime = null;
    fragment.ivImg = null;
    fragment.llWarning = null;
    fragment.tvMsg = null;
    fragment.tvDefenseGuidelines = null;
  }
}
