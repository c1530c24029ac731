/*
 * Lookup tables keyed by an integer style or color index. getStyleIcon and getStyleName share
 * indexes 0 to 9, so the same type yields a matching icon and label. getStyleColor maps 0 to 29 to
 * opaque ARGB colors. Each method throws IllegalStateException for an index outside its range
 * instead of returning a fallback.
 */
package app.util.style;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.un1.ax13.g6pov.R;

public class PicStyleUtil {


    @DrawableRes
    public static int getStyleIcon(int type) {
        switch (type) {
            case 0:
                return R.mipmap.ic_item_cut_pic_style_3x3;
            case 1:
                return R.mipmap.ic_item_cut_pic_style_1x3;
            case 2:
                return R.mipmap.ic_item_cut_pic_style_2x3;
            case 3:
                return R.mipmap.ic_item_cut_pic_style_1x2;
            case 4:
                return R.mipmap.ic_item_cut_pic_style_2x2;
            case 5:
                return R.mipmap.ic_item_cut_pic_style_3x3_round;
            case 6:
                return R.mipmap.ic_item_cut_pic_style_1x3_round;
            case 7:
                return R.mipmap.ic_item_cut_pic_style_2x3_round;
            case 8:
                return R.mipmap.ic_item_cut_pic_style_1x2_round;
            case 9:
                return R.mipmap.ic_item_cut_pic_style_2x2_round;
            default:
                // Thrown for any type below 0 or above 9.
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    @NonNull
    public static String getStyleName(int type) {
        switch (type) {
            case 0:
                return "九宫格";
            case 1:
                return "三格";
            case 2:
                return "六格";
            case 3:
                return "两格";
            case 4:
                return "四格";
            case 5:
                return "圆角九格";
            case 6:
                return "圆角三格";
            case 7:
                return "圆角六格";
            case 8:
                return "圆角二格";
            case 9:
                return "圆角四格";
            default:
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }

    /**
     * Uses its own index space: it accepts 0 to 29, while 10 or more throws in the two methods
     * above.
     */
    public static int getStyleColor(int type) {
        switch (type) {
            case 0:
                // Every value has alpha 0xFF, fully opaque. Indexes run in groups of five that
                // brighten within the group; this first group goes from grey 0x181818 up to white
                // at index 4.
                return 0xFF181818;
            case 1:
                return 0xFF666666;
            case 2:
                return 0xFF999999;
            case 3:
                return 0xFFCCCCCC;
            case 4:
                return 0xFFFFFFFF;
            case 5:
                // The second group, indexes 5 to 9, scales one hue from dark to full brightness;
                // the groups starting at 10, 15, 20 and 25 follow the same pattern.
                return 0xFF33080D;
            case 6:
                return 0xFF660F1A;
            case 7:
                return 0xFF991727;
            case 8:
                return 0xFFCC1E34;
            case 9:
                return 0xFFFF2641;
            case 10:
                return 0xFF332600;
            case 11:
                return 0xFF664D00;
            case 12:
                return 0xFF997300;
            case 13:
                return 0xFFCC9A00;
            case 14:
                return 0xFFFFC000;
            case 15:
                return 0xFF0B1B33;
            case 16:
                return 0xFF163666;
            case 17:
                return 0xFF225299;
            case 18:
                return 0xFF2D6DCC;
            case 19:
                return 0xFF3888FF;
            case 20:
                return 0xFF14290F;
            case 21:
                return 0xFF28511F;
            case 22:
                return 0xFF3D7A2E;
            case 23:
                return 0xFF51A33D;
            case 24:
                return 0xFF65CC4D;
            case 25:
                return 0xFF2A0A2E;
            case 26:
                return 0xFF54155B;
            case 27:
                return 0xFF7E1F89;
            case 28:
                return 0xFFA72AB6;
            case 29:
                return 0xFFD134E4;
            default:
                // Negative values also land here.
                throw new IllegalStateException("Unexpected value: " + type);
        }
    }


}
