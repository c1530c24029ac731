/*
 * Butter Knife binding for IconAdapter.ViewHolder. The constructor looks up four child views by id
 * and stores them in the holder's fields, and unbind clears those fields again.
 */
package com.un1.ax13.g6pov.countdown.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.R;

public class IconAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IconAdapter.ViewHolder holder;

  @UiThread
  public IconAdapter$ViewHolder_ViewBinding(IconAdapter.ViewHolder holder, View view) {
    this.holder = holder;

    // findRequiredViewAsType throws if the id is missing from the layout or if the view is not of
    // the given class.
    holder.tv_background = Utils.findRequiredViewAsType(view, R.id.tv_background, "field 'tv_background'", ImageView.class);
    holder.iv_icon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    holder.iv_choose = Utils.findRequiredViewAsType(view, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
    holder.rtl_main = Utils.findRequiredViewAsType(view, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IconAdapter.ViewHolder holder = this.holder;
    // unbind may be called once; a second call throws because the holder reference is already
    // null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tv_background = null;
    holder.iv_icon = null;
    holder.iv_choose = null;
    holder.rtl_main = null;
  }
}
