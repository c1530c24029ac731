/*
 * Builds the texts shown for countdown records, and maps tag names and palette colours to their
 * icons and tinted variants. A table filled once at class load pairs each tag name with its record
 * type, icon and card colour, and the tag getters read it in insertion order. The palette lookups
 * find a colour's index in PALETTE and take the same index from LIGHT, DARK or CHOOSE. For dates,
 * the parsing helpers turn subtitles into numbers and sort keys. Types 0 to 2 each build a target
 * day, and types 3 and 4 build a millisecond gap from now. Shared helpers then turn that day count
 * or gap into a relative text, a 已经/还有 label or an absolute count, using the current clock and the
 * default time zone.
 */
package app.countdown.core.util;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.countdown.bean.IconBean;

import app.countdown.core.util.lunar.date.SolarDate;
import app.records.lunar.LunarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Date texts for the countdown records and the colours and icons of their cards.
 * Subtitle forms per type: 0 "y年M月d日"; 1 "每年|今年|明年" + month + day (solar "5月1日", lunar
 * "八月十五") with label "M-D" and note the year; 2 "每月|本月|下月" + "d日" with remark "y-M";
 * 3 "每|本|下" + "周x" + "上午|下午|晚上" with memo "y-M-d"; 4 "每天|今天|明天" + "H点m分" with
 * source "y-M-d". Relative texts contain 前 for a time that has passed.
 */
public class DateHelper {
    /**
     * DAY is 24 × 60 × 60 × 1000. days() divides by it and rounds, so a 23- or 25-hour day across
     * a daylight-saving change still counts as one day.
     */
    private static final long DAY = 86400000L, HOUR = 3600000L, MINUTE = 60000L;

    /** name -> {type, icon, colour}; the names of one type in tip order. */
    private static final Map<String, int[]> TAGS = new LinkedHashMap<>();

    /**
     * A LinkedHashMap keeps each key at its first insertion, so every type's names come back in
     * the order of the calls below; a repeated name would replace the values but keep its old
     * place.
     */
    private static void tag(int type, String name, int icon, int color) {
        // The array layout is fixed: index 0 is the type, 1 the icon and 2 the colour. Every
        // reader of TAGS depends on these positions.
        TAGS.put(name, new int[]{type, icon, color});
    }

    static {
        // Eight names of type 0, then four each for types 1 to 4, 24 in all; getAllTagNames
        // returns them in exactly this order.
        tag(0, "出生", R.mipmap.life_1, R.color.color_dadbed_100);
        tag(0, "毕业", R.mipmap.life_2, R.color.color_d0f1ff_100);
        tag(0, "工作", R.mipmap.life_3, R.color.color_f6e7c7_100);
        tag(0, "结婚", R.mipmap.life_4, R.color.color_ffc6cb_100);
        tag(0, "买房", R.mipmap.life_5, R.color.color_d4e8c5_100);
        tag(0, "旅行", R.mipmap.life_6, R.color.color_c2edec_100);
        tag(0, "恋爱", R.mipmap.life_7, R.color.color_f4d7dd_100);
        tag(0, "宝宝", R.mipmap.life_8, R.color.color_ffe1c6_100);
        tag(1, "生日", R.mipmap.year_1, R.color.color_ffc6cb_100);
        tag(1, "纪念日", R.mipmap.year_2, R.color.color_f4d7dd_100);
        tag(1, "节日", R.mipmap.year_3, R.color.color_dadbed_100);
        tag(1, "缴费", R.mipmap.year_4, R.color.color_c2edec_100);
        tag(2, "工资", R.mipmap.month_1, R.color.color_d4e8c5_100);
        tag(2, "花呗", R.mipmap.month_2, R.color.color_d0f1ff_100);
        tag(2, "房租", R.mipmap.month_3, R.color.color_ffe1c6_100);
        tag(2, "信用卡", R.mipmap.month_4, R.color.color_f6e7c7_100);
        tag(3, "健身", R.mipmap.week_1, R.color.color_d4e8c5_100);
        tag(3, "例会", R.mipmap.week_2, R.color.color_dadbed_100);
        tag(3, "上课", R.mipmap.week_3, R.color.color_ffe1c6_100);
        tag(3, "打扫", R.mipmap.week_4, R.color.color_c2edec_100);
        tag(4, "喝水", R.mipmap.day_1, R.color.color_d0f1ff_100);
        tag(4, "吃药", R.mipmap.day_2, R.color.color_ffc6cb_100);
        tag(4, "早睡", R.mipmap.day_3, R.color.color_dadbed_100);
        tag(4, "阅读", R.mipmap.day_4, R.color.color_f6e7c7_100);
    }

