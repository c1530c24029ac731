// Stand-in for haibin CalendarView's day class (com.haibin.calendarview.Calendar), under the name the
// app's files give it: a date (month 1-12) with an optional mark (scheme text and colour). toString()
// is the date key that CalendarView.setSchemeDate's map is keyed by.
package app.calendar.data;

import java.io.Serializable;

public class SchemeDate implements Serializable {

    private int year, month, day;
    private int schemeColor;
    private String scheme;

    public SchemeDate() {
    }

    public SchemeDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SchemeDate && ((SchemeDate) o).year == year && ((SchemeDate) o).month == month && ((SchemeDate) o).day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** The date as yyyyMMdd, e.g. "20240105". */
    @Override
    public String toString() {
        return String.valueOf(year) + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
