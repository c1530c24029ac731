/*
 * Shows a countdown to the next 1 January at 00:00:00: the title carries the current year,
 * dateView shows the remaining time as text, and timeView plus four single-digit views show the
 * same span split into parts. updateDisplay does the whole refresh and is called once from the
 * constructor. Each call recomputes the digits into shared fields and starts flip animations on
 * the digit views. A listener built on the first call is kept in a field, and it writes those
 * shared digit fields into the views 300 ms after an animation passes its midpoint, using the
 * values current at that time.
 */
package com.un1.ax13.g6pov.CountdownToLife.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.un1.ax13.g6pov.CountdownToLife.CountdownToLife;
import com.un1.ax13.g6pov.R;

import app.alarm.data.AlmanacUtils;
import app.common.core.base.data.util.FlipAnimation;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainNoDataView extends RelativeLayout {
    public CountdownToLife activity;

    public TextView dateView;
    public TextView timeView;
    public TextView titleView;

    public TextView timeTwoView;
    public TextView timeThreeView;
    public TextView timeFourView;
    public TextView timeFiveView;
    public TextView timeSixView;
    public TextView timeSevenView;

    // 格式化器
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public SimpleDateFormat dateTimeFormat;
    public int yearValue; // 现在年份
    /**
     * Digits for timeFiveView and timeSixView, taken from index 3 of the split remaining-time
     * string.
     */
    public int secondTens;
    public int secondOnes;
    /**
     * Digits for timeTwoView and timeThreeView, taken from index 1 of the split remaining-time
     * string.
     */
    public int firstTens;
    public int firstOnes;

    /**
     * Set true by each updateDisplay call and cleared by the first animation frame past the
     * midpoint, so one refresh posts one text update even when up to four animations share the
     * listener.
     */
    public boolean animating; // 动画状态
    /**
     * Created on the first updateDisplay call and reused afterwards; every animation started in
     * updateDisplay gets this same listener.
     */
    public FlipAnimation.Listener flipListener = null; // 翻转动画监听

    public MainNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dateTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        LayoutInflater.from(context).inflate(R.layout.view_main_no_data, this);

        // The cast requires the inflating context to be a CountdownToLife activity; any other
        // context throws ClassCastException here.
        activity = (CountdownToLife) context;

        titleView = (TextView) findViewById(R.id.htv_title);
        dateView = (TextView) findViewById(R.id.tv_date);
        timeView = (TextView) findViewById(R.id.tv_time);
        timeTwoView = (TextView) findViewById(R.id.tv_time_two);
        timeThreeView = (TextView) findViewById(R.id.tv_time_three);
        timeFourView = (TextView) findViewById(R.id.tv_time_four);
        timeFiveView = (TextView) findViewById(R.id.tv_time_five);
        timeSixView = (TextView) findViewById(R.id.tv_time_six);
        timeSevenView = (TextView) findViewById(R.id.tv_time_seven);

        // This runs before layout, so getWidth and getHeight return 0 and the pivots in this first
        // call are 0.
        updateDisplay();
    }

    public void updateDisplay() {
        // 更新年份
        yearValue = Integer.valueOf(yearFormat.format(new Date()));
        // The year is read from the clock on each call, so the target string becomes (Y+1).1.1
        // 00:00:00 for the current year Y and moves forward when the year changes.
        titleView.setText(activity.getString(R.string.year_over, yearValue));

        // 距明年1月1日的剩余时间
        dateView.setText(AlmanacUtils.formatRemainingTime(dateTimeFormat.format(new Date()), (yearValue + 1) + ".1.1 00:00:00", true));

        // 翻牌动画
        if (flipListener == null) {
            flipListener = new FlipAnimation.Listener() {
                @Override
                public void onProgress(float interpolatedTime) { // 每帧动画过程
                    // Only the first frame past halfway while animating is still true acts;
                    // clearing the flag stops the other animations sharing this listener from
                    // posting a second update.
                    if (animating && interpolatedTime > 0.5f) {
                        animating = false;
                        new Handler().postDelayed(new Runnable() { // 300毫秒后显示
                            @Override
                            public void run() {
                                // Writes all four digit views from the shared fields, not only the
                                // view whose animation triggered the post.
                                if (timeTwoView != null) {
                                    timeTwoView.setText("" + firstTens);
                                    timeThreeView.setText("" + firstOnes);
                                    timeFiveView.setText("" + secondTens);
                                    timeSixView.setText("" + secondOnes);
                                }
                            }
                        }, 300);
                        Log.e("haoran", "interpolatedTime: " + firstTens + firstOnes + secondTens + secondOnes);
                    }
                }
            };
        }

        // 倒计时
        String[] remainingTime = AlmanacUtils.formatRemainingTime(dateTimeFormat.format(new Date()), (yearValue + 1) + ".1.1 00:00:00", false).split("-");
        // The false-flag result must split on '-' into at least four parts with numeric text at
        // indexes 1 and 3; fewer parts throw ArrayIndexOutOfBoundsException and non-numeric text
        // throws NumberFormatException.
        timeView.setText(remainingTime[0]);

        // 时间计时
        int seconds = Integer.parseInt(remainingTime[1]);
        int minutes = Integer.parseInt(remainingTime[3]);

        // Splits each value into tens and ones: 47 at index 3 gives secondTens 4 and secondOnes 7,
        // and 5 gives 0 and 5.
        secondTens = minutes / 10;
        secondOnes = minutes % 10;
        firstTens = seconds / 10;
        firstOnes = seconds % 10;

        // 设置翻转动画
        animating = true;
        float pivotTwoX = timeTwoView.getWidth() / 2f;
        float pivotTwoY = timeTwoView.getHeight() / 2f;
        float pivotThreeX = timeThreeView.getWidth() / 2f;
        float pivotThreeY = timeThreeView.getHeight() / 2f;
        float pivotFiveX = timeFiveView.getWidth() / 2f;
        float pivotFiveY = timeFiveView.getHeight() / 2f;
        float pivotSixX = timeSixView.getWidth() / 2f;
        float pivotSixY = timeSixView.getHeight() / 2f;
        //创建旋转对象
        FlipAnimation rotationTwo = new FlipAnimation(pivotTwoX, pivotTwoY, true);
        FlipAnimation rotationThree = new FlipAnimation(pivotThreeX, pivotThreeY, true);
        FlipAnimation rotationFive = new FlipAnimation(pivotFiveX, pivotFiveY, true);
        FlipAnimation rotationSix = new FlipAnimation(pivotSixX, pivotSixY, true);

        // 启动动画
        if (!timeTwoView.getText().toString().equals("" + firstTens)) {
            // Entered only when the shown text differs from the new digit, so an unchanged digit
            // stays still; fill-after keeps the rotated state when the animation ends.
            rotationTwo.setListener(flipListener);
            rotationTwo.setFillAfter(true);
            timeTwoView.startAnimation(rotationTwo);
        }
        if (!timeThreeView.getText().toString().equals("" + firstOnes)) {
            rotationThree.setListener(flipListener);
            rotationThree.setFillAfter(true);
            timeThreeView.startAnimation(rotationThree);
        }
        if (!timeFiveView.getText().toString().equals("" + secondTens)) {
            rotationFive.setListener(flipListener);
            rotationFive.setFillAfter(true);
            timeFiveView.startAnimation(rotationFive);
        }
        // timeSixView has no such check and flips on every call, so each call has at least one
        // animation that can clear animating and post the text update.
        rotationSix.setListener(flipListener);
        rotationSix.setFillAfter(true);
        timeSixView.startAnimation(rotationSix);
    }
}
