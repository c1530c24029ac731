/*
 * Maps a position number to an Android mipmap resource id for a background image, using two
 * separate switch tables. Each table has a default branch, so every int, including out-of-range
 * ones, gets some resource id back.
 */
package app.alarm.data;

import com.un1.ax13.g6pov.R;

public class BackgroundImages {
    /**
     * Positions 0 to 2 give images 41 to 43, and positions 3 to 29 give images 14 to 40 (image =
     * pos + 11). Position 11 has no case and falls to the default, which returns background_22, so
     * the run stays unbroken: 10 gives 21, 11 gives 22 and 12 gives 23. Negative positions and 30
     * upward also return background_22.
     */
    public static int getAltBackgroundIcon(int pos) {
        switch (pos) {
            case 0:
                return R.mipmap.background_41;
            case 1:
                return R.mipmap.background_42;
            case 2:
                return R.mipmap.background_43;
            case 3:
                return R.mipmap.background_14;
            case 4:
                return R.mipmap.background_15;
            case 5:
                return R.mipmap.background_16;
            case 6:
                return R.mipmap.background_17;
            case 7:
                return R.mipmap.background_18;
            case 8:
                return R.mipmap.background_19;
            case 9:
                return R.mipmap.background_20;
            case 10:
                return R.mipmap.background_21;

            case 12:
                return R.mipmap.background_23;
            case 13:
                return R.mipmap.background_24;
            case 14:
                return R.mipmap.background_25;
            case 15:
                return R.mipmap.background_26;
            case 16:
                return R.mipmap.background_27;
            case 17:
                return R.mipmap.background_28;
            case 18:
                return R.mipmap.background_29;
            case 19:
                return R.mipmap.background_30;
            case 20:
                return R.mipmap.background_31;
            case 21:
                return R.mipmap.background_32;
            case 22:
                return R.mipmap.background_33;
            case 23:
                return R.mipmap.background_34;
            case 24:
                return R.mipmap.background_35;
            case 25:
                return R.mipmap.background_36;
            case 26:
                return R.mipmap.background_37;
            case 27:
                return R.mipmap.background_38;
            case 28:
                return R.mipmap.background_39;
            case 29:
                return R.mipmap.background_40;
            default:
                return R.mipmap.background_22;
        }
    }

    /**
     * Positions 1 to 12 give images 2 to 13 (image = pos + 1). Position 0, negatives and anything
     * above 12 take the default background_1, which keeps the pattern for 0: pos 0 gives image 1
     * and pos 12 gives image 13.
     */
    public static int getBackgroundIcon(int pos) {
        switch (pos) {
            case 1:
                return R.mipmap.background_2;
            case 2:
                return R.mipmap.background_3;
            case 3:
                return R.mipmap.background_4;
            case 4:
                return R.mipmap.background_5;
            case 5:
                return R.mipmap.background_6;
            case 6:
                return R.mipmap.background_7;
            case 7:
                return R.mipmap.background_8;
            case 8:
                return R.mipmap.background_9;
            case 9:
                return R.mipmap.background_10;
            case 10:
                return R.mipmap.background_11;
            case 11:
                return R.mipmap.background_12;
            case 12:
                return R.mipmap.background_13;

            default:
                return R.mipmap.background_1;
        }
    }
}
