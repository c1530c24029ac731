/*
 * Wraps ImageLoader so that a finished pick always opens ImageCropActivity. The create, setCount
 * and start methods forward to ImageLoader's own constructor, setSelectCount and open.
 */
package app.alarm.data.picker;

import android.app.Activity;

import com.un1.ax13.g6pov.CountdownToLife.ImageCropActivity;

import app.media.picker.ImageLoader;

/**
 * The picture picker of app.media.picker under the names the background chooser calls; the picked
 * picture goes on to ImageCropActivity.
 */
public class PictureChooser extends ImageLoader {
    public int crop, compress, format;

    public PictureChooser(Activity activity) {
        super(activity);
        // Only the first returned path goes on to cropping, even when more than one picture came
        // back.
        setOnResultListener(paths -> ImageCropActivity.start(activity, paths.get(0)));
    }

    public static PictureChooser create(Activity activity) {
        return new PictureChooser(activity);
    }

    public void setCrop(int crop) {
        this.crop = crop;
    }

    public void setCount(int count) {
        setSelectCount(count);
    }

    public void setCompress(int compress) {
        this.compress = compress;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    /**
     * requestCode goes to ImageLoader.open unchanged. The picked paths come back through the
     * listener registered in the constructor, not through this method.
     */
    public void start(int requestCode) {
        open(requestCode);
    }
}
