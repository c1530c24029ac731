// Stand-in for the itheima/open-android WheelPicker (com.itheima.wheelpicker.WheelPicker): a vertical
// wheel of text items. Dragging or flinging scrolls it, it settles on one item, and the selection
// listener hears the newly settled position. a is the listener under its obfuscated name.
package com.itheima.wheelpicker;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Collections;
import java.util.List;

public class WheelPicker extends View {

    public interface a {
        void a(WheelPicker picker, Object data, int position);
    }

    public interface OnItemSelectedListener extends a {
        void onItemSelected(WheelPicker picker, Object data, int position);

        @Override
        default void a(WheelPicker picker, Object data, int position) {
            onItemSelected(picker, data, position);
        }
    }

    private static final int VISIBLE = 5;

    private List<?> data = Collections.emptyList();
    private int selected;
    /** The fractional item index shown in the middle; equals selected when at rest. */
    private float pos;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private a listener;
    private VelocityTracker velocity;
    private ValueAnimator settle;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * None of the library's XML attributes are read, and there is no setter for these either: text
     * is fixed at 18sp, five rows show, and the wheel is always flat and never cyclic. The
     * library's view takes these from attributes or setters.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    public void setData(List data) {
        this.data = data == null ? Collections.emptyList() : data;
        stop();
        selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        pos = selected;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setSelectedItemPosition(int position) {
        stop();
        selected = Math.max(0, Math.min(position, data.size() - 1));
        pos = selected;
        invalidate();
    }

    /** The item in the middle right now, also while the wheel moves. */
    public int getCurrentItemPosition() {
        return Math.max(0, Math.min(Math.round(pos), data.size() - 1));
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(a listener) {
        this.listener = listener;
    }

    private int itemHeight() {
        return Math.round(paint.getTextSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float w = 0;
        for (Object o : data) w = Math.max(w, paint.measureText(String.valueOf(o)));
        int wantW = (int) w + itemHeight() + getPaddingLeft() + getPaddingRight();
        int wantH = itemHeight() * VISIBLE + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantW, widthMeasureSpec), resolveSize(wantH, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = itemHeight();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        int current = getCurrentItemPosition();
        paint.setColor(0x22000000);
        canvas.drawLine(0, cy - h / 2f, getWidth(), cy - h / 2f, paint);
        canvas.drawLine(0, cy + h / 2f, getWidth(), cy + h / 2f, paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = (int) Math.floor(pos) - VISIBLE / 2 - 1; i <= Math.ceil(pos) + VISIBLE / 2 + 1; i++) {
            if (i < 0 || i >= data.size()) continue;
            float y = cy + (i - pos) * h;
            float fade = Math.max(0f, 1f - Math.abs(i - pos) / (VISIBLE / 2f + 1));
            paint.setColor(i == current ? Color.BLACK : Color.argb((int) (255 * fade), 0x99, 0x99, 0x99));
            canvas.drawText(String.valueOf(data.get(i)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stop();
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                pos = clamp(pos - (event.getY() - lastY) / itemHeight());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float fling = event.getActionMasked() == MotionEvent.ACTION_UP ? -velocity.getYVelocity() * 0.3f / itemHeight() : 0;
                velocity.recycle();
                velocity = null;
                settleAt(Math.round(clamp(pos + fling)));
                return true;
        }
        return true;
    }

    private float clamp(float p) {
        return Math.max(0, Math.min(p, data.size() - 1));
    }

    private void stop() {
        if (settle != null) settle.cancel();
        settle = null;
    }

    private void settleAt(int target) {
        settle = ValueAnimator.ofFloat(pos, target);
        settle.setDuration((long) Math.min(600, 120 + 60 * Math.abs(target - pos)));
        settle.setInterpolator(new DecelerateInterpolator());
        settle.addUpdateListener(an -> {
            pos = (float) an.getAnimatedValue();
            invalidate();
            if (an.getAnimatedFraction() < 1f || settle != an) return;
            settle = null;
            boolean changed = target != selected;
            selected = target;
            pos = target;
            if (changed && listener != null) listener.a(this, data.get(target), target);
        });
        settle.start();
    }
}
