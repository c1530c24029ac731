// Stand-in for Edmodo's Android-Image-Cropper view (com.theartofdev.edmodo.cropper.CropImageView):
// an ImageView that shows the image fitted, draws a crop window over it that the user drags by its
// edges, corners or middle, reports the window (in image pixels) while it moves, and cuts it out.
package com.theartofdev.edmodo.cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * There is no EXIF rotation, flipping or rotating; the image is shown as decoded, while the
 * library turns it by its EXIF orientation.
 */
public class CropImageView extends AppCompatImageView {

    public enum Guidelines {OFF, ON_TOUCH, ON}

    public interface OnSetCropOverlayMovedListener {
        void onCropOverlayMoved(Rect rect);
    }

    private static final int MAX_SIDE = 4096;

    private Bitmap bitmap;
    /** The crop window in image pixels. */
    private final RectF crop = new RectF();
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private OnSetCropOverlayMovedListener overlayListener;
    private int aspectX = 1, aspectY = 1;
    private boolean fixedAspect;
    /** Which parts the current drag moves: bit 1 left, 2 top, 4 right, 8 bottom; 15 moves the whole window. */
    private int dragging;
    private float lastX, lastY;
    private final float density;
    private final Paint dim = new Paint(), border = new Paint(Paint.ANTI_ALIAS_FLAG), grid = new Paint();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        dim.setColor(0x99000000);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(0xFFFFFFFF);
        border.setStrokeWidth(2 * density);
        grid.setColor(0x88FFFFFF);
        grid.setStrokeWidth(density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        resetCrop();
    }

    /** Loads the image off the main thread and shows it when decoded. */
    public void setImageUriAsync(Uri uri) {
        // A failed read or decode leaves the old image with no notice, while the library reports
        // the error to its OnSetImageUriCompleteListener.
        Handler main = new Handler(Looper.getMainLooper());
        Context context = getContext();
        new Thread(() -> {
            Bitmap bm = null;
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, o);
                }
                o.inSampleSize = 1;
                while (o.outWidth / o.inSampleSize > MAX_SIDE || o.outHeight / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
                o.inJustDecodeBounds = false;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    bm = BitmapFactory.decodeStream(in, null, o);
                }
            } catch (Exception ignored) {
            }
            Bitmap result = bm;
            main.post(() -> {
                if (result != null) setImageBitmap(result);
            });
        }).start();
    }

    /** Fixes the crop window to the aspect ratio x:y (setAspectRatio under its obfuscated name). */
    public void a(int x, int y) {
        setAspectRatio(x, y);
    }

    public void setAspectRatio(int x, int y) {
        // There is no check on x or y here, so y = 0 makes the ratio infinite, while the library
        // throws IllegalArgumentException for values of 0 or below.
        aspectX = x;
        aspectY = y;
        fixedAspect = true;
        resetCrop();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setOnSetCropOverlayMovedListener(OnSetCropOverlayMovedListener listener) {
        overlayListener = listener;
    }

    /** A new bitmap holding the part of the image inside the crop window, or null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Rect r = cropRect();
        if (r.width() <= 0 || r.height() <= 0) return null;
        // The cut comes from the shown bitmap, which may have been sampled down in
        // setImageUriAsync; the library re-reads the Uri to cut a sampled image at full size.
        Bitmap out = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        return out == bitmap ? bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false) : out;
    }

    private Rect cropRect() {
        Rect r = new Rect(Math.round(crop.left), Math.round(crop.top), Math.round(crop.right), Math.round(crop.bottom));
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    private void resetCrop() {
        if (bitmap == null) return;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The window starts as the whole image, or as the largest centered window of the ratio,
        // while the library insets it by its initial padding ratio, 10% by default.
        if (fixedAspect) {
            float ratio = (float) aspectX / aspectY;
            float cw = Math.min(w, h * ratio), ch = cw / ratio;
            crop.set((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2);
        } else {
            crop.set(0, 0, w, h);
        }
        invalidate();
    }

    /** Image-to-view matrix of the fitted image. */
    private Matrix toView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private float viewScale() {
        float[] v = new float[9];
        toView().getValues(v);
        return v[Matrix.MSCALE_X] == 0 ? 1 : v[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF r = new RectF();
        toView().mapRect(r, crop);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(r, Path.Direction.CW);
        canvas.drawPath(outside, dim);
        canvas.drawRect(r, border);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && dragging != 0)) {
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, grid);
                canvas.drawLine(r.left, y, r.right, y, grid);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = grab(e.getX(), e.getY());
                lastX = e.getX();
                lastY = e.getY();
                if (dragging != 0 && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return dragging != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) return false;
                float s = viewScale();
                move((e.getX() - lastX) / s, (e.getY() - lastY) / s);
                lastX = e.getX();
                lastY = e.getY();
                invalidate();
                if (overlayListener != null) overlayListener.onCropOverlayMoved(cropRect());
                return true;
            default:
                dragging = 0;
                invalidate();
                return true;
        }
    }

    /** Which edges lie within reach of the touch; the whole window when inside it. */
    private int grab(float x, float y) {
        RectF r = new RectF();
        toView().mapRect(r, crop);
        float reach = 24 * density;
        if (x < r.left - reach || x > r.right + reach || y < r.top - reach || y > r.bottom + reach) return 0;
        int edges = 0;
        if (Math.abs(x - r.left) < reach) edges |= 1;
        else if (Math.abs(x - r.right) < reach) edges |= 4;
        if (Math.abs(y - r.top) < reach) edges |= 2;
        else if (Math.abs(y - r.bottom) < reach) edges |= 8;
        return edges == 0 ? 15 : edges;
    }

    private void move(float dx, float dy) {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (dragging == 15) {
            dx = Math.max(-crop.left, Math.min(w - crop.right, dx));
            dy = Math.max(-crop.top, Math.min(h - crop.bottom, dy));
            crop.offset(dx, dy);
            return;
        }
        float min = 48 * density / viewScale();
        RectF c = new RectF(crop);
        if ((dragging & 1) != 0) c.left = Math.max(0, Math.min(c.left + dx, c.right - min));
        if ((dragging & 4) != 0) c.right = Math.min(w, Math.max(c.right + dx, c.left + min));
        if ((dragging & 2) != 0) c.top = Math.max(0, Math.min(c.top + dy, c.bottom - min));
        if ((dragging & 8) != 0) c.bottom = Math.min(h, Math.max(c.bottom + dy, c.top + min));
        if (fixedAspect && !keepAspect(c, w, h)) return;
        crop.set(c);
    }

    /** Makes c keep the fixed ratio, anchored at the edges not dragged; false when it would leave the image. */
    private boolean keepAspect(RectF c, float w, float h) {
        float ratio = (float) aspectX / aspectY;
        boolean horizontal = (dragging & 5) != 0;
        if (horizontal) {
            float ch = c.width() / ratio;
            if ((dragging & 2) != 0) c.top = c.bottom - ch;
            else if ((dragging & 8) != 0) c.bottom = c.top + ch;
            else {
                float cy = c.centerY();
                c.top = cy - ch / 2;
                c.bottom = cy + ch / 2;
            }
        } else {
            float cw = c.height() * ratio;
            float cx = c.centerX();
            c.left = cx - cw / 2;
            c.right = cx + cw / 2;
        }
        return c.left >= 0 && c.top >= 0 && c.right <= w && c.bottom <= h;
    }
}
