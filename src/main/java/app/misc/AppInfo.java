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

    /** Calendar reminders written by the app carry its name, so they can be found and removed. */
    public static String getAlarmTarget() {
        return getName();
    }

    /** Prefix of the app's own preference keys. */
    public static String getSpPrefix() {
        return AppUtils.getAppPackageName() + "_";
    }
}
