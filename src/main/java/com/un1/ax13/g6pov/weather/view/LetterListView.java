/*
 * Draws a vertical index strip of 定位 followed by A to Z, and turns touches on it into letter
 * callbacks. onDraw splits the height into one equal slot per entry and highlights the selected
 * slot. dispatchTouchEvent maps the touch y to a slot, reports entry changes to the bound listener
 * and mirrors the entry in an optional hint TextView. On release it clears the selection and hides
 * the hint.
 */
package com.un1.ax13.g6pov.weather.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class LetterListView extends View {
    public OnLetterChangedListener listener;
    public String[] letters = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Index into letters of the touched entry, or -1 when nothing is pressed.
     */
    public int selected = -1;
    public Paint paint = new Paint();
    public int normalColor = Color.parseColor("#644C46");
    public int selectedColor = Color.parseColor("#644C46");
    public TextView hintView;
    public int textSize;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        // Integer division, so any leftover pixels stay below the last entry.
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(normalColor);
            paint.setTextSize(textSize);

            paint.setAntiAlias(true);
            if (i == selected) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of the entry's slot, so the text rises up from that
            // line.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the color, size, anti-aliasing and fake bold. That is why each pass
            // sets them again, and why bold does not carry over to the next entry.
            paint.reset();
        }
    }

    public LetterListView(Context context) {
        super(context);
        Color.parseColor("#ffffff");
        setup(context);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Color.parseColor("#ffffff");
        setup(context);
    }

    public LetterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Color.parseColor("#ffffff");
        setup(context);
    }


    /**
     * Without a listener the selection never changes, so this must be called before touches have
     * any effect; hintView may be null.
     */
    public void bindListener(OnLetterChangedListener listener, TextView hintView) {
        this.listener = listener;
        this.hintView = hintView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int action = event.getAction();
        float y = event.getY();
        int tempSelected = selected;
        final OnLetterChangedListener listener = this.listener;
        // Slot index from the touch position: with height 540 and y 100, 100 / 540 * 27 truncates
        // to 5, which is E. Indices outside 0 to 26 are ignored below.
        int idx = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                selected = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The listener fires only when the slot changes, so dragging within one entry
                // reports it once.
                if (tempSelected != idx) {
                    if (listener != null) {
                        if (idx >= 0 && idx < letters.length) {
                            listener.onLetterChanged(letters[idx]);
                            selected = idx;
                            invalidate();
                            if (hintView != null) {
                                hintView.setVisibility(VISIBLE);
                                if (letters[idx].equals("定位") || letters[idx].equals("定位")) {
                                    hintView.setText("定位");
                                } else {
                                    hintView.setText(letters[idx]);
                                }

                            }
                        }
                    }
                }
                break;
        }
        // Every event is consumed here and never passed to super, so onTouchEvent is not reached
        // through this view's dispatch.
        return true;
    }

    public interface OnLetterChangedListener {
        public void onLetterChanged(String letter);
    }


    public void setup(Context context) {
        textSize = dpToPx(context, 10);
    }

    public int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
