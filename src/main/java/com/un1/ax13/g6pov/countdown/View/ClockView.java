/*
 * Draws a life dial: age labels in steps of five around a ring, faded once the user's years lived
 * reach them, and a hand rotated by years lived out of the expected age. onLayout fixes the
 * center, and onDraw moves the canvas there, reads the expected age from preferences (85 if
 * unset), then draws the labels and the hand. onTouchEvent uses the same age and center to decide
 * whether a press opens the age dialog. Years lived are the current year minus the stored birthday
 * year, so drawing and the hit zone both follow those preferences. onDraw ends with invalidate, so
 * the view redraws continuously.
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
import app.countdown.core.util.LunarDatePickerDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ClockView extends View implements View.OnClickListener {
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

    public boolean largeDial;

    /**
     * 指针
     */
    public Paint handPaint;
    /**
     * 数字
     */
    public Paint numberPaint;

    public Paint outlinePaint;
    /**
     * “岁”字
     */
    public Paint agePaint;
    /**
     * Recomputed from the width on every draw, so 200 only holds before the first draw; the hand
     * is drawn half this long, from the center outward.
     */
    public float handLength;
    /**
     * Expected age in years, overwritten from preferences on every draw; the label spacing, the
     * hand angle and the touch target all divide by it.
     */
    public int age = 0;
    /**
     * Years between labels, used for the spacing and as the touch tolerance in degrees; the label
     * values themselves are built with a literal 5.
     */
    public int ageStep = 5;

    public double angle;
    public float touchX;
    public float touchY;

    /**
     * Drawn beside the label one step before the expected age.
     */
    public Bitmap dialBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_pan);
    public Bitmap arrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.arrows);


    public ClockView(Context context) {
        super(context);
        initPaints(context);
    }

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    public void initPaints(Context context) {
        this.setOnClickListener(this);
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

        //“岁”字
        agePaint = new Paint();
        agePaint.setStyle(Paint.Style.FILL);
        agePaint.setTypeface(Typeface.DEFAULT_BOLD);
        agePaint.setAntiAlias(true);
        agePaint.setTextSize(SizeUtils.sp2px(8));
        agePaint.setStrokeWidth(1.5f);
        agePaint.setColor(context.getResources().getColor(R.color.color_929296_100));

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

        new Date(System.currentTimeMillis());

        largeDial = false;
        handLength = 200;

        new SparseBooleanArray();


    }

    @Override
    public void onAttachedToWindow() {
        Log.e(ClockView.class.getSimpleName(), "onAttachedToWindow()");
        super.onAttachedToWindow();
    }

    //绘制表盘
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //移动画布到中心
        canvas.translate(centerX, centerY);

        // Read each frame, so a changed expected age shows on the next draw without recreating the
        // view.
        age = PreferenceUtil.getInt("age", 85);
        int numberCount = largeDial ? 120 : 60;
        drawNumbers(centerX, centerY, radius, numberCount, canvas);
        // Integer arithmetic: a 374px wide view gives 374*110/187 = 220.
        handLength = getWidth() * 110 / 187;
        drawHand(centerX, centerY, radius, numberCount, canvas);
        // Requesting another draw from inside onDraw keeps the faded labels and the hand in step
        // with the clock.
        invalidate();

    }


    @Override
    public void onFinishInflate() {
        Log.e(ClockView.class.getSimpleName(), "onFinishInflate()");
        super.onFinishInflate();
    }

    //重新绘制布局
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e(ClockView.class.getSimpleName(), "onLayout()");
        super.onLayout(changed, left, top, right, bottom);
        //画布的宽高
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        //画布的中点
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        //内圈盘边缘
        radius = (float) (Math.min(viewWidth * 2 / 5, viewHeight * 2 / 5));

        Log.e(ClockView.class.getSimpleName(), "height = " + viewHeight + "    width = " + viewWidth + "    centerY = " + centerY + "    centerX = " + centerX);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e(ClockView.class.getSimpleName(), "onMeasure()");
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    //绘制年龄刻度数字，已度过的年龄淡化显示
    public void drawNumbers(float x, float y, float radius, int scaleCount, Canvas canvas) {
        // The divisor is the float age/ageStep, but the loop count uses integer division. Age 85
        // gives 17 labels 21.18° apart, while age 87 gives 17 labels 20.69° apart and leaves a
        // wider gap before 0.
        float degreeNumberPreUnit = 360.0F / ((float) age / ageStep);
        String js = new SimpleDateFormat("yyyy").format(new Date());
        for (int i = 0; i < (age / ageStep); i++) {
            // Years lived: the current year minus the stored birthday year, or the whole year
            // number when no birthday is stored.
            int text = Integer.parseInt(js) - PreferenceUtil.getInt("birthday", 0);
            int live = (i) * 5;
            // A label fades once years lived reach it, so at 30 years lived the labels 0 through
            // 30 fade.
            if (text - live >= 0) {
                numberPaint.setColor(Color.parseColor("#4749A6"));
                // Alpha is set after setColor because setColor replaces the alpha with the color's
                // own.
                numberPaint.setAlpha(50);
            } else {
                numberPaint.setAlpha(255);
                numberPaint.setColor(Color.parseColor(DateHelper.getColorHex(i % 4)));

            }
            // Label i sits i steps clockwise from 12 o'clock, because drawLabel shifts toward the
            // top after rotating.
            drawLabel(canvas, i * degreeNumberPreUnit, "" + live, numberPaint);

        }
    }

    // 绘制时钟中心指针，按当前年龄旋转
    public void drawHand(float x, float y, float radius, int scaleCount, Canvas canvas) {
        canvas.save();
        String js = new SimpleDateFormat("yyyy").format(new Date());
        // The -90 and +90 cancel, leaving years lived times 360/age. With 30 of 85 that is about
        // 127.06°, the same angle as label 30 (six steps of 21.18°), so the hand points at the
        // current age label.
        float degress = (Integer.parseInt(js) - PreferenceUtil.getInt("birthday", 0)) * (360.0F / age) - 90.0F + 90.0F;
        canvas.rotate(degress, 0, 0);
        // The rectangle runs from half the hand length above the origin down to the origin, so
        // after the rotation it points outward from the center; save and restore keep the rotation
        // out of later drawing.
        canvas.drawRoundRect(new RectF(-7, -handLength / 2, 7, 0), 30, 20, handPaint);
        canvas.restore();
    }

    /**
     * 计算点相对圆心的弧度，范围 0 到 2π
     */
    public double computeAngle(float x, float y) {
        double atan;
        // Points on an axis are answered directly; this also covers the center itself, which
        // returns 0 before the division by the distance below.
        if (y == 0 && x >= 0) {
            return 0;
        } else if (x == 0 && y >= 0) {
            return Math.PI / 2;
        } else if (y == 0 && x < 0) {
            return Math.PI;
        } else if (x == 0 && y < 0) {
            return Math.PI * 3.0 / 2.0;
        }
        // asin of |y|/r gives the angle within the quadrant; with y pointing up, x=-1, y=-1 gives
        // π + π/4.
        atan = Math.asin(Math.abs(y) / Math.sqrt(x * x + y * y));
        if (x >= 0 && y >= 0) {
            return atan;
        } else if (x <= 0 && y >= 0) {
            return Math.PI - atan;
        } else if (x <= 0 && y <= 0) {
            return Math.PI + atan;
        } else if (x >= 0 && y <= 0) {
            // The fourth quadrant starts from 3π/2 and adds the angle measured from the negative y
            // axis, so x=1, y=-1 gives 7π/4.
            return Math.PI * 3.0 / 2.0 + Math.asin(Math.abs(x) / Math.sqrt(x * x + y * y));
        } else return 0;
    }

    @Override
    public void onClick(View view) {
    }

    //按下点落在刻度环内且接近指定角度时弹出年龄对话框
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX() - centerX;
        touchY = event.getY() - centerY;
        // Screen y grows downward, so y is negated before the angle is computed. Subtracting from
        // 360 then gives a clockwise angle from 3 o'clock, and a press straight to the right
        // yields 360 rather than 0.
        angle = 180 * computeAngle(touchX, -touchY) / Math.PI;
        angle = 360 - angle;
        // Clockwise angle from 12 o'clock of the target spot: with age 85 it is 360/85*81 ≈
        // 343.06°.
        float degreeNumberPreUnit = 360.0F / age * (age - 4);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            double x = event.getRawX();
            double y = event.getRawY();
            Log.e("dqaewdhua", " clickX + clickY: " + touchX + "+" + touchY);
            Log.e("dqaewdhua", "getangle: " + angle);
            Log.e("dqaewdhua", "Math.sqrt(clickX * clickX + clickY * clickY) :" + Math.sqrt(touchX * touchX + touchY * touchY));
            Log.e("dqaewdhua", "getWidth() / 2 - 60 +getWidth() / 2 - 30:" + (getWidth() / 2 - 60) + "+" + (getWidth() / 2 - 30));
            // The press must land in the ring between two radii, computed with integer math: at
            // width 375 it must be between 87 and 152 px from the center. Any other press goes to
            // the default handling.
            if (!(Math.sqrt(touchX * touchX + touchY * touchY) > (getWidth() / 2 - (getWidth() * 100 / 375)) && Math.sqrt(touchX * touchX + touchY * touchY) < (getWidth() / 2 - (getWidth() * 35 / 375)))) {
                return super.onTouchEvent(event);
            }
            float changeAngle = 0;
            // Converts the target from the 12 o'clock reference used by drawLabel to the 3 o'clock
            // reference of angle. 343.06 becomes 253.06, and targets below 90° get 270 added
            // instead.
            if (degreeNumberPreUnit >= 360 / 4 * 1) {
                changeAngle = degreeNumberPreUnit - 360 / 4;
            } else {
                changeAngle = 360 / 4 * 3 + degreeNumberPreUnit;
            }

            // A press within ageStep degrees either side of the target matches, so with the
            // default step about 248° to 258° opens the dialog.
            if (Math.abs(angle - changeAngle) <= ageStep) {
                LunarDatePickerDialogs.showAgeDialog(getContext());

            }
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 在刻度环上按角度绘制文字，倒数第二个刻度旁加图标和“岁”字
     */
    public final void drawLabel(Canvas canvas, float degrees, String label, Paint textPaint) {
        Rect rect = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), rect);
        //移动坐标系
        canvas.rotate(degrees);
        // The distance from the center is half the width less 42/375 of it, with integer division:
        // at width 375 that is 187 - 42 = 145 px.
        canvas.translate(0, -getWidth() / 2 + (getWidth() * 42 / 375));
        //旋转坐标系
        canvas.rotate(-degrees);
        // The parse relies on every label being a number, as drawNumbers builds them.
        if (Integer.parseInt(label) == age - 5) {
            // The bitmap and 岁 are placed right of the label, at fractions of its text bounds.
            canvas.drawBitmap(dialBitmap, rect.width() * 2 / 3, -(rect.height() / 3), new Paint());
            canvas.drawText("岁", rect.width() * 5 / 6, -(rect.height() / 8), agePaint);

        }
        // Offsets by half the text bounds to center the label on its ring point.
        canvas.drawText(label, -rect.width() / 2, rect.height() / 2, textPaint);
        //恢复坐标系
        canvas.rotate(degrees);
        canvas.translate(0, +getWidth() / 2 - (getWidth() * 42 / 375));
        canvas.rotate(-degrees);
    }

}
