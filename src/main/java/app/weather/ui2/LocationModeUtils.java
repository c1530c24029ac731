/*
 * Returns NetState.getNetState unchanged, so NONE (1) and CONNECTED (0) serve as the location
 * mode.
 */
package app.weather.ui2;

import android.content.Context;

/**
 * Whether locating can run: 1 when there is no network (the city lookup needs it), 0 otherwise.
 */
public class LocationModeUtils {
    public static int getLocationMode(Context context) {
        return NetState.getNetState(context);
    }
}
