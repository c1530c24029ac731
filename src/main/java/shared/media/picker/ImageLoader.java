/*
 * Wraps app.media.picker.ImageLoader: each setter forwards its value to a superclass method with a
 * different name, and start hands its request code to open.
 */
package shared.media.picker;

import android.app.Activity;

/**
 * The picture picker of app.media.picker under the names AdActivity calls.
 */
public class ImageLoader extends app.media.picker.ImageLoader {
    public int minCount;

    public ImageLoader(Activity activity) {
        super(activity);
    }

    public static ImageLoader create(Activity activity) {
        return new ImageLoader(activity);
    }

    public void setSelectMode(int mode) {
        setMode(mode);
    }

    public void setSpanCount(int spanCount) {
        setColumnCount(spanCount);
    }

    public void setMaxCount(int maxCount) {
        setSelectCount(maxCount);
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void start(int requestCode) {
        open(requestCode);
    }
}
