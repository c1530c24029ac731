/*
 * Draws a round, animated selection marker as a custom view. A single progress value from 0 to 1
 * drives every frame: setChecked and updateState either jump progress to its end value or hand it
 * to an ObjectAnimator, which calls setProgress, which invalidates and so reaches onDraw. The
 * paints are static and built once for all instances, while each instance owns two bitmaps of size
 * by size pixels. onDraw paints a filled disc into one bitmap and text or an icon into the other,
 * clears part of each according to progress, then copies both onto the view canvas.
 */
package com.un1.ax13.g6pov.CountdownToLife.util.photo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.un1.ax13.g6pov.R;

import app.alarm.data.util.DisplayUtil;

public class CheckBox extends View {

    public int checkOffset;
    public int normalColor;
    public int disabledColor;
    public int checkedColor;
    public int borderColor;
    /**
     * Pixel edge of both offscreen bitmaps; it is read only when initDrawing creates them, so
     * setSize afterwards does not resize them.
     */
    public int size;
    public boolean hideWhenUnchecked;
    /**
     * Static, so the text size and color are shared by every instance; it is created together with
     * the other paints on the first construction.
     */
    public static TextPaint textPaint;
    public Drawable icon;
    public StaticLayout textLayout;
    public boolean insetCircle;
    public float textWidth, textHeight;

    /**
     * Shared by all instances and created only while circlePaint is still null; onDraw sets
     * circlePaint's color before each use because another instance may have changed it.
     */
    public static Paint circlePaint;
    public static Paint clearPaint;
    public static Paint clearStrokePaint;
    public static Paint borderPaint;
    /**
     * checkBitmap holds the disc and maskBitmap holds the text or icon; each is erased and redrawn
     * through its canvas on every frame.
     */
    public Bitmap checkBitmap;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public Canvas checkBitmapCanvas;

    public ObjectAnimator animator;
    public boolean checked;
    /**
     * Animation position from 0 (unchecked) to 1 (checked); the first half fills the disc and the
     * second half reveals the text or icon.
     */
    public float progress;
    public boolean drawBackground;
    /**
     * Direction of the latest animation; onDraw uses it so the shrink and spring of the background
     * circle comes at the start of either direction.
     */
    public boolean forward = true;
    /**
     * Set by the attach and detach callbacks; updateState animates only while this is true.
     */
    public boolean attachedToWindow;

