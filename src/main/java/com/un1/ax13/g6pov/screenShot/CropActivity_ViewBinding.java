/*
 * Binds CropActivity's five view fields from source and clears them on unbind. Four are looked up
 * and cast to their declared types; view_mask is a plain View, so findRequiredView needs no cast.
 * unbind drops the activity reference before nulling the fields, and a second call throws
 * IllegalStateException.
 */
package com.un1.ax13.g6pov.screenShot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.un1.ax13.g6pov.R;

public class CropActivity_ViewBinding implements Unbinder {
  public CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.scrollView_below = Utils.findRequiredViewAsType(source, R.id.scrollView_below, "field 'scrollView_below'", ScrollView.class);
    target.img_below = Utils.findRequiredViewAsType(source, R.id.img_below, "field 'img_below'", ImageView.class);
    target.view_mask = Utils.findRequiredView(source, R.id.view_mask, "field 'view_mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_save = null;
    target.cropImageView = null;
    target.scrollView_below = null;
    target.img_below = null;
    target.view_mask = null;
  }
}
