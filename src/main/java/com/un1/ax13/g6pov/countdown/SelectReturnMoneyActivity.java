/*
 * Lets the user pick a repayment day on two wheel pickers and stores that choice in Realm
 * TimeRecords before opening the exercise selection screen. initView sets up the pickers, filling
 * the month wheel with one fixed entry and the day wheel with 31 labels, and then loads the
 * existing type-2 records. Wheel listeners keep selectedMonth and selectedDay in step with the
 * wheels and vibrate briefly. The next button writes the chosen text into every loaded record, or
 * creates a record when none exist; both buttons then open the next screen and finish this one.
 */
package com.un1.ax13.g6pov.countdown;

import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import butterknife.BindView;

import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.SelectExerciseActivity;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import com.gyf.immersionbar.ImmersionBar;
import app.countdown.core.util.TimeRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import io.realm.RealmResults;

public class SelectReturnMoneyActivity extends BaseActivity {

    @BindView(R.id.whellpicker_two)
    public WheelPicker whellpicker_two;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    public List<String> months;
    public List<String> days;
    public String selectedMonth;
    public String selectedDay;

    public Vibrator vibrator;
    /**
     * Result of TimeRecord.findType2, loaded in initView; the next-button handler treats null or
     * empty as "create a new record" and anything else as "update each record".
     */
    public RealmResults<TimeRecord> records;
    @BindView(R.id.whellpicker_threed)
    public WheelPicker whellpicker_threed;

    @Override
    public int getLayout() {
        return R.layout.activity_select_return_money;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        ImmersionBar.hideStatusBar(getWindow());
        setupClickListeners();
        // Both wheel listeners call vibrate without a null check, so this must be assigned before
        // any selection event can fire.
        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        setupWheelPickers();

        records = TimeRecord.findType2(realm);
    }

    /**
     * Index 0 is selected on both wheels and copied into selectedMonth and selectedDay, so a user
     * who never scrolls still saves the month entry followed by 1日. The get(0) calls rely on
     * fillDateLists having added at least one item to each list.
     */
    public final void setupWheelPickers() {
        months = new ArrayList<>();
        days = new ArrayList<>();
        fillDateLists();
        whellpicker_two.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_two.setData(months);
        selectedMonth = months.get(0);
        whellpicker_two.setSelectedItemPosition(0);
        whellpicker_threed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        whellpicker_threed.setData(days);
        selectedDay = days.get(0);
        whellpicker_threed.setSelectedItemPosition(0);

        whellpicker_two.setOnItemSelectedListener((picker, data, position) -> {
            // Position indexes straight into the same list passed to setData, so the stored value
            // is the label that is shown.
            selectedMonth = months.get(position + 0);
            vibrator.vibrate(10);
        });

        whellpicker_threed.setOnItemSelectedListener((picker, data, position) -> {
            selectedDay = days.get(position + 0);
            vibrator.vibrate(10);
        });
    }

    /**
     * The loop runs i from 1 to 31 and produces labels such as 1日 through 31日, without checking
     * month length. months gets a single entry, so the month wheel has one position.
     */
    public final void fillDateLists() {
        months.add("每月");
        for (int i = 1; i < 32; i++) {
            days.add(i + "日");
        }
    }

    public final void setupClickListeners() {
        addClick(new int[]{R.id.tv_next, R.id.tv_change}, new BaseActivity.ClickListener() {
            @Override
            public void onClick(View v) {
                if (isFastClick()) return;
                switch (v.getId()) {
                    case R.id.tv_next:
                        // Every found record gets the same subtitle, month entry plus day, with
                        // one beginTransaction()/commitTransaction() pair around each setter call.
                        if (records != null && records.size() != 0) {
                            for (TimeRecord sTimeRecord : records) {
                                realm.beginTransaction();
                                sTimeRecord.setSubtitleValue(selectedMonth + selectedDay);
                                realm.commitTransaction();
                            }
                        } else {
                            // With no existing record, one is created with the month entry and day
                            // label joined as its subtitle, for example 每月15日 when the 15th is
                            // chosen; selectedMonth is also passed on its own.
                            TimeRecord.addType2(realm, "花呗", "" + selectedMonth + selectedDay, false, false, R.color.color_d0f1ff_100, R.mipmap.month_2, selectedMonth, "");
                        }
                        // falls through: both buttons continue to the exercise screen
                    case R.id.tv_change:
                        startActivity(new Intent(SelectReturnMoneyActivity.this, SelectExerciseActivity.class));
                        finish();
                        break;
                }
            }
        });
    }
}
