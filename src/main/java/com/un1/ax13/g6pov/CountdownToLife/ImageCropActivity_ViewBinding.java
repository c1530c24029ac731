/*
 * Finds the crop view and confirm icon in a view tree, stores them on the activity, and clears
 * them on unbind, which may run only once per binding.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.un1.ax13.g6pov.R;

public class ImageCropActivity_ViewBinding implements Unbinder {
    public ImageCropActivity target;

    @UiThread
    public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
        this.target = target;

        // Butter Knife's required lookup throws if the id is absent or has another type; the
        // quoted text names the field in that error.
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.crop_image, "field 'cropImageView'", CropImageView.class);
        target.crop_image_ok = Utils.findRequiredViewAsType(source, R.id.crop_image_ok, "field 'crop_image_ok'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCropActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw.
        this.target = null;

        target.cropImageView = null;
        target.crop_image_ok = null;
    }
}
