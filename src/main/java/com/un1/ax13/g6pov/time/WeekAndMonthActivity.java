/*
 * Shows a CalendarView that marks today with a scheme and keeps the last chosen day under the
 * "choose_day" preference. setupCalendar stores today in that preference before any listener is
 * set, marks today through initSchemes, and then registers listeners. Only the select listener has
 * a body that does more than return false: a newly picked day is saved, calendarView.b() is called
 * and the day is shown in tv_date. The back arrow closes the screen, while btn_back calls
 * calendarView.a().
 */
package com.un1.ax13.g6pov.time;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.calendar.data.SchemeDate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeekAndMonthActivity extends BaseActivity {
    @BindView(R.id.calendarLayout)
    public CalendarLayout calendarLayout;
    @BindView(R.id.calendarView)
    public CalendarView calendarView;
    @BindView(R.id.tv_date)
    public TextView tv_date;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WeekAndMonthActivity.class));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_week_and_month;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setupCalendar();
        setupClicks();
    }


    public final void setupCalendar() {
        // Saving today first means the select listener below finds a stored value, so selecting
        // today straight away counts as no change.
        PreferenceUtil.put("choose_day", this.dateFormat.format(new Date()));
        String[] dataStr = this.dateFormat.format(new Date()).split("\\.");


        initSchemes();

        this.calendarView.a(Integer.parseInt(dataStr[0]), Integer.parseInt(dataStr[1]), 1, 2099, 12, 31);
        this.calendarView.b();


        this.calendarView.a();
        this.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int i, int month) {

            }
        });

        this.calendarView.setOnWeekChangeListener(new CalendarView.OnWeekChangeListener() {
            @Override
            public void onWeekChange(List<SchemeDate> list) {
            }
        });

        this.calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(SchemeDate calendar) {
                return false;
            }

            @Override
            public void onCalendarInterceptClick(SchemeDate calendar, boolean isClick) {

            }
        });
        this.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(SchemeDate calendar) {
            }

            @Override
            public void onCalendarSelect(SchemeDate date, boolean isClick) {
                // Built without padding in the same y.M.d shape as dateFormat, so it compares
                // equal to the stored string for the same day.
                String mDate = date.getYear() + "." + date.getMonth() + "." + date.getDay();
                Log.e("23`13`21", "onCalendarSelect: " + mDate);

                // The default passed to getString is mDate itself, so a missing preference also
                // counts as the same day and returns. Selecting the stored day again likewise
                // changes nothing.
                if (PreferenceUtil.getString("choose_day", mDate).equals(mDate)) {
                    return;
                }

                PreferenceUtil.put("choose_day", mDate);
                WeekAndMonthActivity.this.calendarView.b();
                WeekAndMonthActivity.this.tv_date.setText(date.getYear() + "." + date.getMonth() + "." + date.getDay());
            }
        });
    }

    /**
     * Shared by setupCalendar and initSchemes. Both split its output on dots into year, month
     * counted from 1, and day.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.M.d");

    // Marks today on the calendar.
    public final void initSchemes() {
        // A new map is built on each call, so only today is in it.
        this.schemes = new HashMap();
        String data = this.dateFormat.format(new Date());
        String[] dataStr = data.split("\\.");


        int year = Integer.parseInt(dataStr[0]);
        int month = Integer.parseInt(dataStr[1]);
        int day = Integer.parseInt(dataStr[2]);
        // calendarNow, with text "1", only supplies the map key through toString. The value stored
        // under that key is a second scheme for the same day, with text "2".
        SchemeDate calendarNow = createScheme(year, month, day, -30836, "1");
        this.schemes.put(calendarNow.toString(), createScheme(year, month, day, -30836, "2"));
        this.calendarView.setSchemeDate(this.schemes);
    }

    public final SchemeDate createScheme(int year, int month, int day, int color, String text) {
        SchemeDate calendar = new SchemeDate();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        return calendar;
    }

    public Map<String, SchemeDate> schemes = new HashMap();

    public final void setupClicks() {
        addClick(new int[]{R.id.iv_back, R.id.btn_back}, new BaseActivity.ClickListener() {
            @Override
            public void onClick(View btnClick) {
                if (!isFastClick()) {
                    int id = btnClick.getId();
                    // btn_back and iv_back share one listener, and the id picks the action. Fast
                    // repeat taps are ignored for both.
                    if (id == R.id.btn_back) {
                        WeekAndMonthActivity.this.calendarView.a();
                    } else if (id == R.id.iv_back) {
                        WeekAndMonthActivity.this.finish();
                    }
                }
            }
        });
    }


}
