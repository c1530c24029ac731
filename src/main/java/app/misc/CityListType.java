/*
 * Gson type token for deserializing a JSON array into a List<CityInfo>. It also holds a
 * SplashActivity reference for callers.
 */
package app.misc;

import com.google.gson.reflect.TypeToken;
import com.un1.ax13.g6pov.SplashActivity;
import com.un1.ax13.g6pov.weather.db.CityInfo;

import java.util.List;

public class CityListType extends TypeToken<List<CityInfo>> {
    public final SplashActivity activity;

    public CityListType(SplashActivity activity){
        // The TypeToken constructor reads the generic superclass of this subclass, which captures
        // the full List<CityInfo> type at runtime.
        super();
        this.activity=activity;
    }
}
