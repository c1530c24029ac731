/*
 * Shows a vertically scrolling DayPickerView that starts at the current month and reacts to taps
 * on days. initView builds the picker configuration, scrolls to the current month and registers
 * the day listener, then wires the back button. The date format, current year and month, and the
 * two mark lists are fields read during setup, and the two lists start empty.
 */
package com.un1.ax13.g6pov.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.utils.verticaMonth.DayPickerView;

import app.helper.calendar.DayClickListener;
import app.helper.calendar.MonthAdapter;
import app.helper.calendar.model.BgMark;
import app.helper.calendar.model.ConnectMark;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MonthVerticalScrollerViewActivity extends BaseActivity {
    @BindView(R.id.dpv_calendar)
    public DayPickerView dayPickerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthVerticalScrollerViewActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_month_vertical_scroller_view;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupCalendar();
        bindClicks();
    }

    public final void bindClicks() {
        addClick(new int[]{R.id.iv_back}, btnClick -> {
            if (!isFastClick() && btnClick.getId() == R.id.iv_back) {
                finish();
            }
        });
    }

    public final void setupCalendar() {
        this.dayPickerView.setConnect(this.connectList);
        // Today is formatted as yyyy.MM.dd and split on the dots, so dataStr[0] is the year and
        // dataStr[1] the month counted from 1.
        String data = this.dateFormat.format(new Date());
        String[] dataStr = data.split("\\.");
        Calendar today = Calendar.getInstance();
        this.currentYear = today.get(Calendar.YEAR);
        this.currentMonth = today.get(Calendar.MONTH) + 1;
        today.get(Calendar.DATE);
        this.pickerConfig = new DayPickerView.PickerConfig();
        this.pickerConfig.startYear = Integer.parseInt(dataStr[0]);
        this.pickerConfig.startMonth = Integer.parseInt(dataStr[1]) - 1;

        // The start is today's month, and startMonth counts from 0 while currentMonth counts from
        // 1, so the month totals differ by exactly 1. That makes monthCount 25: the current month
        // and the 24 after it.
        this.pickerConfig.monthCount = ((this.currentYear * 12) + this.currentMonth) - (this.pickerConfig.startYear * 12) - this.pickerConfig.startMonth + 24;

        this.pickerConfig.label = "";
        this.pickerConfig.minCount = 2;
        this.pickerConfig.maxCount = 100;
        // The same difference minus 1 is 0, so the list opens on its first entry, the current
        // month.
        this.dayPickerView.scrollToPosition(((((this.currentYear * 12) + this.currentMonth) - (this.pickerConfig.startYear * 12)) - this.pickerConfig.startMonth) - 1);
        this.dayPickerView.setup(this.pickerConfig, new DayClickListener() {
            @Override
            public void onDayClick(MonthAdapter.DayItem day) {

                String mYear = String.valueOf(day.getDate().getYear() + 1900);
                String mMonth = String.valueOf(day.getDate().getMonth() + 1);
                // Month and day are padded to two digits, so the string has the same yyyy.MM.dd
                // shape as dateFormat's output.
                if (mMonth.length() == 1) {
                    mMonth = "0" + mMonth;
                }
                String mDay = String.valueOf(day.getDate().getDate());
                if (mDay.length() == 1) {
                    mDay = "0" + mDay;
                }
                String date = mYear + "." + mMonth + "." + mDay;
                // The toast comes before the fast-click check, so a quick repeat tap still shows
                // the date but skips setClickBg and refresh.
                ToastUtils.showShort(date);
                if (isFastClick()) {
                    return;
                }

                MonthVerticalScrollerViewActivity.this.dayPickerView.setClickBg(date);
                MonthVerticalScrollerViewActivity.this.dayPickerView.refresh();

            }
        });
        this.dayPickerView.setBg(this.bgSchemes);
        this.dayPickerView.setConnect(this.connectList);
    }

    public int currentYear;
    public int currentMonth;
    public DayPickerView.PickerConfig pickerConfig;
    public List<ConnectMark> connectList = new ArrayList();
    public List<BgMark> bgSchemes = new ArrayList();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

}
