/*
 * Birthday picker with three wheels for year, month and day; their lists are rebuilt so no date
 * later than today can be chosen. setupPickers reads today's date, fills the lists, presets the
 * wheels and registers listeners. A year change rebuilds the months and then the days, and a month
 * change rebuilds the days. The chosen labels live in selectedYear, selectedMonth and selectedDay.
 * tv_next saves them to the type-zero TimeRecord rows in Realm, creating one if none exist, then
 * opens CountdownActivity.
 */
package com.un1.ax13.g6pov.countdown;

import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.countdown.core.util.TimeRecord;

import static app.countdown.core.util.DateUtils.parseDigits;
import static app.countdown.core.util.DateUtils.zeroPadDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import io.realm.RealmResults;

public class SelectBirthdayActivity extends BaseActivity {
    @BindView(R.id.whellpicker_time)
    public WheelPicker whellpicker_time;
    @BindView(R.id.whellpicker_two)
    public WheelPicker whellpicker_two;
    @BindView(R.id.whellpicker_threed)
    public WheelPicker whellpicker_threed;
    @BindView(R.id.screen)
    public ImageView screen;
    public SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * Wheel data held as display labels such as 1990年, 1月 and 1日. months and days are replaced by
     * new lists on every rebuild, so each new list must be handed to its wheel again.
     */
    public List<String> years;
    public List<String> months;
    public List<String> days;
    /**
     * The current choices, concatenated unchanged when saved, so the stored value keeps the 年, 月
     * and 日 suffixes.
     */
    public String selectedYear;
    public String selectedMonth;
    public String selectedDay;
    public Vibrator vibrator;
    /**
     * Today's date parts, set once in setupPickers. In the current year and month they cap the
     * month and day lists.
     */
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    /**
     * Positions kept across rebuilds, so the same month or day stays chosen after its list
     * changes, once it is pulled back into range.
     */
    public int monthIndex;
    public int dayIndex;
    public RealmResults<TimeRecord> countdowns;


    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(screen);
        setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());
        setupClickListeners();
        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        setupPickers();
        // Loaded after the pickers are set up. Whether this result is empty decides between
        // creating and updating in the tv_next handler.
        countdowns = TimeRecord.findTypeZero(realm);
    }

    public final void setupClickListeners() {
        addClick(new int[]{R.id.tv_next, R.id.tv_change, R.id.iv_back}, new ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) {
                    return;
                }
                switch (v.getId()) {
                    case R.id.iv_back:
                        SelectBirthdayActivity.this.finish();
                        break;
                    case R.id.tv_next:
                        // The birthday preference holds only the year number read from
                        // selectedYear, not the full date.
                        PreferenceUtil.put("select_birthday", true);
                        PreferenceUtil.put("birthday", parseDigits(selectedYear));
                        // With no type-zero record, a new one is added with the chosen date.
                        // Otherwise every existing type-zero record gets the new date label, each
                        // in its own transaction.
                        if (countdowns == null || countdowns.size() == 0) {
                            TimeRecord.addTypeZero(realm, "我的出生日", selectedYear+selectedMonth+selectedDay, false, false, R.color.color_dadbed_100, R.mipmap.life_1, true);
                        } else {
                            for (TimeRecord countdown : countdowns) {
                                realm.beginTransaction();
                                countdown.setSubtitleValue(selectedYear+selectedMonth+selectedDay);
                                realm.commitTransaction();
                            }
                        }
                        startActivity(new Intent(SelectBirthdayActivity.this,CountdownActivity.class));
                        finish();
                        break;
                    case R.id.tv_change:
                        // parseDigits reads the number from each label, the numbers are joined
                        // with dots, and the result goes through zeroPadDate before the toast
                        // shows it.
                        ToastUtils.showShort(""+zeroPadDate(parseDigits(selectedYear)+"."+parseDigits(selectedMonth)+"."+parseDigits(selectedDay)));
                        break;
                }
            }
        });
    }

    public final void populateLists() {
        // Years run from the current year down to 1901, newest first, so index 0 is always this
        // year.
        for (int i = Integer.valueOf(yearFormat.format(new Date())); i > 1900; i--) {
            years.add(i + "年");
        }

        for (int i = 1; i < 13; i++) {
            months.add(i + "月");
        }
    }

    /**
     * In the current year only months up to currentMonth are offered. For example, in month 3 the
     * list is 1月 to 3月, and a monthIndex of 7 is pulled back to 2. Other years get all twelve
     * months. selectedMonth is then read at the kept monthIndex.
     */
    public final void rebuildMonths() {
        months = new ArrayList<>();
        if (parseDigits(selectedYear) == currentYear) {
            for (int k = 1; k < currentMonth + 1; k++) {
                months.add(k + "月");
            }
            //防止下标越界
            if (monthIndex > currentMonth - 1) {
                monthIndex = currentMonth - 1;
            }
        } else {
            for (int k = 1; k < 13; k++) {
                months.add(k + "月");
            }
        }
        selectedMonth = months.get(monthIndex);
    }

    /**
     * Today's parts and the lists must exist before rebuildDays reads them, and the days must be
     * built before the search for the default day runs.
     */
    public final void setupPickers() {
        // Today bounds the pickable dates (rebuildMonths and rebuildDays read these).
        currentYear = Integer.parseInt(yearFormat.format(new Date()));
        currentMonth = Integer.parseInt(monthFormat.format(new Date()));
        currentDay = Integer.parseInt(dayFormat.format(new Date()));
        dayIndex = 0;
        monthIndex = 0;
        years = new ArrayList<>();
        months = new ArrayList<>();
        days = new ArrayList<>();
        populateLists();
        /* 年份选择 */
        whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_time.setData(years);

        /* 月份选择 */
        whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_two.setData(months);

        /* 日子选择 */
        selectedYear = years.get(0);
        selectedMonth = months.get(0);
        rebuildDays();
        whellpicker_threed.setData(days);
        // Presets the wheels to 1990年, 1月 and 1日 when those labels exist. A missing label leaves
        // the earlier value and wheel position as they were.
        if (years != null && years.size() != 0) {
            for (int i = 0; i < years.size(); i++) {
                if (years.get(i).equals("1990" + "年")) {
                    selectedYear = years.get(i);
                    whellpicker_time.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        if (months != null && months.size() != 0) {
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).equals("1" + "月")) {
                    selectedMonth = months.get(i);
                    monthIndex = i;
                    whellpicker_two.setSelectedItemPosition(i);
                    break;
                }
            }
        }
        if (days != null && days.size() != 0) {
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i).equals("1" + "日")) {
                    selectedDay = days.get(i);
                    dayIndex = i;
                    whellpicker_threed.setSelectedItemPosition(i);
                    break;
                }
            }
        }

        /* 年份选择监听 */
        whellpicker_time.setOnItemSelectedListener(new WheelPicker.a() {
            @Override
            public void a(WheelPicker picker, Object data, int position) {
                // Months are rebuilt before days, so rebuildDays sees the adjusted selectedMonth.
                // Each new list is then handed to its wheel.
                selectedYear = years.get(0 + position);
                vibrator.vibrate(10);
                /* 重新获取月份列表刷新 */
                rebuildMonths();
                whellpicker_two.setData(months);
                rebuildDays();
                whellpicker_threed.setData(days);
            }
        });

        /* 月份选择监听 */
        whellpicker_two.setOnItemSelectedListener(new WheelPicker.a() {
            @Override
            public void a(WheelPicker picker, Object data, int position) {
                selectedMonth = months.get(0 + position);
                // Remembered so that rebuildMonths keeps this month when the year changes later.
                monthIndex = position;
                vibrator.vibrate(10);
                rebuildDays();
                whellpicker_threed.setData(days);
            }
        });

        /* 日子选择监听 */
        whellpicker_threed.setOnItemSelectedListener(new WheelPicker.a() {
            @Override
            public void a(WheelPicker picker, Object data, int position) {
                selectedDay = days.get(0 + position);
                // Remembered so that rebuildDays keeps the same day after a month or year change.
                dayIndex = position;
                vibrator.vibrate(10);
            }
        });
    }

    /**
     * In today's month the list stops at currentDay: on day 12 it holds 1日 to 12日, and a dayIndex
     * of 20 becomes 11. In any other month the full length is used and a day past the end is
     * pulled back. For example, dayIndex 30 (31日) becomes 29 in a 30-day month.
     */
    public final void rebuildDays() {
        days = new ArrayList<>();
        if (parseDigits(selectedYear) == currentYear && parseDigits(selectedMonth) == currentMonth) {
            int totalDays = daysInMonth(parseDigits(selectedYear), parseDigits(selectedMonth));
            // Takes the smaller of the month length and today's day, so days after today are never
            // offered.
            if (currentDay < totalDays) {
                totalDays = currentDay;
            }
            for (int k = 1; k < totalDays + 1; k++) {
                days.add(k + "日");
            }
            //防止下标越界
            if (totalDays == 30 && dayIndex > 29) {
                dayIndex = 29;
            } else if (totalDays == 29 && dayIndex > 28) {
                dayIndex = 28;
            } else if (totalDays == 28 && dayIndex > 27) {
                dayIndex = 27;
            } else if (dayIndex > totalDays - 1) {
                dayIndex = totalDays - 1;
            }
        } else {
            int totalDays = daysInMonth(parseDigits(selectedYear), parseDigits(selectedMonth));
            for (int k = 1; k < totalDays + 1; k++) {
                days.add(k + "日");
            }
            //防止下标越界
            if (totalDays == 30 && dayIndex > 29) {
                dayIndex = 29;
            } else if (totalDays == 29 && dayIndex > 28) {
                dayIndex = 28;
            } else if (totalDays == 28 && dayIndex > 27) {
                dayIndex = 27;
            }
        }
        // selectedDay follows the clamped dayIndex, so a month change can move the chosen day
        // without the day wheel being touched.
        selectedDay = days.get(dayIndex);
    }

    /**
     * Gregorian month length: 31 or 30 by month. February has 29 days when the year is divisible
     * by 4 but not by 100, or is divisible by 400, so 2000 gives 29 and 1900 gives 28. A month
     * outside 1 to 12 yields 0.
     */
    public static int daysInMonth(int year, int month) {
        int daysInMonth;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                daysInMonth = ((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0) ? 29 : 28;
                break;
            default:
                daysInMonth = 0;
                break;
        }
        return daysInMonth;
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_birthday;
    }
}
