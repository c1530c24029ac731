/*
 * Scales a bitmap up or down until it covers a screen-sized area, then shows it centre-cropped in
 * an ImageView.
 */
package app.alarm.data;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageUtils {

    /**
     * Shows src as a full-screen background: scaled by the larger screen/bitmap ratio (so it
     * covers the screen) and centred. A null src clears the view.
     */
    public static void displayScaled(Bitmap src, ImageView target, int screenW, int screenH) {
        if (src == null) {
            target.setImageBitmap(null);
            return;
        }
        // Example: on a 1080x1920 screen a 540x1280 bitmap gives ratios 2.0 and 1.5, so the scale
        // is 2.0 and the result is 1080x2560. CENTER_CROP trims the extra height evenly at top and
        // bottom.
        float scale = Math.max((float) screenW / src.getWidth(), (float) screenH / src.getHeight());
        // Each side is kept at 1 pixel or more, since createScaledBitmap rejects a zero size and
        // rounding can give one for a very thin bitmap.
        int w = Math.max(1, Math.round(src.getWidth() * scale));
        int h = Math.max(1, Math.round(src.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(src, w, h, true);
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        target.setImageBitmap(scaled);
    }
}
