/*
 * Binds the activity's annotated view fields to views found under source, then clears them again.
 * The constructor looks up each field by id and casts it to its declared type; Butterknife's
 * findRequiredViewAsType throws when a view is missing, so each field is non-null after binding.
 * unbind can run only once: it drops the activity reference before nulling every field, and a
 * second call throws IllegalStateException.
 */
package com.un1.ax13.g6pov.screenShot;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.un1.ax13.g6pov.R;

public class ContentScreenshotsActivity_ViewBinding implements Unbinder {
  public ContentScreenshotsActivity target;

  @UiThread
  public ContentScreenshotsActivity_ViewBinding(ContentScreenshotsActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.back_icon = Utils.findRequiredViewAsType(source, R.id.back_icon, "field 'back_icon'", ImageView.class);
    // The view with id edit_view fills the field named editText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editText'", EditText.class);
    target.pasteBtn = Utils.findRequiredViewAsType(source, R.id.pasteBtn, "field 'pasteBtn'", TextView.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.clearBtn, "field 'clearBtn'", TextView.class);
    target.scrollView_tag = Utils.findRequiredViewAsType(source, R.id.scrollView_tag, "field 'scrollView_tag'", HorizontalScrollView.class);
    target.fbl_tag = Utils.findRequiredViewAsType(source, R.id.fbl_tag, "field 'fbl_tag'", FlexboxLayout.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.fbl_history = Utils.findRequiredViewAsType(source, R.id.fbl_history, "field 'fbl_history'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentScreenshotsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.back_icon = null;
    target.editText = null;
    target.pasteBtn = null;
    target.clearBtn = null;
    target.scrollView_tag = null;
    target.fbl_tag = null;
    target.ll_history = null;
    target.fbl_history = null;
  }
}
