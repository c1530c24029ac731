/*
 * Fills the two view fields of a NameTipsAdapter.ViewHolder, tv_name and csl_main, from a row by
 * id, and unbind sets both back to null. unbind throws IllegalStateException if it is called again
 * after target has been cleared.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class NameTipsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NameTipsAdapter.ViewHolder target;

  @UiThread
  public NameTipsAdapter$ViewHolder_ViewBinding(NameTipsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views must exist with these types, or the lookup throws and the holder is never built.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.csl_main = Utils.findRequiredViewAsType(source, R.id.csl_main, "field 'csl_main'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameTipsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.csl_main = null;
  }
}
