/*
 * Styling helpers. One paints a RelativeLayout with a solid rounded rectangle taken from a color
 * resource, and the other picks the triangle drawable paired with a background color resource.
 */
package app.countdown.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import com.un1.ax13.g6pov.R;

public class ShapeUtil {

    @SuppressLint("WrongConstant")
    public static void applyRoundedBackground(Activity activity, RelativeLayout v, int roundDp, int colorResId) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        drawable.setCornerRadius(com.blankj.utilcode.util.SizeUtils.dp2px(roundDp));
        drawable.setColor(activity.getResources().getColor(colorResId));
        v.setBackground(drawable);
    }

    public static int getTriangleDrawable(int colorResId) {
        // Default returned for any colorResId that has no case below.
        int resId = R.drawable.trangle_color_a8cdaf_100;
        // Case labels compare resource ids, not color values, so passing a resolved ARGB color
        // instead of an R.color id falls through to the default.
        switch (colorResId) {
            case R.color.color_d0f1ff_100:
                resId = R.drawable.trangle_color_dbd69d_100;
                break;
            case R.color.color_ffe1c6_100:
                resId = R.drawable.trangle_color_ec9cad_100;
                break;
            case R.color.color_ffc6cb_100:
                resId = R.drawable.trangle_color_dfc5ac_100;
                break;
            case R.color.color_f6e7c7_100:
                resId = R.drawable.trangle_color_c0aecf_100;
                break;
            case R.color.color_f4d7dd_100:
                resId = R.drawable.trangle_color_a7af9c_100;
                break;
            case R.color.color_dadbed_100:
                resId = R.drawable.trangle_color_a3adc8_100;
                break;
            case R.color.color_d4e8c5_100:
                resId = R.drawable.trangle_color_d78189_100;
                break;
        }
        return resId;
    }

}
