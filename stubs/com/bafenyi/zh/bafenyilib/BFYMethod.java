// Stand-in for the maker's SDK entry points com.bafenyi.zh.bafenyilib.BFYMethod (not served by any
// registry). The real calls ask the maker's server; with no server the answers are those of a new
// user: not in review, no ads, no update. Callbacks a caller waits for arrive once, on the main thread.
package com.bafenyi.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bafenyi.zh.bafenyilib.util.Enum;

import java.util.ArrayList;
import java.util.List;

public class BFYMethod {
    /** Addresses of the maker's privacy policy and user agreement pages (settings). */
    public static String privacyUrl = "https://support.example/privacy";
    public static String userAgreementUrl = "https://support.example/agreement";

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static boolean isReviewState() {
        return false;
    }

    public static boolean isShowAdState() {
        return false;
    }

    /** Tells the SDK whether the phone-state permission was granted; only its own statistics use it. */
    public static void setPhoneState(boolean granted) {
    }

    public static void getUpdateType(boolean showDialog, boolean force, BFYMethodListener.GetUpdateResult callback) {
        post(() -> callback.onResult(Enum.ShowUpdateType.ShowUpdateTypeNone));
    }

    public static void getTenseCity(String appId, String secret, String channel, BFYMethodListener.ITenseCityCallback callback) {
        post(() -> callback.onShowResult(false, false, "", ""));
    }

    /** No ad configuration exists, so only the result arrives: go on (jump). */
    public static void splashReportStatistical(Activity activity, BFYMethodListener.SplashConfigCallback config,
                                               BFYMethodListener.SplashResultCallback result) {
        post(() -> result.onResult(true, "", false));
    }

    /** Opens the privacy policy or user agreement page in the browser. */
    public static void openUrl(Activity activity, Enum.UrlType type) {
        String url = type == Enum.UrlType.UrlTypePrivacy ? privacyUrl : userAgreementUrl;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** There is never an update to install. */
    public static void updateApk(Activity activity) {
    }

    /** Versions of the maker's libraries found in a list of Gradle dependency lines. */
    public static String getRelyVersion(String[] dependencies) {
        List<String> versions = new ArrayList<>();
        for (String line : dependencies) {
            if (line.contains("Android_Bafenyi")) {
                String coord = line.substring(line.indexOf('\'') + 1, line.lastIndexOf('\''));
                versions.add(coord.substring(coord.lastIndexOf(':') + 1));
            }
        }
        return String.join("_", versions);
    }

    /** Shares the app by a plain-text share intent. */
    public static void share(Activity activity) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** The score-or-share window is a remote campaign; none is running, so nothing shows. */
    public static void showScoreOrShare(Activity activity, String config, BFYMethodListener.ShowActiveWindowResult callback) {
    }
}
