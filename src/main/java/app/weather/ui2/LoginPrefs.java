/*
 * Lazily creates one shared instance bound to the private "login" preferences file and stores a
 * first-run flag under the isFirst key; apply() writes it in the background.
 */
package app.weather.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import com.un1.ax13.g6pov.application.App;

public class LoginPrefs {
    public SharedPreferences prefs = null;
    public String firstRunKey = "isFirst";

    public static LoginPrefs instance;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized LoginPrefs getInstance() {
        if (instance == null) {
            instance = new LoginPrefs();
        }
        return instance;
    }

    public LoginPrefs() {
        prefs = App.getInstance().getSharedPreferences("login",
                Context.MODE_PRIVATE);
    }

    public void setFirst(boolean isFirst) {
        prefs.edit().putBoolean(firstRunKey, isFirst).apply();
    }

}
