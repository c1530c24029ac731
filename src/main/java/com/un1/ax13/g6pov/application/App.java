/*
 * Sets up the application process: MultiDex before anything else, then, only in the main process,
 * the local databases and BFYConfig settings. If an "app_version" preference is already stored, it
 * also starts the analytics, push, crash and ad libraries. Lifecycle callbacks count started
 * activities to tell when the app goes to the background and when it returns. On a return it may
 * open SplashAdActivity, subject to a 700 ms gap since leaving, the splashAdBlocked flag, a
 * one-shot "banAd" preference and remote settings, with lastAdTimestamp shared between the stop
 * callback and isWithinInterval to measure that gap.
 */
package com.un1.ax13.g6pov.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;
import com.un1.ax13.g6pov.SplashActivity;
import com.un1.ax13.g6pov.SplashAdActivity;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.bean.AccountModel;
import com.un1.ax13.g6pov.push.activity.BrowserUrlActivity;

import com.blankj.utilcode.util.AppUtils;
import i.m.a.e_2;
import app.helper.AppHelper;
import app.countdown.core.common.util.config.ConfigDelegate;
import app.database.dao.BaseDao;
import app.database.dao.AccountManager;
import app.countdown.core.util.SchemaMigration;
import app.countdown.core.common.stats.EventTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.store.AppDatabase;
import io.realm.RealmConfiguration;

import org.litepal.LitePal;

public class App extends Application {
    /**
     * Filled from AppHelper.getChannel only in the main process; it stays null in any other
     * process.
     */
    public String channel;
    public static App instance;
    /**
     * Filled by addActivity; finishAllActivities finishes every entry but leaves the list itself
     * unchanged.
     */
    public static List<Activity> activities = new ArrayList<>();
    /**
     * Any nonzero value stops the foreground splash ad.
     */
    public static int splashAdBlocked = 0;
    
    /**
     * 应用的Activity数量
     */
    public int     activityCount = 0;
    /**
     * Starts false, so the first activity start after launch does not count as a return to the
     * foreground and never gets a splash ad; the stop callback sets it once the started count
     * reaches zero.
     */
    public boolean inBackground  = false;
    /**
     * Set only by initBfyConfig; while it is false, a return to the foreground is still tracked
     * but never shows the ad.
     */
    public boolean sdkReady      = false;
    
