/*
 * Shows a splash ad over the shared splash layout. It closes at once when the SDK is not ready.
 * Otherwise it shows the placeholder view and lets the ad loader decide when to leave, because the
 * skip callback finishes the activity. The back button does nothing while this screen is shown.
 */
package com.un1.ax13.g6pov;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.view.splash.SplashDirtyView;

import app.helper.SkipCallback;
import app.helper.AdLoader;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    public FrameLayout container;
    @BindView(R.id.splashDirtyView)
    public SplashDirtyView splashDirtyView;


    @Override
    public void fetchData() {
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        if (!App.getInstance().sdkReady) {
            finish();
            return;
        }
        //展示脏数据
        splashDirtyView.show();
        //展示广告
        showSplashAd();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }


    /**
     * Empty on purpose, so the ad screen cannot be left with the back key; only the skip callback
     * closes it.
     */
    @Override
    public void onBackPressed() {
    }



    public final void showSplashAd() {
        AdLoader.loadSplashAd(this, container, true, new SkipCallback() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });
    }
}
