/*
 * Date helpers built on strings: most of these methods parse a "yyyy-MM-dd" or "yyyy-MM-dd-HH-mm"
 * string with a new SimpleDateFormat, work on a Date or Calendar, and return a string again. A
 * ParseException is printed and swallowed, never thrown. ReminderScheduler calls
 * getChineseWeekday, addDays and subtractDays to place weekly alarms. Three getters read remote
 * string parameters through BFYConfig, each with a built-in default.
 */
package app.countdown.core.util;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * Pads the month and day of a "year.month.day" string to two digits, so "Y.3.5" becomes
     * "Y.03.05" and "Y.12.25" stays as it is. Splitting on the empty pattern gives one element per
     * character. The leading-empty check also accepts a split that starts with "", so a one-digit
     * part is either length 1 or length 2 with an empty head. The input needs at least three
     * dot-separated parts.
     */
    public static String zeroPadDate(String date) {
        String[] split = date.split("\\.");
        String[] split1 = split[1].split("");
        String[] split2 = split[2].split("");

        String month = null;
        if (split1[0].equals("")) {
            if (split1.length == 2) {
                month = "0" + split1[1];
            } else {
                month = split[1];
            }
        } else if (split1.length == 1) {
            month = "0" + split1[0];
        } else {
            month = split[1];
        }
        String day = null;
        if (split2[0].equals("")) {
            if (split2.length == 2) {
                day = "0" + split2[1];
            } else {
                day = split[2];
            }
        } else if (split2.length == 1) {
            day = "0" + split2[0];
        } else {
            day = split[2];
        }

        String[] strings = {split[0], month, day};
        return strings[0] + "." + strings[1] + "." + strings[2];
    }

    /**
     * Maps Calendar.DAY_OF_WEEK 1 (Sunday) through 7 (Saturday) to 星期天, 星期一 and so on. The
     * Calendar starts at the current moment, so if parsing fails, today's weekday is returned.
     * ReminderScheduler compares these strings for equality.
     */
    public static String getChineseWeekday(String date) {
        String week = "星期";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");   //输入日期的格式
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "六";
        }
        return week;
    }


    /**
     * Returns 小于, 大于 or 等于 when the first time is before, after or in the same minute as the
     * second.
     */
    public static String compareDateTimes(String firstTime, String secondTime) {
        String compare = "小于";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(firstTime);
            dt2 = sdf.parse(secondTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() < dt2.getTime()) {
            compare = "小于";
        } else if (dt1.getTime() > dt2.getTime()) {
            compare = "大于";
        } else {
            compare = "等于";
        }
        return compare;
    }

    /**
     * Remote parameter oneMoney, with "0.2" passed as the default.
     */
    public static String getOneMoneyPrice() {
        String oneMoney = BFYConfig.getOtherParamsForKey("oneMoney", "0.2");
        return oneMoney;
    }

    /**
     * Drops the last character and parses the rest as an int, so "15分" gives 15. Empty split
     * elements are skipped. Input of one character or less gives -1, and a prefix that is not a
     * number throws NumberFormatException.
     */
    public static int parseDigits(String point) {
        String[] split = point.split("");
        String point1 = "";
        if (split.length > 1) {
            for (int i = 0; i < split.length - 1; i++) {
                if (!split[i].equals(""))
                    point1 = point1 + split[i];
            }
        } else {
            point1 = "";
        }

        int pointInt = -1;
        if (!point1.equals(""))
            pointInt = Integer.valueOf(point1);
        return pointInt;
    }

    public static int parseNumber(String point) { return parseDigits(point); }

    /**
     * Remote parameter adJson, with a JSON object of ad ID keys passed as the default.
     */
    public static String getAdJson() {
        return BFYConfig.getOtherParamsForKey("adJson",
                "{\n\"gdt_id\":\"YOUR_GDT_APP_ID\",\n\"gdt_splash_id\":\"YOUR_GDT_SPLASH_ID\",\n\"gdt_video_id\":\"YOUR_GDT_VIDEO_ID\",\n\"gdt_banner_id\":\"\",\n\"gdt_insert_id\":\"\",\n\"tt_id\":\"\",\n\"tt_splash_id\":\"\",\n\"tt_video_id\":\"\",\n\"tt_banner_id\":\"\",\n\"tt_insert_id\":\"\"\n}");
    }

    /**
     * Same three-way result as compareDateTimes, at day precision.
     */
    public static String compareDates(String firstTime, String secondTime) {
        String compare = "小于";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(firstTime);
            dt2 = sdf.parse(secondTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() < dt2.getTime()) {
            compare = "小于";
        } else if (dt1.getTime() > dt2.getTime()) {
            compare = "大于";
        } else {
            compare = "等于";
        }
        return compare;
    }

    /**
     * Sets DATE past the month end and lets the lenient Calendar roll over. Day 30 of a 31-day
     * month plus 5 gives DATE 35, which becomes day 4 of the next month.
     */
    public static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");   //输入日期的格式
        Date dt1 = null;
        try {
            dt1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt1);
        int day = calendar.get(Calendar.DATE);
        int newDate = day + days;
        calendar.set(Calendar.DATE, newDate);

        return format.format(calendar.getTime());
    }

    /**
     * Remote parameter original_price, with "38" passed as the default.
     */
    public static String getOriginalPrice() {
        String price = BFYConfig.getOtherParamsForKey("original_price", "38");
        return price;
    }

    /**
     * Full weekday name in the device's default locale, unlike the fixed Chinese form of
     * getChineseWeekday.
     */
    public static String getWeekdayName(Date inputDate)//获取星期名称
    {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        return simpleDateformat.format(inputDate);
    }

    /**
     * DATE may reach zero or below, and the Calendar rolls back. Day 2 minus 3 gives DATE -1, the
     * second-to-last day of the previous month.
     */
    public static String subtractDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");   //输入日期的格式
        Date dt1 = null;
        try {
            dt1 = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt1);
        int day = calendar.get(Calendar.DATE);
        int newDate = day - days;
        calendar.set(Calendar.DATE, newDate);

        return format.format(calendar.getTime());
    }

    /**
     * Lists every day from start to end as "yyyy-MM-dd". The end is moved one day later so that
     * before() still admits the end day itself. A start after the end, or an unparseable input,
     * yields an empty list.
     */
    public static List<String> getDateRange(String startDate, String endDate) {
        List<String> dateList = new ArrayList<>();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = dateFormat.parse(startDate);
            Date end = dateFormat.parse(endDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);

            Calendar endCal = Calendar.getInstance();
            endCal.setTime(end);
            endCal.add(Calendar.DATE, 1); // 包括结束日期

            while (calendar.before(endCal)) {
                dateList.add(dateFormat.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateList;
    }
}
