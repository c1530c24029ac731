/*
 * Reads and writes boolean values in the private "preferences" file, reached through the
 * application instance and reopened on each call.
 */
package app.weather.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import com.un1.ax13.g6pov.application.App;

public class PrefUtils {
    public static String prefFileName = "preferences";

    //自定义获取boolean值工具类方法
    public static boolean getBoolean2(String key, boolean defValue) {
        SharedPreferences pref = App.getInstance()
                .getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        boolean result = pref.getBoolean(key, defValue);
        return result;
    }

    //自定义保存boolean值的工具类方法
    public static void setBoolean(String key, boolean value) {
        saveBoolean(key, value);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * following getBoolean2 already sees the new value.
     */
    public static void saveBoolean(String key, boolean value) {
        SharedPreferences pref = App
                .getInstance().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
