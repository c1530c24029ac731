// Stand-in for the maker's SDK helper com.bafenyi.zh.bafenyilib.util.MacMethod (not served by any registry).
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class MacMethod {
    /** The Wi-Fi MAC address the system reports, or "" when there is none. */
    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
