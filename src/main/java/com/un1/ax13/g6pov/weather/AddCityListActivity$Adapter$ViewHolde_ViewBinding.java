/*
 * Looks up each view of one city row inside the row's root view and stores it in the matching
 * ViewHolde field. A required id that is missing, or a view of the wrong type, fails at once.
 * unbind later nulls those same fields and drops the holder reference, so it may run only once per
 * binding.
 */
package com.un1.ax13.g6pov.weather;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class AddCityListActivity$Adapter$ViewHolde_ViewBinding implements Unbinder {
  public AddCityListActivity.Adapter.ViewHolde target;

  @UiThread
  public AddCityListActivity$Adapter$ViewHolde_ViewBinding(
      AddCityListActivity.Adapter.ViewHolde target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source, so every id used here must
    // exist in the row layout.
    target.clear = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clear'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
    target.tianqi = Utils.findRequiredViewAsType(source, R.id.tianqi, "field 'tianqi'", ImageView.class);
    target.wendu = Utils.findRequiredViewAsType(source, R.id.wendu, "field 'wendu'", TextView.class);
    target.tvDefale = Utils.findRequiredViewAsType(source, R.id.tv_defale, "field 'tvDefale'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCityListActivity.Adapter.ViewHolde target = this.target;
    // A second unbind finds target already null and throws, which limits clearing to exactly one
    // time per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clear = null;
    target.name = null;
    target.city = null;
    target.tianqi = null;
    target.wendu = null;
    target.tvDefale = null;
    target.itemLayout = null;
  }
}
