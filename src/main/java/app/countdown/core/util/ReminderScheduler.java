/*
 * Turns the text fields of a stored reminder into concrete alarm times and registers them.
 * scheduleById loads a record on a background thread and picks a scheduler by its type. Each
 * scheduler builds a "year.month.day.hour.minute" string with one of the format helpers, splits it
 * into five ints, makes the month 0-based and calls setAlarm once or in a loop. Repeats are
 * expanded ahead of time: daily and weekly alarms cover the current and next eleven months,
 * monthly alarms cover twelve months, and yearly alarms cover ten years.
 */
package app.countdown.core.util;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import app.misc.AppInfo;
import app.records.lunar.LunarDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.store.AppDatabase;

/**
 * 提醒闹钟设置工具
 */
public class ReminderScheduler {
    /**
     * 格式化字符串日期为数字日期
     */
    public static String formatNumberDate(String timeString, String date) {
        // Text like 每天9点30分 becomes 每-9-30, and parts 1 and 2 become the hour and minute, so date
        // "Y-MM-DD" gives "Y.MM.DD.9.30". Both 天 and 点 must be present for those indices to exist.
        String time = date.replace("-", ".");

        timeString = timeString.replace("天", "-");
        timeString = timeString.replace("点", "-");
        timeString = timeString.replace("分", "");
        String[] split = timeString.split("-");
        String alarmDate = time + "." + split[1] + "." + split[2];

        return alarmDate;
    }

    /**
     * 日期加上时段对应的小时：上午 9 点，下午 14 点，其余 19 点
     */
    public static String formatPeriodTime(String timeString, String date) {
        // The hour and a zero minute are appended, so callers get the five fields they split on.
        String time = date.replace("-", ".");
        if (timeString.contains("上午")) {
            time = time + ".9.0";
        } else if (timeString.contains("下午")) {
            time = time + ".14.0";
        } else {
            time = time + ".19.0";
        }

        return time;
    }

    /**
     * 判断当前月是多少天
     */
    public static int dayForMonth(int year, int month) {
        //判断是否闰年
        int days = 28;
        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 1900 gets 28
        // February days and 2000 gets 29.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            days = 29;
        } else {
            days = 28;
        }

        // month is 1-based here, so callers pass their 0-based month plus one.
        switch (month) {
            case 1:
                return 31;
            case 2:
                return days;
            case 3:
                return 31;
            case 4:
                return 30;
            case 5:
                return 31;
            case 6:
                return 30;
            case 7:
                return 31;
            case 8:
                return 31;
            case 9:
                return 30;
            case 10:
                return 31;
            case 11:
                return 30;
            case 12:
                return 31;
        }

