/*
 * Draws a year dial: the twelve month numbers every 30 degrees round a circle, months up to the
 * current one faded, and a hand placed by month and day. onLayout stores the view centre, and
 * onDraw moves the canvas origin there and calls drawMonthLabels, then drawHand. Both helpers work
 * in fixed 30-degree steps, so no slot count is kept. drawRotatedText places each label by
 * rotating and translating the shared canvas and undoing both steps. Each frame ends by
 * invalidating, so drawing repeats and the hand follows the date.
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

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.R;

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockViewYear extends View implements View.OnClickListener {

    public float centerY;
    public float centerX;
    /**
     * Two fifths of the smaller side, set in onLayout; the helpers receive it, but labels are
     * placed from getWidth().
     */
    public float radius;

    public float viewHeight;
    public float viewWidth;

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
     * Only chooses the totalSegments value (120 or 60) passed to the helpers; initPaints sets it
     * false.
     */
    public boolean isLarge;
    public Bitmap panBitmap;

    public ClockViewYear(Context context) {
        super(context);
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public void initPaints(Context context) {
        // Registering itself as click listener makes the view clickable; onClick has an empty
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


        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(3.0f);
        outlinePaint.setColor(Color.RED);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(1.5f);
        circlePaint.setColor(Color.RED);

        Date today = new Date(System.currentTimeMillis());
        isLarge = false;
        handLength = 200;
        new SparseBooleanArray();
    }


    /**
     * Draws labels 1..12 clockwise from the top, the angle in degrees doubling as the month index
     * source.
     */
    public void drawMonthLabels(float centerX, float centerY, float radius, int totalSegments, Canvas canvas) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        String format = sdf.format(new Date());
        // Every degree is scanned, but only multiples of 30 draw, since each of those is also a
        // multiple of 6: i = 0, 30, ..., 330 gives month indexes 0..11 and labels 1..12.
        for (int i = 0; i < 360; i++) {
            // 每 30 度绘制一个月份

            if (i % 6 == 0) {

                // MM is 1-based and i / 30 is 0-based, so the current month fades too: in March,
                // indexes 0, 1 and 2 (labels 1 to 3) fade.
                if (i % 30 == 0) {
                    // 已经过去的月份置灰
                    if (i / 30 < Integer.parseInt(format)) {
                        // setColor replaces the alpha, so the faded alpha of 50 has to follow it.
                        textPaint.setColor(Color.parseColor("#4749A6"));
                        textPaint.setAlpha(50);
                    } else {
                        textPaint.setAlpha(255);
                        // Active months cycle through four colours by index, so months 1, 5 and 9
                        // share one.
                        textPaint.setColor(Color.parseColor(DateHelper.getColorHex(i / 30 % 4)));
                    }
                    // i is passed as the angle itself: label 1 at the top, label 4 at 90 degrees.
                    drawRotatedText(canvas, i, (i / 30 + 1) + "", textPaint);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewYear.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The origin moves to the centre computed in onLayout, and each helper draws relative to
        // it.
        canvas.translate(centerX, centerY);

        int age = PreferenceUtil.getInt("age", 85);

        final int totalSegments = isLarge ? 120 : 60;
        drawMonthLabels(centerX, centerY, radius, totalSegments, canvas);
        // Integer arithmetic: a 374 px view gives 220, and the hand is drawn half that long.
        handLength = this.getWidth() * 110 / 187;

        drawHand(centerX, centerY, radius, totalSegments, canvas);

        // Invalidating inside onDraw schedules the next frame at once, so the view redraws
        // continuously.
        invalidate();
    }


    @Override
    public void onFinishInflate() {
        Log.e(ClockViewYear.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewYear.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        // The measured size is settled by layout time, so the centre and radius are derived here.
        this.viewWidth = (float) this.getMeasuredWidth();
        this.viewHeight = (float) this.getMeasuredHeight();
        this.centerX = this.viewWidth / 2f;
        this.centerY = this.viewHeight / 2f;
        this.radius = Math.min(2 * viewWidth / 5f, 2 * viewHeight / 5f);

        Log.e(ClockViewYear.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewYear.class.getSimpleName(), "onMeasure()");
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


    public ClockViewYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        panBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
        initPaints(context);
    }

    public ClockViewYear(Context context, AttributeSet attrs, int defStyleAttr) {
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

        paint.getTextBounds(text, 0, text.length(), bounds);
        canvas.rotate(angle);
        // Rotate, move out by getWidth()/2 - getWidth()*42/375 in ints (145 px at 375 px), and
        // rotate back so the text stays level.
        canvas.translate(0, -this.getWidth() / 2 + getWidth() * 42 / 375);
        canvas.rotate(-angle);
        canvas.drawText(text, -bounds.width() / 2, bounds.height() / 2, paint);

        // The inverse steps return the origin to the centre unrotated; later labels and the hand
        // rely on that, as the canvas is not saved here.
        canvas.rotate(angle);
        canvas.translate(0, getWidth() / 2 - getWidth() * 42 / 375);
        canvas.rotate(-angle);
    }

    public void drawHand(float centerX, float centerY, float radius, int totalSegments, Canvas canvas) {
        SimpleDateFormat dayFormatString = new SimpleDateFormat("dd");
        int dayDate = Integer.parseInt(dayFormatString.format(new Date()));
        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
        int monthFormatDate = Integer.parseInt(monthFormat.format(new Date()));
        canvas.save();

        // Each month spans 30 degrees, and the day moves the hand through day/31 of it: 15 April
        // gives 90 + 15/31 * 30 ≈ 104.5 degrees. Only day 31 reaches the next label; the 30th
        // stops at about 29 degrees into the span.
        final float rotation = ((float) 30 * (monthFormatDate - 1) + (float) dayDate / 31 * 30);
        // The -90 and +90 cancel, so the canvas turns by rotation alone; at 0 the hand points up
        // at label 1.
        canvas.rotate(rotation - 90 + 90, 0, 0);  //旋转画布

        // The hand is 14 px wide and rises half of handLength from the centre; restore drops the
        // rotation afterward.
        RectF pointerRect = new RectF(-7, -this.handLength / 2, 7, 0);
        canvas.drawRoundRect(pointerRect, 30, 20, handPaint);  //画圆角矩形
        canvas.restore();
    }

}
