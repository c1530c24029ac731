/*
 * Binds the six views of AddEventActivity's layout to its public fields by id, and releases them
 * on unbind. The constructor assigns each field from the source view. unbind clears the same six
 * fields and the target, so a second call fails with IllegalStateException.
 */
package com.un1.ax13.g6pov;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddEventActivity_ViewBinding implements Unbinder {
  public AddEventActivity target;

  @UiThread
  public AddEventActivity_ViewBinding(AddEventActivity target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field when the view is absent or of another
    // type.
    target.edit_view = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'edit_view'", EditText.class);
    target.event_name_recyclerview = Utils.findRequiredViewAsType(source, R.id.event_name_recyclerview, "field 'event_name_recyclerview'", RecyclerView.class);
    target.icon_recyclerview = Utils.findRequiredViewAsType(source, R.id.icon_recyclerview, "field 'icon_recyclerview'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.edit_view = null;
    target.event_name_recyclerview = null;
    target.icon_recyclerview = null;
    target.tv_time = null;
    target.tv_title = null;
    target.tv_delete = null;
  }
}
