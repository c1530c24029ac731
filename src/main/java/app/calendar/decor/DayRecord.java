/*
 * Holds one day's amount and marked flag. AmountDecorator and AmountSpan read them to decide
 * whether a day gets text, and in which colour.
 */
package app.calendar.decor;

public class DayRecord {
    public float amount;
    public boolean marked;

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public boolean isMarked() {
        return marked;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
    public void setLevel(int level) {
    }
}
