/*
 * Runnable that starts a splash ad load into the activity's container view, using the slot from
 * AppHelper. When the ad reports a skip, it opens the home screen.
 */
package app.misc;

import com.un1.ax13.g6pov.SplashActivity;

import app.helper.AdLoader;
import app.helper.AppHelper;
import app.helper.SkipCallback;

public class SplashSkipRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashSkipRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader.loadAd(activity, activity.container, AppHelper.getAdSlot(), new SkipCallback() {
            @Override
            public void skipNextPager() {
                // Once the ad signals a skip, navigation continues through the activity's own
                // openHome.
                activity.openHome();
            }
        });
    }
}
