/*
 * Gates app launch. initView starts app initialisation and a city lookup side by side. Each
 * callback sets its own flag and checks the other's, so whichever arrives second calls
 * checkPrivacyAndEnter on the UI thread. That method shows a consent dialog when the stored app
 * version is missing or different, then requests permissions. After that, waitForAppReady waits up
 * to ten seconds for the SDK, and initAdAndNavigate starts ads and either opens HomeActivity or
 * schedules the skip runnable. Separately, initView seeds the city table on a worker thread and
 * copies notification extras into preferences.
 */
package com.un1.ax13.g6pov;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.google.gson.Gson;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.view.splash.SplashDirtyView;
import com.un1.ax13.g6pov.weather.db.CityInfo;

import app.misc.AppInfo;
import app.countdown.core.common.stats.EventTracker;
import app.helper.AppHelper;
import app.helper.ClickCallback;
import app.helper.EventReporter;
import app.helper.PermissionUtils;
import app.misc.CityListType;
import app.misc.SplashSkipRunnable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

@SuppressLint("NonConstantResourceId")
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    public ViewGroup container;
    @BindView(R.id.splashDirtyView)
    public SplashDirtyView splashDirtyView;

    public final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public CountDownTimer countDownTimer;

    /**
     * Shared handshake between the two callbacks in initView: entry proceeds only after both the
     * init result and the city result have arrived, in either order.
     */
    public boolean initDone;// 初始化回调是否已返回
    public boolean cityReady;// 城市信息是否准备好

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Turns off the swipe-back gesture so the splash screen cannot be dismissed by swiping.
        getSwipeBackLayout().setEnableGesture(false);
        handleNotifyIntent();

        AppHelper.init(new AppHelper.InitCallback() {
            @Override
            public void onResult(boolean success) {
                initDone = true;
                if (cityReady) {
                    runOnUiThread(() -> checkPrivacyAndEnter());
                }
            }
        });

        //app更新接口

        BFYMethod.getUpdateType(false, true, type -> {
            // App.initialized becomes true for any update type other than none, and false
            // otherwise.
            if (type == com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                App.initialized = false;
            } else {
                App.initialized = true;
            }
        });
        // The arguments of the city result are ignored. Only its arrival matters for the
        // handshake.
        BFYMethod.getTenseCity("APP_ID_PLACEHOLDER", "APP_SECRET_PLACEHOLDER", "vivo", new BFYMethodListener.ITenseCityCallback() {
            @Override
            public void onShowResult(boolean isExamine, boolean isMine, String msg, String city) {
                if (initDone) {
                    runOnUiThread(() -> checkPrivacyAndEnter());
                } else {
                    cityReady = true;
                }

            }
        });


        // Seeds the city table from the bundled city.json on a worker thread. Parsing is skipped
        // when any CityInfo row already exists, so the rows are not inserted twice.
        if (!PreferenceUtil.getBoolean("isFirstWeather", false)) {
            new Thread(() -> {
                CityInfo exists = LitePal.findFirst(CityInfo.class);
                if (exists == null) {
                    String json = readAssetText("city.json");
                    List<CityInfo> cities = new Gson().fromJson(json, new CityListType(SplashActivity.this).getType());
                    LitePal.saveAll(cities);
                }
            }).start();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null container means the bound views are gone, so the result is ignored.
        if (container == null) {
            return;
        }

        // An interrupted permission request delivers empty arrays, which are ignored here.
        if (permissions.length == 0) {
            return;
        }
        // 1315 matches the request code in requestPhonePermission. The flow continues to
        // waitForAppReady whether or not access is granted; only the PhoneState flag depends on
        // READ_PHONE_STATE.
        if (requestCode == 1315) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            waitForAppReady();
        }
    }

    public final void checkPrivacyAndEnter() {
        if (splashDirtyView == null) {
            return;
        }
        //是否是审核状态
        if (!BFYMethod.isReviewState()) {
            splashDirtyView.show();
        }
        EventTracker.track(this, "intoApp");
        // Example: a stored "1.0" against a current "1.1", or an empty stored value on a fresh
        // install, shows the dialog; matching versions go straight to waitForAppReady.
        if (PreferenceUtil.getString("app_version", "").equals("") || !PreferenceUtil.getString("app_version", "").equals(AppInfo.getAppVersion())) {
            PermissionUtils.showConfirmDialog(this, new ClickCallback() {
                @Override
                public void onConfirm() {
                    // Third-party SDKs are started only on the very first consent, not after an
                    // upgrade. The version is stored before permissions are requested, so the next
                    // launch skips the dialog.
                    if (PreferenceUtil.getString("app_version", "").equals("")) {
                        App.getInstance().initThirdPartySdks();
                    }
                    PreferenceUtil.put("app_version", AppInfo.getAppVersion());
                    requestPhonePermission();
                    recordFirstLaunch();
                }

                @Override
                public void onCancel() {
                    // Declining consent closes the splash screen, and with it the launch.
                    finish();
                }
            });
        } else {
            waitForAppReady();
        }
    }


    public final void requestPhonePermission() {
        // When all permissions are already held, no dialog appears and the flow continues at once.
        if (!PermissionUtils.hasPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, 1315);
        } else {
            PreferenceUtil.put("PhoneState", true);
            waitForAppReady();
        }
    }

    public final void waitForAppReady() {

        // Otherwise the code polls every 500 ms for up to ten seconds. initAdAndNavigate runs on
        // the first tick that sees sdkReady, or when time runs out even if the SDK is still not
        // ready.
        if (App.getInstance().sdkReady) {
            initAdAndNavigate();
        } else {
            countDownTimer = new CountDownTimer(10 * 1000, 500) {
                @Override
                public void onFinish() {
                    initAdAndNavigate();
                }

                @Override
                public void onTick(long l) {
                    if (App.getInstance().sdkReady) {
                        initAdAndNavigate();
                        // Cancelling the timer stops onFinish from calling initAdAndNavigate a
                        // second time.
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                }
            };
            countDownTimer.start();
        }
    }


    public final void initAdAndNavigate() {
        postEventBus(1, null);
        // The download popup is switched "on" or "off" to match the config's city flag.
        BFYAdMethod.IsShowDownloadTypePopup(BFYConfig.getTenseCity() ? "on" : "off");
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState", false));
        BFYMethod.splashReportStatistical(this, bmConfig -> {
            BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, bmConfig, false);
        }, (jump, msg, click) -> {
            // Home opens directly when the result asks to jump or when ads are off. Otherwise
            // SplashSkipRunnable is posted after 500 ms.
            if (jump || !BFYMethod.isShowAdState()) {
                openHome();
            } else {
                new Handler().postDelayed(new SplashSkipRunnable(this), 500);
            }
        });
    }


    /**
     * Guard so that HomeActivity is started only once, even when openHome is reached by more than
     * one path.
     */
    public boolean launchDone;

    public final void openHome() {
        if (launchDone)
            return;
        launchDone = true;
        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
        finish();
    }


    /**
     * Lines are joined without separators, which still works for JSON. On an IOException, the text
     * read so far is returned, which may be empty.
     */
    public String readAssetText(String strFileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(strFileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    public final void handleNotifyIntent() {
        // Only a launch from a notification carries a "url" extra. That launch sets
        // App.splashAdBlocked and saves the url for later use.
        if (getIntent() == null)
            return;
        if (getIntent().getStringExtra("url") == null)
            return;
        Log.e("hhc", "本地通知进入");
        App.splashAdBlocked = 1;
        PreferenceUtil.put("notifyUrl", getIntent().getStringExtra("url"));
        if (getIntent().getStringExtra("title") != null) {
            String title = getIntent().getStringExtra("title");
            // Titles longer than four characters are cut to their first five: "Weather alert"
            // becomes "Weath".
            if (title != null && title.length() > 4) {
                title = title.substring(0, 5);
            }
            PreferenceUtil.put("notifyTitle", title);
        }
    }

    public final void recordFirstLaunch() {
        // Dates use yyyy-MM-dd, so two launches on the same calendar day compare equal as strings.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

        // firstInto defaults to true, so the first call stores the day and reports the event once.
        if (PreferenceUtil.getBoolean("firstInto", true)) {
            PreferenceUtil.put("firstInto", false);
            PreferenceUtil.put("firstDay", sf.format(new Date()));
            EventReporter.reportEvent(this, "001-1.30600.0-new1");
        }

        // newUser is true only when today equals the stored first day. It is refreshed only when
        // the consent dialog is confirmed, because that is the only caller.
        if (sf.format(new Date()).equals(PreferenceUtil.getString("firstDay", ""))) {
            PreferenceUtil.put("newUser", true);
        } else {
            PreferenceUtil.put("newUser", false);
        }
    }
}
