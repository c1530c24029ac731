/*
 * Connects FlashLightActivity's views to its fields and click handler. The constructor looks up
 * each required view in source, stores the four buttons and screen in the target's fields, and
 * routes clicks on the four buttons and the back view to onViewClicked through ButterKnife's
 * debouncing listener, which filters rapid repeated clicks. The views are also kept here, so that
 * unbind can detach their listeners, clear the target's fields and drop every reference.
 */
package com.un1.ax13.g6pov.FlashLight;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class FlashLightActivity_ViewBinding implements Unbinder {
  public FlashLightActivity target;

  public View openView;

  public View closeView;

  public View flashView;

  public View sosView;

  public View backView;

  @UiThread
  public FlashLightActivity_ViewBinding(final FlashLightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_flash_open, "field 'btn_flash_open' and method 'onViewClicked'");
    target.btn_flash_open = Utils.castView(view, R.id.btn_flash_open, "field 'btn_flash_open'", ImageView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash_close, "field 'btn_flash_close' and method 'onViewClicked'");
    target.btn_flash_close = Utils.castView(view, R.id.btn_flash_close, "field 'btn_flash_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btn_flash' and method 'onViewClicked'");
    target.btn_flash = Utils.castView(view, R.id.btn_flash, "field 'btn_flash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_flash_sos, "field 'btn_flash_sos' and method 'onViewClicked'");
    target.btn_flash_sos = Utils.castView(view, R.id.btn_flash_sos, "field 'btn_flash_sos'", ImageView.class);
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // screen gets a field but no click listener.
    target.screen = Utils.findRequiredViewAsType(source, R.id.screen, "field 'screen'", ImageView.class);
    // The back view has no field on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashLightActivity target = this.target;
    // A second unbind finds target null and throws, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_flash_open = null;
    target.btn_flash_close = null;
    target.btn_flash = null;
    target.btn_flash_sos = null;
    target.screen = null;

    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    flashView.setOnClickListener(null);
    flashView = null;
    sosView.setOnClickListener(null);
    sosView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
