/*
 * Fills each view field of MainEventAdapter.ViewHolder by finding its id under the given root view
 * and casting it to the declared type, then clears the same fields in unbind. The constructor does
 * all lookups at once, so the holder's fields are usable as soon as it returns. unbind works once;
 * a second call throws because target is already null.
 */
package com.un1.ax13.g6pov.CountdownToLife.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.countdown.View.HollowTextView;
import com.un1.ax13.g6pov.R;

public class MainEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared.
   */
  public MainEventAdapter.ViewHolder target;

  @UiThread
  public MainEventAdapter$ViewHolder_ViewBinding(MainEventAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class; the quoted field name appears in that error.
    target.rtl_main = Utils.findRequiredViewAsType(source, R.id.rtl_main, "field 'rtl_main'", RelativeLayout.class);
    target.rtl_normal = Utils.findRequiredViewAsType(source, R.id.rtl_normal, "field 'rtl_normal'", RelativeLayout.class);
    // The layout must declare this id as a HollowTextView, or the cast check fails here.
    target.htv_title = Utils.findRequiredViewAsType(source, R.id.htv_title, "field 'htv_title'", HollowTextView.class);
    target.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    target.tv_countdown_time_two = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_two, "field 'tv_countdown_time_two'", TextView.class);
    target.tv_countdown_time_three = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_three, "field 'tv_countdown_time_three'", TextView.class);
    target.tv_countdown_time_four = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_four, "field 'tv_countdown_time_four'", TextView.class);
    target.tv_countdown_time_five = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_five, "field 'tv_countdown_time_five'", TextView.class);
    target.tv_countdown_time_six = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_six, "field 'tv_countdown_time_six'", TextView.class);
    target.tv_countdown_time_seven = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_seven, "field 'tv_countdown_time_seven'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_normal_title = Utils.findRequiredViewAsType(source, R.id.tv_normal_title, "field 'tv_normal_title'", TextView.class);
    target.tv_normal_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_normal_countdown_time, "field 'tv_normal_countdown_time'", TextView.class);
    target.tv_normal_time = Utils.findRequiredViewAsType(source, R.id.tv_normal_time, "field 'tv_normal_time'", TextView.class);
    target.tv_kind = Utils.findRequiredViewAsType(source, R.id.tv_kind, "field 'tv_kind'", TextView.class);
    target.tv_countdown_en = Utils.findRequiredViewAsType(source, R.id.tv_countdown_en, "field 'tv_countdown_en'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local and nulls the field before clearing, so a repeated call stops at
    // the state check instead of clearing twice.
    MainEventAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference leaves the holder with no fields pointing into the released view
    // hierarchy.
    target.rtl_main = null;
    target.rtl_normal = null;
    target.htv_title = null;
    target.tv_countdown_time = null;
    target.tv_countdown_time_two = null;
    target.tv_countdown_time_three = null;
    target.tv_countdown_time_four = null;
    target.tv_countdown_time_five = null;
    target.tv_countdown_time_six = null;
    target.tv_countdown_time_seven = null;
    target.tv_time = null;
    target.tv_normal_title = null;
    target.tv_normal_countdown_time = null;
    target.tv_normal_time = null;
    target.tv_kind = null;
    target.tv_countdown_en = null;
  }
}
