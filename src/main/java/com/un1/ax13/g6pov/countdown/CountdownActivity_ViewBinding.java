/*
 * Binds CountdownActivity's four layout views. The constructor looks each view up by id in source
 * and assigns it to the target's field, and unbind sets those fields back to null.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, so the layout must
 * contain all four ids.
 */
package com.un1.ax13.g6pov.countdown;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class CountdownActivity_ViewBinding implements Unbinder {
  private CountdownActivity target;

  @UiThread
  public CountdownActivity_ViewBinding(CountdownActivity target, View source) {
    this.target = target;

    target.flt_main = Utils.findRequiredViewAsType(source, R.id.flt_main, "field 'flt_main'", FrameLayout.class);
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
    target.flt_ad = Utils.findRequiredViewAsType(source, R.id.flt_ad, "field 'flt_ad'", FrameLayout.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountdownActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flt_main = null;
    target.screen = null;
    target.flt_ad = null;
    target.iv_close = null;
  }
}
