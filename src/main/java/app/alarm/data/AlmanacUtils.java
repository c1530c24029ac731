/*
 * Static helpers for an alarm and countdown app. They read dates written with the markers 年 月 日 点
 * 分, turn them into solar or lunar display text, compare them with dotted timestamps, and count
 * elapsed or remaining time. extractPart is the shared tokenizer: most date methods split their
 * input through it and then rebuild a dotted string for SimpleDateFormat. Apart from the public
 * holidayNames array, the methods share no state, and each call builds its own formatter, so no
 * call order is required.
 */
package app.alarm.data;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;

import app.helper.lunar.LunarConverter;
import app.helper.lunar.table.LunarTables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AlmanacUtils {
    /**
     * 38 entries; 元旦 and 春节 appear both at the start and at the end, so a name lookup by index can
     * match either of two positions.
     */
    public static String[] holidayNames = {"元旦","小年","除夕","春节","元宵节","情人节","女生节","妇女节","植树节",
            "愚人节","清明节","复活节","泼水节","劳动节","五四青年节","母亲节","儿童节","父亲节",
            "端午节","国际禁毒日","建党节","建军节","七夕节","抗战胜利纪念日","教师节","烈士纪念日",
            "中秋节","国庆节","重阳节","万圣节","光棍节","感恩节","国家公祭日","冬至","平安夜",
            "圣诞节","元旦","春节"};

    /**
     * Blocks the calling thread for ms milliseconds. An interrupt ends the wait early and is only
     * printed, so callers cannot tell that the full delay did not pass.
     */
    public static void sleep(int ms) {
        Thread currentThread;
        try {
            currentThread = Thread.currentThread();
            currentThread.sleep(ms);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // 转换日期
    public static String formatLunarDateTime(String gl) {
        // Input is the marker form, e.g. "2024年3月5日8点30分" gives "2024.3.5 8:30 星期二" with no zero
        // padding. A missing or non-numeric piece makes parseInt throw NumberFormatException.
        int year = Integer.parseInt(extractPart(gl, 0));
        int month = Integer.parseInt(extractPart(gl, 1));
        int day = Integer.parseInt(extractPart(gl, 2));
        int hour = Integer.parseInt(extractPart(gl, 3));
        int minute = Integer.parseInt(extractPart(gl, 4));
        // Only caps the day at 31 with no per-month check. A February 30 still reaches
        // getWeekdayName, where the default lenient parser rolls it into March.
        if (day > 31) day = 31;
        LunarConverter.fromSolar(year, month, day);
        String lunarStuff = year + "." + month + "." + day  + " " + hour + ":" + minute
                + " " + getWeekdayName(year + "-" + month + "-" + day);
        return lunarStuff;
    }

    // 转换日期
    public static String formatLunarLabel(String gl) {
        // Builds the lunar label as cyclical year + 年, lunar month + 月, lunar day, then the solar
        // hour and minute unpadded with 点 and 分.
        String strYear = extractPart(gl, 0);
        String strMonth = extractPart(gl, 1);
        String strDay = extractPart(gl, 2);
        String strH = extractPart(gl, 3);
        String strM = extractPart(gl, 4);
        int year = Integer.parseInt(strYear);
        int month = Integer.parseInt(strMonth);
        int day = Integer.parseInt(strDay);
        int h = Integer.parseInt(strH);
        int m = Integer.parseInt(strM);
        LunarConverter lunarUtil = LunarConverter.fromSolar(year, month, day);
        String ldm = LunarTables.cyclicalYearName(lunarUtil.getLunar().getYear() - 4) + "年";
        // A result of 0 is treated as a year without a leap month.
        int runYue = LunarTables.leapMonth(lunarUtil.getLunar().getYear());
        // chineseNumeral is always called with a zero-based index here, so lunar month 1 passes 0.
        String ldy = LifeDatePicker.chineseNumeral(lunarUtil.getLunar().getMonth() - 1) + "月";
        if (runYue != 0) {
            // A year can have a leap month while this date falls in an ordinary month. Only a date
            // inside the leap month gets the 闰 prefix with runYue's numeral; other dates keep the
            // plain month name.
            if (lunarUtil.getLunar().isLeap()) {
                ldy = "闰" + LifeDatePicker.chineseNumeral(runYue - 1) + "月";
            } else {
                ldy = LifeDatePicker.chineseNumeral(lunarUtil.getLunar().getMonth() - 1) + "月";
            }
        }

        // Zero-based day index. Lunar days 1–10 take 初, 11–19 take 十, 20 is 廿十, 21–29 take 廿 and
        // 30 is 三十. For example, day 11 gives ldd 10, which becomes 十 plus numeral index 0.
        int ldd = lunarUtil.getLunar().getDay() - 1;
        String ldtd = "";
        if (ldd < 10) {
            ldtd = "初" + LifeDatePicker.chineseNumeral(ldd);
        } else if (ldd < 19) {
            ldtd = "十" + LifeDatePicker.chineseNumeral(ldd - 10 );
        } else if (ldd == 19) {
            ldtd = "廿十";
        } else if (ldd == 29) {
            ldtd = "三十";
        } else {
            ldtd = "廿" + LifeDatePicker.chineseNumeral(ldd - 20);
        }

        return ldm + ldy + ldtd + h + "点" + m + "分";
    }

    // 类型选择
    public static int getUnitType(String unit) {
        // Maps the unit label to the type code read by formatElapsedTime. Null, empty and unknown
        // labels all give 0, and no label gives 1.
        if (unit == null || unit.equals("")) {
            return 0;
        } else if (unit.equals("月日时分秒")) {
            return 2;
        } else if (unit.equals("日时分秒")) {
            return 3;
        } else if (unit.equals("时分秒")) {
            return 4;
        } else {
            return 0;
        }
    }

    /**
     * Expects yyyy-MM-dd. If parsing fails, the calendar keeps the current time, so today's
     * weekday is returned. DAY_OF_WEEK 1 is Sunday, which gives 星期天.
     */
    public static String getWeekdayName(String dateString){
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String week = "星期";
        if(calendar.get(Calendar.DAY_OF_WEEK)==1){
            week+="天";
        }
        if(calendar.get(Calendar.DAY_OF_WEEK)==2){
            week+="一";
        }
        if(calendar.get(Calendar.DAY_OF_WEEK)==3){
            week+="二";
        }
        if(calendar.get(Calendar.DAY_OF_WEEK)==4){
            week+="三";
        }
        if(calendar.get(Calendar.DAY_OF_WEEK)==5){
            week+="四";
        }
        if(calendar.get(Calendar.DAY_OF_WEEK)==6){
            week+="五";
        }
        if(calendar.get(Calendar.DAY_OF_WEEK)==7){
            week+="六";
        }
        return week;
    }

    public static String formatDateString(String input) {
        // Takes the text after the first "·" and splits it on "-". For example, "x·2024-03-05"
        // gives "2024年03月05日0点0分", a form extractPart can read back. Input without "·" or with
        // fewer than three parts throws ArrayIndexOutOfBoundsException.
        String[] parts = input.split("·")[1].split("-");
        String formattedDate = parts[0] + "年" + parts[1] + "月" + parts[2] + "日" + "0点0分";
        return formattedDate;
    }

    public static String extractPart(String input, int part) {
        String result = "";
        // Splits into single characters. An empty leading element would add nothing to result.
        String [] inputs = input.split("");
        // Each flag starts true and turns false for good once its marker is seen. Part k collects
        // only characters after the previous marker and before its own. For "2024年3月5日8点30分", part
        // 3 yields "8" and part 4 yields "30". Text after 分 belongs to no part, a part index
        // outside 0–4 returns "", and part 0 returns the whole text when 年 is absent.
        boolean isFinishYear = true;
        boolean isFinishMonth = true;
        boolean isFinishDay = true;
        boolean isFinishHour = true;
        boolean isFinishMinute = true;
        for (String s : inputs) {
            if (s.equals("年")) {
                isFinishYear = false;
                continue;
            } else if (s.equals("月")) {
                isFinishMonth = false;
                continue;
            } else if (s.equals("日")) {
                isFinishDay = false;
                continue;
            } else if (s.equals("点")) {
                isFinishHour = false;
                continue;
            } else if (s.equals("分")) {
                isFinishMinute = false;
                continue;
            }

            if (part == 0 && isFinishYear) {
                result += s;
            } else if (part == 1 && isFinishMonth && !isFinishYear) {
                result += s;
            } else if (part == 2 && isFinishDay && !isFinishMonth) {
                result += s;
            } else if (part == 3 && isFinishHour && !isFinishDay) {
                result += s;
            } else if (part == 4 && isFinishMinute && !isFinishHour) {
                result += s;
            }
        }

        return result;
    }

    /**
     * A null or empty pattern falls back to the dotted minute format. Parsing always uses the
     * GMT+8 zone. Any failure, including a null dateStr, returns the current time, so the result
     * never shows that parsing failed.
     */
    public static Date parseDate(String dateStr, String pattern) {
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy.MM.dd.HH.mm";
        }

        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINESE);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        try {
            return format.parse(dateStr);
        } catch (Exception e) {
            return new Date();
        }
    }

    public static String compareDates(String dateStr1, String dateStr2) {
        // dateStr1 is in marker form and is rebuilt with seconds fixed at 00. dateStr2 must
        // already be yyyy.MM.dd.HH.mm.ss.
        String gl = extractPart(dateStr1, 0) + "." + extractPart(dateStr1, 1) + "." + extractPart(dateStr1, 2) + "." + extractPart(dateStr1, 3) + "." + extractPart(dateStr1, 4) + ".00";

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss");
        Date date1 = null;
        Date date2 = null;
        // If the first parse fails, the second is skipped. The null date then makes getTime()
        // throw NullPointerException below.
        try {
            date1 = sdf.parse(gl);
            date2 = sdf.parse(dateStr2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 小于 means dateStr1 is earlier than dateStr2; 大于 means it is later.
        if (date1.getTime() < date2.getTime()) {
            return "小于";
        } else if (date1.getTime() > date2.getTime()) {
            return "大于";
        } else {
            return "等于";
        }
    }

    public static String getAdJson() {
        String defoult = "{\n" +
                "\"gdt_id\":\"\",\n" +
                "\"gdt_splash_id\":\"YOUR_GDT_SPLASH_ID\",\n" +
                "\"gdt_video_id\":\"YOUR_GDT_VIDEO_ID\",\n" +
                "\"gdt_banner_id\":\"\",\n" +
                "\"gdt_insert_id\":\"\",\n" +
                "\"tt_id\":\"\",\n" +
                "\"tt_splash_id\":\"\",\n" +
                "\"tt_video_id\":\"\",\n" +
                "\"tt_banner_id\":\"\",\n" +
                "\"tt_insert_id\":\"\"\n" +
                "}";
        // Reads the adJson key from the library's remote parameters and returns the built-in JSON
        // of empty and placeholder IDs when the key has no value.
        String adJson = BFYConfig.getOtherParamsForKey("adJson", defoult);
        return adJson;
    }


    /**
     * Both inputs use yyyy.MM.dd HH:mm:ss. A string that fails to parse leaves that date's fields
     * at 0; for the second date, cal then keeps the current time.
     */
    public static String formatRemainingTime(String dateStr1, String dateStr2, boolean monthDayOnly) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        int year1 = 0, month1 = 0, day1 = 0;
        int hour = 0, minute = 0, second = 0;
        try {
            Date date = sdf.parse(dateStr1);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            year1 = cal.get(Calendar.YEAR);
            month1 = cal.get(Calendar.MONTH);
            day1 = cal.get(Calendar.DAY_OF_MONTH);
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
            second = cal.get(Calendar.SECOND);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        int year2 = 0, month2 = 0, day2 = 0;
        int hour2 = 0, minute2 = 0, second2 = 0;
        try {
            Date date = sdf.parse(dateStr2);
            cal.setTime(date);
            year2 = cal.get(Calendar.YEAR);
            month2 = cal.get(Calendar.MONTH);
            day2 = cal.get(Calendar.DAY_OF_MONTH);
            hour2 = cal.get(Calendar.HOUR_OF_DAY);
            minute2 = cal.get(Calendar.MINUTE);
            second2 = cal.get(Calendar.SECOND);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int yearDiff = year2 - year1;
        int monthDiff = month2 - month1;
        // The +1 counts both end days, so the same date gives 01天.
        int dayDiff = day2 - day1 + 1;
        // Borrows days from the month before the second date. For 2024.01.31 to 2024.03.01,
        // dayDiff is 1−31+1 = −29. It then gets February 2024's 29 days, which makes 0, and
        // monthDiff drops to 1, so the result is "01月00天".
        if (dayDiff < 0) {
            monthDiff--;
            cal.add(Calendar.MONTH, -1);
            dayDiff += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (dayDiff < 0) {
                cal.add(Calendar.MONTH, -1);
                dayDiff += cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
        }
        // A negative month difference borrows a year, keeping monthDiff in 0–11.
        if (monthDiff < 0) {
            monthDiff += 12;
            monthDiff = monthDiff % 12;
            yearDiff--;
        }
        if (yearDiff < 10) {
            dateStr1 = "0" + yearDiff + "年";
        } else {
            dateStr1 = yearDiff + "年";
        }

        if (monthDiff < 10) {
            dateStr2 = "0" + monthDiff + "月";
        } else {
            dateStr2 = monthDiff + "月";
        }

        String dayStr;
        if (dayDiff < 10) {
            dayStr = "0" + dayDiff + "天";
        } else {
            dayStr = dayDiff + "天";
        }

        // Without monthDayOnly, the result is the time left until the end of the first date's day.
        // For example, 08:30:15 gives "15时-29-分-44-秒".
        if (!monthDayOnly) {
            String s = "";
            int timeFromHour = 23 - hour;
            if (timeFromHour > 9) {
                s += timeFromHour + "时-";
            } else {
                s += "0" + timeFromHour + "时-";
            }
            int timeFromMinuteToHour = 59 - minute;
            if (timeFromMinuteToHour > 9) {
                s += timeFromMinuteToHour + "-分-";
            } else {
                s += "0" + timeFromMinuteToHour + "-分-";
            }
            int timeFromSecondToHour = 59 - second;
            if (timeFromSecondToHour > 9) {
                s += timeFromSecondToHour + "-秒";
            } else {
                s += "0" + timeFromSecondToHour + "-秒";
            }
            return s;
        }

        return dateStr2 + dayStr;
    }

    public static String formatElapsedTime(String dateStr1, int type, boolean isHMS) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        // dateStr1 is in marker form. The difference is now minus that date, so a future date
        // gives negative parts, and the returns below show them through Math.abs.
        String gl = extractPart(dateStr1, 0) + "." + extractPart(dateStr1, 1) + "."
                + extractPart(dateStr1, 2) + "." + extractPart(dateStr1, 3) + "." + extractPart(dateStr1, 4);
        Date date2 = new Date(System.currentTimeMillis());
        Date date1 = null;
        try {
            // If parsing fails, date1 stays null and setTime throws NullPointerException.
            date1 = sdf.parse(gl);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);
        // Clearing seconds and milliseconds on the start, and milliseconds on now, keeps the
        // difference in whole seconds.
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.MILLISECOND, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        calendar2.set(Calendar.MILLISECOND, 0);
        // Years are days/365 and months are the leftover days/30. The moduli below are the same
        // 365-day year and 30-day month in hours (8760, 720), minutes (525600, 43200) or seconds.
        // For 400 days and 5 hours: year 1, month 1, day 9605 h % 8760 % 720 / 24 = 5, hour 5.
        int year = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60 * 24) / 365);    // 两个日期之间的 年
        int month = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60 * 24) % 365 / 30);    // 两个日期之间的 月
        int day = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60) % 8760 % 720 / 24);    // 两个日期之间的 日
        int hour = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60) % 525600 % 43200 % 1440 / 60);    // 两个日期之间的 时
        int minute = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60) % 525600 % 43200 % 1440 % 60);    // 两个日期之间的 分
        int second = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000) % 31536000 % 2592000 % 86400 % 3600 % 60);    // 两个日期之间的 秒
        int totalDays = (int) ((calendar2.getTime().getTime() - calendar1.getTime().getTime()) / (1000 * 60 * 60 * 24));    // 两个日期之间的 总天数

        // Type codes match getUnitType: 2 folds the days into 30-day months, 3 gives total days, 4
        // total hours; anything else shows years, months and days.
        if (type == 2) {
            // isHMS switches to the dash-separated layout ("时-", "-分-", "-秒"). Type 2 folds total
            // days into 30-day months, so 400 days shows as 13月10日.
            if (isHMS) {
                return Math.abs(totalDays / 30) + "月" + Math.abs(totalDays % 30) + "日" + "-"
                        + Math.abs(hour) + "时-" + Math.abs(minute) + "-分-" + Math.abs(second) + "-秒";
            }
            return Math.abs(totalDays / 30) + "月" + Math.abs(totalDays % 30) + "日" + "" +
                    Math.abs(hour) + "时" + Math.abs(minute) + "分" + Math.abs(second) + "秒";
        } else if (type == 3) {
            if (isHMS) {
                return Math.abs(totalDays) + "日-" + Math.abs(hour) + "时-"
                        + Math.abs(minute) + "-分-" + Math.abs(second) + "-秒";
            }
            return Math.abs(totalDays) + "日" + Math.abs(hour) + "时"
                    + Math.abs(minute) + "分" + Math.abs(second) + "秒";
        } else if (type == 4) {
            // Type 4 turns whole days into hours, so 2 days and 3 hours gives 51时.
            if (isHMS) {
                return Math.abs(totalDays * 24 + hour) + "时-" + Math.abs(minute) + "-分-"
                        + Math.abs(second) + "-秒";
            }
            return Math.abs(totalDays * 24 + hour) + "时" + Math.abs(minute) + "分"
                    + Math.abs(second) + "秒";
        } else {
            if (isHMS) {
                // The day field shown is the day within the 30-day month minus half the month
                // count, using integer division. In the 400-day example, 5 − 1/2 = 5.
                return Math.abs(year) + "年" + Math.abs(month) + "月" + Math.abs((Math.abs(day) - Math.abs(month) / 2)) + "日" + "-"
                        + Math.abs(hour) + "时-" + Math.abs(minute) + "-分-" + Math.abs(second) + "-秒";
            }
            return Math.abs(year) + "年" + Math.abs(month) + "月" + Math.abs((Math.abs(day) - Math.abs(month) / 2)) + "日" + "" +
                    Math.abs(hour) + "时" + Math.abs(minute) + "分" + Math.abs(second) + "秒";
        }
    }

    public static String formatTimestamp(long timestamp) {
        // Formats in the device's default zone. The text matches parseDate's default pattern, but
        // parseDate reads it as GMT+8, so the round trip only gives the same instant when the
        // device is in that zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd.HH.mm");
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String getCategoryName(int category) {
        // Codes 1–7 are the named categories and 0 is 全部; any other value, negative included,
        // falls back to 事件.
        switch (category) {
            case 0:
                return "全部";
            case 1:
                return "工作";
            case 2:
                return "学习";
            case 3:
                return "娱乐";
            case 4:
                return "节日";
            case 5:
                return "爱情";
            case 6:
                return "生活";
            case 7:
                return "生日";
            default:
                return "事件";
        }
    }

}
