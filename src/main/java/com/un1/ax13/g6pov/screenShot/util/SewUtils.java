/*
 * Joins two bitmaps top to bottom into a new ARGB_8888 bitmap, with the pixel copying done by the
 * native merge from the "sew" library.
 */
package com.un1.ax13.g6pov.screenShot.util;

import android.graphics.Bitmap;
import android.util.Log;

public class SewUtils {

    static {
        System.loadLibrary("sew");
    }

    public static native void merge(Bitmap sb, Bitmap s1, Bitmap s2, int outHeight, int height1, int height2, int samePart, int maxWidth);

    public static Bitmap stitchVertically(Bitmap src1, Bitmap src2) {
        int samePart = 0;

        Log.e("TAG", "samePart=" + samePart);
        int outHeight = src2.getHeight() - samePart;
        if (outHeight > 0) {
            int outWidth = src1.getWidth();
            // With samePart at 0, a 1080x2000 src1 over an 800-high src2 gives a 1080x2800 result.
            // Both inputs are then recycled, so callers must drop them.
            outHeight += src1.getHeight();

            Bitmap dst = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

            merge(dst, src1, src2, outHeight, src1.getHeight(), src2.getHeight(), samePart, outWidth);

            src1.recycle();
            src2.recycle();

            return dst;
        } else {
            return src1;
        }
    }
}
