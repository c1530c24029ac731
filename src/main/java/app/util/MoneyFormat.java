/*
 * Formats an amount with a leading zero and exactly two decimals; for example 0.5 gives 0.50.
 */
package app.util;

import java.text.DecimalFormat;

public class MoneyFormat {

    public static String format2(float amount) {
        DecimalFormat format = new DecimalFormat("0.00");
        return format.format(amount);
    }

}
