/*
 * Maps weather condition codes, warning types and levels, air-quality numbers and clock times to
 * Android resource IDs, drawables and strings for display. Every method is static and the class
 * holds no fields, so calls are independent and need no setup order, except that the drawable and
 * string lookups go through App.getInstance() and its Resources. Condition codes arrive as numeric
 * strings, are parsed with Integer.parseInt and are switched into one of several icon tables (set1
 * or set2 by a style flag, or set4), with a few codes split into day and night art. Warning
 * lookups match Chinese keywords with contains and colour levels by exact string, falling back to
 * yellow, while the time helpers turn "HH:mm" into minutes since midnight and compare them with
 * the current time from TimeUtil.
 */
package app.weather.ui2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;

/**
 * 天气图标和样式辅助类
 */
public class WeatherIconHelper {

    /**
     * 根据天气代码获取详细天气图标（set1 或 set2）
     *
     * @param weatherCode 天气代码
     * @param isSecondStyle 是否使用 set2 图标
     * @param isTimeClose 时间是否已到晚上
     */
    @DrawableRes
    public static int getDetailedWeatherIcon(String weatherCode, boolean isSecondStyle, boolean isTimeClose) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric code.
        // Unlike getWeatherIconWithFallback there is no empty check here, so callers must pass a
        // numeric string such as "7".
        int code16 = Integer.parseInt(weatherCode);

