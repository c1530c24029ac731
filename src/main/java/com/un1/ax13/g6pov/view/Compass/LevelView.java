/*
 * setAngle stores two tilts in radians and asks for a redraw. onDraw gets the bubble's position
 * from getBubbleOffset and draws the face, the target ring, the cross-hair and then the bubble on
 * top. Each tilt goes through its sine, so a 90° tilt reaches the edge.
 */
package com.un1.ax13.g6pov.view.Compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bubble level: a circle with a cross-hair and a bubble that moves away from the centre in
 * proportion to the two tilt angles, up to the circle's edge at 90°.
 */
public class LevelView extends View {
    public double horizontalAngle, verticalAngle;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAngle(double horizontalRad, double verticalRad) {
        horizontalAngle = horizontalRad;
        verticalAngle = verticalRad;
        // Schedules onDraw, so the bubble moves on the next frame.
        invalidate();
    }

    /** Bubble offset from the centre as a fraction of the free radius, x then y, clamped to 1. */
    public float[] getBubbleOffset() {
        // Sine keeps small tilts nearly linear and maps 90° to 1. For example, 30° gives an offset
        // of 0.5.
        double x = Math.sin(horizontalAngle), y = Math.sin(verticalAngle);
        double len = Math.hypot(x, y);
        // When both tilts together would leave the circle, the vector is scaled down to length 1.
        // For example, 60° on both axes gives 0.866 each, a length of 1.22, and 0.707 each after
        // scaling.
        if (len > 1) {
            x /= len;
            y /= len;
        }
        return new float[]{(float) x, (float) y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - 4;
        float bubble = radius / 6;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFC5E1A5);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFF33691E);
        canvas.drawCircle(cx, cy, radius, paint);
        // The target ring is 1.3 times the bubble's radius, so a level bubble sits just inside it.
        canvas.drawCircle(cx, cy, bubble * 1.3f, paint);
        canvas.drawLine(cx - radius, cy, cx + radius, cy, paint);
        canvas.drawLine(cx, cy - radius, cx, cy + radius, paint);
        float[] offset = getBubbleOffset();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Offsets are scaled by radius - bubble, so even at full tilt the bubble stays inside the
        // outer circle.
        canvas.drawCircle(cx + offset[0] * (radius - bubble), cy + offset[1] * (radius - bubble), bubble, paint);
    }
}
