/*
 * Every read and write fetches the private preferences file named sp_helper from the App instance.
 * Nothing is cached here, and the shared instance holds no state of its own.
 */
package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.un1.ax13.g6pov.application.App;

/**
 * String and boolean preferences of the app. Absent keys read as "" (or the given default).
 */
public class SpHelper {
    public static final SpHelper instance = new SpHelper();

    public static SpHelper getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("sp_helper", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply changes the in-memory value at once and writes it to disk in the background. A
        // null value removes the key, so a later get returns the default.
        prefs().edit().putString(key, value).apply();
    }

    public String get(String key) {
        return get(key, "");
    }

    public String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
