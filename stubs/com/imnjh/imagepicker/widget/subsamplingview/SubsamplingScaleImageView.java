// Stand-in for SImagePicker's SubsamplingScaleImageView (com.imnjh.imagepicker.widget.subsamplingview):
// an ImageView that decodes an image file (down-sampled when huge), fits it into the view, reports
// the source size to its listener, and zooms by pinch, double tap or b(scale, center).
package com.imnjh.imagepicker.widget.subsamplingview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import i.m.a.k.b.a;
import i.m.a.k.b.c_2;

public class SubsamplingScaleImageView extends AppCompatImageView {

    private static final int MAX_SIDE = 8192;
    private static final long MAX_PIXELS = 16L * 1024 * 1024;

    private c_2 listener;
    private int sWidth, sHeight;
    /** Source pixels per bitmap pixel (the decode's down-sampling). */
    private float sample = 1f;
    private float maxScale = 2f, doubleTapZoomScale = 1f;
    /** View pixels per source pixel, and the view position of the source's top-left corner. */
    private float scale;
    private final PointF offset = new PointF();
    private boolean fitted;
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The zoom jumps straight to its target here, where the library's view animates a
                // double-tap zoom.
                float target = scale < doubleTapZoomScale * 0.99f ? doubleTapZoomScale : minScale();
                zoomAround(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset.offset(-dx, -dy);
                apply();
                return true;
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomAround(scale * d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public void setOnImageEventListener(c_2 listener) {
        this.listener = listener;
    }

    public void setImage(a source) {
        // The file is decoded on the calling thread into one whole bitmap, halved in size until it
        // fits the side and pixel caps. The library's view instead decodes in the background and
        // loads full-detail tiles as the user zooms, so here a very large image stays coarse when
        // zoomed in.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.path, o);
        sWidth = o.outWidth;
        sHeight = o.outHeight;
        if (sWidth <= 0 || sHeight <= 0) return;
        int inSample = 1;
        while (sWidth / inSample > MAX_SIDE || sHeight / inSample > MAX_SIDE
                || (long) (sWidth / inSample) * (sHeight / inSample) > MAX_PIXELS) inSample *= 2;
        o = new BitmapFactory.Options();
        o.inSampleSize = inSample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.path, o);
        if (bitmap == null || bitmap.getWidth() <= 0) return;
        sample = (float) sWidth / bitmap.getWidth();
        setImageBitmap(bitmap);
        fitted = false;
        fit();
        post(() -> {
            if (listener != null) listener.a(sWidth, sHeight);
        });
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setDoubleTapZoomScale(float doubleTapZoomScale) {
        this.doubleTapZoomScale = doubleTapZoomScale;
    }

    /** Scales to `scale` (view px per source px) with the source point `center` in the middle of the view. */
    public void b(float scale, PointF center) {
        this.scale = clampScale(scale);
        offset.set(getWidth() / 2f - center.x * this.scale, getHeight() / 2f - center.y * this.scale);
        fitted = true;
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitted = false;
        fit();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sWidth <= 0) return super.onTouchEvent(event);
        pinch.onTouchEvent(event);
        if (!pinch.isInProgress()) gestures.onTouchEvent(event);
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > minScale() * 1.01f);
        return true;
    }

    private float minScale() {
        if (getWidth() == 0 || sWidth == 0) return 1f;
        return Math.min((float) getWidth() / sWidth, (float) getHeight() / sHeight);
    }

    private float clampScale(float s) {
        return Math.max(minScale(), Math.min(Math.max(maxScale, minScale()), s));
    }

    private void fit() {
        if (fitted || getWidth() == 0 || sWidth == 0) return;
        fitted = true;
        scale = minScale();
        offset.set((getWidth() - sWidth * scale) / 2f, (getHeight() - sHeight * scale) / 2f);
        apply();
    }

    private void zoomAround(float target, float fx, float fy) {
        float s = clampScale(target);
        offset.set(fx - (fx - offset.x) * s / scale, fy - (fy - offset.y) * s / scale);
        scale = s;
        apply();
    }

    /** Keeps the image over the view (centred along an axis where it is smaller) and draws it. */
    private void apply() {
        float w = sWidth * scale, h = sHeight * scale;
        offset.x = w <= getWidth() ? (getWidth() - w) / 2f : Math.min(0, Math.max(getWidth() - w, offset.x));
        offset.y = h <= getHeight() ? (getHeight() - h) / 2f : Math.min(0, Math.max(getHeight() - h, offset.y));
        Matrix m = new Matrix();
        m.setScale(scale * sample, scale * sample);
        m.postTranslate(offset.x, offset.y);
        setImageMatrix(m);
    }
}
