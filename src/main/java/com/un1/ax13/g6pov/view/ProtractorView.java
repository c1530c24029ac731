/*
 * Draws a half-circle protractor centred on the middle of the bottom edge, and a touch moves its
 * second arm. onTouchEvent turns the touch point into an angle from 0 to 180, stores it in the
 * shared angle field, reports it rounded to the listener, and invalidates the view. onDraw then
 * redraws the scale, the base arm along the bottom and the arm at angle. One Paint is reused
 * throughout, and its style is switched between stroke and fill for each pass.
 */
package com.un1.ax13.g6pov.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Protractor overlay: a 0–180° half-circle scale centred on the bottom edge, a fixed base arm
 * along 0° and a second arm that follows the finger. The angle between the arms goes to the
 * listener.
 */
public class ProtractorView extends View {
    public interface OnAngleChangeListener {
        void onAngleChanged(int degrees);
    }

    /**
     * Degrees counter-clockwise from the base arm. It starts at 90 so the moving arm points
     * straight up before any touch, and touches keep it within 0 to 180.
     */
    public float angle = 90;
    public OnAngleChangeListener listener;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProtractorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFEB3B);
        paint.setStrokeWidth(3);
        paint.setTextSize(28);
    }

    public void setOnAngleChangeListener(OnAngleChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Measures from the centre of the bottom edge with y pointing up. Clamping dy at 0 puts a
        // touch below the edge on the base line. For example, dx = -50 and dy = -20 give atan2(0,
        // -50) = 180°.
        float dx = event.getX() - getWidth() / 2f;
        float dy = getHeight() - event.getY();
        angle = (float) Math.toDegrees(Math.atan2(Math.max(dy, 0), dx));
        if (listener != null) {
            listener.onAngleChanged(Math.round(angle));
        }
        invalidate();
        // Returning true keeps the move events of the gesture coming, so the arm follows the
        // finger.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight();
        // The radius is 90% of the smaller of half the width and the full height, so the half
        // circle fits both directions.
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), 180, 180, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // Ticks every 5°, twice as long at each multiple of 10°. Labels every 30° sit three tick
        // lengths inside the rim, shifted 14 px left.
        for (int d = 0; d <= 180; d += 5) {
            double rad = Math.toRadians(d);
            float len = d % 10 == 0 ? r * 0.08f : r * 0.04f;
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            canvas.drawLine(cx + cos * r, cy - sin * r, cx + cos * (r - len), cy - sin * (r - len), paint);
            if (d % 30 == 0) {
                canvas.drawText(String.valueOf(d), cx + cos * (r - len * 3) - 14, cy - sin * (r - len * 3), paint);
            }
        }
        canvas.drawLine(cx, cy, cx + r, cy, paint);
        double rad = Math.toRadians(angle);
        canvas.drawLine(cx, cy, cx + (float) Math.cos(rad) * r, cy - (float) Math.sin(rad) * r, paint);
    }
}
