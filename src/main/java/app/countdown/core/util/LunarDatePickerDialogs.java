/*
 * Builds the app's bottom-sheet and centered dialogs with the AnyLayer library. Up to three
 * WheelPicker columns pick a gregorian or lunar date, a monthly day, a weekday and part of day, a
 * clock time or an age; there is also a permission notice, a share prompt and a delete
 * confirmation. All pickers share the static lists and selection fields below. A show method
 * resets and fills the lists, its bind callback loads them into the wheels and preselects from a
 * previous label, and wheel listeners rewrite the selected fields and rebuild dependent lists. The
 * date and time confirm handlers join the selected labels and pass them, with a derived date or
 * month-day string, to AddEventActivity. Because the state is static, two pickers open at once
 * would overwrite each other's lists and selections.
 */
package app.countdown.core.util;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.AddEventActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.CountdownActivity;
import com.un1.ax13.g6pov.countdown.base.BaseActivity;

import app.records.lunar.calendar.LunarMonthDays;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.store.AppDatabase;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Holds no instance state: every field and method is static. Each show method is called directly
 * with the host activity, and its choices stay in the shared fields after the dialog closes.
 */
public class LunarDatePickerDialogs {
    /**
     * In the three-column dialogs these lists feed whellpicker_time, whellpicker_two and
     * whellpicker_threed in that order. The first holds years, day choices such as 每天, or week
     * prefixes; the second holds months, hours or weekdays; the third holds days, minutes or parts
     * of day. Builders replace the lists with new ones rather than clearing them.
     */
    public static List<String> yearList;
    public static List<String> monthList;
    public static List<String> dayList;
    /**
     * Labels currently shown on each wheel, such as 5月 or 五月. Confirm handlers concatenate them as
     * year + month + day (month + day in the month-day picker), and that string is what the
     * pickers parse back to preselect on the next open.
     */
    public static String selectedYear;
    public static String selectedMonth;
    public static String selectedDay;
    /**
     * Zero-based positions on the gregorian month and day wheels. They are used to rebuild and
     * clamp the day list and to form the month-day string on confirm.
     */
    public static int selectedDayIndex;
    public static int selectedMonthIndex;
    /**
     * Zero-based lunar month and day positions, where index 0 is 一月 and 初一. They are kept apart
     * from the gregorian ones so the lunar picker can switch modes and carry the chosen position
     * across.
     */
    public static int selectedLunarDayIndex;
    public static int selectedLunarMonthIndex;
    /**
     * Assigned by every picker's show method, showAgeDialog included, before its listeners can
     * fire. The listeners call vibrate(10L) on it, a 10 millisecond pulse.
     */
    public static Vibrator vibrator;
    /**
     * Today's year, month and day as plain integers, refreshed by the date and time pickers when
     * they open. Integer.valueOf turns 05 into 5, so the values match unpadded labels such as 5月
     * and 5日. rebuildDayOptions moves currentYear one year ahead while 明年 is selected.
     */
    public static int currentYear;
    public static int currentMonth;
    public static int currentDay;
    /**
     * Assigned the default AppDatabase instance when the delete confirmation opens.
     */
    public static AppDatabase calendarData;
    /**
     * True while the lunar picker shows lunar labels. Its listeners, tab handlers and confirm
     * handler read it to choose between the lunar and gregorian index fields.
     */
    public static boolean isLunar;
    /**
     * One-based month and day positions recorded by the lunar picker's wheel listeners; for
     * example, day wheel position 2 stores 3. selectedMonthNumber starts at 1 when that picker
     * binds.
     */
    public static int selectedMonthNumber;
    public static int selectedDayNumber;
    /**
     * Formatters for today's four-digit year, two-digit month and two-digit day, read back with
     * Integer.valueOf. They use the device's default time zone and locale.
     */
    public static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    /**
     * Label of the age wheel, such as 85岁. It starts empty and is parsed by parseAge on confirm,
     * which needs digits before 岁.
     */
    public static String selectedAge = "";

    /**
     * Returns part 0 (year), 1 (month) or 2 (day) of a label through parseDatePart. The pickers
     * use it to find the wheel entry that matches a previously saved label.
     */
    public static String getDatePart(String str, int i) {
        return parseDatePart(str, i);
    }

    /**
     * Rebuilds dayList through rebuildDayOptions: z true gives lunar labels such as 初一, false
     * gives labels such as 1日.
     */
    public static void refreshDayOptions(boolean z) {
        rebuildDayOptions(z);
    }

    /**
     * Resets the year, month and day lists through buildYearAndMonthList; z true gives lunar month
     * names.
     */
    public static void refreshYearAndMonth(boolean z) {
        buildYearAndMonthList(z);
    }

    /**
     * Appends the year and month choices for the repeat date picker. It does not clear the lists,
     * so the caller must assign fresh ones first, as showRepeatDatePicker does.
     */
    public static void fillYearsAndMonths() {
        Integer.valueOf(yearFormat.format(new Date())).intValue();
        // Counts down while i > 1900, giving 200 entries with 2100年 at index 0 and 1901年 last.
        // This newest-first order is why the picker's default before any matching is 2100年.
        for (int i = 2100; i > 1900; i--) {
            yearList.add(i + "年");
        }
        // Twelve unpadded labels, 1月 to 12月, so index + 1 is the month number.
        for (int i2 = 1; i2 < 13; i2++) {
            monthList.add(i2 + "月");
        }
    }

    /**
     * Prepares the month-day picker: the month column offers every month, this month and next
     * month, and today's date sets the length of the last two. yearList is left as it was because
     * that dialog has no year column.
     */
    public static void initRepeatOptions() {
        monthList = new ArrayList();
        dayList = new ArrayList();
        // selectedMonth must be set from monthList before buildMonthDayOptions runs; if it stays
        // the empty string, that method falls into the next-month branch.
        selectedMonth = "";
        selectedDay = "";
        selectedMonthIndex = 0;
        selectedDayIndex = 0;
        monthList.add("每月");
        monthList.add("本月");
        monthList.add("下月");
        // Today's date is captured here because buildMonthDayOptions and the confirm handler
        // derive this month's and next month's year and month from it.
        currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        currentMonth = Integer.valueOf(monthFormat.format(new Date())).intValue();
        currentDay = Integer.valueOf(dayFormat.format(new Date())).intValue();
    }

    /**
     * Prepares the time picker, reusing the year, month and day lists and fields. The first column
     * is a day choice (every day, today, tomorrow), the second is hours and the third is minutes.
     */
    public static void initTimeOptions() {
        selectedDayIndex = 0;
        selectedMonthIndex = 0;
        currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        currentMonth = Integer.valueOf(monthFormat.format(new Date())).intValue();
        currentDay = Integer.valueOf(dayFormat.format(new Date())).intValue();
        yearList = new ArrayList();
        monthList = new ArrayList();
        dayList = new ArrayList();
        yearList.add("每天");
        yearList.add("今天");
        yearList.add("明天");
        // Hours 0点 to 23点 sit at the index equal to the hour, and the minutes below do the same,
        // so a wheel position is the value itself.
        for (int i = 0; i < 24; i++) {
            monthList.add(i + "点");
        }
        for (int i2 = 0; i2 < 60; i2++) {
            dayList.add(i2 + "分");
        }
    }

    // Builds the day list for "每月" / "本月" / "下月".
    public static void buildMonthDayOptions() {
        int daysInMonth;
        dayList = new ArrayList();
        // 每月 always gives 31 days, so any day from 1 to 31 can be chosen. 本月 uses the current
        // month, and any other label is treated as next month.
        if (selectedMonth.equals("每月")) {
            daysInMonth = 31;
        } else if (selectedMonth.equals("本月")) {
            daysInMonth = getDaysInMonth(currentYear, currentMonth);
        } else if (currentMonth == 12) {
            daysInMonth = getDaysInMonth(currentYear + 1, 1);
        } else {
            daysInMonth = getDaysInMonth(currentYear, currentMonth + 1);
        }
        for (int i = 1; i < daysInMonth + 1; i++) {
            dayList.add(i + "日");
        }
        // A 31-day list accepts any index up to 30, so only shorter lists need clamping. With
        // selectedDayIndex 30 (31日) and a 30-day month, the index becomes 29, keeping the day at
        // 30日.
        if (daysInMonth == 30 && selectedDayIndex > 29) {
            selectedDayIndex = 29;
        } else if (daysInMonth == 29 && selectedDayIndex > 28) {
            selectedDayIndex = 28;
        } else if (daysInMonth == 28 && selectedDayIndex > 27) {
            selectedDayIndex = 27;
        }
        // selectedDay is re-read from the new list, so it stays in step with the clamped index.
        selectedDay = dayList.get(selectedDayIndex);
    }

