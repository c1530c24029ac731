/*
 * Connects SelectReturnMoneyActivity's two wheel-picker fields to views found under a root view,
 * and nulls them on unbind. Each lookup throws if its id is missing or the view is not a
 * WheelPicker.
 */
package com.un1.ax13.g6pov.countdown;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.R;

public class SelectReturnMoneyActivity_ViewBinding implements Unbinder {
  public SelectReturnMoneyActivity target;

  @UiThread
  public SelectReturnMoneyActivity_ViewBinding(SelectReturnMoneyActivity target, View source) {
    this.target = target;

    target.whellpicker_two = Utils.findRequiredViewAsType(source, R.id.whellpicker_two, "field 'whellpicker_two'", WheelPicker.class);
    target.whellpicker_threed = Utils.findRequiredViewAsType(source, R.id.whellpicker_threed, "field 'whellpicker_threed'", WheelPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectReturnMoneyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellpicker_two = null;
    target.whellpicker_threed = null;
  }
}
