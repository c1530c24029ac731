package app.helper.calendar.model;

/**
 * A run of days, first to last inclusive ("yyyy.MM.dd"), the month list joins with one band.
 */
public class ConnectMark {
    public String start, end;

    public ConnectMark(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
