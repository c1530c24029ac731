/*
 * Draws a 24-hour dial: twelve even-hour labels around a ring, faded once the current hour reaches
 * them, and a hand rotated by the current time of day. onLayout fixes the center, and onDraw moves
 * the canvas there, sets hours to 12, then draws the labels and the hand. onTouchEvent uses the
 * same center and hours to test whether a press lands near one fixed spot on the ring; a hit shows
 * a toast and the age dialog. onDraw ends with invalidate, so the view redraws continuously and
 * follows the clock.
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

import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;

import com.blankj.utilcode.util.SizeUtils;
import app.countdown.core.util.DateHelper;
import app.countdown.core.util.LunarDatePickerDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockViewDay extends View {
    //画笔
    public Paint dialPaint;
    public Paint redTextPaint;
    /**
     * 画布中心X轴
     */
    public float centerX;
    /**
     * 画布中心Y轴
     */
    public float centerY;

    public Paint redStrokePaint;
    /**
     * 半径
     */
    public float radius;
    /**
     * 画布宽
     */
    public float viewWidth;
    /**
     * 画布高
     */
    public float viewHeight;
    /**
     * 小时
     */
    public int hours = 0;
    /**
     * Touch tolerance: a press may lie up to half of this, 2.5°, from the target.
     */
    public int hourStep = 5;
    public float handLength;
    public boolean largeDial;

    //指针
    public Paint handPaint;
    public Paint numberPaint;

    public Paint outlinePaint;
    public Paint redOutlinePaint;
    public double angle;
    public float touchX;
    public float touchY;
    public Bitmap dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);

    public ClockViewDay(Context context) {
        super(context);
        initPaints(context);
    }

    public ClockViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ClockViewDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    public void initPaints(Context context) {
        dialPaint = new Paint();
        dialPaint.setAntiAlias(true);
        dialPaint.setStyle(Paint.Style.FILL);
        dialPaint.setTextAlign(Paint.Align.CENTER);
        dialPaint.setColor(Color.BLACK);

        redStrokePaint = new Paint();
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setAntiAlias(true);
        redStrokePaint.setStrokeWidth(5);
        redStrokePaint.setColor(Color.RED);

        //数字
        numberPaint = new Paint();
        numberPaint.setStyle(Paint.Style.FILL);
        Typeface face = ResourcesCompat.getFont(context, R.font.bebas);
        numberPaint.setTypeface(face);
        numberPaint.setAntiAlias(true);
        numberPaint.setTextSize(SizeUtils.sp2px(16));
        numberPaint.setStrokeWidth(3.5f);
        numberPaint.setColor(Color.BLACK);
        redTextPaint = new Paint();
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setAntiAlias(true);
        redTextPaint.setStrokeWidth(1.5f);
        redTextPaint.setTextSize(10);
        redTextPaint.setColor(Color.RED);


        //指针
        handPaint = new Paint();
        handPaint.setStyle(Paint.Style.FILL);
        handPaint.setAntiAlias(true);
        handPaint.setStrokeWidth(15);
        handPaint.setColor(Color.BLACK);


        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(3);
        outlinePaint.setColor(Color.RED);

        redOutlinePaint = new Paint();
        redOutlinePaint.setStyle(Paint.Style.STROKE);
        redOutlinePaint.setAntiAlias(true);
        redOutlinePaint.setStrokeWidth(1.5f);
        redOutlinePaint.setColor(Color.RED);


        new Date(System.currentTimeMillis());
        largeDial = false;
        handLength = 200;

        new SparseBooleanArray();
    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockViewDay.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    //绘制表盘
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //移动画布到中心
        canvas.translate(centerX, centerY);

        // Fixed at 12, so labels are 30° apart.
        hours = 12;
        int hourNumberCount = largeDial ? 120 : 60;
        drawNumbers(centerX, centerY, radius, hourNumberCount, canvas);
        // Integer arithmetic from the width, so 374 gives 220; the hand is drawn half this long.
        handLength = getWidth() * 110 / 187;
        drawHand(centerX, centerY, radius, hourNumberCount, canvas);
        // Another draw is requested every frame so the hand follows the minutes.
        invalidate();

    }


    @Override
    public void onFinishInflate() {
        Log.e(ClockViewDay.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    //重新绘制布局
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockViewDay.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        //画布的宽高
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        //画布的中点
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        //内圈盘边缘
        radius = (float) (Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5));
        Log.e(ClockViewDay.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockViewDay.class.getSimpleName(), "onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    //绘制小时刻度数字，已过去的小时淡化显示
    public void drawNumbers(float x, float y, float radius, int scaleCount, Canvas canvas) {
        float degreeNumberPreUnit = 360.0F / hours;
        //小时刻度
        String js = new SimpleDateFormat("HH").format(new Date());
        for (int i = 0; i < hours; i++) {
            int text = Integer.parseInt(js);
            // Labels count hours in steps of two, 0 through 22.
            int live = i * 2;
            // Uses >=, so the label for the current hour also fades: at 14:xx the labels 0 to 14
            // fade and 16 to 22 stay colored.
            if (text >= live) {
                numberPaint.setColor(Color.parseColor("#4749A6"));
                // Alpha is set after setColor because setColor replaces the alpha with the color's
                // own.
                numberPaint.setAlpha(50);
            } else {
                numberPaint.setColor(Color.parseColor(DateHelper.getColorHex(i % 4)));
                numberPaint.setAlpha(255);
            }
            // Label i is placed i·30° clockwise from 12 o'clock.
            drawLabel(canvas, i * degreeNumberPreUnit, "" + live, numberPaint);

        }
    }

    // 绘制时钟中心指针，按当前时间旋转
    public void drawHand(float x, float y, float radius, int scaleCount, Canvas canvas) {
        canvas.save();
        String js = new SimpleDateFormat("HH").format(new Date());
        String min = new SimpleDateFormat("mm").format(new Date());
        // Fractional hour: 14:30 gives 14.5.
        float hour = Integer.parseInt(js) + Integer.parseInt(min) / 60.0f;
        // Each hour is 360/12/2 = 15°, so one turn spans 24 hours, and the -90 and +90 cancel. At
        // 14.5 the hand is at 217.5°, between label 14 at 210° and label 16 at 240°.
        canvas.rotate(hour * (360.0F / hours / 2.0F) - 90.0F + 90.0F, 0, 0);
        canvas.drawRoundRect(new RectF(-7, -handLength / 2, 7, 0), 30, 20, handPaint);
        canvas.restore();
    }

    //按下点落在刻度环内且接近指定角度时弹出对话框
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX() - centerX;
        touchY = event.getY() - centerY;
        // Screen y grows downward, so y is negated, and subtracting from 360 gives a clockwise
        // angle from 3 o'clock.
        angle = 180 * computeAngle(touchX, -touchY) / Math.PI;
        angle = 360 - angle;
        // With hours at 12 this is 30 × 9 = 270°, the position of label 18 measured clockwise from
        // 12 o'clock.
        float degreeNumberPreUnit = 360.0F / hours * (hours - 3);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            double x = event.getRawX();
            double y = event.getRawY();
            Log.e("dqaewdhua", " clickX + clickY: " + touchX + "+" + touchY);
            Log.e("dqaewdhua", "getangle: " + angle);
            Log.e("dqaewdhua", "Math.sqrt(clickX * clickX + clickY * clickY) :" + Math.sqrt(touchX * touchX + touchY * touchY));
            Log.e("dqaewdhua", "getWidth() / 2 - 60 +getWidth() / 2 - 30:" + (getWidth() / 2 - 60) + "+" + (getWidth() / 2 - 30));
            // Ring test with integer division: at width 375 the press must be between 187-66 = 121
            // and 187-35 = 152 px from the center.
            if (Math.sqrt(touchX * touchX + touchY * touchY) > (getWidth() / 2 - (getWidth() * 66 / 375)) && Math.sqrt(touchX * touchX + touchY * touchY) < (getWidth() / 2 - (getWidth() * 35 / 375))) {
                float changeAngle = 0;
                // Converts to the 3 o'clock reference: 270 becomes 180, so the target is at 9
                // o'clock on screen.
                if (degreeNumberPreUnit >= 360 / 4 * 1) {
                    changeAngle = degreeNumberPreUnit - 360 / 4;
                } else {
                    changeAngle = 360 / 4 * 3 + degreeNumberPreUnit;
                }
                // A tolerance of 2.5° either side, so angles from 177.5 to 182.5 match.
                if (Math.abs(angle - changeAngle) <= hourStep / 2f) {
                    ToastUtils.showShort("点击了笔！");
                    LunarDatePickerDialogs.showAgeDialog(getContext());

                }
                invalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 计算点相对圆心的弧度，范围 0 到 2π
     */
    public double computeAngle(float x, float y) {
        double angle = 0;
        // Points on an axis are answered directly; this also covers the center, which returns 0
        // before the division by z below.
        if (y == 0 && (x >= 0))
            return 0;
        else if (x == 0 && y >= 0)
            return Math.PI / 2;
        else if (y == 0 && x < 0)
            return Math.PI;
        else if (x == 0 && y < 0)
            return (3 * Math.PI) / 2.0;
        double z = Math.sqrt(x * x + y * y);
        double sin = Math.abs(y) / z;
        // asin of |y|/z gives the angle within the quadrant; the branches below move it into the
        // correct quadrant.
        angle = Math.asin(sin);
        if (x >= 0 && y >= 0)
            return angle;
        else if (x <= 0 && y >= 0)
            return Math.PI - angle;
        else if (x <= 0 && y <= 0)
            return Math.PI + angle;
        else if (x >= 0 && y <= 0) {
            double a1 = Math.abs(x) / z;
            double a2 = Math.asin(a1);
            // The fourth quadrant starts from 3π/2 and adds the angle from the negative y axis, so
            // x=1, y=-1 gives 7π/4.
            return (3 * Math.PI) / 2.0 + a2;
        } else
            return 0;

    }

    /**
     * 在刻度环上按角度绘制文字
     */
    public final void drawLabel(Canvas canvas, float degrees, String label, Paint textPaint) {
        Rect rect = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), rect);
        //移动坐标系
        canvas.rotate(degrees);
        // The distance from the center is half the width less 42/375 of it: at width 375, 187 - 42
        // = 145 px.
        canvas.translate(0, -getWidth() / 2 + (getWidth() * 42 / 375));
        //旋转坐标系
        canvas.rotate(-degrees);
        // Offsets by half the text bounds to center the label on its ring point.
        canvas.drawText(label, -rect.width() / 2, rect.height() / 2, textPaint);
        //恢复坐标系
        canvas.rotate(degrees);
        canvas.translate(0, +getWidth() / 2 - (getWidth() * 42 / 375));
        canvas.rotate(-degrees);

    }
}
