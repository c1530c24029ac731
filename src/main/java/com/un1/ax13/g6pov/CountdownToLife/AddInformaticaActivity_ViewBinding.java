/*
 * Binds the activity's view fields to views in the inflated layout and releases them again. The
 * constructor looks up each id in source and assigns it to the matching public field as the
 * required type; the description string names the field in the error raised when a view is absent.
 * unbind nulls every field and clears target, so only the first call succeeds.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.un1.ax13.g6pov.CountdownToLife.view.AddEventItem;
import com.un1.ax13.g6pov.CountdownToLife.view.AddEventItemThree;
import com.un1.ax13.g6pov.CountdownToLife.view.AddEventItemTwo;
import com.un1.ax13.g6pov.R;

public class AddInformaticaActivity_ViewBinding implements Unbinder {
  public AddInformaticaActivity target;

  @UiThread
  public AddInformaticaActivity_ViewBinding(AddInformaticaActivity target, View source) {
    this.target = target;

    // Each lookup is required, so every one of these ids must exist in the layout passed as
    // source.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_background = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'iv_background'", ImageView.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.aei_event_data = Utils.findRequiredViewAsType(source, R.id.aei_event_data, "field 'aei_event_data'", AddEventItem.class);
    target.aei_kind = Utils.findRequiredViewAsType(source, R.id.aei_kind, "field 'aei_kind'", AddEventItem.class);
    target.aei_event_repeat = Utils.findRequiredViewAsType(source, R.id.aei_event_repeat, "field 'aei_event_repeat'", AddEventItem.class);
    target.aei_event_remind = Utils.findRequiredViewAsType(source, R.id.aei_event_remind, "field 'aei_event_remind'", AddEventItem.class);
    target.aei_data_type = Utils.findRequiredViewAsType(source, R.id.aei_data_type, "field 'aei_data_type'", AddEventItem.class);
    target.aeih_event_note = Utils.findRequiredViewAsType(source, R.id.aeih_event_note, "field 'aeih_event_note'", AddEventItemThree.class);
    target.aeit_background = Utils.findRequiredViewAsType(source, R.id.aeit_background, "field 'aeit_background'", AddEventItemTwo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInformaticaActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently nulling views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_background = null;
    target.edit_name = null;
    target.aei_event_data = null;
    target.aei_kind = null;
    target.aei_event_repeat = null;
    target.aei_event_remind = null;
    target.aei_data_type = null;
    target.aeih_event_note = null;
    target.aeit_background = null;
  }
}
