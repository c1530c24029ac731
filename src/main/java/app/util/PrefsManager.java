/*
 * Reads category lists that are stored as JSON in the app's default SharedPreferences. getInstance
 * keeps one manager that holds the application context. getPrefs wraps the preferences in a new
 * SharedPrefs on each call, and the static list getters go through that path, choosing the key by
 * list type. A missing or empty value gives an empty list.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.bean.RecycleClassifyPagerBean;

import java.util.ArrayList;
import java.util.List;

public class PrefsManager {

    public Context context;

    public static PrefsManager instance;


    public PrefsManager(Context context) {
        this.context = context;
    }

    /**
     * Every call takes the lock. The first caller's application context is kept, and contexts
     * passed later are ignored.
     */
    public static PrefsManager getInstance(Context context) {

        synchronized (PrefsManager.class) {
            if (instance == null) {
                instance = new PrefsManager(context.getApplicationContext());
            }

        }

        return instance;
    }

    public static List<RecycleClassifyPagerBean> getCommonList(Context context,int type) {
        List<RecycleClassifyPagerBean> list = new ArrayList<>();
        String string;
        // Only TYPE_EXPAND reads the expense key. TYPE_INCOME and every other value, TYPE_ALL
        // included, read the income key.
        if(type == ListType.TYPE_EXPAND){
           string = getInstance(context).getPrefs().getString(PrefKeys.expandCommonKey, "");

        }else{
           string = getInstance(context).getPrefs().getString(PrefKeys.incomeCommonKey, "");
        }
        if(!TextUtils.isEmpty(string)){
            Gson gson = new Gson();
            // The TypeToken carries the generic element type, which Gson cannot recover from
            // List.class alone.
            list = gson.fromJson(string, new TypeToken<List<RecycleClassifyPagerBean>>(){}.getType());

        }


        return list;

    }


    public static List<RecycleClassifyPagerBean> getOtherList(Context context, int type) {
        List<RecycleClassifyPagerBean> list = new ArrayList<>();
        String string;
        if(type == ListType.TYPE_EXPAND){
            string = getInstance(context).getPrefs().getString(PrefKeys.expandOtherKey, "");

        }else{
            string = getInstance(context).getPrefs().getString(PrefKeys.incomeOtherKey, "");
        }
        if(!TextUtils.isEmpty(string)){
            Gson gson = new Gson();
            list = gson.fromJson(string, new TypeToken<List<RecycleClassifyPagerBean>>(){}.getType());

        }


        return list;

    }

    public SharedPrefs getPrefs() {

        // instance is null only when this object came from the public constructor before any call
        // to getInstance.
        if (instance == null) {

            throw new IllegalStateException("call with(context) first");

        }

        Context context = this.context;

        if (context == null) {

            throw new IllegalArgumentException("context cannot be null");
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        return new SharedPrefs(preferences);
    }

    public class SharedPrefs {

        public SharedPreferences prefs;

        public SharedPrefs(SharedPreferences preferences) {

            this.prefs = preferences;

        }

        public String getString(String key, String defValue) {

            return prefs.getString(key, defValue);

        }

        public void putString2(String key, String value) {

            // apply updates the in-memory values at once and writes to disk in the background,
            // without reporting a failure.
            prefs.edit().putString(key, value).apply();
        }
        
    }
}
