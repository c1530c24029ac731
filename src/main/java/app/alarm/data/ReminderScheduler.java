/*
 * Turns stored event records into alarms registered through AlarmSetter. scheduleAllReminders
 * cancels every alarm for the app's alarm target, then passes each usable record to
 * scheduleReminder. scheduleReminder shifts the event time with computeTriggerTime and hands the
 * result to one of the repeat planners. Those planners read a dot-separated
 * "year.month.day.hour.minute" string, turn the month to 0-based and call setAlarm once for each
 * occurrence.
 */
package app.alarm.data;

import android.content.Context;
import android.util.Log;

import app.misc.AppInfo;
import app.store.AppDatabase;
import app.store.EventCollection;
import app.countdown.core.util.AlarmSetter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ReminderScheduler {

    /**
     * Takes a 1-based month and uses the Gregorian leap rule, so 1900 gives 28 for February and
     * 2000 gives 29. A month outside 1..12 falls through the switch and returns 0, so callers
     * holding 0-based months must pass m+1.
     */
    public static int getDaysInMonth(int year, int month) {
        int days = 0;
        boolean isLeapYear = false;
        if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) isLeapYear = true;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                days = (isLeapYear ? 29 : 28);
                break;
        }
        return days;
    }

    public static void scheduleAllReminders(Context context) {
        // Runs on a new thread because it reads the database and registers many alarms. Cancelling
        // first means old alarms do not stay beside the new ones.
        new Thread(() -> {
            AlarmSetter.cancelAll(context, AppInfo.getAlarmTarget());
            EventCollection<EventRecord> dbModels = EventRecord.findAll(AppDatabase.getDefaultInstance());
            if (dbModels != null && dbModels.size() != 0) {
                for (EventRecord dbModel : dbModels) {
                    // Skips records with a null or zero-length note, since the note is the
                    // lead-time selector given to computeTriggerTime. The alarm message is the
                    // record's kind and tag joined together.
                    if (dbModel.getNote() != null && dbModel.getNote().length() != 0 && !dbModel.getNote().equals("") && !dbModel.getContent().equals("")) {
                        scheduleReminder(context, dbModel.getTitle(), dbModel.getNote(), dbModel.getContent(), dbModel.getKind() + "" + dbModel.getTag());
                    }
                }
            }
        }).start();
    }
    public static void scheduleOnce(Context context,String date,String message){
        // The second field is a 1-based month and is turned 0-based for Calendar. Fewer than five
        // fields throws ArrayIndexOutOfBoundsException.
        String[] d = date.split("\\.");
        setAlarm(context,Integer.parseInt(d[0]),Integer.parseInt(d[1])-1,Integer.parseInt(d[2]),Integer.parseInt(d[3]),Integer.parseInt(d[4]),""+message);
    }
    public static void scheduleWeekly(Context context,String date,String message){
        String []t=date.split("\\.");
        int  y,mm,d,h,m;
        y=Integer.parseInt(t[0]);
        mm=Integer.parseInt(t[1])-1;
        d=Integer.parseInt(t[2]);
        h=Integer.parseInt(t[3]);
        m=Integer.parseInt(t[4]);
        // Weekday name of the start date; each later day whose name matches gets an alarm.
        String selectedDate=AlmanacUtils.getWeekdayName(y+"-"+(mm+1)+"-"+d);
        // Covers twelve months from the start month, so roughly a year of weekly alarms.
        for(int i=0;i<12;i++){
            // Wraps into January of the next year once the 0-based month passes December.
            if(mm>11){
                y+=1;
                mm=0;
            }
            if(i==0){
                // The first month only scans from the start day to its last day. Start 2024.1.30
                // gives 31-30+1 = 2 days, the 30th and the 31st.
                for(int k=0;k<getDaysInMonth(y,mm+1)-d+1;k++){
                    if(selectedDate.equals(AlmanacUtils.getWeekdayName(y+"-"+(mm+1)+"-"+(d+k)))){
                        setAlarm(context,y,mm,d+k,h,m,""+message);
                    }
                }
            }else{
                for(int k=0;k<=getDaysInMonth(y,mm+1);k++){
                    if(selectedDate.equals(AlmanacUtils.getWeekdayName(y+"-"+(mm+1)+"-"+(k+1)))){
                        setAlarm(context,y,mm,k+1,h,m,""+message);
                    }
                }
            }
            mm+=1;
        }
    }
    public static void scheduleYearly(Context context,String date,String message){
        String []t=date.split("\\.");
        int y,m,d,h,mn;
        y=Integer.parseInt(t[0]);
        m=Integer.parseInt(t[1])-1;
        d=Integer.parseInt(t[2]);
        h=Integer.parseInt(t[3]);
        mn=Integer.parseInt(t[4]);
        // Sets ten alarms on the same month, day and time in ten years in a row.
        for(int i=0;i<10;i++){
            setAlarm(context,y,m,d,h,mn,""+message);
            y+=1;
        }
    }
    public static void scheduleMonthly(Context context,String date,String message){
        String []t=date.split("\\.");
        int y,m,d,h,mn;
        y=Integer.parseInt(t[0]);
        m=Integer.parseInt(t[1])-1;
        d=Integer.parseInt(t[2]);
        h=Integer.parseInt(t[3]);
        mn=Integer.parseInt(t[4]);
        // Sets twelve monthly alarms on the start day. A day the month lacks is passed on to
        // Calendar as is.
        for(int i=0;i<12;i++){
            if(m>11){
                y+=1;
                m=0;
            }
            setAlarm(context,y,m,d,h,mn,""+message);
            m+=1;

        }
    }


    public static String computeTriggerTime(String t, String s) {
        int y, m, d, h, mn;
        String date = "";
        // Reads the five time fields with extractPart and rebuilds them into a Date through
        // parseDate.
        y = Integer.parseInt(AlmanacUtils.extractPart(t, 0));
        m = Integer.parseInt(AlmanacUtils.extractPart(t, 1)) - 1;
        d = Integer.parseInt(AlmanacUtils.extractPart(t, 2));
        h = Integer.parseInt(AlmanacUtils.extractPart(t, 3));
        mn = Integer.parseInt(AlmanacUtils.extractPart(t, 4));
        Date newDate=AlmanacUtils.parseDate(y+"."+(m+1)+"."+d+"."+h+"."+mn, "") ;

        // The nested comparisons of s select how far before the event the alarm fires: 15, 30 or
        // 60 minutes, or 3, 6, 12, 24 or 72 hours. If none matches, the event time is used
        // unchanged. The schedule methods split this result on dots, so formatTimestamp must
        // return five dot-separated fields.
        if (s.equals("")) {

            date = AlmanacUtils.formatTimestamp(newDate.getTime() - 15 * 60 * 1000);
        } else {
            if (s.equals("")) {
                date = AlmanacUtils.formatTimestamp(newDate.getTime() - 30 * 60 * 1000);
            } else {
                if (s.equals("")) {
                    date = AlmanacUtils.formatTimestamp(newDate.getTime() - 60 * 60 * 1000);
                } else {
                    if (s.equals("")) {
                        date = AlmanacUtils.formatTimestamp(newDate.getTime() - 3 * 60 * 60 * 1000);
                    } else {
                        if (s.equals("")) {
                            date = AlmanacUtils.formatTimestamp(newDate.getTime() - 6 * 60 * 60 * 1000);
                        } else {
                            if (s.equals("")) {
                                date = AlmanacUtils.formatTimestamp(newDate.getTime() - 12 * 60 * 60 * 1000);
                            } else {
                                if (s.equals("")) {
                                    date = AlmanacUtils.formatTimestamp(newDate.getTime() - 24 * 60 * 60 * 1000);
                                } else {
                                    if (s.equals("")) {
                                        date = AlmanacUtils.formatTimestamp(newDate.getTime() - 72 * 60 * 60 * 1000);
                                    } else {
                                        date=AlmanacUtils.formatTimestamp(newDate.getTime());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return date;
    }

    public static void scheduleReminder(Context context, String t, String s, String r, String message) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd.HH.ss");

        // The lead time is applied before the repeat rule, so every repeat keeps the same offset.
        String date = computeTriggerTime(t, s);
        // The comparisons of r select daily, weekly, monthly or yearly repeats. One alarm is set
        // when none matches.
        if (r.equals("")) {
            scheduleDaily(context, date, "" + message);
        } else {
            if (r.equals("")) {
                scheduleWeekly(context, date, "" + message);
            } else {
                if (r.equals("")) {
                    scheduleMonthly(context, date, "" + message);
                } else {
                    if (r.equals("")) {
                        scheduleYearly(context, date, "" + message);
                    } else {
                        scheduleOnce(context, date, "" + message);
                    }
                }
            }
        }

    }

    public static void scheduleDaily(Context context, String date, String message) {
        String[] t = date.split("\\.");
        int y = Integer.parseInt(t[0]);
        int m = Integer.parseInt(t[1]) - 1;
        int d = Integer.parseInt(t[2]);
        int h = Integer.parseInt(t[3]);
        int mn = Integer.parseInt(t[4]);
        // Twelve months of one alarm a day, starting on the given day. Start 2024.2.27 gives
        // 29-27+1 = 3 alarms (27th to 29th), then every day of the next eleven months.
        for (int i = 0; i < 12; i++) {
            if (m > 11) {
                y += 1;
                m = 0;
            }
            if (i == 0) {
                Log.e("dajud", "notifyEveryDay: " + getDaysInMonth(y, m));
                for (int k = 0; k < getDaysInMonth(y, m + 1) - d + 1; k++) {
                    setAlarm(context, y, m, d + k, h, mn, "" + message);

                }
            } else {
                for (int j = 0; j < getDaysInMonth(y, m + 1); j++) {
                    setAlarm(context, y, m, j + 1, h, mn, "" + message);

                }
            }
            m += 1;

        }


    }

    public static void setAlarm(Context context, int y, int m, int d, int h, int M, String message) {
        // built is the text handed to AlarmSetter, formed from message.
        String built = String.format("", "", "" + message);
        // Calendar.getInstance starts from now, so the milliseconds of the current instant remain.
        // Default lenient fields roll an over-large day into the next month, so day 32 of January
        // becomes 1 February.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, y);
        cal.set(Calendar.MONTH, m);
        cal.set(Calendar.DAY_OF_MONTH, d);
        cal.set(Calendar.HOUR_OF_DAY, h);
        cal.set(Calendar.MINUTE, M);
        cal.set(Calendar.SECOND, 0);
        AlarmSetter.setAlarm(context, AppInfo.getAlarmTarget(), built, cal.getTimeInMillis(), 0);

    }


}
