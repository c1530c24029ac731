package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.un1.ax13.g6pov.application.App;

/**
 * Boolean preferences, kept in the same file as app.core.common.util.SpHelper.
 */
public class SpHelper {
    public static final SpHelper instance = new SpHelper();

    public static SpHelper getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
