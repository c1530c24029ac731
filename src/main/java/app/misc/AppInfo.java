/*
 * Static lookups of the installed app's version name, label and package name through AppUtils,
 * plus two strings built from them: the calendar-reminder title that the life countdown searches
 * by, and the prefix for the app's own preference keys.
 */
package app.misc;

import com.blankj.utilcode.util.AppUtils;

/**
 * Facts about the installed app, read from its package.
 */
public class AppInfo {

    /** The versionName of the manifest; the consent check compares it with the stored one. */
    public static String getAppVersion() {
        return AppUtils.getAppVersionName();
    }

    /** The app's label. */
    public static String getName() {
        return AppUtils.getAppName();
    }

    /**
     * Title of the life countdown's calendar reminders, by which they are found and removed again.
     * It differs from the app name that the anniversary book's reminders carry, so removing the one
     * set leaves the other.
     */
    public static String getAlarmTarget() {
        // An app labelled "X" gives the title "X·倒数日", so a renamed label changes the title.
        return getName() + "·倒数日";
    }

    /** Prefix of the app's own preference keys. */
    public static String getSpPrefix() {
        // The package name "a.b" gives the prefix "a.b_".
        return AppUtils.getAppPackageName() + "_";
    }
}