    /**
     * 上次触发广告的时间戳 用于限制打开广告的频率
     */
    public long lastAdTimestamp = 0;
    /**
     * Fetches the DAO from the AccountManager singleton, which onCreate initializes only in the
     * main process.
     */
    public static BaseDao<AccountModel, Long> getAccountDao() {
        return AccountManager.getInstance().getDao();
    }
    public static   boolean initialized = false;
    public static synchronized App getInstance() {
        return instance;
    }
    public static void finishAllActivities() {
        for (Activity t : activities) {
            t.finish();
        }
    }
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes outside the primary dex file can
        // load during initialization.
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so getInstance returns this object in every process.
        instance = this;
        BFYConfig.setApp(this);
        // 只在主进程中初始化
        if (!getCurrentProcessName().equals(getPackageName())) {
            // Non-main processes keep only instance and BFYConfig.setApp; getCurrentProcessName
            // returns an empty string when no process matches this pid, and that case also exits
            // here.
            return;
        }
        // LitePal gets its context first, before the other stores are set up.
        LitePal.initialize(getInstance());
        channel = AppHelper.getChannel();
        initBfyConfig();
        i.m.a.d_2.b builder = new i.m.a.d_2.b();
        builder.a(getApplicationContext());
        builder.a(new ConfigDelegate());
        e_2.a(builder.a());
        AccountManager.getInstance().init(this);
        AppDatabase.init(this);
        // Realm uses schema version 0 with SchemaMigration, and this configuration becomes the
        // default through AppDatabase after AppDatabase.init.
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.schemaVersion(0L);
        configBuilder.migration(new SchemaMigration());
        AppDatabase.setDefaultConfiguration(configBuilder.build());
        // Third-party SDKs start here only when "app_version" holds a non-empty string; otherwise
        // onCreate leaves them unstarted.
        if (!PreferenceUtil.getString("app_version", "").equals("")) {
            initThirdPartySdks();
        }
        // 注册Activity变化监听
        registerLifecycleCallbacks();
    }
    /**
     * Fills BFYConfig with the app name, package and version read through AppUtils, then marks
     * sdkReady, which the foreground callback checks before any ad.
     */
    public final void initBfyConfig() {
        BFYConfig.init(AppUtils.getAppName(), AppUtils.getAppPackageName(),
                "YOUR_BFY_APP_ID", "YOUR_BFY_APP_SECRET",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()),
                "vivo", instance);
        sdkReady = true;
    }
    /**
     * Builds the path of a named folder under external storage with a trailing slash; the folder
     * is only named here, not created.
     */
    public String getStoragePath() {
        File   sdCardDir  = Environment.getExternalStorageDirectory();//获取SDCard目录
        File   savePath   = new File(sdCardDir, "倒数日人生");//设置的目录名称
        String storePath  = savePath.getAbsolutePath();
        String writePath2 = storePath + "/";
        return writePath2;
    }
    /**
     * Starts each library with the static instance, so it must run after onCreate has assigned it.
     */
    public void initThirdPartySdks() {
        JAnalyticsInterface.init(instance);
        JPushInterface.init(instance);
        CrashReport.initCrashReport(instance, "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(instance, AppUtils.getAppName() + "_android", true, AppHelper.getAdChannel(), true);
    }
    public final void registerLifecycleCallbacks() {
        // 监听App在前后台的变化
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }
            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // 应用Activity数量增加
                activityCount++;
                // The count reaches 1 when the first activity starts after all had stopped;
                // together with inBackground this marks a return from background, never the cold
                // start.
                if (activityCount == 1 && inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入前台");
                    inBackground = false;
                    // The event is tracked before the sdkReady and ad checks, so it is recorded on
                    // every return, even when no ad follows.
                    EventTracker.track(activity, "intoApp");
                    if (!sdkReady) {
                        return;
                    }
                    // 广告允许的触发频率最大限制
                    if (App.this.isWithinInterval(700)) return;
                    // Checked after the interval test, which has already moved lastAdTimestamp
                    // forward if it passed.
                    if (splashAdBlocked != 0) return;
                    // 某一次进入客户端时不启用广告
                    if (PreferenceUtil.getBoolean("banAd", false)) {
                        // The flag suppresses a single return and is reset here, so the next
                        // return is judged normally.
                        PreferenceUtil.put("banAd", false);
                        return;
                    }
                    // No ad opens when the returning activity is itself a splash, splash-ad or
                    // browser screen, while review state is on, or while ad display is off.
                    if (!(activity instanceof SplashActivity || activity instanceof BrowserUrlActivity || activity instanceof SplashAdActivity) && !BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
                        // The remote "showHomeSplashAd" parameter defaults to "off", so without
                        // that setting no home splash ad opens.
                        if (BFYConfig.getOtherParamsForKey("showHomeSplashAd", "off").equals("off")) {
                            return;
                        }
                        if (activity instanceof BaseActivity) {
                            // Lifecycle callbacks run on the main thread, so this Handler posts to
                            // the main looper; after 100 ms the ad screen is started only if the
                            // activity is not already finishing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!activity.isFinishing()) {
                                        Intent intent = new Intent(activity, SplashAdActivity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            }, 100);
                        }
                    }
                }
            }
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }
            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }
            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // 应用Activity数量减少
                activityCount--;
                // Using <= together with the inBackground check makes this transition fire once,
                // even if the count falls below zero.
                if (activityCount <= 0 && !inBackground) {
                    Log.e("MyApplication", "onActivityStarted: 应用进入后台");
                    inBackground = true;
                    // Records when the app left, so that isWithinInterval(700) on the next return
                    // can measure the gap from this moment.
                    lastAdTimestamp = System.currentTimeMillis();
                    // banService is one-shot: when it is set, the "start" event is skipped for one
                    // trip to the background, and the flag is cleared either way.
                    if (!PreferenceUtil.getBoolean("banService", false)) {
                        EventTracker.track(activity, "start");
                    }
                    PreferenceUtil.put("banService", false);
                }
            }
            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
    // 判断在指定时间内是否有过激活
    public final boolean isWithinInterval(int targetInterval) {
        // Example: the app goes to background at 10000 ms and returns at 10500; 500 < 700 returns
        // true and no ad opens. Returning at 11000 instead gives a gap of 1000, stores 11000 and
        // returns false.
        long currentTimestamp = System.currentTimeMillis();
        if (currentTimestamp - lastAdTimestamp < targetInterval) {
            return true;
        }
        // Only a passing check moves the timestamp; a blocked check leaves it unchanged, so the
        // gap is still measured from the earlier time.
        lastAdTimestamp = currentTimestamp;
        return false;
    }
    public final String getCurrentProcessName() {
        // Scans the running app processes for this pid and keeps the matching name; if none
        // matches, the empty string is returned.
        int myPid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == myPid) {
                processName = process.processName;
            }
        }
        return processName;
    }
    public static void addActivity(Activity activity) {
        // Skipping duplicates means finishAllActivities calls finish only once per activity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