        // isSecondStyle picks the table: false uses the ic_1 set and true the ic_2 set. Both
        // tables group codes the same way; for example 9, 10, 11, 12, 23, 24 and 25 all map to the
        // heavy-rain icon of the chosen set.
        if (!isSecondStyle) {
            switch (code16) {
                // Only codes 0, 1, 3 and 13 have separate day and night art. isTimeClose true
                // selects the wanshang variant and false the bai variant, so code 0 with the night
                // flag in set1 gives ic_1_qing_wanshang.
                case 0:
                    return isTimeClose ? R.mipmap.ic_1_qing_wanshang : R.mipmap.ic_1_qing_bai;
                case 1:
                    return isTimeClose ? R.mipmap.ic_1_duoyun_wanshang : R.mipmap.ic_1_duoyun_bai;
                case 2:
                    return R.mipmap.ic_1_yin;
                case 3:
                    return isTimeClose ? R.mipmap.ic_1_zhenyu_wanshang : R.mipmap.ic_1_zhenyu_bai;
                case 4:
                    return R.mipmap.ic_1_leizhenyu;
                case 5:
                    return R.mipmap.ic_1_bingbao;
                case 6:
                // Codes listed together in one case share a single icon, so adding a code to a
                // group changes only which icon it shows, never the branch logic.
                case 19:
                    return R.mipmap.ic_1_yujiaxue;
                case 7:
                case 21:
                    return R.mipmap.ic_1_xiaoyu;
                case 8:
                case 22:
                    return R.mipmap.ic_1_zhongyu;
                case 9:
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    return R.mipmap.ic_1_dayu;
                case 13:
                    return isTimeClose ? R.mipmap.ic_1_zhenxue_wanshang : R.mipmap.ic_1_zhenxue_bai;
                case 14:
                case 26:
                    return R.mipmap.ic_1_xiaoxue;
                case 15:
                case 27:
                    return R.mipmap.ic_1_zhongxue;
                case 16:
                case 17:
                case 28:
                    return R.mipmap.ic_1_daxue;
                case 18:
                    return R.mipmap.ic_1_wu;
                case 20:
                case 31:
                    return R.mipmap.ic_1_longjuanfeng;
                case 29:
                case 30:
                    return R.mipmap.ic_1_huichen;
                // Code 53 has its own entry in this table, and any code not listed, including
                // negative values, goes to the default branch.
                case 53:
                    return R.mipmap.ic_1_mai;
                default:
                    return R.mipmap.ic_2_mai;
            }
        } else {
            // Set2 repeats the set1 grouping, but code 2 uses ic_2_yin_bai and code 53 has no case
            // of its own.
            switch (code16) {
                case 0:
                    return isTimeClose ? R.mipmap.ic_2_qing_wanshang : R.mipmap.ic_2_qing_bai;
                case 1:
                    return isTimeClose ? R.mipmap.ic_2_duoyun_wanshang : R.mipmap.ic_2_duoyun_bai;
                case 2:
                    return R.mipmap.ic_2_yin_bai;
                case 3:
                    return isTimeClose ? R.mipmap.ic_2_zhenyu_wanshang : R.mipmap.ic_2_zhenyu_bai;
                case 4:
                    return R.mipmap.ic_2_leizhenyu;
                case 5:
                    return R.mipmap.ic_2_bingbao;
                case 6:
                case 19:
                    return R.mipmap.ic_2_yujiaxue;
                case 7:
                case 21:
                    return R.mipmap.ic_2_xiaoyu;
                case 8:
                case 22:
                    return R.mipmap.ic_2_zhongyu;
                case 9:
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    return R.mipmap.ic_2_dayu;
                // This is the only day/night code in this method that ignores isTimeClose. With
                // isTimeClose true and a device hour of 10, isNightTime returns false and
                // ic_2_zhenxue_bai is returned.
                case 13:
                    // 阵雪按当前时间判断昼夜
                    return isNightTime() ? R.mipmap.ic_2_zhenxue_wanshang : R.mipmap.ic_2_zhenxue_bai;
                case 14:
                case 26:
                    return R.mipmap.ic_2_xiaoxue;
                case 15:
                case 27:
                    return R.mipmap.ic_2_zhongxue;
                case 16:
                case 17:
                case 28:
                    return R.mipmap.ic_2_daxue;
                case 18:
                    return R.mipmap.ic_2_wu;
                case 20:
                case 31:
                    return R.mipmap.ic_2_longjuanfeng;
                case 29:
                case 30:
                    return R.mipmap.ic_2_huichen;
                // Any unlisted code, including 53, returns ic_2_mai.
                default:
                    return R.mipmap.ic_2_mai;
            }
        }
    }

    /**
     * 同 getDetailedWeatherIcon
     */
    @DrawableRes
    public static int getWeatherIcon(String weatherCode, boolean isSecondStyle, boolean isTimeClose) {
        // Pure delegation with the same argument order (code, style flag, night flag). Note that
        // getWeatherIconWithFallback takes the two flags in the opposite order.
        return getDetailedWeatherIcon(weatherCode, isSecondStyle, isTimeClose);
    }

    /**
     * 根据天气代码获取简单天气图标（set4：细图标）
     *
     * @param weatherCode 天气代码
     * @param isTimeClose 时间是否已到晚上
     */
    @DrawableRes
    public static int getSimpleWeatherIcon(String weatherCode, boolean isTimeClose) {
        // Parses the same way as getDetailedWeatherIcon, so a null or empty code throws
        // NumberFormatException. There is no style flag: every code maps into the ic_4 set, with
        // the same grouping as sets 1 and 2, and codes 0, 1, 3 and 13 are split by isTimeClose.
        int code = Integer.parseInt(weatherCode);
        switch (code) {
            case 0:
                return isTimeClose ? R.mipmap.ic_4_qing_wanshang : R.mipmap.ic_4_qing_bai;
            case 1:
                return isTimeClose ? R.mipmap.ic_4_duoyun_wanshang : R.mipmap.ic_4_duoyun_bai;
            case 2:
                return R.mipmap.ic_4_yin;
            case 3:
                return isTimeClose ? R.mipmap.ic_4_zhenyu_wanshang : R.mipmap.ic_4_zhenyu_bai;
            case 4:
                return R.mipmap.ic_4_leizhenyu;
            case 5:
                return R.mipmap.ic_4_bingbao;
            case 6:
            case 19:
                return R.mipmap.ic_4_yujiaxue;
            case 7:
            case 21:
                return R.mipmap.ic_4_xiaoyun;
            case 8:
            case 22:
                return R.mipmap.ic_4_zhongyu;
            case 9:
            case 10:
            case 11:
            case 12:
            case 23:
            case 24:
            case 25:
                return R.mipmap.ic_4_dayun;
            case 13:
                return isTimeClose ? R.mipmap.ic_4_zhenxue_wanshang : R.mipmap.ic_4_zhenxue_bai;
            case 14:
            case 26:
                return R.mipmap.ic_4_xiaoxue;
            case 15:
            case 27:
                return R.mipmap.ic_4_zhongxue;
            case 16:
            case 17:
            case 28:
                return R.mipmap.ic_4_daxue;
            case 18:
                return R.mipmap.ic_4_wu;
            case 20:
            case 31:
                return R.mipmap.ic_4_longjuanfeng;
            case 29:
            case 30:
                return R.mipmap.ic_4_huichen;
            // Any unlisted code, such as 53 or 99, returns ic_4_mai.
            default:
                return R.mipmap.ic_4_mai;
        }
    }

    /**
     * Whether the current time lies between sunrise and sunset, both "HH:mm".
     */
    public static boolean isDaytime(String sunrise, String sunset) {
        // Daytime is the strict inside of the window. With sunrise "06:30" (390) and sunset
        // "18:45" (1125), minutes 390 and 1125 both count as not daytime, while 391 through 1124
        // count as daytime.
        return !isOutsideTimeWindow(sunrise, sunset);
    }

    /**
     * Same as getWeatherIconWithFallback.
     */
    @DrawableRes
    public static int getWeatherIconByState(String weatherCode, boolean isTimeClose, boolean isSecondStyle) {
        // Passes the flags on in the order it received them, (isTimeClose, isSecondStyle), which
        // is the order getWeatherIconWithFallback expects. An empty code therefore gets the
        // ic_2_qing_bai fallback.
        return getWeatherIconWithFallback(weatherCode, isTimeClose, isSecondStyle);
    }

    /**
     * 获取当前是否为夜间时间
     */
    public static boolean isNightTime() {
        // Only the hour from TimeUtil is used, so the minutes within the hour play no part.
        int hour = TimeUtil.getHour();
        // Night covers hours 0 through 6 and 18 through 23 inclusive, so 06:59 is night, 07:00 is
        // day, 17:59 is day and 18:00 is night. This is a fixed clock rule that does not depend on
        // any sunrise or sunset strings.
        return hour <= 6 || hour >= 18;
    }

    /**
     * 判断当前时间是否在指定时间窗口外
     */
    public static boolean isOutsideTimeWindow(String start, String end) {
        // The current time is compared on the same minutes-since-midnight scale that the two
        // parsers produce.
        int minute = TimeUtil.getMinuteOfDay();

        // Both bounds are parsed on every call, and a malformed string throws from the parser
        // before any comparison is made.
        int startMinute = parseClockMinutes(start);
        int endMinute = parseTimeToMinutes(end);

        // A minute equal to either bound counts as outside. The check assumes start comes before
        // end on the same day. With start "22:00" (1320) and end "06:00" (360), every minute
        // satisfies one of the two comparisons, so the result is true at all times.
        return minute <= startMinute || minute >= endMinute;
    }

    /**
     * 解析时间字符串为分钟数
     */
    public static int parseTimeToMinutes(String time) {
        // Splits on ":" (a regex, but a single colon matches literally) and reads only the first
        // two parts, so "18:45:30" gives 1125 and the seconds are dropped. A string without a
        // colon throws ArrayIndexOutOfBoundsException, and non-digit parts throw
        // NumberFormatException.
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int mins = Integer.parseInt(parts[1]);
        // There is no range check: "25:90" yields 1590, which is beyond the 0 to 1439 minutes of a
        // day.
        return hours * 60 + mins;
    }

    /**
     * 解析时间字符串为分钟数
     */
    public static int parseClockMinutes(String time) {
        // Parses exactly like parseTimeToMinutes. isOutsideTimeWindow uses this parser for the
        // start bound and the other one for the end bound, so both sides follow identical rules.
        String[] parts = time.split(":");
        int hours = Integer.parseInt(parts[0]);
        int mins = Integer.parseInt(parts[1]);
        return hours * 60 + mins;
    }

    /**
     * 根据预警级别获取背景drawable
     */
    public static Drawable getWarningBackground(String level) {
        // A switch on a String throws NullPointerException when level is null. The four colour
        // names are matched exactly, so any other text, for example "黄色预警", gets the yellow shape.
        switch (level) {
            case "蓝色":
                // The drawable is resolved through the application instance's Resources, so
                // App.getInstance() must already be available when this runs.
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_lanse);
            case "黄色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_huangse);
            case "橙色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_chengse);
            case "红色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_hongse);
            default:
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_huangse);
        }
    }

    /**
     * 根据预警级别获取背景drawable（另一种样式）
     */
    public static Drawable getWarningBackgroundAlt(String level) {
        // Uses the same level matching and yellow default as getWarningBackground, but picks the
        // shapes with the 1 suffix.
        switch (level) {
            case "蓝色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_lanse1);
            case "黄色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_huangse1);
            case "橙色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_chengse1);
            case "红色":
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_hongse1);
            default:
                return App.getInstance().getResources().getDrawable(R.drawable.shape_warning_huangse1);
        }
    }

    /**
     * 获取预警提示图标
     */
    public static int getAlertIcon(String level) {
        // Unknown levels fall back to the yellow alert icon, the same default the background
        // methods use, so the icon and the background stay the same colour for unmatched input.
        switch (level) {
            case "蓝色":
                return R.mipmap.alerted_blue;
            case "黄色":
                return R.mipmap.alerted_yellow;
            case "橙色":
                return R.mipmap.alerted_orange;
            case "红色":
                return R.mipmap.alerted_red;
            default:
                return R.mipmap.alerted_yellow;
        }
    }

    /**
     * 获取天气图标（天气代码为空时返回默认图标）
     *
     * @param weatherCode 天气代码
     * @param isTimeClose 时间是否已到晚上
     * @param isSecondStyle 是否使用 set2 图标
     */
    @DrawableRes
    public static int getWeatherIconWithFallback(String weatherCode, boolean isTimeClose, boolean isSecondStyle) {
        // TextUtils.isEmpty covers both null and "", so this is the only condition-code lookup
        // that tolerates a missing code. The fallback is the set2 clear-day icon whatever the
        // values of isSecondStyle and isTimeClose.
        if (TextUtils.isEmpty(weatherCode)) {
            return R.mipmap.ic_2_qing_bai;
        }
        // A code that is not empty but is not numeric still throws NumberFormatException.
        int code16 = Integer.parseInt(weatherCode);
        // The mapping matches getDetailedWeatherIcon for codes 0 through 31, except that here code
        // 13 follows isTimeClose in both sets and unlisted codes in either set return ic_1_mai.
        if (!isSecondStyle) {
            switch (code16) {
                case 0:
                    return isTimeClose ? R.mipmap.ic_1_qing_wanshang : R.mipmap.ic_1_qing_bai;
                case 1:
                    return isTimeClose ? R.mipmap.ic_1_duoyun_wanshang : R.mipmap.ic_1_duoyun_bai;
                case 2:
                    return R.mipmap.ic_1_yin;
                case 3:
                    return isTimeClose ? R.mipmap.ic_1_zhenyu_wanshang : R.mipmap.ic_1_zhenyu_bai;
                case 4:
                    return R.mipmap.ic_1_leizhenyu;
                case 5:
                    return R.mipmap.ic_1_bingbao;
                case 6:
                case 19:
                    return R.mipmap.ic_1_yujiaxue;
                case 7:
                case 21:
                    return R.mipmap.ic_1_xiaoyu;
                case 8:
                case 22:
                    return R.mipmap.ic_1_zhongyu;
                case 9:
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    return R.mipmap.ic_1_dayu;
                case 13:
                    return isTimeClose ? R.mipmap.ic_1_zhenxue_wanshang : R.mipmap.ic_1_zhenxue_bai;
                case 14:
                case 26:
                    return R.mipmap.ic_1_xiaoxue;
                case 15:
                case 27:
                    return R.mipmap.ic_1_zhongxue;
                case 16:
                case 17:
                case 28:
                    return R.mipmap.ic_1_daxue;
                case 18:
                    return R.mipmap.ic_1_wu;
                case 20:
                case 31:
                    return R.mipmap.ic_1_longjuanfeng;
                case 29:
                case 30:
                    return R.mipmap.ic_1_huichen;
                default:
                    return R.mipmap.ic_1_mai;
            }
        } else {
            switch (code16) {
                case 0:
                    return isTimeClose ? R.mipmap.ic_2_qing_wanshang : R.mipmap.ic_2_qing_bai;
                case 1:
                    return isTimeClose ? R.mipmap.ic_2_duoyun_wanshang : R.mipmap.ic_2_duoyun_bai;
                case 2:
                    return R.mipmap.ic_2_yin_bai;
                case 3:
                    return isTimeClose ? R.mipmap.ic_2_zhenyu_wanshang : R.mipmap.ic_2_zhenyu_bai;
                case 4:
                    return R.mipmap.ic_2_leizhenyu;
                case 5:
                    return R.mipmap.ic_2_bingbao;
                case 6:
                case 19:
                    return R.mipmap.ic_2_yujiaxue;
                case 7:
                case 21:
                    return R.mipmap.ic_2_xiaoyu;
                case 8:
                case 22:
                    return R.mipmap.ic_2_zhongyu;
                case 9:
                case 10:
                case 11:
                case 12:
                case 23:
                case 24:
                case 25:
                    return R.mipmap.ic_2_dayu;
                case 13:
                    return isTimeClose ? R.mipmap.ic_2_zhenxue_wanshang : R.mipmap.ic_2_zhenxue_bai;
                case 14:
                case 26:
                    return R.mipmap.ic_2_xiaoxue;
                case 15:
                case 27:
                    return R.mipmap.ic_2_zhongxue;
                case 16:
                case 17:
                case 28:
                    return R.mipmap.ic_2_daxue;
                case 18:
                    return R.mipmap.ic_2_wu;
                case 20:
                case 31:
                    return R.mipmap.ic_2_longjuanfeng;
                case 29:
                case 30:
                    return R.mipmap.ic_2_huichen;
                // Code 53 is the only code that yields ic_2_mai in this method; code 99 with set2,
                // for example, returns ic_1_mai.
                case 53:
                    return R.mipmap.ic_2_mai;
                default:
                    return R.mipmap.ic_1_mai;
            }
        }
    }

    /**
     * 获取天气预警图标
     *
     * @param warningType 预警类型
     * @param level 预警级别（蓝色、橙色、黄色、红色）
     */
    @DrawableRes
    public static int getWeatherWarningIcon(String warningType, String level) {
        // Branches are tested from top to bottom with contains, so the first matching keyword
        // wins. A type containing both 大风 and 暴雪 gets the wind icons because 大风 is checked
        // earlier. A null warningType throws NullPointerException.
        if (warningType.contains("结冰")) {
            // Within each type, level is matched exactly against the four colours, and any other
            // level uses that type's yellow icon. A null level throws NullPointerException.
            switch (level) {
                case "蓝色": return R.mipmap.icon_road_blue;
                case "橙色": return R.mipmap.icon_roadorange;
                case "黄色": return R.mipmap.icon_roadyellow;
                case "红色": return R.mipmap.icon_roadred;
                default: return R.mipmap.icon_roadyellow;
            }
        } else if (warningType.contains("大雾")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_fog_blue;
                case "橙色": return R.mipmap.icon_fogorange;
                case "黄色": return R.mipmap.icon_fogyellow;
                case "红色": return R.mipmap.icon_fogred;
                default: return R.mipmap.icon_fogyellow;
            }
        } else if (warningType.contains("霜冻")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_frost_blue;
                case "橙色": return R.mipmap.icon_frostorange;
                case "黄色": return R.mipmap.icon_frostyellow;
                case "红色": return R.mipmap.icon_frostred;
                default: return R.mipmap.icon_frostyellow;
            }
        } else if (warningType.contains("冰雹")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_hail_blue;
                case "橙色": return R.mipmap.icon_hailorange;
                case "黄色": return R.mipmap.icon_hail_yellow;
                case "红色": return R.mipmap.icon_hailred;
                default: return R.mipmap.icon_hail_yellow;
            }
        } else if (warningType.contains("雷电")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_light_blue;
                case "橙色": return R.mipmap.icon_lightorange;
                case "黄色": return R.mipmap.icon_lightyellow;
                case "红色": return R.mipmap.icon_lightred;
                default: return R.mipmap.icon_lightyellow;
            }
        } else if (warningType.contains("干旱")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_drough_blue;
                case "橙色": return R.mipmap.icon_droughtoran;
                case "黄色": return R.mipmap.icon_drough_yellow;
                case "红色": return R.mipmap.icon_droughtbred;
                default: return R.mipmap.icon_drough_yellow;
            }
        } else if (warningType.contains("高温")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_hot_blue;
                case "橙色": return R.mipmap.icon_hotorange;
                case "黄色": return R.mipmap.icon_hotyellow;
                case "红色": return R.mipmap.icon_hotred;
                default: return R.mipmap.icon_hotyellow;
            }
        } else if (warningType.contains("沙尘暴")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_storm_blue;
                case "橙色": return R.mipmap.icon_storm_orange;
                case "黄色": return R.mipmap.icon_storm_yellow;
                case "红色": return R.mipmap.icon_storm_red;
                default: return R.mipmap.icon_storm_yellow;
            }
        } else if (warningType.contains("大风")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_gale;
                case "橙色": return R.mipmap.icon_galeorange;
                case "黄色": return R.mipmap.icon_galeyellow;
                case "红色": return R.mipmap.icon_galered;
                default: return R.mipmap.icon_galeyellow;
            }
        } else if (warningType.contains("寒潮")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_coldblue;
                case "橙色": return R.mipmap.icon_coldorange;
                case "黄色": return R.mipmap.icon_coldyellow;
                case "红色": return R.mipmap.icon_coldred;
                default: return R.mipmap.icon_coldyellow;
            }
        } else if (warningType.contains("暴雪")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_snowblue;
                case "橙色": return R.mipmap.icon_snoworange;
                case "黄色": return R.mipmap.icon_snowyellow;
                case "红色": return R.mipmap.icon_snowred;
                default: return R.mipmap.icon_snowyellow;
            }
        } else if (warningType.contains("暴雨")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_rainblue;
                case "橙色": return R.mipmap.icon_rain_orange;
                case "黄色": return R.mipmap.icon_rainyellow;
                case "红色": return R.mipmap.icon_rainred;
                default: return R.mipmap.icon_rainyellow;
            }
        } else if (warningType.contains("台风")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_windblue;
                case "橙色": return R.mipmap.icon_windorange;
                case "黄色": return R.mipmap.icon_windyellow;
                case "红色": return R.mipmap.icon_windred;
                default: return R.mipmap.icon_windyellow;
            }
        } else if (warningType.contains("霾")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_haze_blue;
                case "橙色": return R.mipmap.icon_hazeorange;
                case "黄色": return R.mipmap.icon_hazeyellow;
                case "红色": return R.mipmap.icon_haze_red;
                default: return R.mipmap.icon_hazeyellow;
            }
        } else if (warningType.contains("森林火险")) {
            switch (level) {
                case "蓝色": return R.mipmap.icon_fire_blue;
                case "橙色": return R.mipmap.icon_fire_orange;
                case "黄色": return R.mipmap.icon_fire_yellow;
                case "红色": return R.mipmap.icon_fire_red;
                default: return R.mipmap.icon_fire_yellow;
            }
        }
        // Reached only when no keyword matched, so such types show the yellow haze icon whatever
        // the level.
        return R.mipmap.icon_hazeyellow;
    }

    /**
     * 根据空气质量值获取对应的空气质量图标ID
     *
     * @param airQuality 空气质量值
     * @return 对应的图标资源ID
     */
    public static int getAirQualityIcon(String airQuality) {
        // k starts at 0, so null or empty input is treated as 0 and shows the green icon.
        int k = 0;
        if (!TextUtils.isEmpty(airQuality)) {
            // Only integer strings are accepted; text such as "85.5" throws NumberFormatException.
            k = Integer.parseInt(airQuality);
        }

        // Bands use exclusive upper bounds in steps of 50: 49 is green, 50 is yellow, 120 is
        // orange, 199 is red, 200 is purple, and 250 or more is crimson. Negative values fall into
        // the green band.
        if (k < 50) {
            return R.mipmap.air_green;
        } else if (k < 100) {
            return R.mipmap.air_yellow;
        } else if (k < 150) {
            return R.mipmap.air_orange;
        } else if (k < 200) {
            return R.mipmap.air_red;
        } else if (k < 250) {
            return R.mipmap.air_purple;
        } else {
            return R.mipmap.air_crimson;
        }
    }

    /**
     * 根据代码获取温度文字颜色
     *
     * @param temperature 代码（0、30、31 使用 home_temperature1）
     * @param isInactive 为 true 时返回白色
     * @return 对应的颜色资源ID
     */
    @DrawableRes
    public static int getTemperatureColor(String temperature, boolean isInactive) {
        // The code is parsed before isInactive is checked, so an invalid string throws even when
        // the caller only wants white.
        int code16 = Integer.parseInt(temperature);
        if (isInactive) {
            return R.color.white;
        } else {
            // Only 0, 30 and 31 use home_temperature1. Every other parsed value, for example 7,
            // uses home_temperature3.
            if (code16 == 0 || code16 == 30 || code16 == 31) {
                return R.color.home_temperature1;
            } else {
                return R.color.home_temperature3;
            }
        }
    }

    /**
     * 获取天气状态描述文本（用于预警提示）
     */
    public static String getWeatherDescription(String upStatus) {
        // Keywords are checked in a different order from getWeatherWarningIcon, with typhoon first
        // and forest fire last. For "大风暴雪", this method returns the baoxue string while
        // getWeatherWarningIcon returns a gale icon.
        if (upStatus.contains("台风")) {
            // Strings are resolved through the application instance, so App.getInstance() must be
            // available. A null upStatus throws NullPointerException at the first contains.
            return App.getInstance().getResources().getString(R.string.taifeng);
        } else if (upStatus.contains("暴雨")) {
            return App.getInstance().getResources().getString(R.string.baoyu);
        } else if (upStatus.contains("暴雪")) {
            return App.getInstance().getResources().getString(R.string.baoxue);
        } else if (upStatus.contains("寒潮")) {
            return App.getInstance().getResources().getString(R.string.hanchao);
        } else if (upStatus.contains("大风")) {
            return App.getInstance().getResources().getString(R.string.dafeng);
        } else if (upStatus.contains("沙尘暴")) {
            return App.getInstance().getResources().getString(R.string.shachenbao);
        } else if (upStatus.contains("高温")) {
            return App.getInstance().getResources().getString(R.string.gaowen);
        } else if (upStatus.contains("干旱")) {
            return App.getInstance().getResources().getString(R.string.ganhan);
        } else if (upStatus.contains("雷电")) {
            return App.getInstance().getResources().getString(R.string.leidian);
        } else if (upStatus.contains("冰雹")) {
            return App.getInstance().getResources().getString(R.string.bingbao);
        } else if (upStatus.contains("霜冻")) {
            return App.getInstance().getResources().getString(R.string.shuangdong);
        } else if (upStatus.contains("大雾")) {
            return App.getInstance().getResources().getString(R.string.dawu);
        } else if (upStatus.contains("霾")) {
            return App.getInstance().getResources().getString(R.string.mai);
        } else if (upStatus.contains("结冰")) {
            return App.getInstance().getResources().getString(R.string.daoluojiebing);
        } else if (upStatus.contains("森林火险")) {
            return App.getInstance().getResources().getString(R.string.shenlinhuoxian);
        } else {
            // Text with no known keyword returns the gaowen string.
            return App.getInstance().getResources().getString(R.string.gaowen);
        }
    }
}