    /**
     * LIGHT, DARK and CHOOSE are parallel to PALETTE, each with eight entries: index i in each
     * belongs to PALETTE[i]. Reordering one array without the others pairs the wrong variants.
     */
    private static final int[] PALETTE = {R.color.color_c2edec_100, R.color.color_dadbed_100, R.color.color_d0f1ff_100,
            R.color.color_d4e8c5_100, R.color.color_ffe1c6_100, R.color.color_ffc6cb_100, R.color.color_f6e7c7_100,
            R.color.color_f4d7dd_100};
    private static final int[] LIGHT = {R.color.countdown_light_c2edec, R.color.countdown_light_dadbed,
            R.color.countdown_light_d0f1ff, R.color.countdown_light_d4e8c5, R.color.countdown_light_ffe1c6,
            R.color.countdown_light_ffc6cb, R.color.countdown_light_f6e7c7, R.color.countdown_light_f4d7dd};
    private static final int[] DARK = {R.color.countdown_dark_c2edec, R.color.countdown_dark_dadbed,
            R.color.countdown_dark_d0f1ff, R.color.countdown_dark_d4e8c5, R.color.countdown_dark_ffe1c6,
            R.color.countdown_dark_ffc6cb, R.color.countdown_dark_f6e7c7, R.color.countdown_dark_f4d7dd};
    private static final int[] CHOOSE = {R.mipmap.icon_choose_c2edec, R.mipmap.icon_choose_dadbed,
            R.mipmap.icon_choose_d0f1ff, R.mipmap.icon_choose_d4e8c5, R.mipmap.icon_choose_ffe1c6,
            R.mipmap.icon_choose_ffc6cb, R.mipmap.icon_choose_f6e7c7, R.mipmap.icon_choose_f4d7dd};
    private static final String[] DIAL_COLORS = {"#F25F5C", "#2EC4B6", "#FF9F1C", "#7B61FF"};

    // ---- tags, icons and colours ----

