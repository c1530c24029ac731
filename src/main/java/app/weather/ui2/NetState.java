/*
 * Reads the active network through ConnectivityManager and reduces it to one of two int codes,
 * NONE or CONNECTED.
 */
package app.weather.ui2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device: 1 when there is no usable network, 0 otherwise.
 */
public class NetState {
    public static final int NONE = 1;
    public static final int CONNECTED = 0;

    public static int getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both end as NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected, such as one still connecting, also gives
        // NONE.
        return info != null && info.isConnected() ? CONNECTED : NONE;
    }
}
