/*
 * Converts dp to whole pixels using the system display density.
 */
package app.alarm.data.util;

import android.content.res.Resources;

public class DisplayUtil {

    /** dp to pixels on this screen. */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
