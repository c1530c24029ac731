// Stand-in for the maker's SDK configuration com.bafenyi.zh.bafenyilib.config.BFYConfig (not served by
// any registry). The real one fetches remote settings; here nothing is fetched, so every remote
// value is its "not set" answer.
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

public class BFYConfig {
    private static Application app;
    private static String appVersion = "";
    private static String appVersionCode = "";
    private static String appId = "";
    private static String appSecret = "";

    public static void setApp(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static void init(String appName, String packageName, String id, String secret,
                            String versionName, String versionCode, String channel, Application application) {
        app = application;
        appId = id;
        appSecret = secret;
        appVersion = versionName;
        appVersionCode = versionCode;
    }

    /** Remote parameter; none is fetched, so the caller's default is the answer. */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        return defaultValue;
    }

    public static boolean getTenseCity() {
        return false;
    }

    /** No ad server is configured. */
    public static String getAdServer() {
        return "";
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getAppVersionCode() {
        return appVersionCode;
    }

    /** No advertising id provider is present. */
    public static String getOaid() {
        return "";
    }

    public static String getStaticticalAppid() {
        return appId;
    }

    public static String getStatisticalAppSecret() {
        return appSecret;
    }
}
