/*
 * Shows a bottom-sheet dialog of wheel pickers for choosing a date and time as Gregorian or lunar,
 * or a festival from a list, and on save passes the result to
 * AddInformaticaActivity.updateEventData. All state lives in static fields. The list builders
 * (initPickerData, buildMonthsForYear, refreshDayItems, buildLunarDays, buildFestivalItems) fill
 * the item lists from the selected year and month. showPicker's binder and wheel listeners read
 * those lists and write back the selected numbers and label texts. Each showPicker call resets the
 * selection before building lists, and a wheel is given a list only after the builder that fills
 * it has run. The two mode buttons convert the current selection between calendars, and save turns
 * a lunar choice back into a Gregorian string.
 */
package app.alarm.data;

import android.animation.Animator;
import android.app.Service;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.itheima.wheelpicker.WheelPicker;
import com.un1.ax13.g6pov.CountdownToLife.AddInformaticaActivity;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.R;

import app.helper.lunar.LunarConverter;
import app.helper.lunar.table.LunarTables;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

//日期选择弹窗工具类
public class LifeDatePicker {
    /**
     * showPicker uses these formatters to split the current moment into fields and parses each one
     * with Integer.valueOf, so "05" becomes 5 and can match unpadded labels such as 5月.
     */
    public static SimpleDateFormat yearData = new SimpleDateFormat("yyyy");
    public static SimpleDateFormat monthData = new SimpleDateFormat("MM");
    public static SimpleDateFormat dayData = new SimpleDateFormat("dd");
    public static SimpleDateFormat hourData = new SimpleDateFormat("HH");
    public static SimpleDateFormat minuteData = new SimpleDateFormat("mm");

    /**
     * Today's date and time as numbers, set by showPicker and used to preselect the wheels when no
     * time string is given.
     */
    public static int currentYear;
    public static int currentMonth;
    public static int currentDay;
    public static int currentHour;
    public static int currentMinute;

    /**
     * Label strings currently chosen on each wheel; in Gregorian mode save joins them as they
     * stand, so they must be items of the current lists, e.g. 2024年 and 5月.
     */
    public static String selectedYearText;
    public static String selectedMonthText;
    public static String selectedDayText;
    public static String selectedHourText;
    public static String selectedMinuteText;
    /**
     * The full festival item, name and value joined by ·, that save passes on in festival mode.
     */
    public static String selectedFestival;

    /**
     * isLunar and isFestival hold the dialog's mode: they start from showPicker's arguments, the
     * two mode buttons change them, and save branches on them.
     */
    public static Vibrator vibrator;
    public static boolean isLunar;
    public static boolean isFestival;
    /**
     * Numeric selection. In Gregorian mode these are year, month 1–12 and day. In lunar mode
     * selectedYear is the lunar year and selectedMonth is the 1-based position in monthItems, so
     * after a leap month it is one above the month number (五月 following 闰四月 is position 6).
     */
    public static int selectedYear;
    public static int selectedMonth;
    public static int selectedDay;
    /**
     * Zero-based wheel positions kept across list rebuilds, so refreshDayItems, buildLunarDays and
     * buildMonthsForYear can clamp them when a shorter list replaces a longer one.
     */
    public static int selectedDayIndex;
    public static int selectedMonthIndex;
    /**
     * Set to the chosen year each time the year wheel moves in lunar mode.
     */
    public static int lastYear;

    /**
     * Item lists the wheels display. Each builder assigns a fresh ArrayList, which is why callers
     * pass the field to setData again after rebuilding it.
     */
    public static List<String> festivalItems;
    public static List<String> yearItems;//年list
    public static List<String> monthItems;//月list
    public static List<String> dayItems;//日list
    public static List<String> hourItems;//小时list
    public static List<String> minuteItems;//分钟list


    /***
     * 从公历改变或切换时，设置农历
     * */
    public static void refreshMonths(int solarYear) {
        // Delegates to buildMonthsForYear; every caller is on a lunar path and passes a lunar year
        // number.
        buildMonthsForYear(solarYear);
    }

    /**
     * Builds one item per entry of AlmanacUtils.holidayNames, pairing name k (1-based) with the
     * value under key dayk in the festival JSON read from getOtherParamsForKey. Example: the third
     * name gets name·value-of-day3; when the config is empty, fails to parse or lacks that key,
     * getJsonString supplies "0" as the value.
     */
    public static void buildFestivalItems() {
        festivalItems = new ArrayList<>();
        //节日list
        String festival = BFYConfig.getOtherParamsForKey("festival", "");
        // i runs from 1 to length so that the JSON keys are 1-based while the array index is i -
        // 1.
        for (int i = 1; i < AlmanacUtils.holidayNames.length + 1; i++) {
            String paramz = AlmanacUtils.holidayNames[i - 1] + "·" + getJsonString("day" + i, festival);
            festivalItems.add(paramz);
        }
    }

