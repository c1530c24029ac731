/*
 * Draws a month dial: the current month's day numbers spaced evenly round a circle, days up to
 * today faded, and a hand whose angle follows the day and the hour. onLayout stores the view
 * centre, and onDraw moves the canvas origin there. onDraw then sets segmentCount from the current
 * year and month and calls drawDayLabels and drawHand; both divide the full turn by segmentCount,
 * so it must be set first. drawRotatedText places each label by rotating and translating the
 * shared canvas, then undoing both steps. Each frame ends by invalidating, so drawing repeats and
 * the dial keeps up with the clock.
 */
package com.un1.ax13.g6pov.countdown.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.un1.ax13.g6pov.R;

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;
import app.countdown.core.util.LunarDatePickerDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockViewMonth extends View implements View.OnClickListener {

    public float centerY;
    public float centerX;
    /**
     * Two fifths of the smaller side, set in onLayout: a 375 x 400 view gives 150. The helpers
     * receive it, but label placement is taken from getWidth().
     */
    public float radius;

    public float viewHeight;
    public float viewWidth;
    /**
     * Slots round the dial. It is 0 until the first onDraw sets it to the day count of the current
     * month, and both draw helpers divide 360 by it.
     */
    public int segmentCount;

    public Paint ringPaint;

    /**
     * 数字绘制
     */
    public Paint textPaint;

    public Paint labelPaint;

    /**
     * 指针画笔
     */
    public Paint handPaint;
    public Paint outlinePaint;
    public Paint circlePaint;

    public Paint titlePaint;
    /**
     * 指针长度
     */
    public float handLength;
    /**
     * Only chooses the totalSegments value (120 when true, 60 otherwise) passed to the helpers;
     * initPaints sets it false.
     */
    public boolean isLarge;
    public Bitmap panBitmap;

    public ClockViewMonth(Context context) {
        super(context);
        this.segmentCount = 0;
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public void initPaints(Context context) {
        // Registering the view as its own click listener makes it clickable; onClick has an empty
        // body.
        setOnClickListener(this);
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(Color.BLACK);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(5);
        ringPaint.setColor(Color.RED);


        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        Typeface font = ResourcesCompat.getFont(context, R.font.bebas);

        textPaint.setTypeface(font);
        textPaint.setAntiAlias(true);
        // Day numbers use the bundled bebas font at 16sp. drawDayLabels resets colour and alpha
        // for every label.
        textPaint.setTextSize(SizeUtils.sp2px(16));

        textPaint.setStrokeWidth(3.5f);
        textPaint.setColor(Color.BLACK);

        labelPaint = new Paint();
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(1.5f);
        labelPaint.setTextSize(10);
        labelPaint.setColor(Color.RED);

        handPaint = new Paint();
        handPaint.setStyle(Paint.Style.FILL);
        handPaint.setAntiAlias(true);
        handPaint.setStrokeWidth(15);
        handPaint.setColor(Color.BLACK);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(3.0f);
        circlePaint.setColor(Color.RED);


        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(1.5f);
        outlinePaint.setColor(Color.RED);

        Date today = new Date(System.currentTimeMillis());
        isLarge = false;
        // Initial value only; onDraw recomputes the length from the view width on every frame.
        handLength = 200;
        new SparseBooleanArray();
    }


    /**
     * Labels run 1..segmentCount clockwise from the top. The origin is already at the centre, and
     * drawRotatedText measures the ring from getWidth().
     */
    public void drawDayLabels(float centerX, float centerY, float radius, int totalSegments, Canvas canvas) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        String format = sdf.format(new Date());
        // dd is 1-based and i is 0-based, so label i+1 fades when it is on or before today: on the
        // 15th, i = 14 (label 15) fades and label 16 keeps full colour.
        for (int i = 0; i < this.segmentCount; i++) {
            // 已经过去的日期置灰
            if (Integer.parseInt(format) - 1 >= i) {
                // setColor replaces the paint's alpha, so the faded alpha of 50 has to be applied
                // after it.
                textPaint.setColor(Color.parseColor("#4749A6"));
                textPaint.setAlpha(50);
            } else {
                textPaint.setAlpha(255);
                // Active labels cycle through four colours by i % 4, so days 1, 5, 9 and so on
                // share one.
                textPaint.setColor(Color.parseColor(DateHelper.getColorHex(i % 4)));
            }
            // A 30-day month gives 12 degrees per slot: label 1 at 0 (the top) and label 30 at
            // 348.
            float r = 360f / this.segmentCount;
            float angle = r * i;
            drawRotatedText(canvas, angle, (i + 1) + "", textPaint);
        }
    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewMonth.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(centerX, centerY);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String format = sdf.format(new Date());
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        String monthFormatString = monthFormat.format(new Date());
        // MM is 1-based. The count is refreshed every frame, so it follows the change of month.
        this.segmentCount = LunarDatePickerDialogs.getDaysInMonth(Integer.parseInt(format), Integer.parseInt(monthFormatString));

        // 120 or 60 depending on isLarge; the value is only forwarded to the helpers.
        final int totalSegments = isLarge ? 120 : 60;
        drawDayLabels(centerX, centerY, radius, totalSegments, canvas);
        // Integer arithmetic on the width: a 374 px view gives 374 * 110 / 187 = 220, and the
        // hand, drawn at half that, reaches 110 px from the centre.
        handLength = this.getWidth() * 110 / 187;

        drawHand(centerX, centerY, radius, totalSegments, canvas);

        // Invalidating inside onDraw schedules the next frame at once, so the view redraws
        // continuously and the hand and faded labels track the time.
        invalidate();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockViewMonth.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewMonth.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        // The measured size is settled by layout time, so the centre and radius are derived here
        // for onDraw to use.
        this.viewWidth = (float) this.getMeasuredWidth();
        this.viewHeight = (float) this.getMeasuredHeight();
        this.centerX = this.viewWidth / 2f;
        this.centerY = this.viewHeight / 2f;
        this.radius = Math.min(2 * viewWidth / 5f, 2 * viewHeight / 5f);

        Log.e(ClockViewMonth.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewMonth.class.getSimpleName(), "onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }


    public ClockViewMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewMonth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    @Override
    public void onClick(View v) {

    }

    // 沿圆周在指定角度处绘制文字，文字本身保持水平
    public final void drawRotatedText(Canvas canvas, float angle, String text, Paint paint) {
        Rect bounds = new Rect();

        // Bounds are measured so the text can be centred on its ring point: shifted left by half
        // its width and moved down by half its height.
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.rotate(angle);
        // Rotate, move outward, rotate back: the origin now sits on the circle at angle while the
        // axes are upright again, so the text is not tilted. The distance is computed in ints: 375
        // px gives 187 - 42 = 145 px, straight up at angle 0.
        canvas.translate(0, -this.getWidth() / 2 + getWidth() * 42 / 375);
        canvas.rotate(-angle);
        canvas.drawText(text, -bounds.width() / 2, bounds.height() / 2, paint);

        // The exact inverse steps return the origin to the centre with no rotation. Later labels
        // and the hand rely on this, because the canvas is not saved around the call.
        canvas.rotate(angle);
        canvas.translate(0, getWidth() / 2 - getWidth() * 42 / 375);
        canvas.rotate(-angle);
    }

    /**
     * Points the hand at the current day plus the part of it already passed, measured in whole
     * hours.
     */
    public void drawHand(float centerX, float centerY, float radius, int totalSegments, Canvas canvas) {
        SimpleDateFormat dayFormatString = new SimpleDateFormat("dd");
        int dayDate = Integer.parseInt(dayFormatString.format(new Date()));
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        int hourDate = Integer.parseInt(dateFormat.format(new Date()));
        canvas.save();
        // Day 16 at 12:00 in a 30-day month: (15 + 12/24) * 12 = 186 degrees, halfway through slot
        // 16, whose label sits at 180.
        final float rotation = (dayDate - 1 + (float) hourDate / 24) * (360f / this.segmentCount);
        // The -90 and +90 cancel, so the canvas turns by rotation alone. At 0 the hand points up,
        // toward label 1.
        canvas.rotate(rotation - 90 + 90, 0, 0);  //旋转画布

        // The hand is 14 px wide and runs up from the centre for half of handLength. save and
        // restore keep this rotation out of anything drawn later.
        RectF pointerRect = new RectF(-7, -this.handLength / 2, 7, 0);
        canvas.drawRoundRect(pointerRect, 30, 20, handPaint);  //画圆角矩形
        canvas.restore();
    }
}