    public CheckBox(Context context) {
        this(context, null);
    }

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.CheckBox);
        normalColor = attributeArray.getColor(1, getResources().getColor(R.color.color_000000_100));
        checkedColor = attributeArray.getColor(7, getResources().getColor(R.color.color_0f0f0f_100));
        disabledColor = attributeArray.getColor(4, getResources().getColor(R.color.color_000000_100));
        borderColor = attributeArray.getColor(0, Color.WHITE);
        size = attributeArray.getDimensionPixelSize(2, DisplayUtil.dp2px(22));
        hideWhenUnchecked = attributeArray.getBoolean(5, false);
        icon = attributeArray.getDrawable(3);
        insetCircle = attributeArray.getBoolean(6, false);
        attributeArray.recycle();

        initDrawing();
    }

    /**
     * Builds the shared paints once, then for this instance sets the border color, the check
     * offset and background drawing, and allocates the two bitmaps.
     */
    public final void initDrawing() {
        if (circlePaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(DisplayUtil.dp2px(15));
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setColor(0);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            clearStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearStrokePaint.setColor(0);
            clearStrokePaint.setStyle(Paint.Style.STROKE);
            // This width is replaced in onDraw by the current radius before every use.
            clearStrokePaint.setStrokeWidth(DisplayUtil.dp2px(28));
            clearStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(DisplayUtil.dp2px(1.5f));
        }
        borderPaint.setColor(borderColor);
        setCheckOffset(DisplayUtil.dp2px(1.5f));
        setDrawBackground(true);


        // Both bitmaps are fixed at size by size, so any drawing that reaches beyond size pixels
        // from their origin is cut off.
        checkBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        checkBitmapCanvas = new Canvas(checkBitmap);

        maskBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
        maskCanvas = new Canvas(maskBitmap);

    }

    public float getProgress() {
        return progress;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A view that is not visible draws nothing, and with the background off an unchecked state
        // also draws nothing.
        if (getVisibility() != View.VISIBLE) return;
        if (!drawBackground && progress == 0) {
            return;
        }

        checkBitmap.eraseColor(Color.TRANSPARENT);
        // Integer division happens before the float conversion, so a content width of 45 px gives
        // cx 22, not 22.5; radius takes the smaller half so the marker fits a view that is not
        // square.
        final float cx = (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        final float cy = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        final float radius = Math.min(cx, cy);
        final float x = getPaddingLeft() + cx - radius;
        final float y = getPaddingTop() + cy - radius;
        // Splits progress into two halves: at 0.25, outerRadiusProgress is 0.5 and checkProgress
        // is 0; at 0.75, outerRadiusProgress is 1 and checkProgress is 0.5.
        final float outerRadiusProgress = progress >= 0.5f ? 1.0f : progress / 0.5f;
        final float checkProgress = progress < 0.5f ? 0 : (progress - 0.5f) / 0.5f;
        final float incProgress = forward ? progress : 1.0f - progress;
        // the background circle shrinks slightly and springs back during the first 40% of the animation
        float rad;
        // At incProgress 0.1 the radius is dp2px(2) times 0.5 smaller; at 0.3 it has recovered
        // half of that; from 0.4 on it is the full radius.
        if (incProgress < 0.2f) {
            rad = radius - (DisplayUtil.dp2px(2) * incProgress / 0.2f);
        } else {
            if (incProgress < 0.4f) {
                rad = radius - (DisplayUtil.dp2px(2) - DisplayUtil.dp2px(2) * (incProgress - 0.2f) / 0.2f);
            } else {
                rad = radius;
            }
        }
        if (drawBackground) {
            circlePaint.setColor(checkedColor);
            canvas.drawCircle(x + radius, y + radius, rad - DisplayUtil.dp2px(1.5f), circlePaint);
            if (!checked) canvas.drawCircle(x + radius, y + radius, rad - DisplayUtil.dp2px(1.5f), borderPaint);
        }
        circlePaint.setColor(isEnabled() ? normalColor : disabledColor);
        // Fills the disc, then clears a hole of radius times (1 - outerRadiusProgress); at
        // progress 0.25 the hole has half the radius and leaves a ring, and from 0.5 on the disc
        // is solid.
        checkBitmapCanvas.drawCircle(radius, radius, insetCircle ? radius - DisplayUtil.dp2px(1.2f) : radius, circlePaint);

        checkBitmapCanvas.drawCircle(radius, radius, insetCircle ? (radius - DisplayUtil.dp2px(1.2f)) * (1.0f - outerRadiusProgress) : radius * (1.0f - outerRadiusProgress), clearPaint);
        canvas.drawBitmap(checkBitmap, x, y, null);
        maskBitmap.eraseColor(Color.TRANSPARENT);
        // Text takes priority over the icon and is centered with the first-line width and bottom
        // measured in setText.
        if (textLayout != null) {
            maskCanvas.save();
            maskCanvas.translate(radius - textWidth / 2, radius - textHeight / 2);
            textLayout.draw(maskCanvas);
            maskCanvas.restore();
        } else if (icon != null) {
            final int left = (getMeasuredWidth() - icon.getIntrinsicWidth()) / 2;
            final int top = (getMeasuredHeight() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds(left, top + checkOffset, icon.getIntrinsicWidth() + left, top + icon.getIntrinsicHeight() + checkOffset);
            icon.draw(maskCanvas);
        }
        // The clear ring is radius wide and centered at radius/2 + radius*checkProgress: at 0 it
        // covers the whole disc and hides all content, at 0.5 it spans radius/2 to 1.5 radius and
        // leaves the inner half-radius visible, and at 1 nothing inside the disc is cleared.
        clearStrokePaint.setStrokeWidth(radius);
        maskCanvas.drawCircle(radius, radius, radius / 2f + radius * checkProgress, clearStrokePaint);
        canvas.drawBitmap(maskBitmap, x, y, null);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setCheckOffset(final int offset) {
        checkOffset = offset;
    }

    public void setDrawBackground(boolean value) {
        drawBackground = value;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * animateTo's ObjectAnimator reaches this setter and getProgress through the property name
     * "progress", so renaming either one stops the animation.
     */
    public void setProgress(float value) {
        progress = value;
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Null or empty text is ignored and keeps any earlier layout; lines wrap at 100 dp, but only
     * the first line is used for centering.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textLayout = new StaticLayout(text, textPaint, DisplayUtil.dp2px(100), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            int lineCount = textLayout.getLineCount();
            if (lineCount > 0) {
                textLayout.getLineLeft(0);
                textWidth = textLayout.getLineWidth(0);
                textHeight = textLayout.getLineBottom(0);
                invalidate();
            } else {
                textLayout = null;
            }
        }
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Animates from the current progress to 1 or 0 over 300 ms, so a reversal midway continues
     * from where it is; only the latest animator is kept for cancelAnimation.
     */
    public final void animateTo(final boolean value) {
        forward = value;
        animator = ObjectAnimator.ofFloat(this, "progress", value ? 1 : 0);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Passing the current value again does nothing, not even a redraw; unchecking hides the view
     * only when hideWhenUnchecked is set, while checking always makes it visible.
     */
    public void setChecked(boolean value, boolean animated) {
        if (value == checked) {
            return;
        }
        checked = value;
        if (!checked) {
            if (hideWhenUnchecked) {
                setVisibility(INVISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }
        updateState(animated);
    }

    /**
     * When the view is off the window or the change is not animated, any running animation is
     * cancelled and progress jumps straight to 1 or 0.
     */
    public void updateState(boolean animated) {
        if (attachedToWindow && animated) {
            animateTo(checked);
        } else {
            cancelAnimation();
            setProgress(checked ? 1f : 0);
        }
    }
}