    /**
     * Fills dayItems with lunar day labels for selectedYear and the month at wheel position
     * selectedMonth. Callers pass true when monthItems holds 13 entries, meaning the year has a
     * leap month. Only then does it check whether the selected entry is the leap one, and it
     * records that result in the is_lunar and is_lunar_number preferences.
     */
    public static void buildLunarDays(boolean isLeapMonth) {
        dayItems = new ArrayList<>();  // 保存日期数据
        int numberOfDays = 0;
        if (isLeapMonth) {
            //是否有闰月
            boolean haveOverlap = false;
            // Walks monthItems up to the selected position. Each matching branch breaks, so the
            // day count always comes from the entry at index selectedMonth - 1.
            for (int i = 0; i < monthItems.size(); i++) {
                if (monthItems.get(i).contains("闰")) {
                    haveOverlap = true;
                }
                // Leap entry: its length comes from leapMonthDays for the year, and the stored
                // 1-based position is, e.g., 5 for 闰四月 in a year whose fourth month is doubled.
                if (i == selectedMonth - 1 && monthItems.get(i).contains("闰")) {
                    numberOfDays = LunarTables.leapMonthDays(selectedYear);//闰月天数
                    PreferenceUtil.put("is_lunar", true);
                    PreferenceUtil.put("is_lunar_number", i + 1);
                    break;
                }
                //判断是否有闰月不是当前月天数
                if (i == selectedMonth - 1) {

                    // Ordinary entry in a leap year: the day count is looked up with selectedMonth
                    // as it stands, and the preferences are reset to false and 0.
                    numberOfDays = LunarTables.monthDays(selectedYear, selectedMonth);
                    PreferenceUtil.put("is_lunar", false);
                    PreferenceUtil.put("is_lunar_number", 0);
                    break;
                }
            }
        } else {
            //公历直接获取天数
            numberOfDays = LunarTables.monthDays(selectedYear, selectedMonth);
        }
        //拼接天数
        for (int i = 0; i < numberOfDays; i++) {
            // Labels by zero-based index: 0–9 give 初一 to 初十, 10–18 give 十一 to 十九, 19 gives 廿十,
            // 20–28 give 廿一 to 廿九, and 29 gives 三十. Because chineseNumeral maps 0 to 一, i - 10 and
            // i - 20 line up with the ones digit; e.g. i = 10 is day 11, 十一.
            if (i < 10) {
                String atring = "初" + chineseNumeral(i);
                dayItems.add(atring);
            } else if (i < 19) {
                String atring = "十" + chineseNumeral(i - 10);
                dayItems.add(atring);
            } else if (i == 19) {
                dayItems.add("廿十");
            } else if (i == 29) {
                dayItems.add("三十");
            } else {
                String atring = "廿" + chineseNumeral(i - 20);
                dayItems.add(atring);
            }
        }
        //判断当前日期是否超出当前月份最大天数
        if (selectedDayIndex > numberOfDays - 1) {
            // Clamps a day index left over from a longer month: index 29 (day 30) in a 29-day
            // month becomes 28 and the text becomes 廿九, so the index never points past the new
            // list.
            selectedDayIndex = numberOfDays - 1;
            selectedDayText = dayItems.get(selectedDayIndex);
        }
    }

    /***
     * 从公历改变或切换时，设置农历日历
     * */
    public static void refreshLunarDays(boolean isLeapMonth) {
        // Delegates to buildLunarDays; callers compute the flag as monthItems.size() == 13.
        buildLunarDays(isLeapMonth);
    }

