/*
 * Looks up each view of a detail row by id and stores it in the matching field of a
 * DetailAdapter.ViewHolder. Construction fails on the first view that is absent or of another
 * type. unbind later clears the holder reference and every field it set. ButterKnife.bind finds
 * this class by the holder's class name and returns it as the Unbinder, so unbind may run once,
 * and a second call throws.
 */
package com.un1.ax13.g6pov.CountdownToLife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.countdown.View.HollowTextView;
import com.un1.ax13.g6pov.R;

/**
 * The holder is kept until unbind so that its view fields can be cleared together.
 */
public class DetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards, which is how a second unbind is
   * detected.
   */
  public DetailAdapter.ViewHolder holder;

  @UiThread
  public DetailAdapter$ViewHolder_ViewBinding(DetailAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup searches the source hierarchy by id and casts the result. The quoted field name
    // appears only in the exception raised when the view is missing or has the wrong type, so any
    // fields after a failing one stay unset.
    holder.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    holder.htv_title = Utils.findRequiredViewAsType(source, R.id.htv_title, "field 'htv_title'", HollowTextView.class);
    holder.tv_countdown_time = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tv_countdown_time'", TextView.class);
    holder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    holder.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    holder.tv_line = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tv_line'", TextView.class);
    holder.tv_countdown_time_two = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_two, "field 'tv_countdown_time_two'", TextView.class);
    holder.tv_countdown_time_three = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_three, "field 'tv_countdown_time_three'", TextView.class);
    holder.tv_countdown_time_four = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_four, "field 'tv_countdown_time_four'", TextView.class);
    holder.tv_countdown_time_five = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_five, "field 'tv_countdown_time_five'", TextView.class);
    holder.tv_countdown_time_six = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_six, "field 'tv_countdown_time_six'", TextView.class);
    holder.tv_countdown_time_seven = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_seven, "field 'tv_countdown_time_seven'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local lets the null check and the clearing use one reference, and the field
    // is emptied before the views are released.
    DetailAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling each view drops the holder's references to the row. The adapter's delayed digit
    // update checks for this before it touches the views.
    holder.iv_background = null;
    holder.htv_title = null;
    holder.tv_countdown_time = null;
    holder.tv_time = null;
    holder.tv_note = null;
    holder.tv_line = null;
    holder.tv_countdown_time_two = null;
    holder.tv_countdown_time_three = null;
    holder.tv_countdown_time_four = null;
    holder.tv_countdown_time_five = null;
    holder.tv_countdown_time_six = null;
    holder.tv_countdown_time_seven = null;
  }
}
