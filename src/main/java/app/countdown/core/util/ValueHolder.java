/*
 * Wraps one int in a public field, with a getter.
 */
package app.countdown.core.util;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
