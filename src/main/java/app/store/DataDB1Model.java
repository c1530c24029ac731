/*
 * Getter view of a DataDB1 record, with one getter for each of its 17 columns, implemented by
 * DataDB1RealmProxy over the bound row.
 */
package app.store;

public interface DataDB1Model {
    boolean isLunar();
    int getType();
    Long getCreateDate();
    boolean isTimeAlarm();
    String getTime();
    boolean isTimeRemind();
    int getColor();
    int getIcon();
    String getFrequency();
    String getDay();
    String getLunarDate();
    boolean isBirthday();
    String getTodayYear();
    String getTodayMonth();
    String getTodayWeek();
    String getName();
    String getTimeMore();
}
