/*
 * Acts as a menu of calendar demos. Each of five buttons opens one of three calendar screens or
 * one of two date dialogs from DialogHelper.
 */
package com.un1.ax13.g6pov.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.helper.DialogHelper;

public class TimeActivity extends BaseActivity {
    @BindView(R.id.iv_top)
    public ImageView iv_top;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TimeActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_time;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(this.iv_top);
        setupClicks();
    }

    public final void setupClicks() {
        addClick(new int[]{R.id.btn_week_and_month, R.id.btn_lunar_and_solar, R.id.btn_scrolorview_calenar, R.id.btn_month_vertical_scroller, R.id.btn_solar_limit}, btnClick -> {
            // Taps that isFastClick reports as too quick are dropped before the switch, so a
            // double tap opens only one screen or dialog.
            if (!isFastClick()) {
                // Each case returns, so one action runs per tap. An id outside the five registered
                // ones falls to default and does nothing.
                switch (btnClick.getId()) {
                    case R.id.btn_lunar_and_solar:
                        DialogHelper.showSelectTimeDialog(this);
                        return;
                    case R.id.btn_month_vertical_scroller:
                        MonthVerticalScrollerViewActivity.start(this);
                        return;
                    case R.id.btn_scrolorview_calenar:
                        RecyclerViewCalendarActivity.start(this);
                        return;
                    case R.id.btn_solar_limit:
                        DialogHelper.showSelectTimeLimitDialog(this);
                        return;
                    case R.id.btn_week_and_month:
                        WeekAndMonthActivity.start(this);
                        return;
                    default:
                        return;
                }
            }
        });
    }
}
