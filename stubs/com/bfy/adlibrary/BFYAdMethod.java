// Stand-in for the maker's ad SDK com.bfy.adlibrary.BFYAdMethod (not served by any registry).
// No ad network is present: nothing is ever shown.
package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.BannerAdCallback;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;

public class BFYAdMethod {

    public static void initAd(Context context, String appName, boolean debug, String adConfig, boolean isMain) {
    }

    public static void IsShowDownloadTypePopup(String onOff) {
    }

    /** No video ad is available; nothing shows and no callback is due. */
    public static void showFullScreenVideoAd(Activity activity, String adServer, String adJson, FullScreenVideoAdCallback callback) {
    }

    /** No banner is available: the caller is told to hide its banner space. */
    public static void showBannerAd(Activity activity, boolean closeable, String adServer, String adJson,
                                    ViewGroup container, BannerAdCallback callback) {
        callback.onHide();
    }
}
