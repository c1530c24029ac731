/*
 * Draws a fixed dial: an outline circle, a tick every 10 degrees and the four cardinal letters,
 * all drawn by rotating the canvas about the centre. The paint is set up once in the constructor
 * and switched between stroke and fill inside onDraw.
 */
package com.un1.ax13.g6pov.view.Compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Compass dial with degree ticks and the letters N, E, S, W. It is turned with setRotation so
 * that its N points north.
 */
public class CompassView extends View {
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 4 px inset keeps the 3 px stroke inside the view's bounds.
        float r = Math.min(cx, cy) - 4;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF333333);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        String[] names = {"N", "E", "S", "W"};
        // 36 ticks. The canvas turns by d, so every tick is drawn as the same vertical line at the
        // top.
        for (int d = 0; d < 360; d += 10) {
            canvas.save();
            canvas.rotate(d, cx, cy);
            // Ticks at 0, 90, 180 and 270 degrees are 30 px long; all the others are 15 px.
            canvas.drawLine(cx, cy - r, cx, cy - r + (d % 90 == 0 ? 30 : 15), paint);
            if (d % 90 == 0) {
                paint.setColor(d == 0 ? 0xFFE53935 : 0xFF333333);
                // names[d / 90] maps 0 to N, 90 to E, 180 to S and 270 to W. The letters turn with
                // the canvas, so they stay radial.
                canvas.drawText(names[d / 90], cx, cy - r + 75, paint);
                paint.setColor(0xFF333333);
            }
            canvas.restore();
        }
    }
}
