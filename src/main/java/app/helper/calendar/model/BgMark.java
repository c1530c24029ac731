package app.helper.calendar.model;

/**
 * A day ("yyyy.MM.dd") the month list gives a marked background.
 */
public class BgMark {
    public String date;

    public BgMark(String date) {
        this.date = date;
    }
}
