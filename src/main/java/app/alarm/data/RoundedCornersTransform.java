/*
 * Converts the dp radius to pixels only when Glide transforms, then hands the rounding to
 * TransformationUtils.roundedCorners with Glide's bitmap pool. equals, hashCode and the disk cache
 * key all depend on the radius alone, so Glide treats two instances with the same radius as the
 * same transformation when caching.
 */
package app.alarm.data;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the picture's corners by a radius given in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int radiusDp;

    public RoundedCornersTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used: the corners are cut on the bitmap at the size Glide
        // passes in, and the pixel radius follows the screen density at transform time.
        return TransformationUtils.roundedCorners(pool, toTransform, SizeUtils.dp2px(radiusDp));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radiusDp == radiusDp;
    }

    @Override
    public int hashCode() {
        // Mixes the class's own hash with the radius, so it stays consistent with equals.
        return RoundedCornersTransform.class.hashCode() * 31 + radiusDp;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key is the class name plus the radius, so results with different radii get different
        // keys.
        messageDigest.update(("RoundedCornersTransform" + radiusDp).getBytes(StandardCharsets.UTF_8));
    }
}
