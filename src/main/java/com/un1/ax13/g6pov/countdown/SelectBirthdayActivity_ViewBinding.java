/*
 * Binds SelectBirthdayActivity's three wheel pickers and its screen image from the inflated layout
 * by id. unbind clears those fields, so the activity no longer references the views.
 */
package com.un1.ax13.g6pov.countdown;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.R;

public class SelectBirthdayActivity_ViewBinding implements Unbinder {
  public SelectBirthdayActivity target;

  @UiThread
  public SelectBirthdayActivity_ViewBinding(SelectBirthdayActivity target, View source) {
    this.target = target;

    // Each wheel id must hold a WheelPicker; a missing id or a view of another class makes the
    // lookup throw, naming the field.
    target.whellpicker_time = Utils.findRequiredViewAsType(source, R.id.whellpicker_time, "field 'whellpicker_time'", WheelPicker.class);
    target.whellpicker_two = Utils.findRequiredViewAsType(source, R.id.whellpicker_two, "field 'whellpicker_two'", WheelPicker.class);
    target.whellpicker_threed = Utils.findRequiredViewAsType(source, R.id.whellpicker_threed, "field 'whellpicker_threed'", WheelPicker.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectBirthdayActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whellpicker_time = null;
    target.whellpicker_two = null;
    target.whellpicker_threed = null;
    target.screen = null;
  }
}
