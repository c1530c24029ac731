/*
 * Logs every message at error level under one fixed tag, with an arrow prefix.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static void logError(String msg) {

        String tag = "xywallet";
        Log.e(tag, "------->" + msg);
    }

}
