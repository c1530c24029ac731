/*
 * ButterKnife binding for SpiritActivity. It finds the back button, routes its clicks to
 * onViewClicked through a debouncing listener, and keeps the view so that unbind can detach the
 * listener later.
 */
package com.un1.ax13.g6pov;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SpiritActivity_ViewBinding implements Unbinder {
  public SpiritActivity target;

  public View backView;

  @UiThread
  public SpiritActivity_ViewBinding(final SpiritActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    // unbind may run only once. target is cleared first, so a second call throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
