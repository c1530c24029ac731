/*
 * Drives AddEventActivity as the countdown screens open it, using tap, next, scroll, item, texts
 * and idle from CountdownTestBase, then checks both the form's text and the TimeRecord rows saved
 * in AppDatabase. Every test first calls LifeClockTest.storeBirthAndEvent with false. For editing,
 * add_from and edit are put into PreferenceUtil before the activity starts, and the record to edit
 * is picked by its create_date extra.
 */
package com.un1.ax13.g6pov.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.fragment.YearFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.countdown.core.util.TimeRecord;
import app.records.lunar.calendar.LunarMonthDays;
import app.store.AppDatabase;

import java.util.Calendar;

/** Jobs 4/5: add an event with a tip name, a custom icon and a date; the grid shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddEventTest extends CountdownTestBase {
    @Test
    public void addedEventIsStoredWithItsIconAndShownInTheGrid() {
        LifeClockTest.storeBirthAndEvent(false);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        tap(clock, R.id.tv_create);
        AddEventActivity add = next(clock, AddEventActivity.class);

        // Tapping a tip's name must copy it into the name field.
        tap(item((RecyclerView) add.findViewById(R.id.event_name_recyclerview), "结婚").findViewById(R.id.tv_name));
        assertEquals("结婚", ((EditText) add.findViewById(R.id.edit_view)).getText().toString());

        tap(add, R.id.iv_add);
        SelfIconActivity icons = next(add, SelfIconActivity.class);
        RecyclerView backgrounds = icons.findViewById(R.id.background_recyclerview);
        // Picks the fourth background; after saving, getAmount must hold its color resource while
        // getCount keeps the default icon.
        tap(backgrounds.getChildAt(3).findViewById(R.id.csl_main));
        tap(icons, R.id.iv_save);
        assertTrue(icons.isFinishing());

        tap(add, R.id.tv_time);
        // Ten steps on the year wheel must give a date ten years before the current year.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_time), 10);
        tap(add, R.id.tv_confirm);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 10;
        String time = ((TextView) add.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.startsWith(year + "年"));
        tap(add, R.id.iv_save);
        assertTrue(add.isFinishing());

        TimeRecord added = TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).get(0);
        assertEquals("结婚", added.getTitle());
        // The subtitle is the date text exactly as the form showed it.
        assertEquals(time, added.getSubtitle());
        assertEquals(R.color.color_d4e8c5_100, added.getAmount());
        assertEquals(R.mipmap.icon_count_default, added.getCount());
        // Draining the looper after the add screen finishes lets the grid refresh before its texts
        // are read.
        idle();
        assertTrue(texts((RecyclerView) clock.findViewById(R.id.recyclerview)).contains("结婚"));
    }

    @Test
    public void tipPicksItsIconWhenTheEditedEventHasACustomIcon() {
        LifeClockTest.storeBirthAndEvent(false);
        // A stored event with its own color and the default icon, reopened for editing through its
        // create date.
        TimeRecord.addTypeZero(AppDatabase.getDefaultInstance(), "旅行", "2020年1月1日", false, false, R.color.color_f4d7dd_100, R.mipmap.icon_count_default, false);
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("add_from", 0);
        com.bafenyi.zh.bafenyilib.util.PreferenceUtil.put("edit", true);
        Intent intent = new Intent().putExtra("create_date", TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).get(0).getCreateDate());
        AddEventActivity edit = start(AddEventActivity.class, intent);

        // Choosing a tip while editing must replace the custom look with the tip's own: icon
        // life_4 and color color_ffc6cb_100.
        tap(item((RecyclerView) edit.findViewById(R.id.event_name_recyclerview), "结婚").findViewById(R.id.tv_name));
        tap(edit, R.id.iv_save);
        TimeRecord saved = TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).get(0);
        assertEquals("结婚", saved.getTitle());
        assertEquals(R.mipmap.life_4, saved.getCount());
        assertEquals(R.color.color_ffc6cb_100, saved.getAmount());
    }

    @Test
    public void lunarPickerSavesTheDateItShows() {
        AddEventActivity add = openYearlyBirthday();

        tap(add, R.id.tv_time);
        WheelPicker days = add.findViewById(R.id.whellpicker_threed);
        // Scrolling -40 and then 14 leaves the day wheel on the 15th whatever its starting point,
        // as the 十五 asserted below shows.
        scroll(days, -40);
        scroll(days, 14);
        tap(add, R.id.tv_lunar);
        // Twenty steps on the lunar month wheel must end on 十二月, with day 十五 kept from the day
        // wheel.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_two), 20);
        tap(add, R.id.tv_confirm);
        assertEquals("每年十二月十五", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        tap(add, R.id.tv_time);
        // Two steps back from the twelfth month is 10; switching to Gregorian keeps month and day,
        // so the label is 每年10月15日 and extraValue 10-15.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_two), -2);
        tap(add, R.id.tv_gregorian);
        tap(add, R.id.tv_confirm);
        assertEquals("每年10月15日", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("10-15", add.extraValue);
        tap(add, R.id.tv_time);
        // Month wheel to its first entry and day wheel to its last, in 农历: month 1, day 30,
        // extraValue 1-30.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_two), -40);
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_threed), 40);
        tap(add, R.id.tv_lunar);
        tap(add, R.id.tv_confirm);
        assertTrue(((TextView) add.findViewById(R.id.tv_time)).getText().toString().endsWith("三十"));
        assertEquals("1-30", add.extraValue);
        tap(add, R.id.tv_time);
        // One month on in Gregorian is February; the 30th cannot stay, so the day becomes 29,
        // February's longest, and 2-29 is also what gets saved as the label.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_two), 1);
        tap(add, R.id.tv_gregorian);
        tap(add, R.id.tv_confirm);
        assertEquals("每年2月29日", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        tap(add, R.id.iv_save);
        assertEquals("2-29", TimeRecord.loadYearRecords(AppDatabase.getDefaultInstance()).get(0).getLabel());
    }

    /** An edited date reopens on 30 April: the day wheel ends at 30日, so 31 April cannot be saved. */
    @Test
    public void editedDateReopensWithOnlyItsMonthsDays() {
        LifeClockTest.storeBirthAndEvent(false);
        // An event on the last day of April, reopened for editing.
        TimeRecord.addTypeZero(AppDatabase.getDefaultInstance(), "旅行", "2020年4月30日", false, false, R.color.color_f4d7dd_100, R.mipmap.icon_count_default, false);
        PreferenceUtil.put("add_from", 0);
        PreferenceUtil.put("edit", true);
        AddEventActivity edit = start(AddEventActivity.class, new Intent().putExtra("create_date", TimeRecord.findTypeZero(AppDatabase.getDefaultInstance()).get(0).getCreateDate()));
        tap(edit, R.id.tv_time);
        scroll((WheelPicker) edit.findViewById(R.id.whellpicker_threed), 1);
        tap(edit, R.id.tv_confirm);
        assertEquals("2020年4月30日", ((TextView) edit.findViewById(R.id.tv_time)).getText().toString());
    }

    /** A 明年 event reopened on 30 April and confirmed keeps a real day and next year. */
    @Test
    public void yearlyEventReopenedKeepsARealDayAndNextYear() {
        LifeClockTest.storeBirthAndEvent(false);
        String nextYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1);
        // A yearly record labelled 4-30 with next year as its note; after confirming and saving,
        // both the 明年 subtitle and that year must be kept.
        TimeRecord.addType1(AppDatabase.getDefaultInstance(), "纪念日", "明年4月30日", false, false, R.color.color_f4d7dd_100, R.mipmap.year_2, "明年", "4-30", false, nextYear);
        PreferenceUtil.put("add_from", 1);
        PreferenceUtil.put("edit", true);
        AddEventActivity edit = start(AddEventActivity.class, new Intent().putExtra("create_date", TimeRecord.loadYearRecords(AppDatabase.getDefaultInstance()).get(0).getCreateDate()));
        tap(edit, R.id.tv_time);
        scroll((WheelPicker) edit.findViewById(R.id.whellpicker_threed), 1);
        tap(edit, R.id.tv_confirm);
        tap(edit, R.id.iv_save);
        TimeRecord saved = TimeRecord.loadYearRecords(AppDatabase.getDefaultInstance()).get(0);
        assertEquals("明年4月30日", saved.getSubtitle());
        assertEquals(nextYear, saved.getNote());
    }

    /** 今年 in 农历: the day wheel has the chosen lunar month's length, so its last day exists. */
    @Test
    public void lunarMonthOfThisYearOffersItsOwnDays() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = 2;
        while (LunarMonthDays.getMonthDays(year, month) == LunarMonthDays.getMonthDays(year, 1)) month++;
        AddEventActivity add = openYearlyBirthday();
        tap(add, R.id.tv_time);
        // Month wheel back to its start, then one step on the year wheel.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_two), -40);
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_time), 1);
        tap(add, R.id.tv_lunar);
        // From month 1, month - 1 steps reach the chosen month; the day wheel run to its end must
        // give that month's own length, 2-29 in the case above.
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_two), month - 1);
        scroll((WheelPicker) add.findViewById(R.id.whellpicker_threed), 40);
        tap(add, R.id.tv_confirm);
        assertEquals(month + "-" + LunarMonthDays.getMonthDays(year, month), add.extraValue);
    }

    /** From the year page's create button, a 生日 form for a yearly event. */
    private AddEventActivity openYearlyBirthday() {
        LifeClockTest.storeBirthAndEvent(false);
        CountdownActivity clock = start(CountdownActivity.class, new Intent());
        // commitNow attaches YearFragment at once, so its create button exists for the tap on the
        // next line.
        clock.getSupportFragmentManager().beginTransaction().replace(R.id.flt_main, new YearFragment()).commitNow();
        tap(clock, R.id.tv_create_year);
        AddEventActivity add = next(clock, AddEventActivity.class);
        ((EditText) add.findViewById(R.id.edit_view)).setText("生日");
        return add;
    }
}
