/*
 * Fills the five view fields of a BackgroundAdapter.ViewHolder from its inflated item view, and
 * clears them again on unbind. The constructor looks up each id under source. A missing view or
 * one of the wrong type fails at once, with the quoted field name in the error. unbind nulls both
 * the stored target and its fields, so it can run only once per binding.
 */
package com.un1.ax13.g6pov.CountdownToLife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class BackgroundAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BackgroundAdapter.ViewHolder target;

  @UiThread
  public BackgroundAdapter$ViewHolder_ViewBinding(BackgroundAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only within source, so ids must belong to the item layout and not to
    // the activity.
    target.rtl_choose = Utils.findRequiredViewAsType(source, R.id.rtl_choose, "field 'rtl_choose'", RelativeLayout.class);
    target.rtl_normal = Utils.findRequiredViewAsType(source, R.id.rtl_normal, "field 'rtl_normal'", RelativeLayout.class);
    target.tv_set_self = Utils.findRequiredViewAsType(source, R.id.tv_set_self, "field 'tv_set_self'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackgroundAdapter.ViewHolder target = this.target;
    // A second unbind call lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rtl_choose = null;
    target.rtl_normal = null;
    target.tv_set_self = null;
    target.iv_background = null;
    target.iv_choose = null;
  }
}