        // Any month outside 1 to 12 reaches this line.
        return 0;
    }

    /**
     * Puts the current year in front of a "MM-DD" date and appends midnight, so "03-05" becomes
     * "Y.03.05.0.0". The yearly solar branch of scheduleReminder then adds one year per
     * repetition.
     */
    public static String getCurDate1(String timeString, String memo, String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date nowSystemTime = new Date();
        String time = date.replace("-", ".");
        time = format.format(nowSystemTime) + "." + time + ".0.0";
        return time;
    }

    /**
     * Parses 天/点/分 the same way as formatNumberDate, but the date part is today's "yyyy.MM.dd"
     * instead of a passed date.
     */
    public static String getCurTime(String timeString, String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date nowSystemTime = new Date();
        String date = format.format(nowSystemTime);
        timeString = timeString.replace("天", "-");
        timeString = timeString.replace("点", "-");
        timeString = timeString.replace("分", "");
        String[] split = timeString.split("-");
        String alarmDate = date + "." + split[1] + "." + split[2];

        return alarmDate;
    }

    /**
     * Maps 周二 through 周日 to 1 through 6. Both 周一 and text without a weekday give 0. formatTime
     * subtracts this value from the current weekday index.
     */
    public static int weekdayInt(String timeString) {
        if (timeString.contains("周日")) {
            return 6;
        } else if (timeString.contains("周六")) {
            return 5;
        } else if (timeString.contains("周五")) {
            return 4;
        } else if (timeString.contains("周四")) {
            return 3;
        } else if (timeString.contains("周三")) {
            return 2;
        } else if (timeString.contains("周二")) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The lookup and the alarm setup run on a new thread. getType2 picks the scheduler: 0 is a
     * one-off, 1 is scheduleReminder with isArchived passed as the lunar flag, 2 is monthly, 3 is
     * weekly and 4 is daily. Any other value sets nothing and shows no toast. Each scheduler reads
     * a different record field as its date argument.
     */
    public static void scheduleById(Context context, long createDate) {
        new Thread(() -> {
            TimeRecord timeInfo = TimeRecord.findByCreateDate(AppDatabase.getDefaultInstance(), createDate);
            if (timeInfo.getType2() == 0) {
                scheduleOnce(context, timeInfo.getSubtitle(), timeInfo.getTitle());
                ToastUtils.showShort("添加成功！");
            }
            if (timeInfo.getType2() == 1) {
                scheduleReminder(context, timeInfo.getSubtitle(), timeInfo.getNote(), timeInfo.isArchived(), timeInfo.getMonthDay(), timeInfo.getTitle());
                ToastUtils.showShort("添加成功！");
            }
            if (timeInfo.getType2() == 2) {
                scheduleMonthly(context, timeInfo.getSubtitle(), timeInfo.getRemark(), timeInfo.getTitle());
                ToastUtils.showShort("添加成功！");
            }
            if (timeInfo.getType2() == 3) {
                scheduleWeekly(context, timeInfo.getSubtitle(), timeInfo.getMemo(), timeInfo.getTitle());
                ToastUtils.showShort("添加成功！");
            }
            if (timeInfo.getType2() == 4) {
                scheduleDaily(context, timeInfo.getSubtitle(), timeInfo.getSource(), timeInfo.getTitle());
                ToastUtils.showShort("添加成功！");
            }
        }).start();
    }

    /**
     * In text like X月21日, 月 becomes a dot and part 1 is the day, which is appended with midnight.
     * date must already hold the year and month, or the five-field split in scheduleMonthly fails.
     */
    public static String formatMonthly(String timeString, String memo, String date) {
        String time = date.replace("-", ".");
        timeString = timeString.replace("月", ".");
        timeString = timeString.replace("日", "");
        String[] split = timeString.split("\\.");
        String alarmDate = time + "." + split[1] + ".0.0";

        return alarmDate;
    }

    /**
     * With 每天 text, the hour and minute come from the text and the start is today. One alarm is
     * set for each remaining day of the current month, today included, and then for every day of
     * the next eleven months. Without 每天, one alarm goes on alarmDate.
     */
    public static void scheduleDaily(Context context, String subtitle, String alarmDate, String title) {
        if (subtitle.contains("每天")) {
            String curTime = getCurTime(subtitle, alarmDate);
            String[] split = curTime.split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int date = Integer.parseInt(split[2]);
            int hours = Integer.parseInt(split[3]);
            int minutes = Integer.parseInt(split[4]);

            for (int i = 0; i < 12; i++) {
                // month is 0-based, so after December it wraps to January of the next year.
                if (month > 11) {
                    month = 0;
                    year++;
                }
                if (i == 0) {
                    Log.e("jdoe", "notifyEveryDay: " + dayForMonth(year, month));
                    // If today is the 20th of a 30-day month, j runs from 0 to 10 and alarms go on
                    // days 20 to 30.
                    for (int j = 0; j < dayForMonth(year, month + 1) - date + 1; j++) {
                        setAlarm(context, year, month, date + j, hours, minutes, title + "");
                    }
                } else {
                    for (int j = 0; j < dayForMonth(year, month + 1); j++) {
                        setAlarm(context, year, month, j + 1, hours, minutes, title + "");
                    }
                }
                month++;
            }
        } else {
            String time = formatNumberDate(subtitle, alarmDate);
            String[] split = time.split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int date = Integer.parseInt(split[2]);
            int hours = Integer.parseInt(split[3]);
            int minutes = Integer.parseInt(split[4]);
            setAlarm(context, year, month, date, hours, minutes, title + "");
        }
    }

    /**
     * With 每周 text, formatTime gives the target weekday of the current week at the period hour,
     * and beginWeek holds its Chinese weekday string. Every day in the twelve-month window whose
     * getChineseWeekday string equals beginWeek gets an alarm. Without 每周, one alarm goes on
     * alarmDate at the morning, afternoon or evening hour.
     */
    public static void scheduleWeekly(Context context, String subtitle, String alarmDate, String title) {
        if (subtitle.contains("每周")) {
            String curTime = formatTime(subtitle, alarmDate);
            String[] split = curTime.split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int date = Integer.parseInt(split[2]);
            int hours = Integer.parseInt(split[3]);
            int minutes = Integer.parseInt(split[4]);

            // The month is shifted back to 1-based for the yyyy-MM-dd parse.
            String beginWeek = DateUtils.getChineseWeekday(year + "-" + (month + 1) + "-" + date);
            for (int i = 0; i < 12; i++) {
                if (month > 11) {
                    month = 0;
                    year++;
                }
                if (i == 0) {
                    // In the first month the scan starts at the formatTime date, so earlier days
                    // of that month get no alarm.
                    for (int j = 0; j < dayForMonth(year, month + 1) - date + 1; j++) {
                        String dateStr = year + "-" + (month + 1) + "-" + (date + j);
                        String weekDay = DateUtils.getChineseWeekday(dateStr);
                        if (beginWeek.equals(weekDay)) {
                            setAlarm(context, year, month, date + j, hours, minutes, title + "");
                        }
                    }
                } else {
                    for (int j = 0; j <= dayForMonth(year, month + 1); j++) {
                        String dateStr = year + "-" + (month + 1) + "-" + (j + 1);
                        String weekDay = DateUtils.getChineseWeekday(dateStr);
                        if (beginWeek.equals(weekDay)) {
                            setAlarm(context, year, month, j + 1, hours, minutes, title + "");
                        }
                    }
                }
                month++;
            }
        } else {
            String time = formatPeriodTime(subtitle, alarmDate);
            String[] split = time.split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int date = Integer.parseInt(split[2]);
            int hours = Integer.parseInt(split[3]);
            int minutes = Integer.parseInt(split[4]);

            setAlarm(context, year, month, date, hours, minutes, title + "");
        }
    }

    /**
     * With 每月 text, getCurDate gives the stated day in the current month, and twelve monthly
     * alarms follow from there. Without 每月, one alarm goes on the day from the text, in the year
     * and month held by alarmDate.
     */
    public static void scheduleMonthly(Context context, String subtitle, String alarmDate, String title) {
        if (subtitle.contains("每月")) {
            String curTime = getCurDate(subtitle, subtitle, alarmDate);

            String[] split = curTime.split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int date = Integer.parseInt(split[2]);
            int hours = Integer.parseInt(split[3]);
            int minutes = Integer.parseInt(split[4]);

            for (int i = 0; i < 12; i++) {
                if (month > 11) {
                    month = 0;
                    year++;
                }
                // A day number beyond the month's length falls on the month's last day.
                setAlarm(context, year, month, Math.min(date, LunarDatePickerDialogs.getDaysInMonth(year, month + 1)), hours, minutes, title + "");
                month++;
            }
        } else {
            String time = formatMonthly(subtitle, subtitle, alarmDate);
            String[] split = time.split("\\.");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]) - 1;
            int date = Integer.parseInt(split[2]);
            int hours = Integer.parseInt(split[3]);
            int minutes = Integer.parseInt(split[4]);
            setAlarm(context, year, month, date, hours, minutes, title + "");
        }
    }

    /**
     * Every alarm here fires at midnight. Lunar yearly converts the lunar month-day in alarmDate
     * for each of ten lunar years. Lunar single reads the lunar year from remark. Solar yearly
     * uses the current year and the nine years after it. Solar single takes the year from remark.
     */
    public static void scheduleReminder(Context context, String note, String remark, boolean isLunar, String alarmDate, String title) {
        if (isLunar) {
            if (note.contains("每年")) {
                for (int i = 0; i < 10; i++) {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy");
                    // Today's solar year plus i is used as the lunar year number, so the resulting
                    // solar date differs from year to year.
                    String year = (Integer.parseInt(df.format(new Date())) + i) + "";
                    String time = formatSolarYearly(note, year, alarmDate);
                    String[] split = time.split("\\.");
                    int year1 = Integer.parseInt(split[0]);
                    int month = Integer.parseInt(split[1]) - 1;
                    int date = Integer.parseInt(split[2]);
                    int hours = Integer.parseInt(split[3]);
                    int minutes = Integer.parseInt(split[4]);

                    setAlarm(context, year1, month, date, hours, minutes, title + "");
                }
            } else {
                String time = formatSolar20210301(note, remark, alarmDate);
                String[] split = time.split("\\.");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]) - 1;
                int date = Integer.parseInt(split[2]);
                int hours = Integer.parseInt(split[3]);
                int minutes = Integer.parseInt(split[4]);

                setAlarm(context, year, month, date, hours, minutes, title + "");
            }
        } else {
            if (note.contains("每年")) {
                String time = getCurDate1(note, remark, alarmDate);
                String[] split = time.split("\\.");
                int year1 = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]) - 1;
                int date = Integer.parseInt(split[2]);
                int hours = Integer.parseInt(split[3]);
                int minutes = Integer.parseInt(split[4]);

                for (int i = 0; i < 10; i++) {
                    setAlarm(context, year1 + i, month, date, hours, minutes, title + "");
                }
            } else {
                String time = formatYearDate(note, remark, alarmDate);
                String[] split = time.split("\\.");
                int year = Integer.parseInt(split[0]);
                int month = Integer.parseInt(split[1]) - 1;
                int date = Integer.parseInt(split[2]);
                int hours = Integer.parseInt(split[3]);
                int minutes = Integer.parseInt(split[4]);
                setAlarm(context, year, month, date, hours, minutes, title + "");
            }
        }
    }

    /**
     * subtitle must be a full date such as X年3月5日, and the alarm is set for midnight of that day.
     */
    public static void scheduleOnce(Context context, String subtitle, String title) {

        String alarmDate = normalizeSolarTime(subtitle);
        String[] split = alarmDate.split("\\.");
        int year = Integer.parseInt(split[0]);
        int month = Integer.parseInt(split[1]) - 1;
        int date = Integer.parseInt(split[2]);
        int hours = Integer.parseInt(split[3]);
        int minutes = Integer.parseInt(split[4]);
        setAlarm(context, year, month, date, hours, minutes, title + "");
    }

    /**
     * 周提醒，例如：周一下午3点30分
     */
    public static String formatTime(String timeString, String memo) {
        // The two weekday indices are compared directly, so they must share one numbering.
        int nowWeekdayInt = LunarDatePickerDialogs.getWeekdayIndex();

        int setWeekdayInt = weekdayInt(timeString);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date nowSystemTime = new Date();

        // With current index 3 and target 1, chazhi is 2 and the date moves two days back. With
        // current 1 and target 3, chazhi is -2 and the date moves two days ahead.
        int chazhi = nowWeekdayInt - setWeekdayInt;
        String setDate = null;
        if (chazhi >= 0) {
            setDate = DateUtils.subtractDays(format.format(nowSystemTime), chazhi);

        } else {
            setDate = DateUtils.addDays(format.format(nowSystemTime), -chazhi);
        }

        setDate = setDate.replace("-", ".");
        // Same period-to-hour choice as formatPeriodTime.
        if (timeString.contains("上午")) {
            setDate = setDate + ".9.0";
        } else if (timeString.contains("下午")) {
            setDate = setDate + ".14.0";
        } else {
            setDate = setDate + ".19.0";
        }
        return setDate;
    }

    /**
     * Joins year with a "MM-DD" date and midnight. scheduleReminder passes the record's remark as
     * year.
     */
    public static String formatYearDate(String timeString, String year, String date) {
        String time = date.replace("-", ".");
        String alarmDate = year + "." + time + ".0.0";

        return alarmDate;
    }

    /**
     * 月时间处理，例如，每月21日
     */
    public static String getCurDate(String timeString, String memo, String date) {
        // Keeps only the day after the dot that replaces 月 and places it in the current year and
        // month, giving "Y.MM.D.0.0".
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM");
        Date nowSystemTime = new Date();
        timeString = timeString.replace("月", ".");
        timeString = timeString.replace("日", "");
        String[] split = timeString.split("\\.");
        String alarmDate = format.format(nowSystemTime) + "." + split[1] + ".0.0";

        return alarmDate;
    }

    /**
     * 农历日期转公历日期
     */
    public static String formatSolar20210301(String timeString, String memo, String replaceStr) {
        // memo is the lunar year, and replaceStr is a lunar month and day as "M-D" or "M.D". The
        // result is the converted solar date at midnight, without zero padding, which
        // Integer.parseInt in the callers accepts.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");

        int lunarYear = Integer.parseInt(memo);
        replaceStr = replaceStr.replace("-", ".");
        String[] split1 = replaceStr.split("\\.");
        LunarDate lunarDate = LunarDate.ofDate(lunarYear, Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
        memo = lunarDate.toSolarDate().getYear() + "." + lunarDate.toSolarDate().getMonth() + "." + lunarDate.toSolarDate().getDay() + ".0.0";
        return memo;
    }

    /**
     * 每年农历日期转公历日期
     */
    public static String formatSolarYearly(String timeString, String memo, String replaceStr) {
        // Same conversion as formatSolar20210301. scheduleReminder passes a different lunar year
        // on each loop.
        int lunarYear = Integer.parseInt(memo);
        replaceStr = replaceStr.replace("-", ".");
        String[] split1 = replaceStr.split("\\.");
        LunarDate lunarDate = LunarDate.ofDate(lunarYear, Integer.parseInt(split1[0]), Integer.parseInt(split1[1]));
        memo = lunarDate.toSolarDate().getYear() + "." + lunarDate.toSolarDate().getMonth() + "." + lunarDate.toSolarDate().getDay() + ".0.0";
        return memo;
    }

    /**
     * X年3月5日 becomes "X.3.5.0.0": 年 and 月 turn into dots, 日 is dropped and midnight is appended
     * for the five-field split.
     */
    public static String normalizeSolarTime(String replaceStr) {
        replaceStr = replaceStr.replace("年", ".");
        replaceStr = replaceStr.replace("月", ".");
        replaceStr = replaceStr.replace("日", "");
        replaceStr = replaceStr + ".0.0";

        return replaceStr;
    }

    /**
     * Starts from the current moment and overwrites the fields below. The millisecond field keeps
     * its current value. The lenient Calendar rolls an overflowing day or month into the next
     * month or year. time equals title.
     */
    public static void setAlarm(Context context, int year, int month, int date, int hours, int minutes, String title) {
        String time = String.format("%s%s", "", title + "");
        Calendar curTime = Calendar.getInstance();
        curTime.set(Calendar.YEAR, year);
        //月 0~11 一月是从0开始的
        curTime.set(Calendar.MONTH, month);
        curTime.set(Calendar.DATE, date);
        curTime.set(Calendar.HOUR_OF_DAY, hours);
        curTime.set(Calendar.MINUTE, minutes);
        curTime.set(Calendar.SECOND, 0000);
        long times = curTime.getTimeInMillis();
        // Passes the app name, the title and the trigger time in epoch milliseconds to
        // AlarmSetter.
        AlarmSetter.setAlarm(context, AppInfo.getName(), time, times, 0 );
    }
}
