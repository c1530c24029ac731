// Stand-in for Bugly crash reporting com.tencent.bugly.crashreport.CrashReport. The served AAR
// (com.tencent.bugly:crashreport:4.1.9.3) was tried: under Robolectric its init starts uploading to
// the vendor's server, so it is not used. No crash reports are sent here.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    /**
     * Does nothing; appId and debug are ignored and no crash handler is installed, while Bugly
     * sets one up here.
     */
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
