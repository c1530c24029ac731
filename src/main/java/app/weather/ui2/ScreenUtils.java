/*
 * Reads the screen size in pixels and scales a view's width and height from a 375 by 667 design
 * grid onto that screen.
 */
package app.weather.ui2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static void adaptView(View v, int width, int height, Context context) {
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The view must already have layout params, since they are changed and set back in place.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Multiplying before dividing keeps precision: on a 1080 by 1920 screen, width 100 and
        // height 50 give 1080*100/375 = 288 and 1920*50/667 = 143 after integer truncation.
        params.height = screenHeight * height / 667;
        params.width = screenWidth * width / 375;
        v.setLayoutParams(params);
    }

    /**
     * Same computation as adaptView.
     */
    public static void adaptLayout(View v, int width, int height, Context context) {
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = screenHeight * height / 667;
        params.width = screenWidth * width / 375;
        v.setLayoutParams(params);
    }
}