    /**
     * Prepares the weekday picker: every, this or next week in the first column, Monday to Sunday
     * in the second, and morning, afternoon or evening in the third.
     */
    public static void initWeekOptions() {
        selectedDayIndex = 0;
        selectedMonthIndex = 0;
        currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        currentMonth = Integer.valueOf(monthFormat.format(new Date())).intValue();
        currentDay = Integer.valueOf(dayFormat.format(new Date())).intValue();
        yearList = new ArrayList();
        monthList = new ArrayList();
        dayList = new ArrayList();
        yearList.add("每");
        yearList.add("本");
        yearList.add("下");
        // numberToChinese(0..5) gives 一 to 六, so positions 0 to 5 are 周一 to 周六 and position 6 is
        // 周日. This Monday-first order matches the indexes getWeekdayIndex and parseWeekdayIndex
        // return.
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                monthList.add("周日");
            } else {
                monthList.add("周" + numberToChinese(i));
            }
        }
        // Parts of day at indexes 0 to 2: 上午 morning, 下午 afternoon and 晚上 evening.
        dayList.add("上午");
        dayList.add("下午");
        dayList.add("晚上");
    }

    /**
     * Returns the number in an age label through parseDigits; for example, 85岁 gives 85.
     */
    public static int parseAge(String str) {
        return parseDigits(str);
    }

    /**
     * Shows a three-column year, month and day picker over 1901 to 2100 and reports the choice as
     * one joined label through setTime. A non-empty str is a previous label used to preselect the
     * wheels. When the selected year and month equal the current ones, refreshDayList ends the day
     * list at today. refreshMonthList, run when the year wheel moves, ends the month list at the
     * current month for the current year.
     */
    public static void showRepeatDatePicker(final AddEventActivity addEventActivity, final String str) {
        // Resets the indexes so stale positions left by another picker do not clamp or select the
        // wrong day here.
        selectedDayIndex = 0;
        selectedMonthIndex = 0;
        currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        currentMonth = Integer.valueOf(monthFormat.format(new Date())).intValue();
        currentDay = Integer.valueOf(dayFormat.format(new Date())).intValue();
        yearList = new ArrayList();
        monthList = new ArrayList();
        dayList = new ArrayList();
        // The "vibrator" system service is the Vibrator; it must be set before any wheel listener
        // fires.
        vibrator = (Vibrator) addEventActivity.getApplication().getSystemService("vibrator");
        fillYearsAndMonths();
        // gravity(80) is Gravity.BOTTOM, so the sheet slides in from the bottom over a white_80
        // backdrop and closes on an outside tap.
        AnyLayer.with(addEventActivity).contentView(R.layout.dialog_select_life).backgroundColorInt(ContextCompat.getColor(addEventActivity, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                // Typeface.defaultFromStyle(1) is bold. whellpicker_threed shows days,
                // whellpicker_time shows years and whellpicker_two shows months.
                final WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.whellpicker_threed);
                wheelPicker.setTypeface(Typeface.defaultFromStyle(1));
                final WheelPicker wheelPicker2 = (WheelPicker) anyLayer.getView(R.id.whellpicker_time);
                wheelPicker2.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker2.setData(LunarDatePickerDialogs.yearList);
                final WheelPicker wheelPicker3 = (WheelPicker) anyLayer.getView(R.id.whellpicker_two);
                wheelPicker3.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                // Defaults to the first entries (2100年 and 1月) and builds a day list for them, so
                // dayList is not empty when bound.
                LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(0);
                LunarDatePickerDialogs.refreshDayList();
                wheelPicker.setData(LunarDatePickerDialogs.dayList);
                // With a previous label, the wheels are matched to its parts; without one, they
                // are matched to today's year, month and day.
                if (!TextUtils.isEmpty(str)) {
                    if (LunarDatePickerDialogs.yearList != null && LunarDatePickerDialogs.yearList.size() != 0) {
                        for (int i = 0; i < LunarDatePickerDialogs.yearList.size(); i++) {
                            // getDatePart(str, 0) drops the 年 marker, so it is appended back
                            // before comparing. The loop stops at the first match and leaves the
                            // 2100年 default when nothing matches.
                            if (LunarDatePickerDialogs.yearList.get(i).equals(LunarDatePickerDialogs.getDatePart(str, 0) + "年")) {
                                LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i);
                                wheelPicker2.setSelectedItemPosition(i);
                                break;
                            }
                        }
                    }
                    if (LunarDatePickerDialogs.monthList != null && LunarDatePickerDialogs.monthList.size() != 0) {
                        for (int i2 = 0; i2 < LunarDatePickerDialogs.monthList.size(); i2++) {
                            // monthList here still holds the twelve entries from
                            // fillYearsAndMonths, because refreshMonthList runs only from the year
                            // listener.
                            if (LunarDatePickerDialogs.monthList.get(i2).equals(LunarDatePickerDialogs.getDatePart(str, 1) + "月")) {
                                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i2);
                                LunarDatePickerDialogs.selectedMonthIndex = i2;
                                wheelPicker3.setSelectedItemPosition(i2);
                                break;
                            }
                        }
                    }
                    // The day list is rebuilt only after the year and month are settled, since
                    // both its length and the cap at today depend on them.
                    LunarDatePickerDialogs.refreshDayList();
                    wheelPicker.setData(LunarDatePickerDialogs.dayList);
                    if (LunarDatePickerDialogs.dayList != null && LunarDatePickerDialogs.dayList.size() != 0) {
                        for (int i3 = 0; i3 < LunarDatePickerDialogs.dayList.size(); i3++) {
                            // Unlike the year and month parts, getDatePart(str, 2) keeps the
                            // trailing 日, as in 1日, so it compares directly with the day labels.
                            if (LunarDatePickerDialogs.dayList.get(i3).equals(LunarDatePickerDialogs.getDatePart(str, 2))) {
                                LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i3);
                                LunarDatePickerDialogs.selectedDayIndex = i3;
                                wheelPicker.setSelectedItemPosition(i3);
                                break;
                            }
                        }
                    }
                } else {
                    if (LunarDatePickerDialogs.yearList != null && LunarDatePickerDialogs.yearList.size() != 0) {
                        for (int i4 = 0; i4 < LunarDatePickerDialogs.yearList.size(); i4++) {
                            // Matches today's unpadded year label. If today falls outside 1901 to
                            // 2100, the 2100年 default stays.
                            if (LunarDatePickerDialogs.yearList.get(i4).equals(LunarDatePickerDialogs.currentYear + "年")) {
                                LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i4);
                                wheelPicker2.setSelectedItemPosition(i4);
                                break;
                            }
                        }
                    }
                    if (LunarDatePickerDialogs.monthList != null && LunarDatePickerDialogs.monthList.size() != 0) {
                        for (int i5 = 0; i5 < LunarDatePickerDialogs.monthList.size(); i5++) {
                            // currentMonth is unpadded, matching labels such as 5月.
                            // selectedMonthIndex follows it so that refreshDayList and later
                            // clamping use the same month.
                            if (LunarDatePickerDialogs.monthList.get(i5).equals(LunarDatePickerDialogs.currentMonth + "月")) {
                                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i5);
                                LunarDatePickerDialogs.selectedMonthIndex = i5;
                                wheelPicker3.setSelectedItemPosition(i5);
                                break;
                            }
                        }
                    }
                    LunarDatePickerDialogs.refreshDayList();
                    wheelPicker.setData(LunarDatePickerDialogs.dayList);
                    if (LunarDatePickerDialogs.dayList != null && LunarDatePickerDialogs.dayList.size() != 0) {
                        for (int i6 = 0; i6 < LunarDatePickerDialogs.dayList.size(); i6++) {
                            // When the year and month above matched today, refreshDayList ended
                            // the list at currentDay, so today is its last entry.
                            if (LunarDatePickerDialogs.dayList.get(i6).equals(LunarDatePickerDialogs.currentDay + "日")) {
                                LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i6);
                                LunarDatePickerDialogs.selectedDayIndex = i6;
                                wheelPicker.setSelectedItemPosition(i6);
                                break;
                            }
                        }
                    }
                }
                // A new year can shorten the month list, so refreshMonthList runs first and may
                // clamp selectedMonthIndex; refreshDayList then reads the updated selectedMonth.
                // Reversing the two calls would size the day list for a month that may no longer
                // be shown.
                wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i7) {
                        LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i7 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                        LunarDatePickerDialogs.refreshMonthList();
                        wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                        LunarDatePickerDialogs.refreshDayList();
                        wheelPicker.setData(LunarDatePickerDialogs.dayList);
                    }
                });
                // selectedMonthIndex must track the wheel because refreshMonthList reads it when
                // the year changes.
                wheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i7) {
                        LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i7 + 0);
                        LunarDatePickerDialogs.selectedMonthIndex = i7;
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                        LunarDatePickerDialogs.refreshDayList();
                        wheelPicker.setData(LunarDatePickerDialogs.dayList);
                    }
                });
                // Stores the day label and index. The index is what refreshDayList clamps when the
                // month or year changes later.
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i7) {
                        LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i7 + 0);
                        LunarDatePickerDialogs.selectedDayIndex = i7;
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
            }
        }).onClick(R.id.tv_confirm, (anyLayer, view) -> {
            // Joins the three selections, a year label followed by labels such as 5月 and 1日, in
            // the same form getDatePart parses on the next open.
            addEventActivity.setTime(selectedYear + selectedMonth + selectedDay);
            anyLayer.dismiss();
        }).onClick(R.id.rtl_bottom, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
            }
        }).onClickToDismiss(R.id.csl_top).show();
    }

    /**
     * Rebuilds the month-day picker's day list through buildMonthDayOptions.
     */
    public static void refreshDaySelection() {
        buildMonthDayOptions();
    }

    /**
     * Explains a permission before the host requests it; i (0 to 4) chooses both the text and the
     * preference key. The dialog appears once per key: either button records the key, and later
     * calls only show a toast asking the user to enable the permission in system settings. tvKnow
     * calls callback.onFinished and tvNotKnow calls callback.onStarted.
     */
    public static void showPermissionDialog(final BaseActivity baseActivity, final int i, final Callback callback) {
        // Returning here skips the callback entirely, so the caller receives neither onFinished
        // nor onStarted when the notice was already shown.
        if (i == 0 && PreferenceUtil.getBoolean("is_splash_phone", false)) {
            ToastUtils.showShort("请到系统设置中开启相关权限！");
            return;
        }
        if (i == 1 && PreferenceUtil.getBoolean("is_home_location", false)) {
            ToastUtils.showShort("请到系统设置中开启相关权限！");
            return;
        }
        if (i == 2 && PreferenceUtil.getBoolean("is_Shard_Activity", false)) {
            ToastUtils.showShort("请到系统设置中开启相关权限！");
            return;
        }
        if (i == 3 && PreferenceUtil.getBoolean("is_SettingFragment", false)) {
            ToastUtils.showShort("请到系统设置中开启相关权限！");
        } else if (i == 4 && PreferenceUtil.getBoolean("is_WallPaperActivity", false)) {
            ToastUtils.showShort("请到系统设置中开启相关权限！");
        } else {
            // gravity(17) is Gravity.CENTER. An outside tap closes the dialog but the back key
            // does not, and the dialog fades in and out with alpha animations.
            AnyLayer.with(baseActivity).contentView(R.layout.dialog_permission).cancelableOnTouchOutside(true).cancelableOnClickKeyBack(false).backgroundColorInt(baseActivity.getResources().getColor(R.color.color_000000_60)).gravity(17).contentAnim(new LayerManager.IAnim() {
                @Override
                public Animator inAnim(View view) {
                    return AnimHelper.createAlphaInAnim(view);
                }

                @Override
                public Animator outAnim(View view) {
                    return AnimHelper.createAlphaOutAnim(view);
                }
            }).bindData(anyLayer -> {
                // Fills tvContent for the given i; a value outside 0 to 4 leaves the text
                // unchanged.
                TextView textView = (TextView) anyLayer.getView(R.id.tvContent);
                if (i == 0) {
                    textView.setText("存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n读取电话状态权限：用于综合判断检测及防范安全事件、诈骗检测、存档和备份。将会读取您的个人常用设备信息（IMEI/Mac/android ID/IDFA/OPENUDID/GUID/SIM 卡 IMSI 信息/设备硬件序列号/已安装应用列表）；如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您的继续使用；\n");
                    return;
                }
                if (i == 1) {
                    textView.setText("日历权限：用于将事件写入日程，便于提醒！");
                    return;
                }
                if (i == 2) {
                    textView.setText("存储权限：用于图片的保存与分享功能");
                } else if (i == 3) {
                    textView.setText("允许使用存储权限和相册权限,方便您上传所要反馈的图片跟文件资源");
                } else if (i == 4) {
                    textView.setText("存储权限：用于图片的保存与分享功能！");
                }
            }).onClick(new LayerManager.OnLayerClickListener() {
                @Override
                public void onClick(AnyLayer anyLayer, View view) {
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    callback.onFinished();
                    anyLayer.dismiss();
                    // Stores the flag for i so the next call takes the toast path. For i outside 0
                    // to 4 no flag is written, so the dialog shows on every call.
                    int i2 = i;
                    if (i2 == 0) {
                        PreferenceUtil.put("is_splash_phone", true);
                        return;
                    }
                    if (i2 == 1) {
                        PreferenceUtil.put("is_home_location", true);
                        return;
                    }
                    if (i2 == 2) {
                        PreferenceUtil.put("is_Shard_Activity", true);
                    } else if (i2 == 3) {
                        PreferenceUtil.put("is_SettingFragment", true);
                    } else if (i2 == 4) {
                        PreferenceUtil.put("is_WallPaperActivity", true);
                    }
                }
            }, R.id.tvKnow, new int[0]).onClick(new LayerManager.OnLayerClickListener() {
                @Override
                public void onClick(AnyLayer anyLayer, View view) {
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    callback.onStarted();
                    anyLayer.dismiss();
                    int i2 = i;
                    if (i2 == 0) {
                        PreferenceUtil.put("is_splash_phone", true);
                        return;
                    }
                    if (i2 == 1) {
                        PreferenceUtil.put("is_home_location", true);
                        return;
                    }
                    if (i2 == 2) {
                        PreferenceUtil.put("is_Shard_Activity", true);
                    } else if (i2 == 3) {
                        PreferenceUtil.put("is_SettingFragment", true);
                    } else if (i2 == 4) {
                        PreferenceUtil.put("is_WallPaperActivity", true);
                    }
                }
            }, R.id.tvNotKnow, new int[0]).show();
        }
    }

    /**
     * Parses the digits before the first 岁; for example, 100岁 gives 100. An empty string splits
     * into one empty part and throws NumberFormatException.
     */
    public static int parseDigits(String str) {
        return Integer.parseInt(str.split("岁")[0]);
    }

    // Builds the lunar day labels (初一 … 三十) for the selected month.
    public static void buildLunarDayOptions(boolean z) {
        // Labels by index: 0–9 give 初一–初十, 10–18 give 十一–十九, 19 gives 廿十, 20–28 give 廿一–廿九 and 29
        // gives 三十. The length comes from LunarMonthDays.getMonthDays for currentYear and
        // month selectedLunarMonthIndex + 1, so a result of 29 ends the list at 廿九.
        dayList = new ArrayList();
        // currentYear must already reflect the selected 今年 or 明年. rebuildDayOptions sets it before
        // calling here, and it is the only caller in this class.
        int daysInMonth = LunarMonthDays.getMonthDays(currentYear, selectedLunarMonthIndex + 1);
        for (int i = 0; i < daysInMonth; i++) {
            if (i < 10) {
                dayList.add("初" + numberToChinese(i));
            } else if (i < 19) {
                dayList.add("十" + numberToChinese(i - 10));
            } else if (i == 19) {
                dayList.add("廿十");
            } else if (i == 29) {
                dayList.add("三十");
            } else {
                dayList.add("廿" + numberToChinese(i - 20));
            }
        }
        // Only an out-of-range selectedLunarDayIndex is clamped to the last entry, and selectedDay is
        // refreshed only in that case.
        int i2 = daysInMonth - 1;
        if (selectedLunarDayIndex > i2) {
            selectedLunarDayIndex = i2;
            selectedDay = dayList.get(i2);
        }
    }

    /**
     * Shows a two-column picker: every month, this month or next month, then a day of that month.
     * It reports month + day, together with the month's year-month string, through
     * setTimeWithLabel. A non-empty str is a previous label such as 本月15日, used to preselect both
     * wheels.
     */
    public static void showMonthDayPicker(final AddEventActivity addEventActivity, final String str) {
        // Resets the lists and indexes, so selectedMonthIndex and selectedDayIndex start at 0
        // below.
        initRepeatOptions();
        vibrator = (Vibrator) addEventActivity.getApplication().getSystemService("vibrator");
        AnyLayer.with(addEventActivity).contentView(R.layout.dialog_month).backgroundColorInt(ContextCompat.getColor(addEventActivity, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                // Only two wheels are used here: whellpicker_two for the month choice and
                // whellpicker_threed for the day.
                final WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.whellpicker_two);
                wheelPicker.setTypeface(Typeface.DEFAULT_BOLD);
                final WheelPicker wheelPicker2 = (WheelPicker) anyLayer.getView(R.id.whellpicker_threed);
                wheelPicker2.setTypeface(Typeface.DEFAULT_BOLD);
                TextView textView = (TextView) anyLayer.getView(R.id.tv_confirm);
                wheelPicker.setData(LunarDatePickerDialogs.monthList);
                // After the reset, index 0 is 每月, so this default entry exists.
                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(LunarDatePickerDialogs.selectedMonthIndex);
                wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedMonthIndex);
                if (!TextUtils.isEmpty(str)) {
                    // Each entry contained in the label updates the selection and there is no
                    // break, so if several appeared the last one would win.
                    for (int i = 0; i < LunarDatePickerDialogs.monthList.size(); i++) {
                        if (str.contains(LunarDatePickerDialogs.monthList.get(i))) {
                            LunarDatePickerDialogs.selectedMonthIndex = i;
                            LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i);
                            wheelPicker.setSelectedItemPosition(i);
                        }
                    }
                    // Days are built after the month is chosen, since 本月 and 下月 can have different
                    // lengths.
                    LunarDatePickerDialogs.refreshDaySelection();
                    wheelPicker2.setData(LunarDatePickerDialogs.dayList);
                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(LunarDatePickerDialogs.selectedDayIndex);
                    wheelPicker2.setSelectedItemPosition(LunarDatePickerDialogs.selectedDayIndex);
                    // Turns 月 into a separator: 本月15日 becomes 本-15日 and splits into 本 and 15日. The
                    // label must contain 月, otherwise index 1 does not exist.
                    String[] strArrSplit = str.replace("月", "-").split("-");
                    for (int i2 = 0; i2 < LunarDatePickerDialogs.dayList.size(); i2++) {
                        if (strArrSplit[1].equals(LunarDatePickerDialogs.dayList.get(i2))) {
                            LunarDatePickerDialogs.selectedDayIndex = i2;
                            LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i2 + 0);
                            wheelPicker2.setSelectedItemPosition(i2);
                        }
                    }
                } else {
                    LunarDatePickerDialogs.refreshDaySelection();
                    // Today's unpadded day of the month. The 31-entry 每月 list, chosen because the
                    // month index is 0, contains every possible value.
                    int i3 = Integer.parseInt(new SimpleDateFormat("dd").format(new Date()));
                    wheelPicker2.setData(LunarDatePickerDialogs.dayList);
                    for (int i4 = 0; i4 < LunarDatePickerDialogs.dayList.size(); i4++) {
                        if (LunarDatePickerDialogs.dayList.get(i4).equals(i3 + "日")) {
                            LunarDatePickerDialogs.selectedDayIndex = i4;
                        }
                    }
                    // Reads the label from the index found above, so the label and the wheel
                    // position agree.
                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(LunarDatePickerDialogs.selectedDayIndex);
                    wheelPicker2.setSelectedItemPosition(LunarDatePickerDialogs.selectedDayIndex);
                }
                // Switching between 每月, 本月 and 下月 rebuilds and clamps the days, so a 31日 choice
                // becomes the month's last day, for example 30日 in a 30-day month.
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker3, Object obj, int i5) {
                        LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i5 + 0);
                        LunarDatePickerDialogs.selectedMonthIndex = i5;
                        LunarDatePickerDialogs.refreshDaySelection();
                        wheelPicker2.setData(LunarDatePickerDialogs.dayList);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker3, Object obj, int i5) {
                        LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i5 + 0);
                        LunarDatePickerDialogs.selectedDayIndex = i5;
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                // The second argument tells which month the day belongs to: empty for every month,
                // otherwise currentYear + "-" + month without padding, for this month or the
                // following one.
                textView.setOnClickListener(view -> {
                    if (LunarDatePickerDialogs.selectedMonth.contains("每")) {
                        addEventActivity.setTimeWithLabel(LunarDatePickerDialogs.selectedMonth + LunarDatePickerDialogs.selectedDay, "");
                    } else if (LunarDatePickerDialogs.selectedMonth.contains("本")) {
                        addEventActivity.setTimeWithLabel(LunarDatePickerDialogs.selectedMonth + LunarDatePickerDialogs.selectedDay, LunarDatePickerDialogs.currentYear + "-" + LunarDatePickerDialogs.currentMonth);
                    } else if (LunarDatePickerDialogs.currentMonth == 12) {
                        addEventActivity.setTimeWithLabel(LunarDatePickerDialogs.selectedMonth + LunarDatePickerDialogs.selectedDay, (LunarDatePickerDialogs.currentYear + 1) + "-1");
                    } else {
                        addEventActivity.setTimeWithLabel(LunarDatePickerDialogs.selectedMonth + LunarDatePickerDialogs.selectedDay, LunarDatePickerDialogs.currentYear + "-" + (LunarDatePickerDialogs.currentMonth + 1));
                    }
                    anyLayer.dismiss();
                });
            }
        }).onClick(R.id.rtl_bottom, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
            }
        }).onClickToDismiss(R.id.csl_top).show();
    }

    /**
     * Resets the lists for the lunar picker. The first column is every year, this year or next
     * year; the month list depends on z; dayList is left empty for rebuildDayOptions to fill.
     */
    public static void buildYearAndMonthList(boolean z) {
        yearList = new ArrayList();
        monthList = new ArrayList();
        dayList = new ArrayList();
        yearList.add("每年");
        yearList.add("今年");
        yearList.add("明年");
        if (z) {
            // numberToChinese(0..11) gives 一 to 十二, so lunar months read 一月 to 十二月 and index + 1
            // is still the month number.
            for (int i = 0; i < 12; i++) {
                monthList.add(numberToChinese(i) + "月");
            }
            return;
        }
        for (int i2 = 1; i2 < 13; i2++) {
            monthList.add(i2 + "月");
        }
    }

    /**
     * Shows a three-column picker: every, this or next week, then a weekday, then a part of day.
     * It reports the joined labels with a date string through setTimeWithTag. A non-empty str is a
     * previous label such as 本周三下午, used to preselect.
     */
    public static void showWeekPicker(final AddEventActivity addEventActivity, final String str) {
        vibrator = (Vibrator) addEventActivity.getApplication().getSystemService("vibrator");
        // The vibrator and the lists are both ready before the sheet binds, so the wheels and
        // listeners see filled data.
        initWeekOptions();
        AnyLayer.with(addEventActivity).contentView(R.layout.dialog_select_life).backgroundColorInt(ContextCompat.getColor(addEventActivity, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                LinearLayout linearLayout = (LinearLayout) anyLayer.getView(R.id.llt_lunar);
                TextView textView = (TextView) anyLayer.getView(R.id.tv_title_left);
                TextView textView2 = (TextView) anyLayer.getView(R.id.tv_title_center);
                // whellpicker_threed shows parts of day, whellpicker_time shows the week prefix
                // and whellpicker_two shows the weekday.
                final WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.whellpicker_threed);
                wheelPicker.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker.setData(LunarDatePickerDialogs.dayList);
                final WheelPicker wheelPicker2 = (WheelPicker) anyLayer.getView(R.id.whellpicker_time);
                wheelPicker2.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker2.setData(LunarDatePickerDialogs.yearList);
                final WheelPicker wheelPicker3 = (WheelPicker) anyLayer.getView(R.id.whellpicker_two);
                wheelPicker3.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                if (!TextUtils.isEmpty(str)) {
                    // Turns 周 into a separator: 本周三下午 becomes 本-三下午 and splits into 本 and 三下午.
                    // Part 0 is the prefix, and part 1 carries both the weekday and the part of
                    // day.
                    String[] strArrSplit = str.replace("周", "-").split("-");
                    for (int i = 0; i < LunarDatePickerDialogs.yearList.size(); i++) {
                        if (strArrSplit[0].equals(LunarDatePickerDialogs.yearList.get(i))) {
                            LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i);
                            wheelPicker2.setSelectedItemPosition(i);
                            break;
                        }
                    }
                    // Indexes 0 to 5 match when part 1 contains 一 to 六, and the first numeral
                    // found in loop order wins. The last index, 周日, has no numeral and is matched
                    // by 日 instead.
                    for (int i2 = 0; i2 < LunarDatePickerDialogs.monthList.size(); i2++) {
                        if (i2 != LunarDatePickerDialogs.monthList.size() - 1) {
                            if (strArrSplit[1].contains(LunarDatePickerDialogs.numberToChinese(i2))) {
                                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i2);
                                wheelPicker3.setSelectedItemPosition(i2);
                                break;
                            }
                        } else if (strArrSplit[1].contains("日")) {
                            LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i2);
                            wheelPicker3.setSelectedItemPosition(i2);
                        }
                    }
                    // The part of day is found inside the same text: 三下午 contains 下午, which gives
                    // index 1.
                    for (int i3 = 0; i3 < LunarDatePickerDialogs.dayList.size(); i3++) {
                        if (strArrSplit[1].contains(LunarDatePickerDialogs.dayList.get(i3))) {
                            LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i3);
                            wheelPicker.setSelectedItemPosition(i3);
                            break;
                        }
                    }
                } else {
                    // Without a label, the defaults are every week, today's weekday from
                    // getWeekdayIndex, and 上午.
                    LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                    wheelPicker2.setSelectedItemPosition(0);
                    LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(LunarDatePickerDialogs.getWeekdayIndex());
                    wheelPicker3.setSelectedItemPosition(LunarDatePickerDialogs.getWeekdayIndex());
                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(0);
                    wheelPicker.setSelectedItemPosition(0);
                }
                // These listeners store labels only; the confirm handler turns the weekday label
                // back into an index with parseWeekdayIndex.
                wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i4) {
                        LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i4 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                wheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i4) {
                        LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i4 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i4) {
                        LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i4 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
            }
        }).onClick(R.id.tv_confirm, (anyLayer, view) -> {
            // Every-week choices carry no date; 本 and 下 derive one from today and the chosen
            // weekday.
            if (selectedYear.contains("每")) {
                addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, "");
            } else if (selectedYear.contains("本")) {
                // Offset from the chosen weekday back to today. Today Thursday (3) with 周一 (0)
                // gives 3, so the date is three days earlier; 周六 (5) gives -2, and the negated
                // value is added instead. Both results stay in the current Monday-to-Sunday week.
                int weekdayIndex = getWeekdayIndex() - parseWeekdayIndex(selectedMonth);
                Log.e("321312", "setSelectWeekTime: " + weekdayIndex);
                if (weekdayIndex >= 0) {
                    // Today's date is passed as currentYear-currentMonth-currentDay with no zero
                    // padding, together with the day offset.
                    addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, DateUtils.subtractDays(currentYear + "-" + currentMonth + "-" + currentDay, weekdayIndex));
                } else {
                    addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, DateUtils.addDays(currentYear + "-" + currentMonth + "-" + currentDay, -weekdayIndex));
                }
            } else {
                // Next week's date lies seven days minus that offset ahead. Thursday (3) with 周一
                // (0) gives 7 - 3 = 4, and with 周日 (6) gives 7 - (3 - 6) = 10.
                int weekdayIndex2 = 7 - (getWeekdayIndex() - parseWeekdayIndex(selectedMonth));
                addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, DateUtils.addDays(currentYear + "-" + currentMonth + "-" + currentDay, weekdayIndex2));
            }
            anyLayer.dismiss();
        }).onClick(R.id.rtl_bottom, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
            }
        }).onClickToDismiss(R.id.csl_top).show();
    }

    // Extracts the year (0), month (1) or day (2) part of a date such as "2020年5月1日".
    public static String parseDatePart(String str, int i) {
        String strSplit = "";
        // Splitting on an empty pattern yields one string per character, so the loop sees 年 and 月
        // as separate tokens.
        String[] strArrSplit = str.split("");
        // z turns false once 年 is passed and z3 once 月 is passed, marking where the walk is
        // relative to each marker.
        boolean z = true;
        boolean z3 = true;
        for (String str2 : strArrSplit) {
            if (str2.equals("年")) {
                z = false;
            } else if (str2.equals("月")) {
                z3 = false;
            } else if (i == 0 && z) {
                strSplit = strSplit + str2;
            } else if (i == 1 && z3 && !z) {
                strSplit = strSplit + str2;
            } else if (i == 2 && !z3) {
                strSplit = strSplit + str2;
            }
        }
        // For the format in the comment above, part 2 is 1日 with its 日 kept, while parts 0 and 1
        // lose their markers.
        return strSplit;
    }

    /**
     * Shows a centered share prompt with alpha fade animations and a default content animation
     * duration of 1000 ms. iv_cancle only closes it; tv_share closes it and calls BFYMethod.share
     * with the activity.
     */
    public static void showShareDialog(final BaseActivity baseActivity) {
        AnyLayer.with(baseActivity).contentView(R.layout.dialog_share).cancelableOnTouchOutside(true).cancelableOnClickKeyBack(false).backgroundColorInt(baseActivity.getResources().getColor(R.color.black_30)).gravity(17).defaultContentAnimDuration(1000L).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createAlphaInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createAlphaOutAnim(view);
            }
        }).onClickToDismiss(R.id.iv_cancle).onClickToDismiss(R.id.tv_share, (anyLayer, view) -> BFYMethod.share(baseActivity)).show();
    }

    // Index of today's weekday, Monday = 0 … Sunday = 6.
    public static int getWeekdayIndex() {
        DateUtils.getWeekdayName(new Date());
        // Each comparison calls DateUtils.getWeekdayName on a fresh Date. Any name other than 星期二
        // to 星期日, including 星期一, falls through to 0.
        if (DateUtils.getWeekdayName(new Date()).equals("星期日")) {
            return 6;
        }
        if (DateUtils.getWeekdayName(new Date()).equals("星期六")) {
            return 5;
        }
        if (DateUtils.getWeekdayName(new Date()).equals("星期五")) {
            return 4;
        }
        if (DateUtils.getWeekdayName(new Date()).equals("星期四")) {
            return 3;
        }
        if (DateUtils.getWeekdayName(new Date()).equals("星期三")) {
            return 2;
        }
        if (DateUtils.getWeekdayName(new Date()).equals("星期二")) {
            return 1;
        }
        return 0;
    }

    /**
     * Rebuilds the repeat date picker's month list for selectedYear: in the current year it offers
     * only 1月 up to the current month, otherwise all twelve. selectedMonthIndex is clamped to the
     * shorter list.
     */
    public static void refreshMonthList() {
        monthList = new ArrayList();
        if (DateUtils.parseNumber(selectedYear) == currentYear) {
            for (int i = 1; i < currentMonth + 1; i++) {
                monthList.add(i + "月");
            }
            // For example, currentMonth 3 with a previous index 9 (10月) becomes index 2, which is
            // 3月.
            if (selectedMonthIndex > currentMonth - 1) {
                selectedMonthIndex = currentMonth - 1;
            }
        } else {
            for (int i2 = 1; i2 < 13; i2++) {
                monthList.add(i2 + "月");
            }
        }
        // selectedMonth is re-read from the index so it names an entry on the new wheel.
        selectedMonth = monthList.get(selectedMonthIndex);
    }

    /**
     * Rebuilds the repeat date picker's day list from selectedYear and selectedMonth, both parsed
     * to numbers, and clamps selectedDayIndex to it.
     */
    public static void refreshDayList() {
        int daysInMonth;
        dayList = new ArrayList();
        // In the current year and month the list ends at today: currentDay 10 in a 31-day month
        // gives 1日 to 10日.
        if (DateUtils.parseNumber(selectedYear) == currentYear && DateUtils.parseNumber(selectedMonth) == currentMonth) {
            daysInMonth = getDaysInMonth(DateUtils.parseNumber(selectedYear), DateUtils.parseNumber(selectedMonth));
            if (currentDay < daysInMonth) {
                daysInMonth = currentDay;
            }
            for (int i = 1; i < daysInMonth + 1; i++) {
                dayList.add(i + "日");
            }
            if (daysInMonth == 30 && selectedDayIndex > 29) {
                selectedDayIndex = 29;
            } else if (daysInMonth == 29 && selectedDayIndex > 28) {
                selectedDayIndex = 28;
            } else if (daysInMonth == 28 && selectedDayIndex > 27) {
                selectedDayIndex = 27;
            } else if (selectedDayIndex > daysInMonth - 1) {
                selectedDayIndex = daysInMonth - 1;
            }
        } else {
            int daysInMonth2 = getDaysInMonth(DateUtils.parseNumber(selectedYear), DateUtils.parseNumber(selectedMonth));
            for (int i2 = 1; i2 < daysInMonth2 + 1; i2++) {
                dayList.add(i2 + "日");
            }
            // Full months only need clamps for 30, 29 and 28 days, since a 31-day list holds index
            // 30.
            if (daysInMonth2 == 30 && selectedDayIndex > 29) {
                selectedDayIndex = 29;
            } else if (daysInMonth2 == 29 && selectedDayIndex > 28) {
                selectedDayIndex = 28;
            } else if (daysInMonth2 == 28 && selectedDayIndex > 27) {
                selectedDayIndex = 27;
            }
        }
        // dayList.get needs a non-empty list; a month number outside 1 to 12 gives 0 days from
        // getDaysInMonth.
        selectedDay = dayList.get(selectedDayIndex);
    }

    /**
     * Turns a weekday label back into its Monday-first index; 周一 and any unknown string give 0.
     */
    public static int parseWeekdayIndex(String str) {
        DateUtils.getWeekdayName(new Date());
        if (str.equals("周日")) {
            return 6;
        }
        if (str.equals("周六")) {
            return 5;
        }
        if (str.equals("周五")) {
            return 4;
        }
        if (str.equals("周四")) {
            return 3;
        }
        if (str.equals("周三")) {
            return 2;
        }
        return str.equals("周二") ? 1 : 0;
    }

    /**
     * Gregorian month length for year i and month i2, or 0 for a month outside 1 to 12.
     */
    public static int getDaysInMonth(int i, int i2) {
        switch (i2) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                // February has 29 days when the year is divisible by 4 but not by 100, or is
                // divisible by 400: 1900 gives 28 and 2000 gives 29.
                return (i % 4 != 0 || i % 100 == 0) && i % 400 != 0 ? 28 : 29;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
    }

    /**
     * Shows a bottom delete confirmation; tv_cancel only closes it. tv_delete closes it, calls
     * rewardListener.onRewardSuccessShow, then finishes the activity, so the listener runs before
     * the activity is finished.
     */
    public static void showDeleteConfirmDialog(final Activity activity, final RewardListener rewardListener) {
        calendarData = AppDatabase.getDefaultInstance();
        AnyLayer.with(activity).contentView(R.layout.dialog_delete).backgroundColorInt(ContextCompat.getColor(activity, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
            }
        }).onClick(R.id.tv_cancel, (anyLayer, view) -> anyLayer.dismiss()).onClick(R.id.tv_delete, (anyLayer, view) -> {
            anyLayer.dismiss();
            rewardListener.onRewardSuccessShow();
            activity.finish();
        }).show();
    }

    /**
     * Shows an age picker, preselects the stored age, and on confirm stores the new age and
     * notifies the host. context must be an Activity for the vibrator lookup and a
     * CountdownActivity for the confirm handler, because both are cast.
     */
    public static void showAgeDialog(final Context context) {
        vibrator = (Vibrator) ((Activity) context).getApplication().getSystemService("vibrator");
        AnyLayer.with(context).contentView(R.layout.dialog_age).backgroundColorInt(ContextCompat.getColor(context, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.whellpicker_time);
                wheelPicker.setTypeface(Typeface.DEFAULT_BOLD);
                TextView textView = (TextView) anyLayer.getView(R.id.tv_confirm);
                // Thirteen fixed labels, 60岁 to 120岁 in steps of 5.
                final List arrayList = new ArrayList<>();
                arrayList.add("60岁");
                arrayList.add("65岁");
                arrayList.add("70岁");
                arrayList.add("75岁");
                arrayList.add("80岁");
                arrayList.add("85岁");
                arrayList.add("90岁");
                arrayList.add("95岁");
                arrayList.add("100岁");
                arrayList.add("105岁");
                arrayList.add("110岁");
                arrayList.add("115岁");
                arrayList.add("120岁");
                wheelPicker.setData(arrayList);
                // Preselects the stored age, 85 by default. A stored value that is not on the list
                // leaves selectedAge as it was.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (((String) arrayList.get(i)).equals(PreferenceUtil.getInt("age", 85) + "岁")) {
                        LunarDatePickerDialogs.selectedAge = (String) arrayList.get(i + 0);
                        wheelPicker.setSelectedItemPosition(i);
                    }
                }
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker2, Object obj, int i2) {
                        LunarDatePickerDialogs.selectedAge = (String) arrayList.get(i2 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                textView.setOnClickListener(view -> {
                    // Stores the parsed number under "age", then posts event 1 through the
                    // CountdownActivity before closing the dialog.
                    PreferenceUtil.put("age", LunarDatePickerDialogs.parseAge(LunarDatePickerDialogs.selectedAge));
                    ((CountdownActivity) context).postEventBus(1);
                    anyLayer.dismiss();
                });
            }
        }).onClick(R.id.rtl_center, (anyLayer, view) -> {
        }).onClick(R.id.csl_main, (anyLayer, view) -> anyLayer.dismiss()).show();
    }

    /**
     * Shows the annual date picker: every, this or next year, then a month and a day, in gregorian
     * or lunar labels with tabs to switch. z is the initial mode and z2 says whether lunar is
     * allowed at all. str is a previous label, used for the year in both modes and for month and
     * day in gregorian mode; str2 is its lunar month-day as M-D. Confirm sends the label, the
     * mode, a one-based month-day and a year to setTimeWithDetails.
     */
    public static void showLunarDatePicker(final AddEventActivity addEventActivity, final String str, boolean z, String str2, final boolean z2) {
        // All gregorian and lunar indexes start at 0, so the rebuilds below clamp fresh positions.
        selectedDayIndex = 0;
        selectedMonthIndex = 0;
        selectedLunarDayIndex = 0;
        selectedLunarMonthIndex = 0;
        currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        currentMonth = Integer.valueOf(monthFormat.format(new Date())).intValue();
        currentDay = Integer.valueOf(dayFormat.format(new Date())).intValue();
        yearList = new ArrayList();
        monthList = new ArrayList();
        dayList = new ArrayList();
        isLunar = z;
        vibrator = (Vibrator) addEventActivity.getApplication().getSystemService("vibrator");
        // Without z2 the picker is forced to gregorian, and the tab row is hidden below.
        if (!z2) {
            isLunar = false;
        }
        // The lists are built after z2 has been applied, so monthList and isLunar agree.
        buildYearAndMonthList(isLunar);
        AnyLayer.with(addEventActivity).contentView(R.layout.dialog_select_life).backgroundColorInt(ContextCompat.getColor(addEventActivity, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(final AnyLayer anyLayer) {
                LinearLayout linearLayout = (LinearLayout) anyLayer.getView(R.id.llt_lunar);
                final TextView textView = (TextView) anyLayer.getView(R.id.tv_gregorian);
                final TextView textView2 = (TextView) anyLayer.getView(R.id.tv_lunar);
                // 0 is View.VISIBLE and 8 is View.GONE; the tab row is shown only when z2 allows
                // lunar dates.
                linearLayout.setVisibility(0);
                if (!z2) {
                    linearLayout.setVisibility(8);
                }
                final WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.whellpicker_threed);
                wheelPicker.setTypeface(Typeface.defaultFromStyle(1));
                final WheelPicker wheelPicker2 = (WheelPicker) anyLayer.getView(R.id.whellpicker_time);
                wheelPicker2.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker2.setData(LunarDatePickerDialogs.yearList);
                final WheelPicker wheelPicker3 = (WheelPicker) anyLayer.getView(R.id.whellpicker_two);
                wheelPicker3.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                // Defaults to the first entries with selectedMonthNumber 1, so a day list exists
                // before any preselection.
                LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(0);
                LunarDatePickerDialogs.selectedMonthNumber = 1;
                LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                wheelPicker.setData(LunarDatePickerDialogs.dayList);
                if (LunarDatePickerDialogs.isLunar) {
                    textView2.setBackground(addEventActivity.getResources().getDrawable(R.drawable.lunar_choose));
                    textView2.setTextColor(addEventActivity.getResources().getColor(R.color.color_ffffff_100));
                    textView.setBackground(addEventActivity.getResources().getDrawable(R.drawable.gregorian_choose_not));
                    textView.setTextColor(addEventActivity.getResources().getColor(R.color.color_21224f_100));
                    // The lunar branch preselects only when str2 holds a month-day. The year still
                    // comes from str: its part 0 plus 年 matches 每年, 今年 or 明年.
                    if (!TextUtils.isEmpty(str2)) {
                        if (LunarDatePickerDialogs.yearList != null && LunarDatePickerDialogs.yearList.size() != 0) {
                            for (int i = 0; i < LunarDatePickerDialogs.yearList.size(); i++) {
                                if (LunarDatePickerDialogs.yearList.get(i).equals(LunarDatePickerDialogs.getDatePart(str, 0) + "年")) {
                                    LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i);
                                    wheelPicker2.setSelectedItemPosition(i);
                                    break;
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(str2)) {
                            // str2 is a month-day pair: 5-3 gives lunar month index 4 and day
                            // index 2. Both parts must be integers, or parseInt throws.
                            String[] strArrSplit = str2.split("-");
                            Log.e("3415241", "bind: " + strArrSplit[0] + strArrSplit[1]);
                            LunarDatePickerDialogs.selectedLunarMonthIndex = Integer.parseInt(strArrSplit[0]) - 1;
                            LunarDatePickerDialogs.selectedLunarDayIndex = Integer.parseInt(strArrSplit[1]) - 1;
                            // The month index is capped at 11, the last of the twelve lunar
                            // months; the day index is capped once the list is rebuilt.
                            if (LunarDatePickerDialogs.selectedLunarMonthIndex >= LunarDatePickerDialogs.monthList.size()) {
                                LunarDatePickerDialogs.selectedLunarMonthIndex = LunarDatePickerDialogs.monthList.size() - 1;
                            }
                            // The day list is rebuilt after the year is matched, so a 明年 label
                            // measures the lunar month in next year.
                            LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                            wheelPicker.setData(LunarDatePickerDialogs.dayList);
                            // The day index is capped to the month's length: day 30 (index 29) in
                            // a 29-day month becomes index 28, 廿九.
                            if (LunarDatePickerDialogs.selectedLunarDayIndex >= LunarDatePickerDialogs.dayList.size()) {
                                LunarDatePickerDialogs.selectedLunarDayIndex = LunarDatePickerDialogs.dayList.size() - 1;
                            }
                            // selectedMonth and selectedDay are read from the capped indexes, so
                            // the labels match the wheel positions.
                            LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(LunarDatePickerDialogs.selectedLunarMonthIndex);
                            wheelPicker3.setSelectedItemPosition(LunarDatePickerDialogs.selectedLunarMonthIndex);
                            LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(LunarDatePickerDialogs.selectedLunarDayIndex);
                            wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedLunarDayIndex);
                        }
                    } else {
                        // Without str2, the lunar wheels start at their first entries: 每年, 一月 and
                        // 初一.
                        LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                        wheelPicker2.setSelectedItemPosition(0);
                        LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(0);
                        wheelPicker3.setSelectedItemPosition(0);
                        LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(0);
                        wheelPicker.setSelectedItemPosition(0);
                    }
                } else {
                    textView.setBackground(addEventActivity.getResources().getDrawable(R.drawable.gregorian_choose));
                    textView.setTextColor(addEventActivity.getResources().getColor(R.color.color_ffffff_100));
                    textView2.setBackground(addEventActivity.getResources().getDrawable(R.drawable.lunar_choose_not));
                    textView2.setTextColor(addEventActivity.getResources().getColor(R.color.color_21224f_100));
                    // Gregorian labels are matched part by part. For 今年5月3日, part 0 gives 今,
                    // matched as 今年; part 1 gives 5, matched as 5月; part 2 gives 3日.
                    if (!TextUtils.isEmpty(str)) {
                        if (LunarDatePickerDialogs.yearList != null && LunarDatePickerDialogs.yearList.size() != 0) {
                            for (int i2 = 0; i2 < LunarDatePickerDialogs.yearList.size(); i2++) {
                                if (LunarDatePickerDialogs.yearList.get(i2).equals(LunarDatePickerDialogs.getDatePart(str, 0) + "年")) {
                                    LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i2);
                                    wheelPicker2.setSelectedItemPosition(i2);
                                    break;
                                }
                            }
                        }
                        if (LunarDatePickerDialogs.monthList != null && LunarDatePickerDialogs.monthList.size() != 0) {
                            for (int i3 = 0; i3 < LunarDatePickerDialogs.monthList.size(); i3++) {
                                if (LunarDatePickerDialogs.monthList.get(i3).equals(LunarDatePickerDialogs.getDatePart(str, 1) + "月")) {
                                    LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i3);
                                    LunarDatePickerDialogs.selectedMonthIndex = i3;
                                    wheelPicker3.setSelectedItemPosition(i3);
                                    break;
                                }
                            }
                        }
                        // Days are rebuilt once the year and month are matched, which also applies
                        // the 29-day February for 每年.
                        LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                        wheelPicker.setData(LunarDatePickerDialogs.dayList);
                        if (LunarDatePickerDialogs.dayList != null && LunarDatePickerDialogs.dayList.size() != 0) {
                            for (int i4 = 0; i4 < LunarDatePickerDialogs.dayList.size(); i4++) {
                                if (LunarDatePickerDialogs.dayList.get(i4).equals(LunarDatePickerDialogs.getDatePart(str, 2))) {
                                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i4);
                                    LunarDatePickerDialogs.selectedDayIndex = i4;
                                    wheelPicker.setSelectedItemPosition(i4);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Without a label, the defaults are every year, today's month and today's
                        // day. Under 每年 February still lists 29 days, so today's day is in the
                        // list.
                        LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                        wheelPicker2.setSelectedItemPosition(0);
                        if (LunarDatePickerDialogs.monthList != null && LunarDatePickerDialogs.monthList.size() != 0) {
                            for (int i5 = 0; i5 < LunarDatePickerDialogs.monthList.size(); i5++) {
                                if (LunarDatePickerDialogs.monthList.get(i5).equals(LunarDatePickerDialogs.currentMonth + "月")) {
                                    LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i5);
                                    LunarDatePickerDialogs.selectedMonthIndex = i5;
                                    wheelPicker3.setSelectedItemPosition(i5);
                                    break;
                                }
                            }
                        }
                        LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                        wheelPicker.setData(LunarDatePickerDialogs.dayList);
                        if (LunarDatePickerDialogs.dayList != null && LunarDatePickerDialogs.dayList.size() != 0) {
                            for (int i6 = 0; i6 < LunarDatePickerDialogs.dayList.size(); i6++) {
                                if (LunarDatePickerDialogs.dayList.get(i6).equals(LunarDatePickerDialogs.currentDay + "日")) {
                                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i6);
                                    LunarDatePickerDialogs.selectedDayIndex = i6;
                                    wheelPicker.setSelectedItemPosition(i6);
                                    break;
                                }
                            }
                        }
                    }
                }
                // A new year can change the month's length, since 明年 moves currentYear. The days
                // are therefore rebuilt and the wheel is put back on the clamped index of the
                // active mode.
                wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i7) {
                        LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i7 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                        LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                        wheelPicker.setData(LunarDatePickerDialogs.dayList);
                        if (LunarDatePickerDialogs.isLunar) {
                            wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedLunarDayIndex);
                        } else {
                            wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedDayIndex);
                        }
                    }
                });
                // The month position is stored only in the active mode's index. The other mode's
                // index keeps its last value until a tab switch copies it over.
                wheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i7) {
                        LunarDatePickerDialogs.selectedMonthNumber = i7 + 1;
                        LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i7 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                        if (LunarDatePickerDialogs.isLunar) {
                            LunarDatePickerDialogs.selectedLunarMonthIndex = i7;
                        } else {
                            LunarDatePickerDialogs.selectedMonthIndex = i7;
                        }
                        LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                        wheelPicker.setData(LunarDatePickerDialogs.dayList);
                        if (LunarDatePickerDialogs.isLunar) {
                            wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedLunarDayIndex);
                        } else {
                            wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedDayIndex);
                        }
                    }
                });
                // The day position likewise goes to the lunar or the gregorian index, depending on
                // the mode.
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i7) {
                        LunarDatePickerDialogs.selectedDayNumber = i7 + 1;
                        LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i7 + 0);
                        if (LunarDatePickerDialogs.isLunar) {
                            LunarDatePickerDialogs.selectedLunarDayIndex = i7;
                        } else {
                            LunarDatePickerDialogs.selectedDayIndex = i7;
                        }
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                // Gregorian tab: does nothing when already gregorian; otherwise it switches the
                // labels and carries the lunar month and day positions over.
                textView.setOnClickListener(view -> {
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    if (!LunarDatePickerDialogs.isLunar) {
                        return;
                    }
                    LunarDatePickerDialogs.isLunar = false;
                    textView.setBackground(addEventActivity.getResources().getDrawable(R.drawable.gregorian_choose));
                    textView.setTextColor(addEventActivity.getResources().getColor(R.color.color_ffffff_100));
                    textView2.setBackground(addEventActivity.getResources().getDrawable(R.drawable.lunar_choose_not));
                    textView2.setTextColor(addEventActivity.getResources().getColor(R.color.color_21224f_100));
                    // Rebuilds yearList with the same three entries, so the year wheel keeps
                    // matching data and selectedYear stays valid.
                    LunarDatePickerDialogs.refreshYearAndMonth(LunarDatePickerDialogs.isLunar);
                    wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                    // The gregorian month wheel takes the lunar month position: 五月 at index 4
                    // becomes 5月.
                    wheelPicker3.setSelectedItemPosition(LunarDatePickerDialogs.selectedLunarMonthIndex);
                    LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(LunarDatePickerDialogs.selectedLunarMonthIndex);
                    // The day list is built for, and clamps, the carried-over month and day.
                    LunarDatePickerDialogs.selectedMonthIndex = LunarDatePickerDialogs.selectedLunarMonthIndex;
                    LunarDatePickerDialogs.selectedDayIndex = LunarDatePickerDialogs.selectedLunarDayIndex;
                    LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                    wheelPicker.setData(LunarDatePickerDialogs.dayList);
                    // The day wheel and label follow the clamped index. Under 每年, lunar 二月三十
                    // becomes 2月29日, because every-year February has 29 days.
                    wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedDayIndex);
                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(LunarDatePickerDialogs.selectedDayIndex);
                });
                // Lunar tab: switches the labels, builds the lunar day list for the gregorian
                // month position, then copies the gregorian month and day positions into the lunar
                // ones.
                textView2.setOnClickListener(view -> {
                    if (BaseActivity.isFastClick()) {
                        return;
                    }
                    LunarDatePickerDialogs.isLunar = true;
                    textView2.setBackground(addEventActivity.getResources().getDrawable(R.drawable.lunar_choose));
                    textView2.setTextColor(addEventActivity.getResources().getColor(R.color.color_ffffff_100));
                    textView.setBackground(addEventActivity.getResources().getDrawable(R.drawable.gregorian_choose_not));
                    textView.setTextColor(addEventActivity.getResources().getColor(R.color.color_21224f_100));
                    // Lunar month names reuse the gregorian month index: 5月 at index 4 becomes 五月.
                    LunarDatePickerDialogs.refreshYearAndMonth(LunarDatePickerDialogs.isLunar);
                    wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                    wheelPicker3.setSelectedItemPosition(LunarDatePickerDialogs.selectedMonthIndex);
                    LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(LunarDatePickerDialogs.selectedMonthIndex);
                    // The lunar month index must be set before rebuilding, because
                    // buildLunarDayOptions sizes the list by selectedLunarMonthIndex.
                    LunarDatePickerDialogs.selectedLunarMonthIndex = LunarDatePickerDialogs.selectedMonthIndex;
                    LunarDatePickerDialogs.refreshDayOptions(LunarDatePickerDialogs.isLunar);
                    wheelPicker.setData(LunarDatePickerDialogs.dayList);
                    // 每年 offers 30 lunar days (its clamp is on the lunar index), so a 31st carries over as the 30th.
                    LunarDatePickerDialogs.selectedDayIndex = Math.min(LunarDatePickerDialogs.selectedDayIndex, LunarDatePickerDialogs.dayList.size() - 1);
                    wheelPicker.setSelectedItemPosition(LunarDatePickerDialogs.selectedDayIndex);
                    LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(LunarDatePickerDialogs.selectedDayIndex);
                    // The clamped position becomes the lunar day, so confirm sends a day that
                    // exists in the lunar month list.
                    LunarDatePickerDialogs.selectedLunarDayIndex = LunarDatePickerDialogs.selectedDayIndex;
                });
            }
        }).onClick(R.id.tv_confirm, (anyLayer, view) -> {
            // Every-year choices send an empty year. Other choices send currentYear, which
            // rebuildDayOptions has already moved to next year for 明年.
            if (selectedYear.contains("每")) {
                if (isLunar) {
                    // The month-day string is one-based, built from the active mode's indexes:
                    // lunar indexes 4 and 2 give 5-3, the same form in which str2 is read.
                    addEventActivity.setTimeWithDetails(selectedYear + selectedMonth + selectedDay, isLunar, (selectedLunarMonthIndex + 1) + "-" + (selectedLunarDayIndex + 1), "");
                } else {
                    addEventActivity.setTimeWithDetails(selectedYear + selectedMonth + selectedDay, isLunar, (selectedMonthIndex + 1) + "-" + (selectedDayIndex + 1), "");
                }
            } else if (isLunar) {
                addEventActivity.setTimeWithDetails(selectedYear + selectedMonth + selectedDay, isLunar, (selectedLunarMonthIndex + 1) + "-" + (selectedLunarDayIndex + 1), "" + currentYear);
            } else {
                addEventActivity.setTimeWithDetails(selectedYear + selectedMonth + selectedDay, isLunar, (selectedMonthIndex + 1) + "-" + (selectedDayIndex + 1), "" + currentYear);
            }
            anyLayer.dismiss();
        }).onClick(R.id.rtl_bottom, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
            }
        }).onClickToDismiss(R.id.csl_top).show();
    }

    // Rebuilds the day list for the selected year and month, lunar or gregorian.
    public static void rebuildDayOptions(boolean z) {
        int i;
        // currentYear is recomputed from today on each call and moved one year ahead for 明年, so
        // the lunar and February lengths below are measured in the selected year.
        currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        if (selectedYear.equals("明年")) {
            currentYear++;
        } else {
            currentYear = Integer.valueOf(yearFormat.format(new Date())).intValue();
        }
        dayList = new ArrayList();
        if (z) {
            // For 今年 and 明年, the lunar list takes the length LunarMonthDays gives for that year
            // and month. 每年 always gets 30 labels, 初一 to 三十.
            if (!selectedYear.equals("每年")) {
                buildLunarDayOptions(false);
                return;
            }
            // Uses the same labelling scheme as buildLunarDayOptions, for a fixed 30 entries.
            for (int i2 = 0; i2 < 30; i2++) {
                if (i2 < 10) {
                    dayList.add("初" + numberToChinese(i2));
                } else if (i2 < 19) {
                    dayList.add("十" + numberToChinese(i2 - 10));
                } else if (i2 == 19) {
                    dayList.add("廿十");
                } else if (i2 == 29) {
                    dayList.add("三十");
                } else {
                    dayList.add("廿" + numberToChinese(i2 - 20));
                }
            }
            // Only selectedLunarDayIndex is clamped here, to 29, and selectedDay is set to 三十 in
            // that case alone.
            if (selectedLunarDayIndex > 29) {
                selectedLunarDayIndex = 29;
                selectedDay = dayList.get(29);
            }
            return;
        }
        // Gregorian days are measured in currentYear for the one-based month; month index 1 in a
        // non-leap year gives 28.
        int daysInMonth = getDaysInMonth(currentYear, selectedMonthIndex + 1);
        // Every-year February always lists 29 days, so 29日 can be chosen whatever the current
        // year.
        if (selectedYear.equals("每年") && selectedMonthIndex + 1 == 2) {
            i = 29;
        } else {
            i = daysInMonth;
        }
        for (int i3 = 1; i3 < i + 1; i3++) {
            dayList.add(i3 + "日");
        }
        // Only 30-, 29- and 28-day lists need a clamp, since a 31-day list holds index 30. For
        // example, 31日 (index 30) moved to 4月 becomes index 29, which is 30日.
        if (i == 30 && selectedDayIndex > 29) {
            selectedDayIndex = 29;
        } else if (i == 29 && selectedDayIndex > 28) {
            selectedDayIndex = 28;
        } else if (i == 28 && selectedDayIndex > 27) {
            selectedDayIndex = 27;
        }
        // Unlike the lunar path, the gregorian path refreshes selectedDay from the index on every
        // call.
        selectedDay = dayList.get(selectedDayIndex);
    }

    /**
     * Shows a three-column picker of every day, today or tomorrow, with an hour and a minute. It
     * reports the joined labels with a date string through setTimeWithTag. A non-empty str is a
     * previous label such as 今天8点30分, used to preselect.
     */
    public static void showTimePicker(final AddEventActivity addEventActivity, final String str) {
        vibrator = (Vibrator) addEventActivity.getApplication().getSystemService("vibrator");
        initTimeOptions();
        AnyLayer.with(addEventActivity).contentView(R.layout.dialog_select_life).backgroundColorInt(ContextCompat.getColor(addEventActivity, R.color.white_80)).gravity(80).cancelableOnTouchOutside(true).contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View view) {
                return AnimHelper.createBottomInAnim(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimHelper.createBottomOutAnim(view);
            }
        }).bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                LinearLayout linearLayout = (LinearLayout) anyLayer.getView(R.id.llt_lunar);
                TextView textView = (TextView) anyLayer.getView(R.id.tv_title_left);
                TextView textView2 = (TextView) anyLayer.getView(R.id.tv_title_center);
                // Sets the centre title to 事件时间, event time.
                textView2.setText("事件时间");
                final WheelPicker wheelPicker = (WheelPicker) anyLayer.getView(R.id.whellpicker_threed);
                wheelPicker.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker.setData(LunarDatePickerDialogs.dayList);
                final WheelPicker wheelPicker2 = (WheelPicker) anyLayer.getView(R.id.whellpicker_time);
                wheelPicker2.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker2.setData(LunarDatePickerDialogs.yearList);
                final WheelPicker wheelPicker3 = (WheelPicker) anyLayer.getView(R.id.whellpicker_two);
                wheelPicker3.setTypeface(Typeface.defaultFromStyle(1));
                wheelPicker3.setData(LunarDatePickerDialogs.monthList);
                // All three wheels start at index 0 (每天, 0点 and 0分) before the branches below move
                // them.
                LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(0);
                wheelPicker3.setSelectedItemPosition(0);
                LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(0);
                wheelPicker.setSelectedItemPosition(0);
                LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                wheelPicker2.setSelectedItemPosition(0);
                // Without a label, only the hour and minute follow the clock; the day column stays
                // on 每天.
                if (TextUtils.isEmpty(str)) {
                    Log.e("2312312", "bind: 11111111");
                    LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(0);
                    wheelPicker2.setSelectedItemPosition(0);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("mm");
                    for (int i = 0; i < LunarDatePickerDialogs.monthList.size(); i++) {
                        // Integer.parseInt strips the leading zero of HH, so 08 becomes 8点 and
                        // matches the hour labels; minutes are handled the same way below.
                        String str2 = Integer.parseInt(simpleDateFormat.format(new Date())) + "点";
                        if (str2.equals(LunarDatePickerDialogs.monthList.get(i))) {
                            Log.e("2312312", "bind: 22222222");
                            LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i);
                            wheelPicker3.setSelectedItemPosition(i);
                            break;
                        }
                    }
                    for (int i2 = 0; i2 < LunarDatePickerDialogs.dayList.size(); i2++) {
                        String str3 = Integer.parseInt(simpleDateFormat2.format(new Date())) + "分";
                        if (str3.equals(LunarDatePickerDialogs.dayList.get(i2))) {
                            Log.e("2312312", "bind: 33333333");
                            LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i2);
                            wheelPicker.setSelectedItemPosition(i2);
                            break;
                        }
                    }
                } else {
                    Log.e("2312312", "bind: 44444444");
                    // Turns 天, 点 and 分 into separators: 今天8点30分 becomes 今-8-30- and splits into 今,
                    // 8 and 30, because split drops the trailing empty part.
                    String[] strArrSplit = str.replace("天", "-").replace("点", "-").replace("分", "-").split("-");
                    for (int i3 = 0; i3 < LunarDatePickerDialogs.yearList.size(); i3++) {
                        // Part 0 is the first character of the day choice, so contains finds 今
                        // inside 今天; the first match wins.
                        if (LunarDatePickerDialogs.yearList.get(i3).contains(strArrSplit[0])) {
                            LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i3);
                            wheelPicker2.setSelectedItemPosition(i3);
                            break;
                        }
                    }
                    for (int i4 = 0; i4 < LunarDatePickerDialogs.monthList.size(); i4++) {
                        // The hour and minute parts get their suffixes back before the exact
                        // comparison.
                        if ((strArrSplit[1] + "点").equals(LunarDatePickerDialogs.monthList.get(i4))) {
                            LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i4);
                            wheelPicker3.setSelectedItemPosition(i4);
                            break;
                        }
                    }
                    for (int i5 = 0; i5 < LunarDatePickerDialogs.dayList.size(); i5++) {
                        if ((strArrSplit[2] + "分").equals(LunarDatePickerDialogs.dayList.get(i5))) {
                            LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i5);
                            wheelPicker.setSelectedItemPosition(i5);
                            break;
                        }
                    }
                }
                // These listeners store labels only; the confirm handler reads the day choice by
                // its first character.
                wheelPicker2.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i6) {
                        LunarDatePickerDialogs.selectedYear = LunarDatePickerDialogs.yearList.get(i6 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                wheelPicker3.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i6) {
                        LunarDatePickerDialogs.selectedMonth = LunarDatePickerDialogs.monthList.get(i6 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
                wheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(WheelPicker wheelPicker4, Object obj, int i6) {
                        LunarDatePickerDialogs.selectedDay = LunarDatePickerDialogs.dayList.get(i6 + 0);
                        LunarDatePickerDialogs.vibrator.vibrate(10L);
                    }
                });
            }
        }).onClick(R.id.tv_confirm, (anyLayer, view) -> {
            // Every-day choices carry no date. 今 passes today's unpadded year-month-day, and
            // tomorrow passes that date to DateUtils.addDays with 1.
            if (selectedYear.contains("每")) {
                addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, "");
            } else if (selectedYear.contains("今")) {
                addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, currentYear + "-" + currentMonth + "-" + currentDay);
            } else {
                addEventActivity.setTimeWithTag(selectedYear + selectedMonth + selectedDay, DateUtils.addDays(currentYear + "-" + currentMonth + "-" + currentDay, 1));
            }
            anyLayer.dismiss();
        }).onClick(R.id.rtl_bottom, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View view) {
            }
        }).onClickToDismiss(R.id.csl_top).show();
    }

    /**
     * Maps a zero-based index to the Chinese numeral for index + 1, from 0 → 一 to 11 → 十二; any
     * other value, negatives included, returns 一. The lunar month, lunar day and weekday labels
     * all rely on this offset.
     */
    public static String numberToChinese(int i) {
        switch (i) {
            case 0:
                return "一";
            case 1:
                return "二";
            case 2:
                return "三";
            case 3:
                return "四";
            case 4:
                return "五";
            case 5:
                return "六";
            case 6:
                return "七";
            case 7:
                return "八";
            case 8:
                return "九";
            case 9:
                return "十";
            case 10:
                return "十一";
            case 11:
                return "十二";
            default:
                return "一";
        }
    }
}
