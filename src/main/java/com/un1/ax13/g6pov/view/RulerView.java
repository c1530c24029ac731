/*
 * Draws a millimetre ruler down the left edge. Millimetres are converted to pixels once in the
 * constructor, from the display's vertical dpi at 25.4 mm per inch, and onDraw walks
 * getTickCount() ticks from the top.
 */
package com.un1.ax13.g6pov.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ruler along the left edge, as long as the view: a tick per millimetre (longer at 5 mm, longest
 * with its number at each centimetre), spaced by the display's real vertical density.
 */
public class RulerView extends View {
    public float pxPerMm;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pxPerMm = getResources().getDisplayMetrics().ydpi / 25.4f;
        paint.setColor(0xFF333333);
        paint.setStrokeWidth(2);
        paint.setTextSize(pxPerMm * 3);
    }

    /** Number of millimetre ticks that fit the view's height. */
    public int getTickCount() {
        // Tick 0 sits at the top edge, so a 1000 px view at 20 px/mm gives 50 + 1 = 51 ticks.
        return (int) (getHeight() / pxPerMm) + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int mm = 0; mm < getTickCount(); mm++) {
            float y = mm * pxPerMm;
            float length = mm % 10 == 0 ? pxPerMm * 6 : mm % 5 == 0 ? pxPerMm * 4 : pxPerMm * 2.5f;
            canvas.drawLine(0, y, length, y, paint);
            // Labels are in centimetres (mm / 10), and the 0 at the top edge is skipped.
            if (mm % 10 == 0 && mm > 0) {
                canvas.drawText(String.valueOf(mm / 10), length + pxPerMm, y + pxPerMm, paint);
            }
        }
    }
}
