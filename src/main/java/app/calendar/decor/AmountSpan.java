/*
 * Draws a day's amount with two decimals as small text under the day number. The colour shows the
 * amount's sign, or white when the day is marked.
 */
package app.calendar.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;

import app.util.Colors;
import app.util.Dimens;
import app.util.MoneyFormat;

import java.util.List;

public class AmountSpan implements LineBackgroundSpan {

    public List<DayRecord> records;

    public AmountSpan(List<DayRecord> records) {
        this.records = records;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int lineno) {
        final TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Dimens.dpToPx(9));

        // The line text is the day number itself and must parse as an integer. The record is then
        // taken at the day minus one.
        int day = Integer.parseInt(charSequence.toString());
        float amount = records.get(day - 1).getAmount();
        if (amount < 0) {
            textPaint.setColor(Colors.red);
        }else {
            textPaint.setColor(Colors.green);
        }
        // Marked overrides the sign colour, so a marked day is white whatever its amount.
        if (records.get(day-1).isMarked()) {
            textPaint.setColor(Color.WHITE);
        }
        float width = Layout.getDesiredWidth(MoneyFormat.format2(amount), textPaint);

        // x centres the text on half the span width; for example left 0, right 100 and a text
        // width of 30 give 35. y is half the height plus 16dp, which puts the text below the
        // middle.
        canvas.drawText(MoneyFormat.format2(amount), (right - left) / 2 - width / 2, (bottom - top) / 2 + Dimens.dpToPx(16), textPaint);
    }
}
