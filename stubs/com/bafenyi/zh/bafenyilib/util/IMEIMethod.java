// Stand-in for the maker's SDK helper com.bafenyi.zh.bafenyilib.util.IMEIMethod (not served by any registry).
package com.bafenyi.zh.bafenyilib.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class IMEIMethod {
    /** The device IMEI, or "" when the system does not give it out (no permission, no phone). */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
