/*
 * Stand-in for the app's ad loader over the maker's ad SDK. No ad network is reachable here, so no
 * ad is ever shown: each call reports at once that there is no ad, and the caller goes on as it
 * does when an ad is unavailable.
 */
package app.helper;

import android.app.Activity;
import android.view.ViewGroup;

public class AdLoader {

    public static void loadSplashAd(Activity activity, ViewGroup container, boolean fullScreen, SkipCallback callback) {
        callback.skipNextPager();
    }

    public static void loadAd(Activity activity, ViewGroup container, boolean fullScreen, SkipCallback callback) {
        callback.skipNextPager();
    }

    public static void loadAd(Activity activity, boolean fullScreen, app.tools.core.common.helper.AdCallback callback) {
        callback.onFailure();
    }

    public static void showAd(Activity activity, boolean fullScreen, shared.app.base.core.util.AdCallback callback) {
        callback.onAdClose();
    }
}
