/*
 * Draws a 1dp green outline circle behind a day; TodayDecorator adds it for the current day.
 */
package app.calendar.decor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import app.util.Colors;
import app.util.Dimens;

public class CircleSpan implements LineBackgroundSpan {
    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineno) {
        final Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        int strokeWidth = Dimens.dpToPx(1);

        circlePaint.setColor(Colors.green);
        circlePaint.setStrokeWidth(strokeWidth);
        // The circle is centred on half the span's width and height. Its radius is bottom divided
        // by 0.85 and truncated, so a bottom of 60 gives 70.
        canvas.drawCircle((right - left) / 2, (bottom - top) / 2, (int) (bottom / 0.85), circlePaint);
    }
}
