/*
 * Adds only new method names: each setter passes its argument to a PictureChooser or ImageLoader
 * setter, so all pick and crop behaviour is inherited.
 */
package app.countdown.core.common.data.model.crop;

import android.app.Activity;

import app.alarm.data.picker.PictureChooser;

/**
 * The background chooser's picture picker under the names BackgroundActivity calls: pick a
 * picture, then crop it.
 */
public class ImageCropper extends PictureChooser {

    public ImageCropper(Activity activity) {
        super(activity);
    }

    public static ImageCropper with(Activity activity) {
        return new ImageCropper(activity);
    }

    /**
     * Despite their names, these four setters configure the picker. Aspect X sets the mode, aspect
     * Y the crop value, output X the selection count and output Y the compression.
     */
    public void setAspectX(int mode) {
        setMode(mode);
    }

    public void setAspectY(int crop) {
        setCrop(crop);
    }

    public void setOutputX(int count) {
        setCount(count);
    }

    public void setOutputY(int compress) {
        setCompress(compress);
    }
}
