/*
 * Binds ProActivity's two price text views from the inflated layout by id. unbind clears them
 * again and throws if it is called a second time.
 */
package com.un1.ax13.g6pov.countdown;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class ProActivity_ViewBinding implements Unbinder {
  public ProActivity target;

  @UiThread
  public ProActivity_ViewBinding(ProActivity target, View source) {
    this.target = target;

    // Either lookup throws, naming the field, if the id is missing from source or its view is not
    // a TextView.
    target.tv_pro_tips_one = Utils.findRequiredViewAsType(source, R.id.tv_pro_tips_one, "field 'tv_pro_tips_one'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pro_tips_one = null;
    target.tv_price = null;
  }
}