    /**
     * time is either empty, meaning preselect today, or a string whose parts
     * AlmanacUtils.extractPart returns at positions 0–4. These are matched as year, month, day,
     * hour and minute labels. isLunar0 and isFestival0 choose the starting mode. activity must be
     * an AddInformaticaActivity, because save casts it to call updateEventData.
     */
    public static void showPicker(BaseActivity activity, String time, boolean isLunar0, boolean isFestival0) {
        // Resets the selection to 1 January 1900 at index 0, so whatever an earlier dialog left in
        // the static fields does not carry over.
        selectedDayIndex = 0;//当前天数
        selectedMonthIndex = 0;//当前月份
        selectedYear = 1900;//当前年份
        selectedMonth = 1;//当前月份
        selectedDay = 1;//当前天数
        isLunar = isLunar0;
        isFestival = isFestival0;
        // Each wheel listener calls vibrate(10), a 10 ms pulse, on every change.
        vibrator = (Vibrator) activity.getApplication().getSystemService(Service.VIBRATOR_SERVICE);//震动
        // 设置当前日期
        currentYear = Integer.valueOf(yearData.format(new Date()));
        currentMonth = Integer.valueOf(monthData.format(new Date()));
        currentDay = Integer.valueOf(dayData.format(new Date()));
        currentHour = Integer.valueOf(hourData.format(new Date()));
        currentMinute = Integer.valueOf(minuteData.format(new Date()));
        // Gregorian lists come first because the binder sets them on the wheels before it branches
        // on the mode; the lunar path rebuilds them later. Festival items are built here so the
        // festival wheel has data in every mode.
        initPickerData(false);
        buildFestivalItems();

        // AnyLayer shows the layout at the bottom over a translucent backdrop, slides it in and
        // out from the bottom, and closes on an outside touch. All wheel and button wiring happens
        // in the data binder.
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_select_time_life)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.color_000000_40))
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        // Looks up the two mode buttons, the date-wheel container, the festival
                        // container and the six wheels from the inflated layout.
                        TextView tvGregorian = (TextView) anyLayer.getView(R.id.tv_gregorian);
                        TextView tvLunar = (TextView) anyLayer.getView(R.id.tv_lunar);
                        TextView festivalz = (TextView) anyLayer.getView(R.id.tv_festival);
                        LinearLayout llt_wheel = (LinearLayout) anyLayer.getView(R.id.llt_wheelView);
                        LinearLayout lltFestivalz = (LinearLayout) anyLayer.getView(R.id.llt_wheelView_festival);
                        WheelPicker whellpickerfestivalz = (WheelPicker) anyLayer.getView(R.id.whellpicker_festival);
                        whellpickerfestivalz.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // The festival wheel starts at its first item, so save in festival mode
                        // has a value even if the wheel never moves.
                        whellpickerfestivalz.setData(festivalItems);
                        selectedFestival = festivalItems.get(0);
                        whellpickerfestivalz.setSelectedItemPosition(0);
                        WheelPicker whellpickerthreed = (WheelPicker) anyLayer.getView(R.id.whellpicker_threed);
                        whellpickerthreed.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        WheelPicker whellpickertime = (WheelPicker) anyLayer.getView(R.id.whellpicker_time);
                        whellpickertime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        whellpickertime.setData(yearItems);//设置年份数据源
                        //设置月份
                        WheelPicker whellpickertwo = (WheelPicker) anyLayer.getView(R.id.whellpicker_two);
                        whellpickertwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        whellpickertwo.setData(monthItems);
                        //设置时
                        WheelPicker whellpickertfour = (WheelPicker) anyLayer.getView(R.id.whellpicker_four);
                        whellpickertfour.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        whellpickertfour.setData(hourItems);
                        //设置分
                        WheelPicker whellpickertfive = (WheelPicker) anyLayer.getView(R.id.whellpicker_five);
                        whellpickertfive.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        whellpickertfive.setData(minuteItems);
                        // Default texts are the first items (1900年, 1月, 0点, 0分); they stay
                        // whenever no label below matches today or the time string.
                        selectedYearText = yearItems.get(0);
                        selectedMonthText = monthItems.get(0);
                        selectedHourText = hourItems.get(0);
                        selectedMinuteText = minuteItems.get(0);
                        // Lunar start: the date is first located on the Gregorian lists, then
                        // converted to lunar, and the year, month and day lists are rebuilt in
                        // lunar form.
                        if (isLunar0) {//农历
                            tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_100));
                            tvLunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                            tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            //初始化天
                            refreshDayItems();
                            //给天创建集合
                            whellpickerthreed.setData(dayItems);
                            // Today is preselected only when there is no time string and the
                            // dialog does not open in festival mode; otherwise the parts of time
                            // are matched.
                            if (time.equals("") && !isFestival0) {
                                //年
                                if (yearItems != null) {
                                    if (yearItems.size() != 0) {
                                        for (int i = 0; i < yearItems.size(); i++) {
                                            if (yearItems.get(i).equals(currentYear + "年")) {
                                                selectedYearText = yearItems.get(i);
                                                // Position i holds year 1900 + i, so the numeric
                                                // year comes from the index; 2024年 sits at index
                                                // 124.
                                                selectedYear = i + 1900;
                                                whellpickertime.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //月
                                if (monthItems != null) {
                                    if (monthItems.size() != 0) {
                                        for (int i = 0; i < monthItems.size(); i++) {
                                            if (monthItems.get(i).equals(currentMonth + "月")) {
                                                selectedMonthText = monthItems.get(i);
                                                // Items run 1月 to 12月, so index i is month i + 1.
                                                selectedMonth = i + 1;
                                                whellpickertwo.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //日
                                if (dayItems != null) {
                                    // dayItems still holds the 31 entries refreshDayItems built
                                    // for January 1900, so any day 1–31 can match here. The lunar
                                    // conversion below works from the resulting Gregorian date.
                                    if (dayItems.size() != 0) {
                                        for (int i = 0; i < dayItems.size(); i++) {
                                            if (dayItems.get(i).equals(currentDay + "日")) {
                                                selectedDayText = dayItems.get(i);
                                                selectedDay = i + 1;
                                                selectedDayIndex = i;
                                                whellpickerthreed.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Hour and minute only set their label text; every date branch of
                                // save appends these labels unchanged.
                                if (hourItems != null) {
                                    if (hourItems.size() != 0) {
                                        for (int i = 0; i < hourItems.size(); i++) {
                                            if (hourItems.get(i).equals(currentHour + "点")) {
                                                selectedHourText = hourItems.get(i);
                                                whellpickertfour.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (minuteItems != null) {
                                    if (minuteItems.size() != 0) {
                                        for (int i = 0; i < minuteItems.size(); i++) {
                                            if (minuteItems.get(i).equals(currentMinute + "分")) {
                                                selectedMinuteText = minuteItems.get(i);
                                                whellpickertfive.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                //年
                                if (yearItems != null) {
                                    if (yearItems.size() != 0) {
                                        for (int i = 0; i < yearItems.size(); i++) {
                                            // Part 0 plus 年 must equal a label exactly, so a part
                                            // of 2024 selects index 124; with no match the year
                                            // keeps its 1900 default.
                                            if (yearItems.get(i).equals(AlmanacUtils.extractPart(time, 0) + "年")) {
                                                selectedYearText = yearItems.get(i);
                                                selectedYear = i + 1900;
                                                whellpickertime.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //月
                                if (monthItems != null) {
                                    if (monthItems.size() != 0) {
                                        for (int i = 0; i < monthItems.size(); i++) {
                                            if (monthItems.get(i).equals(AlmanacUtils.extractPart(time, 1) + "月")) {
                                                selectedMonthText = monthItems.get(i);
                                                selectedMonth = i + 1;
                                                whellpickertwo.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //日
                                if (dayItems != null) {
                                    if (dayItems.size() != 0) {
                                        for (int i = 0; i < dayItems.size(); i++) {
                                            if (dayItems.get(i).equals(AlmanacUtils.extractPart(time, 2) + "日")) {
                                                selectedDayText = dayItems.get(i);
                                                selectedDay = i + 1;
                                                selectedDayIndex = i;
                                                whellpickerthreed.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (hourItems != null) {
                                    if (hourItems.size() != 0) {
                                        for (int i = 0; i < hourItems.size(); i++) {
                                            if (hourItems.get(i).equals(AlmanacUtils.extractPart(time, 3) + "点")) {
                                                selectedHourText = hourItems.get(i);
                                                whellpickertfour.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (minuteItems != null) {
                                    if (minuteItems.size() != 0) {
                                        for (int i = 0; i < minuteItems.size(); i++) {
                                            if (minuteItems.get(i).equals(AlmanacUtils.extractPart(time, 4) + "分")) {
                                                selectedMinuteText = minuteItems.get(i);
                                                whellpickertfive.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // The mode is set to lunar unconditionally. The styling re-applies the
                            // selected look, now with the lunar_choose drawable.
                            isLunar = true;
                            llt_wheel.setVisibility(View.VISIBLE);
                            lltFestivalz.setVisibility(View.GONE);
                            tvLunar.setBackground(activity.getResources().getDrawable(R.drawable.lunar_choose));
                            tvLunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                            tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            //传入的公历年月日转农历
                            LunarConverter lunarDate = LunarConverter.fromSolar(selectedYear, selectedMonth, selectedDay);
                            //重新设置年份数据
                            initPickerData(true);
                            // lunarDate was computed from the Gregorian selectedYear,
                            // selectedMonth and selectedDay before initPickerData(true) replaced
                            // the year list with cyclical names and before the reassignment below;
                            // the conversion depends on that order. initPickerData(true) leaves
                            // monthItems empty until refreshMonths fills it.
                            whellpickertime.setData(yearItems);
                            //设置默认选中位置
                            if (yearItems != null) {
                                if (yearItems.size() != 0) {
                                    for (int i = 0; i < yearItems.size(); i++) {
                                        // Lunar year items are cyclical names, which repeat every
                                        // 60 years, so the item is found by its position (year -
                                        // 1900). selectedYearText is not changed here.
                                        if (i == lunarDate.getLunar().getYear() - 1900) {
                                            whellpickertime.setSelectedItemPosition(i);
                                            break;
                                        }
                                    }
                                }
                            }
                            // From here selectedYear holds the lunar year, which buildLunarDays
                            // and the later conversions back to Gregorian read.
                            int mn = lunarDate.getLunar().getYear();
                            selectedYear = mn;
                            //这里用了农历月份数据，为了日的数据变化
                            refreshMonths(lunarDate.getLunar().getYear());
                            // refreshMonths sets selectedMonthText from selectedMonthIndex, still
                            // 0 from showPicker's reset, so it reads 一月 until the match below
                            // replaces it.
                            whellpickertwo.setData(monthItems);
                            //设置默认选中位置
                            if (monthItems != null) {
                                if (monthItems.size() != 0) {
                                    for (int i = 0; i < monthItems.size(); i++) {
                                        // Lunar month m is found by its plain label,
                                        // chineseNumeral(m - 1) plus 月. For a leap month the
                                        // wanted entry is the next one, because buildMonthsForYear
                                        // inserts the 闰 entry right after the ordinary month.
                                        // Example: a date in a doubled fourth month matches 四月 at
                                        // index 3, so index 4, 闰四月, is selected.
                                        if (monthItems.get(i).equals(chineseNumeral(lunarDate.getLunar().getMonth() - 1) + "月")) {
                                            if (lunarDate.getLunar().isLeap()) {
                                                selectedMonthText = monthItems.get(i + 1);
                                                whellpickertwo.setSelectedItemPosition(i + 1);
                                                break;
                                            } else {
                                                selectedMonthText = monthItems.get(i);
                                                whellpickertwo.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            // selectedMonth becomes the 1-based position of the chosen entry,
                            // which buildLunarDays and the leap checks read; e.g. 5 for 闰四月.
                            selectedMonth = monthItems.indexOf(selectedMonthText) + 1;
                            //判断是否有闰月的天数
                            if (monthItems.size() == 13) {
                                refreshLunarDays(true);
                            } else {
                                refreshLunarDays(false);
                            }
                            //给天创建集合
                            whellpickerthreed.setData(dayItems);
                            // Lunar day d sits at index d - 1, since the labels run from 初一 upward
                            // without gaps.
                            selectedDay = lunarDate.getLunar().getDay();
                            //设置默认选中位置
                            if (dayItems != null) {
                                if (dayItems.size() != 0) {
                                    whellpickerthreed.setSelectedItemPosition(lunarDate.getLunar().getDay() - 1);
                                }
                            }
                        } else {//公历
                            // Gregorian start: dates are matched directly against the Gregorian
                            // lists and no conversion takes place.
                            tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose));
                            tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            tvLunar.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            //初始化天
                            refreshDayItems();
                            //给天创建集合
                            whellpickerthreed.setData(dayItems);
                            // Unlike the lunar branch, festival mode does not change this choice;
                            // only an empty time string preselects today.
                            if (time.equals("")) {
                                //年
                                if (yearItems != null) {
                                    if (yearItems.size() != 0) {
                                        for (int i = 0; i < yearItems.size(); i++) {
                                            if (yearItems.get(i).equals(currentYear + "年")) {
                                                selectedYearText = yearItems.get(i);
                                                selectedYear = i + 1900;
                                                whellpickertime.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //月
                                if (monthItems != null) {
                                    if (monthItems.size() != 0) {
                                        for (int i = 0; i < monthItems.size(); i++) {
                                            if (monthItems.get(i).equals(currentMonth + "月")) {
                                                selectedMonthText = monthItems.get(i);
                                                selectedMonth = i + 1;
                                                whellpickertwo.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //日
                                if (dayItems != null) {
                                    if (dayItems.size() != 0) {
                                        for (int i = 0; i < dayItems.size(); i++) {
                                            if (dayItems.get(i).equals(currentDay + "日")) {
                                                selectedDayText = dayItems.get(i);
                                                selectedDay = i + 1;
                                                selectedDayIndex = i;
                                                whellpickerthreed.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (hourItems != null) {
                                    if (hourItems.size() != 0) {
                                        for (int i = 0; i < hourItems.size(); i++) {
                                            if (hourItems.get(i).equals(currentHour + "点")) {
                                                selectedHourText = hourItems.get(i);
                                                whellpickertfour.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (minuteItems != null) {
                                    if (minuteItems.size() != 0) {
                                        for (int i = 0; i < minuteItems.size(); i++) {
                                            if (minuteItems.get(i).equals(currentMinute + "分")) {
                                                selectedMinuteText = minuteItems.get(i);
                                                whellpickertfive.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            } else {
                                //年
                                if (yearItems != null) {
                                    if (yearItems.size() != 0) {
                                        for (int i = 0; i < yearItems.size(); i++) {
                                            if (yearItems.get(i).equals(AlmanacUtils.extractPart(time, 0) + "年")) {
                                                selectedYearText = yearItems.get(i);
                                                selectedYear = i + 1900;
                                                whellpickertime.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //月
                                if (monthItems != null) {
                                    if (monthItems.size() != 0) {
                                        for (int i = 0; i < monthItems.size(); i++) {
                                            if (monthItems.get(i).equals(AlmanacUtils.extractPart(time, 1) + "月")) {
                                                selectedMonthText = monthItems.get(i);
                                                selectedMonth = i + 1;
                                                whellpickertwo.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                                //日
                                if (dayItems != null) {
                                    if (dayItems.size() != 0) {
                                        for (int i = 0; i < dayItems.size(); i++) {
                                            if (dayItems.get(i).equals(AlmanacUtils.extractPart(time, 2) + "日")) {
                                                selectedDayText = dayItems.get(i);
                                                selectedDay = i + 1;
                                                selectedDayIndex = i;
                                                whellpickerthreed.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (hourItems != null) {
                                    if (hourItems.size() != 0) {
                                        for (int i = 0; i < hourItems.size(); i++) {
                                            if (hourItems.get(i).equals(AlmanacUtils.extractPart(time, 3) + "点")) {
                                                selectedHourText = hourItems.get(i);
                                                whellpickertfour.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (minuteItems != null) {
                                    if (minuteItems.size() != 0) {
                                        for (int i = 0; i < minuteItems.size(); i++) {
                                            if (minuteItems.get(i).equals(AlmanacUtils.extractPart(time, 4) + "分")) {
                                                selectedMinuteText = minuteItems.get(i);
                                                whellpickertfive.setSelectedItemPosition(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // Rebuilds the days for the matched year and month and clamps the
                            // index, because until now the list held January 1900's 31 entries.
                            // Example: for 2023年2月 the list becomes 1日 to 28日.
                            refreshDayItems();
                            whellpickerthreed.setData(dayItems);
                            whellpickerthreed.setSelectedItemPosition(selectedDayIndex);
                        }
                        // Festival mode overrides the date display: both mode buttons lose the
                        // selected look and the festival wheel replaces the date wheels. The date
                        // selection built above stays in the static fields.
                        if (isFestival) {
                            tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff_100));
                            tvLunar.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                            tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                            llt_wheel.setVisibility(View.GONE);
                            lltFestivalz.setVisibility(View.VISIBLE);
                        } else {
                            llt_wheel.setVisibility(View.VISIBLE);
                            lltFestivalz.setVisibility(View.GONE);
                        }
                        //选择年的监听
                        whellpickertime.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                // Position p is year 1900 + p in both modes, since the lunar list
                                // also starts at 1900. In lunar mode the month list is rebuilt for
                                // the new year, then the day list for the month at the kept
                                // position. In Gregorian mode only the days change; e.g. moving
                                // from 2024 to 2023 while 29日 of February is selected clamps to
                                // 28日.
                                int mn = position + 1900;
                                selectedYear = mn;
                                selectedYearText = yearItems.get(position + 0);
                                //震动
                                vibrator.vibrate(10);
                                if (isLunar) {
                                    lastYear = mn;
                                    //这里用了农历月份数据，为了日的数据变化
                                    refreshMonths(mn);
                                    // refreshMonths clamps selectedMonthIndex when the new year
                                    // has fewer entries, e.g. index 12 drops to 11 in a year
                                    // without a leap month.
                                    whellpickertwo.setData(monthItems);
                                    //判断是否有闰月的天数
                                    if (monthItems.size() == 13) {
                                        refreshLunarDays(true);
                                    } else {

                                        refreshLunarDays(false);

                                    }
                                    //给天创建集合
                                    whellpickerthreed.setData(dayItems);
                                } else {
                                    refreshDayItems();
                                }
                                // Set after both branches so the Gregorian path also shows its
                                // rebuilt list.
                                whellpickerthreed.setData(dayItems);
                            }
                        });
                        //选择月的监听
                        whellpickertwo.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                // In Gregorian mode position p is month p + 1; in lunar mode it is
                                // the 1-based list position, which buildLunarDays reads through
                                // selectedMonth.
                                selectedMonth = position + 1;
                                selectedMonthText = monthItems.get(position + 0);
                                selectedMonthIndex = position;
                                //震动
                                vibrator.vibrate(10);
                                if (isLunar) {
                                    //判断是否有闰月的天数
                                    if (monthItems.size() == 13) {
                                        refreshLunarDays(true);
                                    } else {
                                        refreshLunarDays(false);
                                    }
                                    //给天创建集合
                                    whellpickerthreed.setData(dayItems);
                                } else {
                                    //初始化天
                                    refreshDayItems();
                                }
                                whellpickerthreed.setData(dayItems);
                            }
                        });
                        //选择日的监听
                        whellpickerthreed.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                // The index is stored so the builders can clamp it when the month
                                // shrinks; position + 1 is the day number in both calendars
                                // because both day lists start at day 1 without gaps.
                                selectedDay = position + 1;
                                selectedDayText = dayItems.get(position + 0);
                                selectedDayIndex = position;
                                //震动
                                vibrator.vibrate(10);
                            }
                        });
                        //选择时的监听
                        whellpickertfour.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                // Hour and minute change only the label texts that save appends.
                                selectedHourText = hourItems.get(position + 0);
                                //震动
                                vibrator.vibrate(10);
                            }
                        });
                        whellpickertfive.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                selectedMinuteText = minuteItems.get(position + 0);
                                //震动
                                vibrator.vibrate(10);
                            }
                        });
                        whellpickerfestivalz.setOnItemSelectedListener(new WheelPicker.a() {
                            @Override
                            public void a(WheelPicker picker, Object data, int position) {
                                // Stores the full item, so save receives name and value together.
                                selectedFestival = festivalItems.get(position + 0);
                                //震动
                                vibrator.vibrate(10);
                            }
                        });
                        //公历
                        tvGregorian.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 防止快速点击。
                                if (BaseActivity.isFastClick()) {
                                    return;
                                }
                                // Switching from lunar: the lunar selection is converted to
                                // Gregorian first, because the wheel lists and selectedYear are
                                // about to be replaced.
                                if (isLunar) { //按钮现在是农历点击按钮切换为公历
                                    isFestival = false;
                                    isLunar = false;
                                    llt_wheel.setVisibility(View.VISIBLE);
                                    lltFestivalz.setVisibility(View.GONE);
                                    tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose));
                                    tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                    tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                    tvLunar.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                                    //点击公历转换为阳历
                                    LunarConverter gregorianz;
                                    // A month text containing 闰 goes through fromLunarDateTime
                                    // with the leap flag true, other months through fromLunar.
                                    // Both receive selectedMonth as stored, which is the wheel
                                    // position.
                                    if (selectedMonthText.contains("闰")) {
                                        gregorianz = LunarConverter.fromLunarDateTime(selectedYear, selectedMonth, selectedDay, 0, 0, 0, 0, true, selectedMonth);
                                    } else {
                                        gregorianz = LunarConverter.fromLunar(selectedYear, selectedMonth, selectedDay);
                                    }
                                    //判断闰月的问题
                                    selectedMonth = gregorianz.getSolar().getMonth();
                                    //重新设置日数据
                                    initPickerData(false);
                                    //年
                                    whellpickertime.setData(yearItems);
                                    //月
                                    whellpickertwo.setData(monthItems);
                                    // selectedMonth and selectedYear must both hold Gregorian
                                    // values before refreshDayItems counts days with daysInMonth;
                                    // e.g. a result in February 2024 gives 29 items. There,
                                    // selectedDayIndex is clamped if the old lunar index is too
                                    // large.
                                    selectedYear = gregorianz.getSolar().getYear();
                                    refreshDayItems();
                                    //给天创建集合
                                    whellpickerthreed.setData(dayItems);
                                    //年
                                    if (yearItems != null) {
                                        if (yearItems.size() != 0) {
                                            for (int i = 0; i < yearItems.size(); i++) {
                                                // Labels are matched against the converted Gregorian
                                                // fields so the wheels land on the converted date.
                                                // The year and month loops set only texts and
                                                // positions, because the numbers are already
                                                // assigned above.
                                                if (yearItems.get(i).equals(gregorianz.getSolar().getYear() + "年")) {
                                                    selectedYearText = yearItems.get(i);
                                                    whellpickertime.setSelectedItemPosition(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    //月
                                    if (monthItems != null) {
                                        if (monthItems.size() != 0) {
                                            for (int i = 0; i < monthItems.size(); i++) {
                                                if (monthItems.get(i).equals(gregorianz.getSolar().getMonth() + "月")) {
                                                    selectedMonthText = monthItems.get(i);
                                                    whellpickertwo.setSelectedItemPosition(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    //日
                                    if (dayItems != null) {
                                        if (dayItems.size() != 0) {
                                            for (int i = 0; i < dayItems.size(); i++) {
                                                if (dayItems.get(i).equals(gregorianz.getSolar().getDay() + "日")) {
                                                    selectedDayText = dayItems.get(i);
                                                    selectedDay = i + 1;
                                                    selectedDayIndex = i;
                                                    whellpickerthreed.setSelectedItemPosition(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else if (isFestival) {
                                    // Festival mode with the lunar flag already off: only the
                                    // button looks and the visible container change, and the
                                    // wheels keep the lists they had.
                                    isLunar = false;
                                    llt_wheel.setVisibility(View.VISIBLE);
                                    lltFestivalz.setVisibility(View.GONE);
                                    tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose));
                                    tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                    tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                    tvLunar.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                                }
                            }
                        });
                        //农历
                        tvLunar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 防止快速点击。
                                if (BaseActivity.isFastClick()) {
                                    return;
                                }
                                // Switching to lunar repeats the lunar-start conversion: fromSolar
                                // must run on the Gregorian selection before initPickerData(true)
                                // and the lunar year replace it.
                                if (!isLunar) { //按钮现在是公历点击按钮切换为农历
                                    isFestival = false;
                                    isLunar = true;
                                    llt_wheel.setVisibility(View.VISIBLE);
                                    lltFestivalz.setVisibility(View.GONE);
                                    tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_100));
                                    tvLunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                    tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                                    tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                                    //点击农历将公历转换为农历
                                    LunarConverter gregorianz = LunarConverter.fromSolar(selectedYear, selectedMonth, selectedDay);

                                    //重新设置日数据
                                    initPickerData(true);
                                    //年
                                    whellpickertime.setData(yearItems);
                                    // Uses the same positional lookup as the lunar start, so
                                    // selectedYearText keeps its Gregorian label here.
                                    if (yearItems != null) {
                                        if (yearItems.size() != 0) {
                                            for (int i = 0; i < yearItems.size(); i++) {
                                                if (i == gregorianz.getLunar().getYear() - 1900) {
                                                    whellpickertime.setSelectedItemPosition(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    int mn = gregorianz.getLunar().getYear();
                                    selectedYear = mn;
                                    //这里用了农历月份数据，为了日的数据变化
                                    refreshMonths(gregorianz.getLunar().getYear());
                                    whellpickertwo.setData(monthItems);
                                    //月
                                    if (monthItems != null) {
                                        if (monthItems.size() != 0) {
                                            for (int i = 0; i < monthItems.size(); i++) {
                                                // A leap month resolves to the entry after its plain
                                                // one, as on the lunar start.
                                                if (monthItems.get(i).equals(chineseNumeral(gregorianz.getLunar().getMonth() - 1) + "月")) {
                                                    if (gregorianz.getLunar().isLeap()) {
                                                        selectedMonthText = monthItems.get(i + 1);
                                                        whellpickertwo.setSelectedItemPosition(i + 1);
                                                        break;
                                                    } else {
                                                        selectedMonthText = monthItems.get(i);
                                                        whellpickertwo.setSelectedItemPosition(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Position of the chosen entry, 1-based, as buildLunarDays
                                    // expects.
                                    selectedMonth = monthItems.indexOf(selectedMonthText) + 1;

                                    if (monthItems.size() == 13) {
                                        refreshLunarDays(true);
                                    } else {
                                        refreshLunarDays(false);
                                    }
                                    //给天创建集合
                                    whellpickerthreed.setData(dayItems);
                                    // The day wheel is positioned at lunar day - 1, matching the
                                    // gap-free lunar labels.
                                    selectedDay = gregorianz.getLunar().getDay();
                                    //设置默认选中位置
                                    if (dayItems != null) {
                                        if (dayItems.size() != 0) {
                                            whellpickerthreed.setSelectedItemPosition(gregorianz.getLunar().getDay() - 1);
                                        }
                                    }
                                } else if (isFestival) {
                                    // Lunar flag already set: leaving festival mode only restyles
                                    // the buttons and shows the date wheels.
                                    isLunar = true;
                                    llt_wheel.setVisibility(View.VISIBLE);
                                    lltFestivalz.setVisibility(View.GONE);
                                    tvLunar.setBackgroundColor(activity.getResources().getColor(R.color.color_000000_100));
                                    tvLunar.setTextColor(activity.getResources().getColor(R.color.color_ffffff_100));
                                    tvGregorian.setBackground(activity.getResources().getDrawable(R.drawable.gregorian_choose_net));
                                    tvGregorian.setTextColor(activity.getResources().getColor(R.color.color_000000_100));
                                }
                            }
                        });
                    }
                }).onClickToDismiss(R.id.csl_outside)
                .onClick(R.id.csl_bottom, (anyLayer, v) -> {//点击布局
                })
                .onClick(R.id.tv_save, (anyLayer, v) -> {//点击保存
                    // Save reports one string plus both flags. Festival mode sends the festival
                    // item. Gregorian mode joins the five labels, e.g. 2024年5月1日8点30分. Lunar mode
                    // converts back and joins the Gregorian numbers with 年, 月 and 日 plus the hour
                    // and minute labels, so date strings are Gregorian in both calendars.
                    if (isFestival) {
                        ((AddInformaticaActivity) activity).updateEventData(selectedFestival, isLunar, isFestival);
                    } else if (!isLunar) {
                        String timeSelect = selectedYearText + selectedMonthText + selectedDayText + selectedHourText + selectedMinuteText;
                        ((AddInformaticaActivity) activity).updateEventData(timeSelect, isLunar, isFestival);
                    } else {
                        LunarConverter gregorianz;
                        // Uses the same leap handling as the Gregorian button: the 闰 marker in the
                        // month text selects fromLunarDateTime with the leap flag.
                        if (selectedMonthText.contains("闰")) {
                            gregorianz = LunarConverter.fromLunarDateTime(selectedYear, selectedMonth, selectedDay, 0, 0, 0, 0, true, selectedMonth);
                        } else {
                            gregorianz = LunarConverter.fromLunar(selectedYear, selectedMonth, selectedDay);
                        }
                        Log.e("siabdh", "setData: " + gregorianz.getSolar().toString());
                        //年
                        String timeSelect = gregorianz.getSolar().getYear() + "年" +
                                gregorianz.getSolar().getMonth() + "月" +
                                gregorianz.getSolar().getDay() + "日" +
                                selectedHourText + selectedMinuteText;
                        ((AddInformaticaActivity) activity).updateEventData(timeSelect, isLunar, isFestival);
                    }
                    // The dialog closes only after updateEventData has returned.
                    anyLayer.dismiss();
                })
                .show();


    }

    /**
     * 初始化选择器数据
     */
    public static void initPickerData(boolean isLunar) {
        //初始化年集合
        yearItems = new ArrayList<>();
        //初始化月集合
        monthItems = new ArrayList<>();
        //初始化日集合
        dayItems = new ArrayList<>();
        //初始化时集合
        hourItems = new ArrayList<>();
        //初始化分集合
        minuteItems = new ArrayList<>();
        // In lunar mode year i gets LunarTables.cyclicalYearName(i - 4), giving 201 entries for
        // 1900–2100, so position p is year 1900 + p as in Gregorian mode. The month list is left
        // empty for buildMonthsForYear. Gregorian mode adds 1900年 to 2100年 and 1月 to 12月. Day
        // lists stay empty in both modes until a day builder runs.
        if (isLunar) {
            //农历
            //年
            for (int i = 1900; i <= 2100; i++) {
                Log.e("zhenxiang", "dataInit: " + i + "," + LunarTables.cyclicalYearName(i));
                String atring = LunarTables.cyclicalYearName(i - 4) + "年";
                yearItems.add(atring);
            }
        } else {
            //公历
            //年
            for (int i = 1900; i <= 2100; i++) {
                String atring = i + "年";
                yearItems.add(atring);
            }
            //月
            for (int i = 1; i < 13; i++) {
                String atring = i + "月";
                monthItems.add(atring);
            }
        }
        //分
        for (int i = 00; i < 60; i++) {
            if (i < 10) {
                String atring = i + "分";
                minuteItems.add(atring);
            } else {
                String atring = i + "分";
                minuteItems.add(atring);
            }
        }
        //时
        for (int i = 00; i < 24; i++) {
            if (i < 10) {
                String atring = i + "点";
                hourItems.add(atring);
            } else {
                String atring = i + "点";
                hourItems.add(atring);
            }
        }
    }


    /**
     * 设置月
     */
    public static void buildMonthsForYear(int year) {
        // Builds 一月 to 十二月 for a lunar year and inserts 闰 plus the month name right after the
        // month that LunarTables.leapMonth reports. A result of 0 inserts nothing, giving 12
        // entries; otherwise there are 13.
        monthItems = new ArrayList<>();
        int leapMonth = LunarTables.leapMonth(year);
        for (int i = 0; i < 12; i++) {
            monthItems.add(chineseNumeral(i) + "月");

            // 插入闰月 如果有闰月
            if (leapMonth != 0 && i + 1 == leapMonth) {
                monthItems.add("闰" + chineseNumeral(i) + "月");
            }
        }

        // 更新月份选择索引
        if (selectedMonthIndex > monthItems.size() - 1) {
            selectedMonthIndex = monthItems.size() - 1;
            selectedMonthText = monthItems.get(selectedMonthIndex);
        } else {
            selectedMonthText = monthItems.get(selectedMonthIndex);
        }
    }

    /**
     * 从json中获取某个字段的值
     *
     * @param key        json中的字段名/key
     * @param jsonString json字符串
     * @return json字符串中key对应的值
     */
    public static String getJsonString(String key, String jsonString) {
        // Returns "0" instead of a value whenever none can be produced: empty key or JSON, text
        // that fails to parse, a missing key (getString throws JSONException) or an empty value.
        // getString returns non-string values in string form.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(jsonString))
            return "0";
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String res = jsonObject.getString(key);
            if (!TextUtils.isEmpty(res))
                return res;
            return "0";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    // 刷新天数选择数据
    public static void refreshDayItems() {
        // Builds the Gregorian day list 1日 to N日 for selectedYear and selectedMonth, clamps
        // selectedDayIndex to the last day, and derives selectedDay and selectedDayText from the
        // index. Example: index 30 (31日) after switching to April becomes 29, giving 30日.
        dayItems = new ArrayList<>();  // 保存日期数据
        // 获取当前月份天数
        int daysInSelectedMonth = daysInMonth(selectedYear, selectedMonth);
        for (int i = 1; i < daysInSelectedMonth + 1; i++) {
            String atring = i + "日";
            dayItems.add(atring);
        }
        // Only 30, 29 and 28 need a check, since the longest day list has 31 entries and every
        // index fits a 31-day month.
        if (daysInSelectedMonth == 30 && selectedDayIndex > 29) {
            selectedDayIndex = 29;
        } else if (daysInSelectedMonth == 29 && selectedDayIndex > 28) {
            selectedDayIndex = 28;
        } else if (daysInSelectedMonth == 28 && selectedDayIndex > 27) {
            selectedDayIndex = 27;
        }
        // selectedDay is recomputed from the index, so it stays in step with the wheel even when
        // the clamp moved it.
        selectedDayText = dayItems.get(selectedDayIndex);
        selectedDay = selectedDayIndex + 1;
    }

    // 日期处理的工具方法
    public static int daysInMonth(int year, int month) {
        // Gregorian leap rule: 2024 is a leap year, 1900 is not (divisible by 100 but not by 400),
        // and 2000 is (divisible by 400); February gets 29 or 28 days accordingly.
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            // Months outside 1–12 give 0 days.
            default:
                return 0;
        }
    }

    // 转换整数为中文状态的日期月数字符串
    public static String chineseNumeral(int i) {
        // Maps a zero-based index to its numeral, 0 to 一 through 11 to 十二, so month m is
        // chineseNumeral(m - 1). Any other value, including a negative one, yields 一.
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