    public static List<String> getTagNames(int addFrom) {
        // The result is a new list each call. An addFrom outside 0 to 4 matches no entry and gives
        // an empty list.
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, int[]> e : TAGS.entrySet()) {
            if (e.getValue()[0] == addFrom) names.add(e.getKey());
        }
        return names;
    }

    public static List<String> getAllTagNames() {
        // This is a copy, so callers may change the list without touching TAGS.
        return new ArrayList<>(TAGS.keySet());
    }

    /** One bean per name, in name order. */
    public static void appendTagIconBeans(List<IconBean> beans, List<String> names) {
        // Beans are built with the colour first and the icon second. A name missing from TAGS
        // makes get return null, and the array access then throws NullPointerException;
        // appendTagIcons and appendTagColors behave the same way.
        for (String name : names) beans.add(new IconBean(TAGS.get(name)[2], TAGS.get(name)[1]));
    }

    public static void appendTagIcons(List<Integer> icons, List<String> names) {
        for (String name : names) icons.add(TAGS.get(name)[1]);
    }

    public static void appendTagColors(List<Integer> colors, List<String> names) {
        for (String name : names) colors.add(TAGS.get(name)[2]);
    }

    /** The default icon on each palette colour. */
    public static List<IconBean> getProIcons() {
        List<IconBean> beans = new ArrayList<>();
        // Gives one bean per palette colour, eight in all, all with the same default icon.
        for (int color : PALETTE) beans.add(new IconBean(color, R.mipmap.icon_count_default));
        return beans;
    }

    private static int paletteIndex(int colorRes) {
        // This is a linear search over eight entries.
        for (int i = 0; i < PALETTE.length; i++) if (PALETTE[i] == colorRes) return i;
        // A colour not in the palette falls back to index 0, so the three getters below return the
        // first palette entry's variant instead of failing.
        return 0;
    }

    public static int getLightColor(int colorRes) {
        return LIGHT[paletteIndex(colorRes)];
    }

    public static int getDarkColor(int colorRes) {
        return DARK[paletteIndex(colorRes)];
    }

    public static int getChooseIcon(int colorRes) {
        return CHOOSE[paletteIndex(colorRes)];
    }

    public static String getColorHex(int i) {
        // Taking Math.abs before the modulo keeps the index in 0 to 3 for negative input. For
        // example, i = -5 gives 5 % 4 = 1, and i = 6 gives 2.
        return DIAL_COLORS[Math.abs(i) % DIAL_COLORS.length];
    }

    // ---- parsing ----

    /** Part 0 (year), 1 (month) or 2 (day) of "y年M月d日" as a number. */
    public static int parseDatePart(String text, int part) {
        // Only the digits of the returned piece are parsed, so any unit character attached to the
        // number is dropped. A piece with no digits throws NumberFormatException.
        return Integer.parseInt(LunarDatePickerDialogs.parseDatePart(text, part).replaceAll("\\D", ""));
    }

    private static String pad(int n) {
        // Pads 0 to 9 to two digits and leaves larger numbers as they are. A negative number is
        // not padded: -5 gives "-5".
        return n < 10 ? "0" + n : "" + n;
    }

    /** "1990年1月5日" -> "19900105", a key that sorts by date. */
    public static String toCompactDate(String subtitle) {
        // The year is not padded, so the keys sort as strings only while years have four digits.
        // For example, 1990, 1 and 5 become "1990" + "01" + "05".
        return parseDatePart(subtitle, 0) + pad(parseDatePart(subtitle, 1)) + pad(parseDatePart(subtitle, 2));
    }

    /** "9-25" -> "0925", the month-day key. */
    public static String toMonthDayCode(String monthDay) {
        // Input without a "-" makes split return one element, and index 1 then throws
        // ArrayIndexOutOfBoundsException.
        return pad(Integer.parseInt(monthDay.split("-")[0])) + pad(Integer.parseInt(monthDay.split("-")[1]));
    }

    /** "每年5月1日" -> "0501". */
    public static String toPaddedMonthDay(String subtitle) {
        return pad(parseDatePart(subtitle, 1)) + pad(parseDatePart(subtitle, 2));
    }

    /** "每月5日" -> "05", the day of the month as sort key. */
    public static String getPaddedMonth(String subtitle) {
        // Every digit in the subtitle is joined before parsing, so this is correct only when the
        // subtitle holds no digits besides the day. "每月15日" gives 15, which gives "15".
        return pad(Integer.parseInt(subtitle.replaceAll("\\D", "")));
    }

    /** "1990年1月5日" -> "1990-01-05". */
    public static String toDashDate(String subtitle) {
        // The result is the form that day(String) reads back.
        return parseDatePart(subtitle, 0) + "-" + pad(parseDatePart(subtitle, 1)) + "-" + pad(parseDatePart(subtitle, 2));
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields, so every day built here
        // is at midnight and two days subtract to whole multiples of DAY.
        c.clear();
        // Calendar months start at 0, so 1 is subtracted. The Calendar is lenient, so an
        // overflowing day rolls forward: 31 April becomes 1 May.
        c.set(year, month - 1, dayOfMonth);
        return c;
    }

    /** "y-M-d" (padded or not). */
    private static Calendar day(String date) {
        // parseInt accepts leading zeros, so "1990-01-05" and "1990-1-5" give the same day.
        String[] p = date.split("-");
        return day(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static Calendar today() {
        Calendar now = Calendar.getInstance();
        // Rebuilds today at midnight on every call, so days() always compares two midnights.
        return day(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
    }

    /** Whole days from today to the target day, negative when passed. */
    private static long days(Calendar target) {
        // Dividing as a double and rounding absorbs daylight-saving shifts. For example, a 23-hour
        // span is 0.958 days and rounds to 1.
        return Math.round((target.getTimeInMillis() - today().getTimeInMillis()) / (double) DAY);
    }

    private static String relativeDays(long days) {
        if (days == 0) return "今天";
        // For example, 3 gives "3天后", -2 gives "2天前", and 0 was handled above as 今天.
        return days > 0 ? days + "天后" : -days + "天前";
    }

    private static String label(long gap) {
        // Only a negative gap counts as passed, so a gap of zero, meaning today or the current
        // millisecond, reads 还有.
        return gap < 0 ? "已经" : "还有";
    }

    // ---- type 0: a fixed date ----

    public static String getDayRelativeTextFromDate(String subtitle) {
        // The type-0 path: the subtitle becomes "y-MM-dd", then a midnight Calendar, then a signed
        // day count.
        return relativeDays(days(day(toDashDate(subtitle))));
    }

    public static String getRemainingLabel(String subtitle) {
        return label(days(day(toDashDate(subtitle))));
    }

    public static String getDayGapText(String subtitle) {
        // The absolute value keeps a passed date's count positive; the label from
        // getRemainingLabel carries the direction.
        return "" + Math.abs(days(day(toDashDate(subtitle))));
    }

    // ---- type 1: yearly, solar or lunar ----

    private static Calendar yearly(int year, int month, int dayOfMonth, boolean lunar) {
        // Solar dates are used as given. Lunar dates are converted for that lunar year, and the
        // Calendar is built from the solar fields.
        if (!lunar) return day(year, month, dayOfMonth);
        SolarDate s = LunarDate.ofDate(year, month, dayOfMonth).toSolarDate();
        return day(s.getYear(), s.getMonth(), s.getDay());
    }

    /**
     * date is the lunar "M-D" when lunar, else the subtitle; subtitle tells 每年 for lunar dates;
     * year is the chosen year (empty for 每年, which means the next occurrence).
     */
    private static Calendar yearlyTarget(String date, boolean lunar, String subtitle, String year) {
        int month, dayOfMonth;
        // For lunar records the month and day come from the "M-D" text; for solar records they are
        // parsed from the subtitle.
        if (lunar) {
            month = Integer.parseInt(date.split("-")[0]);
            dayOfMonth = Integer.parseInt(date.split("-")[1]);
        } else {
            month = parseDatePart(date, 1);
            dayOfMonth = parseDatePart(date, 2);
        }
        // The 每 marker is read from the subtitle for lunar records and from date for solar ones,
        // since date is the subtitle in that case.
        if ((lunar ? subtitle : date).contains("每")) {
            // The search starts a year back because a lunar date of the previous lunar year can
            // fall in this solar year. The loop stops at the first occurrence not yet passed, and
            // today's own date gives 0. For example, on 2024-06-01 a solar 5月1日 skips 2023 and
            // 2024 and lands on 2025-05-01, 334 days ahead.
            int y = today().get(Calendar.YEAR) - 1;
            Calendar c = yearly(y, month, dayOfMonth, lunar);
            while (days(c) < 0) c = yearly(++y, month, dayOfMonth, lunar);
            return c;
        }
        // Without 每 the year must parse as a number; an empty year throws NumberFormatException
        // here.
        return yearly(Integer.parseInt(year), month, dayOfMonth, lunar);
    }

    public static String getDayRelativeTextByRepeat(String date, boolean lunar, String subtitle, String year) {
        return relativeDays(days(yearlyTarget(date, lunar, subtitle, year)));
    }

    public static String getRemainingLabelByDate(String date, boolean lunar, String subtitle, String year) {
        return label(days(yearlyTarget(date, lunar, subtitle, year)));
    }

    public static String getDayGapTextByRepeat(String date, boolean lunar, String subtitle, String year) {
        return "" + Math.abs(days(yearlyTarget(date, lunar, subtitle, year)));
    }

    // ---- type 2: monthly ----

    /** The given day in the month, or the month's last day when the month is shorter. */
    private static Calendar monthDay(int year, int month, int dayOfMonth) {
        // The Calendar starts on day 1 so that getActualMaximum reads this month's length before
        // the day is set.
        Calendar c = day(year, month, 1);
        // The day is clamped, so a day of 31 in February 2023 gives 28 February.
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private static Calendar monthlyTarget(String subtitle, String yearMonth) {
        // All digits of the subtitle are joined, as in getPaddedMonth.
        int dayOfMonth = Integer.parseInt(subtitle.replaceAll("\\D", ""));
        if (subtitle.contains("每")) {
            Calendar t = today();
            Calendar c = monthDay(t.get(Calendar.YEAR), t.get(Calendar.MONTH) + 1, dayOfMonth);
            // If the day has passed, the same day of the next month is used. In December, month +
            // 2 is 13, which day() sets as index 12, and the lenient Calendar rolls that to
            // January of the next year.
            if (days(c) < 0) c = monthDay(t.get(Calendar.YEAR), t.get(Calendar.MONTH) + 2, dayOfMonth);
            return c;
        }
        // This day is not clamped: day 31 in a 30-day month rolls over to the 1st of the next
        // month.
        return day(yearMonth + "-" + dayOfMonth);
    }

    public static String getCountdownLabel(String subtitle, String yearMonth) {
        return label(days(monthlyTarget(subtitle, yearMonth)));
    }

    public static String getDayGap(String subtitle, String yearMonth) {
        return "" + Math.abs(days(monthlyTarget(subtitle, yearMonth)));
    }

    public static String getDayRelativeText(String subtitle, String yearMonth) {
        return relativeDays(days(monthlyTarget(subtitle, yearMonth)));
    }

    // ---- type 3: weekly, by part of day ----

    private static long weeklyGap(String subtitle, String memoDate) {
        // The part of day sets the hour: 上午 is 9, 下午 is 14, and anything else is 19.
        int hour = subtitle.contains("上午") ? 9 : subtitle.contains("下午") ? 14 : 19;
        Calendar c;
        if (subtitle.contains("每")) {
            c = today();
            // The character after 周 is found in "一二三四五六日", giving 0 for Monday through 6 for
            // Sunday. Subtracting today's index moves the Calendar to that weekday in the current
            // week.
            c.add(Calendar.DAY_OF_MONTH, "一二三四五六日".indexOf(subtitle.charAt(subtitle.indexOf("周") + 1)) - weekdayIndex());
            c.set(Calendar.HOUR_OF_DAY, hour);
            // A time already passed, including earlier today, moves a week on. For example, at
            // Wednesday 15:00, 每周三下午 first lands on today at 14:00, which has passed, and becomes
            // next Wednesday 14:00, about 167 hours ahead.
            if (c.getTimeInMillis() < System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, 7);
        } else {
            c = day(memoDate);
            c.set(Calendar.HOUR_OF_DAY, hour);
        }
        // Unlike the day-based types, this is a raw millisecond gap from now, with no rounding.
        return c.getTimeInMillis() - System.currentTimeMillis();
    }

    public static String getHourRemainingLabel(String subtitle, String memoDate) {
        return label(weeklyGap(subtitle, memoDate));
    }

    public static String getHourGapText(String subtitle, String memoDate) {
        // Division binds tighter than the string concatenation, so whole hours are computed first
        // and truncated: 59 minutes shows as 0.
        return "" + Math.abs(weeklyGap(subtitle, memoDate)) / HOUR;
    }

    public static String describeDayHourGap(String subtitle, String memoDate) {
        long gap = weeklyGap(subtitle, memoDate);
        long hours = Math.abs(gap) / HOUR;
        // For example, a gap of 50 hours ahead gives "2天2小时后", and 5 hours ago gives "5小时前".
        return (hours >= 24 ? hours / 24 + "天" : "") + hours % 24 + "小时" + (gap < 0 ? "前" : "后");
    }

    /** Today's weekday, Monday 0 to Sunday 6. */
    private static int weekdayIndex() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 5 and taking the result mod 7
        // maps Monday 2 to 0 and Sunday 1 to 6.
        return (today().get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    /** Whether "y-M-d" lies in this Monday-to-Sunday week. */
    public static boolean isInCurrentWeek(String date) {
        if (date == null || date.isEmpty()) return false;
        // The offset counts days from this week's Monday to the date, so the week covers offsets 0
        // to 6.
        long offset = days(day(date)) + weekdayIndex();
        return offset >= 0 && offset < 7;
    }

    // ---- type 4: daily, by hour and minute ----

    private static long dailyGap(String subtitle, String day) {
        // Strips the leading prefix, drops 分 and splits on 点. For example, "每天8点30分" gives {"8",
        // "30"}.
        String[] hm = subtitle.replaceAll("^\\D+", "").replace("分", "").split("点");
        // Repeating entries use today, and others use their stored "y-M-d" day.
        Calendar c = subtitle.contains("每") ? today() : day(day);
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        // A repeating time already passed today moves to tomorrow. A one-off time stays in the
        // past and gives a negative gap.
        if (subtitle.contains("每") && c.getTimeInMillis() < System.currentTimeMillis()) c.add(Calendar.DAY_OF_MONTH, 1);
        return c.getTimeInMillis() - System.currentTimeMillis();
    }

    public static String getMinuteRemainingLabel(String subtitle, String day) {
        return label(dailyGap(subtitle, day));
    }

    public static String getMinuteGapCount(String subtitle, String day) {
        // Whole minutes are truncated, as in getHourGapText.
        return "" + Math.abs(dailyGap(subtitle, day)) / MINUTE;
    }

    public static String getMinuteGapText(String subtitle, String day) {
        long gap = dailyGap(subtitle, day);
        long minutes = Math.abs(gap) / MINUTE;
        // For example, 135 minutes ahead gives "2小时15分钟后", and 40 minutes ago gives "40分钟前".
        return (minutes >= 60 ? minutes / 60 + "小时" : "") + minutes % 60 + "分钟" + (gap < 0 ? "前" : "后");
    }
}
