/*
 * Carries one display entry as public fields with simple getters and setters. The fields are text
 * for name, time, date parts, extra content, repeat option and lunar date, ints for color and
 * icon, a boxed creation time and four boolean flags. DayFragment builds one per matching time
 * record, filling name, time, create_date, color, icon, day and timeRemind, and hands the list to
 * its adapter; the other fields keep their defaults there.
 */
package com.un1.ax13.g6pov.countdown.bean;

public class MonthBean {
    public String name;//事件名称
    /**
     * A String here, unlike the int time of EventBean; DayFragment copies a record's whole
     * subtitle into it.
     */
    public String time;//事件出现时间
    /**
     * Boxed Long rather than long, so it stays null until setCreate_date is called, and unboxing
     * it before then throws NullPointerException.
     */
    public Long create_date;//事件创建时间
    public String day;//事件创建哪一天
    public String todayMonth;//事件创建哪一月
    public String todayYear;//事件创建哪一年
    public String todayWeek;//事件创建那一周
    public int color;//事件颜色
    /**
     * DayFragment fills this from the record's count value.
     */
    public int icon;//线条
    public String timeMore;//额外内容
    public String frequency; // 重复选项
    public boolean isBirthday = false; // 生日
    public boolean isLunar = false; // 农历
    /**
     * Capitalised field name; setLunarDate writes it and getLunarDate reads it.
     */
    public String LunarDate; // 农历时间
    public boolean timeRemind = false; // 一天提醒我
    public boolean timeAlarm = false; // 一周提醒我

    public boolean isBirthday() {
        return isBirthday;
    }

    /**
     * The accessor names drop the is prefix, so setBirthday and isBirthday map to the isBirthday
     * field, and setLunar and isLunar map to isLunar in the same way.
     */
    public void setBirthday(boolean birthday) {
        isBirthday = birthday;
    }

    public boolean isLunar() {
        return isLunar;
    }

    public void setLunar(boolean lunar) {
        isLunar = lunar;
    }

    public boolean isTimeRemind() {
        return timeRemind;
    }

    public void setTimeRemind(boolean timeRemind) {
        this.timeRemind = timeRemind;
    }

    public boolean isTimeAlarm() {
        return timeAlarm;
    }

    public void setTimeAlarm(boolean timeAlarm) {
        this.timeAlarm = timeAlarm;
    }

    public String getTimeMore() {
        return timeMore;
    }

    public void setTimeMore(String timeMore) {
        this.timeMore = timeMore;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public MonthBean() {

    }

    public String getLunarDate() {
        return LunarDate;
    }

    public void setLunarDate(String lunarDate) {
        LunarDate = lunarDate;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTodayYear() {
        return todayYear;
    }

    public void setTodayYear(String todayYear) {
        this.todayYear = todayYear;
    }

    public String getTodayWeek() {
        return todayWeek;
    }

    public void setTodayWeek(String todayWeek) {
        this.todayWeek = todayWeek;
    }

    public Long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Long create_date) {
        this.create_date = create_date;
    }

    public String getTodayMonth() {
        return todayMonth;
    }

    public void setTodayMonth(String todayMonth) {
        this.todayMonth = todayMonth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
