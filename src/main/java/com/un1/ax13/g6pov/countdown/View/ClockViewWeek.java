/*
 * Draws a week dial: seven weekday labels spaced 360/7 degrees apart, those up to today faded, and
 * a hand that points at the weekday plus the part of it passed by the hour. onLayout stores the
 * view centre, and onDraw moves the canvas origin there, sets segmentCount to 7, then calls
 * drawDayLabels and drawHand. currentWeekdayIndex turns the weekday name from DateUtils into 0..6,
 * and both the fading and the hand angle depend on it. drawRotatedText places each label by
 * rotating and translating the shared canvas and undoing both steps. Each frame ends by
 * invalidating, so drawing repeats.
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
import app.countdown.core.util.DateUtils;
import app.countdown.core.util.LunarDatePickerDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockViewWeek extends View {

    public float centerY;
    public float centerX;
    /**
     * Two fifths of the smaller side, set in onLayout and passed to the helpers; label placement
     * uses getWidth() instead.
     */
    public float radius;

    public float viewHeight;
    public float viewWidth;
    /**
     * Slots round the dial. It is 0 until onDraw sets it to 7, and both helpers divide 360 by it.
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
     * Only selects 120 or 60 as the totalSegments passed to the helpers; initPaints sets it false.
     */
    public boolean isLarge;
    public Bitmap panBitmap;

    public ClockViewWeek(Context context) {
        super(context);
        this.segmentCount = 0;
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public void initPaints(Context context) {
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

        // Weekday labels use the default bold face at 20sp, larger than the month and year dials.
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(SizeUtils.sp2px(20));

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
        // Initial value only; onDraw recomputes the length from the view width each frame.
        handLength = 200;
        new SparseBooleanArray();
    }


    public void drawDayLabels(float centerX, float centerY, float radius, int totalSegments, Canvas canvas) {
        // Slots up to and including today's index fade: on Wednesday (index 2) slots 0, 1 and 2
        // fade. The index is fetched again for each of the seven labels.
        for (int i = 0; i < this.segmentCount; i++) {
            // 本周已经过去的日子置灰
            if (currentWeekdayIndex() >= i) {
                // setColor replaces the alpha, so the faded alpha of 50 must be applied after it.
                textPaint.setColor(Color.parseColor("#4749A6"));
                textPaint.setAlpha(50);
            } else {
                textPaint.setAlpha(255);
                // Active labels cycle through four colours by i % 4, so slots 0 and 4 share one.
                textPaint.setColor(Color.parseColor(DateHelper.getColorHex(i % 4)));
            }
            // 360/7 is about 51.43 degrees per slot, with slot 0 at the top.
            float angle = 360f / this.segmentCount * i;
            // Slot 6, which currentWeekdayIndex gives for Sunday, gets its own character. Slots
            // 0..5 show whatever numberToChinese returns for the index.
            if (i == 6) {
                drawRotatedText(canvas, angle, "日", textPaint);

            } else {
                drawRotatedText(canvas, angle, LunarDatePickerDialogs.numberToChinese(i) + "", textPaint);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewWeek.class.getSimpleName(), "onAttachedToWindow()");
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
        // Seven slots, one per weekday, set before either helper divides by the count.
        this.segmentCount = 7;

        final int totalSegments = isLarge ? 120 : 60;
        drawDayLabels(centerX, centerY, radius, totalSegments, canvas);
        // Integer arithmetic: a 374 px view gives 220, and the hand is drawn half that long.
        handLength = this.getWidth() * 110 / 187;

        drawHand(centerX, centerY, radius, totalSegments, canvas);

        // Invalidating inside onDraw schedules another frame at once, so the view redraws
        // continuously and follows the time.
        invalidate();
    }

    @Override
    public void onFinishInflate() {
        Log.e(ClockViewWeek.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewWeek.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        // The measured size is settled by layout time, so the centre used by onDraw is derived
        // here.
        this.viewWidth = (float) this.getMeasuredWidth();
        this.viewHeight = (float) this.getMeasuredHeight();
        this.centerX = this.viewWidth / 2f;
        this.centerY = this.viewHeight / 2f;
        this.radius = Math.min(2 * viewWidth / 5f, 2 * viewHeight / 5f);

        Log.e(ClockViewWeek.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewWeek.class.getSimpleName(), "onMeasure()");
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


    public ClockViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewWeek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }


    // 沿圆周在指定角度处绘制文字，文字本身保持水平
    public final void drawRotatedText(Canvas canvas, float angle, String text, Paint paint) {
        Rect bounds = new Rect();

        // Bounds let the text be centred on its ring point, shifted left by half its width and
        // down by half its height.
        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.rotate(angle);
        // The labels sit on a slightly smaller ring than on the other dials: 375 px gives 187 - 46
        // = 141 px from the centre, computed in ints. Rotating back leaves the text upright.
        canvas.translate(0, -this.getWidth() / 2 + getWidth() * 46 / 375);
        canvas.rotate(-angle);
        canvas.drawText(text, -bounds.width() / 2, bounds.height() / 2, paint);

        // The exact inverse returns the origin to the centre unrotated, which the next label and
        // the hand depend on, since the canvas is not saved here.
        canvas.rotate(angle);
        canvas.translate(0, getWidth() / 2 - getWidth() * 46 / 375);
        canvas.rotate(-angle);
    }

    // 星期一为 0，星期日为 6
    public final int currentWeekdayIndex() {
        String weekdayName = DateUtils.getWeekdayName(new Date());
        // Each branch calls getWeekdayName again with the current time. Any other result gives 0,
        // which the comment above assigns to Monday.
        if (DateUtils.getWeekdayName(new Date()).equals("星期日")) {
            return 6;
        } else if (DateUtils.getWeekdayName(new Date()).equals("星期六")) {
            return 5;
        } else if (DateUtils.getWeekdayName(new Date()).equals("星期五")) {
            return 4;
        } else if (DateUtils.getWeekdayName(new Date()).equals("星期四")) {
            return 3;
        } else if (DateUtils.getWeekdayName(new Date()).equals("星期三")) {
            return 2;
        } else if (DateUtils.getWeekdayName(new Date()).equals("星期二")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Points the hand at today's weekday slot, advanced by the part of the day passed in whole
     * hours.
     */
    public void drawHand(float centerX, float centerY, float radius, int totalSegments, Canvas canvas) {
        SimpleDateFormat dayFormatString = new SimpleDateFormat("dd");
        int dayDate = Integer.parseInt(dayFormatString.format(new Date()));
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        int hourDate = Integer.parseInt(dateFormat.format(new Date()));
        canvas.save();
        // Driven by the weekday index, not the date: Wednesday at 18:00 gives (2 + 18/24) * 360/7
        // ≈ 141.4 degrees, three quarters through slot 2.
        final float rotation = (currentWeekdayIndex() + (float) hourDate / 24) * (360f / this.segmentCount);
        // The -90 and +90 cancel, so the canvas turns by rotation alone; at 0 the hand points up
        // at slot 0.
        canvas.rotate(rotation - 90 + 90, 0, 0);  //旋转画布

        // The hand is 14 px wide and extends upward for half of handLength; restore discards the
        // rotation afterward.
        RectF pointerRect = new RectF(-7, -this.handLength / 2, 7, 0);
        canvas.drawRoundRect(pointerRect, 30, 20, handPaint);  //画圆角矩形
        canvas.restore();
    }

}
