/*
 * Gives the current local hour and the minutes since midnight, in each case by formatting the
 * current time and parsing the digits back.
 */
package app.weather.ui2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static DateFormat hourFormat = new SimpleDateFormat("HH");

    public static SimpleDateFormat hourMinuteFormat;

    static {
        // Only the "HH-mm" format is kept; the others are built and dropped
        new SimpleDateFormat("MM月dd日");
        new SimpleDateFormat("yyyy/MM/dd HH:mm");
        new SimpleDateFormat("MM.dd");
        hourMinuteFormat = new SimpleDateFormat("HH-mm");
        new SimpleDateFormat("HH:mm");
    }

    public TimeUtil() {
    }

    public static int getHour() {
        return Integer.parseInt(hourFormat.format(new Date()));
    }
    public static int getMinuteOfDay() {
        String date = hourMinuteFormat.format(new Date());
        String[] str = date.split("-");
        // At 14:05 the text "14-05" splits into 14 and 5, giving 14*60+5 = 845; results range from
        // 0 to 1439.
        return Integer.parseInt(str[0]) * 60 + Integer.parseInt(str[1]);
    }
}
