/*
 * Converts dp to pixels using a density read once at class load. The added 0.5 rounds the result:
 * density 2.75 times 9 gives 24.75, which becomes 25.
 */
package app.util;

import android.util.DisplayMetrics;

import com.un1.ax13.g6pov.application.App;

public class Dimens {

    public static DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();


    public static int dpToPx(float dp) {

        return (int) (metrics.density * dp + 0.5f);

    }


}
