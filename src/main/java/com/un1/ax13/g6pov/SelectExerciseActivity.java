/*
 * Lets the user build an exercise schedule phrase from three wheel pickers, then saves it as a
 * type-3 TimeRecord and moves on to the countdown screen. initView wires the click handlers,
 * fetches the vibrator, fills and binds the pickers, then loads the existing type-3 records. Each
 * picker keeps its matching selectedX field current. Pressing next either creates one record or
 * rewrites the subtitle of every existing one before sharing the navigation path with the change
 * button.
 */
package com.un1.ax13.g6pov;

import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.countdown.CountdownActivity;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.countdown.core.util.TimeRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.store.EventResults;

public class SelectExerciseActivity extends BaseActivity {

    @BindView(R.id.whellpicker_time)
    public WheelPicker whellpicker_time;
    @BindView(R.id.whellpicker_two)
    public WheelPicker whellpicker_two;
    @BindView(R.id.whellpicker_threed)
    public WheelPicker whellpicker_threed;

    /**
     * Option lists backing the three pickers; the selectedX strings below always hold one entry
     * from the matching list.
     */
    public List<String> prefixes;
    public List<String> weekdays;
    public List<String> periods;
    public String selectedPrefix;
    public String selectedWeekday;
    public String selectedPeriod;

    /**
     * Existing type-3 records; tv_next checks this to decide between creating a record and
     * updating the stored ones.
     */
    public EventResults<TimeRecord> exercises;

    /**
     * Used to give a 10 ms buzz on each picker change; it must be set before any picker fires a
     * selection.
     */
    public Vibrator vibrator;

    public SelectExerciseActivity() {
        new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_exercise;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(this.getWindow());

        setupClickListeners();

        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);

        setupWheelPickers();

        exercises = TimeRecord.findType3(realm);
    }

    /**
     * Lists must be filled before get(0) is called, otherwise each get(0) throws. Selections start
     * at index 0, so before any scroll the phrase is "每" + "周一" + "上午" = "每周一上午".
     */
    public final void setupWheelPickers() {
        weekdays = new ArrayList<>();
        periods = new ArrayList<>();
        prefixes = new ArrayList<>();

        fillOptions();

        whellpicker_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_time.setData(prefixes);
        selectedPrefix = prefixes.get(0);
        whellpicker_time.setSelectedItemPosition(0);

        whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_two.setData(weekdays);
        selectedWeekday = weekdays.get(0);
        whellpicker_two.setSelectedItemPosition(0);

        whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_threed.setData(periods);
        selectedPeriod = periods.get(0);
        whellpicker_threed.setSelectedItemPosition(0);

        whellpicker_time.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                // The picker shows this same list, so its position maps directly to the entry;
                // scrolling the second picker to position 4 gives "周五".
                selectedPrefix = prefixes.get(i + 0);
                vibrator.vibrate(10);
            }
        });

        whellpicker_two.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                selectedWeekday = weekdays.get(i + 0);
                vibrator.vibrate(10);
            }
        });

        whellpicker_threed.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker wheelPicker, Object o, int i) {
                selectedPeriod = periods.get(i + 0);
                vibrator.vibrate(10);
            }
        });
    }

    public final void setupClickListeners() {
        addClick(new int[]{R.id.tv_next, R.id.tv_change}, new ClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that BaseActivity.isFastClick() flags is dropped entirely, so neither a
                // save nor navigation happens.
                if (BaseActivity.isFastClick()) return;
                switch (view.getId()) {
                    case R.id.tv_next:
                        // With no stored records a new one is created. Otherwise each existing
                        // record's subtitle is overwritten in its own transaction, so several
                        // records all end up with the same phrase.
                        if (exercises == null || exercises.size() == 0) {
                            TimeRecord.addType3(realm, "健身", selectedPrefix + selectedWeekday + selectedPeriod, false, false, R.color.color_d4e8c5_100, R.mipmap.week_1, selectedPrefix, "");
                        } else {
                            for (TimeRecord record : exercises) {
                                realm.beginTransaction();
                                record.setSubtitleValue(selectedPrefix + selectedWeekday + selectedPeriod);
                                realm.commitTransaction();
                            }
                        }
                        // falls through to the shared navigation
                    case R.id.tv_change:
                        // Marks the selection step as done before handing over to
                        // CountdownActivity; finish() keeps this screen out of the back stack.
                        PreferenceUtil.put("select_birthday", true);
                        startActivity(new Intent(SelectExerciseActivity.this, CountdownActivity.class));
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Prefix has one entry, weekdays seven, periods three, so the pickers yield at most 1 × 7 × 3
     * = 21 distinct phrases.
     */
    public final void fillOptions() {
        prefixes.add("每");
        weekdays.add("周一");
        weekdays.add("周二");
        weekdays.add("周三");
        weekdays.add("周四");
        weekdays.add("周五");
        weekdays.add("周六");
        weekdays.add("周日");
        periods.add("上午");
        periods.add("下午");
        periods.add("晚上");
    }
}
