/*
 * Serves as the home screen of a tool collection: it builds a horizontal list of measuring tools,
 * sends each tap on a tool tile to that tool's screen, and puts some tiles behind a one-time ad
 * step or a runtime permission request. initView sets up the screen, shows the update dot, fills
 * the measuring list, then handles how the app was launched, either with a full-screen video ad or
 * by opening a page from a notification. Permission flows go through PermissionUtils with request
 * codes 100 to 103 and 1013. The shared permissions field holds the array of the latest request,
 * and the callbacks read it later. Web-based tools write a page address under the preference key
 * myUrl just before opening UrlActivity.
 */
package com.un1.ax13.g6pov;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.un1.ax13.g6pov.CountdownToLife.CountdownToLife;
import com.un1.ax13.g6pov.FlashLight.FlashLightActivity;
import com.un1.ax13.g6pov.account.AcoountTabActivity;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.CountdownActivity;
import com.un1.ax13.g6pov.countdown.SelectBirthdayActivity;
import com.un1.ax13.g6pov.cutpic.CutPicActivity;
import com.un1.ax13.g6pov.screenShot.ContentScreenshotsActivity;
import com.un1.ax13.g6pov.weather.SearchListActivity;
import com.un1.ax13.g6pov.weather.WeatherActivity;
import com.un1.ax13.g6pov.wifi.SafetyCheckActivity;
import com.un1.ax13.g6pov.wifi.SpeedTestActivity;
import com.un1.ax13.g6pov.wifi.manager.WiFiManager;

import app.media.picker.ImageLoader;
import app.callback.IndexCallback;
import app.tools.core.common.helper.AdCallback;
import app.helper.AdLoader;
import app.helper.AppHelper;
import app.helper.ClickCallback;
import app.helper.DialogHelper;
import app.helper.EventReporter;
import app.helper.PermissionUtils;
import app.ui.adapter.MeasureToolAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.anylayer.AnyLayer;

public class HomeActivity extends BaseActivity {

    /**
     * Created in setupMeasureList. Its IndexCallback turns a tapped position into a tool screen.
     */
    public MeasureToolAdapter measureAdapter;

    /**
     * Overwritten by every openToolWithPermission and requestCameraAndStorage call. The callbacks
     * read it only when a result arrives. If a newer request is made before an older result comes
     * back, the older callback checks the newer array.
     */
    public String[] permissions;

    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;                // 新版本提示红点
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;                // 状态栏 占位View
    @BindView(R.id.rc_measure)
    public RecyclerView rc_measure;            // 测量工具列表
    @BindView(R.id.viewTag)
    public View viewTag;                           // 隐私政策更新提示

    /**
     * Set before any other check in promptNotification. Even when notifications are already
     * enabled or the day's quota is used, later calls on this instance return at once.
     */
    public boolean notified = false;           // 每实例仅触发一次通知提示

    @Override
    public int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void fetchData() {

    }

    /**
     * 延迟 300 毫秒后弹出通知引导。
     */
    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // The delay runs the prompt after the base class has finished its own layer setup. Because
        // promptNotification checks notified, calling this method again schedules another run, but
        // it still shows at most one dialog.
        new Handler().postDelayed(this::promptNotification, 300);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        // 显示更新提示红点
        if (App.initialized){
            iv_new_update.setVisibility(View.VISIBLE);
        }
        // The list is filled before handleLaunchSource runs, because that method may start another
        // activity or an ad straight away.
        setupMeasureList();
        handleLaunchSource();
    }

    /**
     *   权限申请结果回调，授权后打开对应工具
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Each branch below first matches the request code, then the permission names in the order
        // the matching request passed them, and checks only grantResults[0]. For codes 101 and
        // 1013 the checks also read permissions[1] and permissions[2], which those requests supply
        // as three-entry arrays.
        if (permissions.length>0){
            if (requestCode == 102 && permissions != null && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e("23131312321", "onRequestPermissionsResult: " );
                WiFiManager wifiManagers = WiFiManager.getInstance(getApplicationContext());
                WifiInfo wifiInfos = wifiManagers.getConnectionInfo();
                Intent intent = new Intent(HomeActivity.this, SpeedTestActivity.class);
                // Android wraps SSIDs in double quotes, so a reported "\"HomeNet\"" becomes
                // HomeNet before being passed on as the name extra.
                intent.putExtra("name", wifiInfos.getSSID().replace("\"",""));
                startActivityForResult(intent,0);
            }
            if (requestCode == 103 && permissions != null && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e("23131312321", "onRequestPermissionsResult: " );
                startActivity(new Intent(HomeActivity.this, SafetyCheckActivity.class));
            }
            if (requestCode == 100 && permissions != null && permissions[0].equals(Manifest.permission.CAMERA) && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e("23131312321", "onRequestPermissionsResult: " );
                startActivity(new Intent(HomeActivity.this, ProtractorActivity.class));
            }
            // This order (RECORD_AUDIO, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE) matches the
            // array built in openToolWithPermission case 1.
            if (requestCode == 101 && permissions != null && permissions[0].equals(Manifest.permission.RECORD_AUDIO) && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissions[2].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e("23131312321", "onRequestPermissionsResult: " );
                startActivity(new Intent(HomeActivity.this, SoundMeterActivity.class));
            }
            // This order (CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE) matches the array
            // built in requestCameraAndStorage.
            if (requestCode == 1013 && permissions != null && permissions[0].equals(Manifest.permission.CAMERA) && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissions[2].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                Log.e("23131312321", "onRequestPermissionsResult: " );
                pickImage();
            }
        }
        // A refusal goes on to the request's own callback, which says what to switch on; a grant
        // has opened the tool above.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 隐私政策有更新时显示提示
        viewTag.setVisibility(BFYConfig.getOtherParamsForKey("PrivacyPolicy","").equals(PreferenceUtil.getString("PrivacyPolicy",""))?View.GONE:View.VISIBLE);
    }

    /**
     * One handler serves every listed id and branches on view.getId(). An id only reaches the
     * switch if it is in this list.
     */
    @OnClick({R.id.rmb, R.id.jsq, R.id.weather, R.id.screenshot, R.id.countdown, R.id.shorthand, R.id.huilv, R.id.iv_setting, R.id.pic_cut, R.id.flashlight, R.id.safe, R.id.cesu, R.id.led, R.id.account, R.id.tv_to_look, R.id.salary, R.id.item_change, R.id.iv_new_update, R.id.daikuan, 2131362942})
    public void onViewClicked(View view) {
        if (isFastClick())return;
        switch (view.getId()) {
            // The settings icon and the update dot both open the settings screen.
            case R.id.iv_setting://设置
            case R.id.iv_new_update:
                startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                break;
            case R.id.tv_to_look://测量
                startActivity(new Intent(HomeActivity.this, RulerActivity.class));
                break;
            case R.id.jsq://计算器
                // Ad gate used by several tiles. When the tile's isAdN flag is unset and
                // AppHelper.shouldShowAd() allows it, AdActivity opens with msg N instead of the
                // tool. Here N is 2; elsewhere 0 is the countdown, 1 the notes, 3 the LED screen
                // and 4 the image tool. This class never sets isAd0 to isAd4 itself.
                if (!PreferenceUtil.getBoolean("isAd2",false) && AppHelper.shouldShowAd()){
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, AdActivity.class);
                    intent.putExtra("msg",2);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(HomeActivity.this, CalculatorActivity.class));
                }
                break;
            case R.id.pic_cut://图片处理
                if (!PreferenceUtil.getBoolean("isAd4",false) && AppHelper.shouldShowAd()){
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, AdActivity.class);
                    intent.putExtra("msg",4);
                    startActivity(intent);
                }else {
                    // With the ad step passed, the image tool starts with a camera and storage
                    // request, and pickImage runs only once those permissions are granted.
                    requestCameraAndStorage();
                }
                break;
            case R.id.cesu://测速
                // Index 2 means the Wi-Fi speed test, with request code 102.
                openToolWithPermission(2);
                break;
            case R.id.safe://网络安全
                // The network safety tile handles its ad inline rather than through AdActivity. A
                // dialog is shown, and confirming loads an ad. Only a successful ad sets isAd5,
                // which lets later taps go straight to openToolWithPermission(3).
                if (!PreferenceUtil.getBoolean("isAd5",false) && AppHelper.shouldShowAd()){
                    DialogHelper.showWifiSafeDialog(HomeActivity.this, new ClickCallback() {
                        @Override
                        public void onConfirm() {
                            AdLoader.loadAd(HomeActivity.this, false, new AdCallback() {
                                @Override
                                public void onSuccess() {
                                    // The flag is written before the tool opens, so even if the
                                    // permission is refused, the next tap skips the ad.
                                    PreferenceUtil.put("isAd5", true);
                                    openToolWithPermission(3);
                                    //关闭弹窗
                                    AnyLayer anyLayer= DialogHelper.currentLayer;
                                    // currentLayer is read from DialogHelper rather than held
                                    // here, so it is null-checked. On failure or cancel nothing is
                                    // dismissed, and the dialog is left to its own handling.
                                    if(anyLayer!=null){
                                        anyLayer.dismiss();
                                    }
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }else {
                    openToolWithPermission(3);
                }

                break;
            case R.id.led://LED屏
                if (!PreferenceUtil.getBoolean("isAd3",false) && AppHelper.shouldShowAd()){
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, AdActivity.class);
                    intent.putExtra("msg",3);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(HomeActivity.this, LedInputActivity.class));
                }
                break;
            case R.id.countdown://计时
                if (!PreferenceUtil.getBoolean("isAd0",false) && AppHelper.shouldShowAd()){
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, AdActivity.class);
                    intent.putExtra("msg",0);
                    startActivity(intent);
                }else {
                    startActivity(new Intent(HomeActivity.this, CountdownToLife.class));
                }
                break;
            case R.id.shorthand://速记
                Log.e("asdasd", "saudgyufas");
                // Tool taps are reported only for users flagged newUser. They share one event id
                // and differ only in the value string naming the tool.
                if (PreferenceUtil.getBoolean("newUser",false)) {
                    EventReporter.reportEventWithValue(this, "008-1.30600.0-new4","report","生活工具—大事记");
                }
                if (!PreferenceUtil.getBoolean("isAd1", false) && AppHelper.shouldShowAd()) {
                    Intent intent = new Intent();
                    intent.setClass(HomeActivity.this, AdActivity.class);
                    intent.putExtra("msg", 1);
                    startActivity(intent);
                } else {
                    // select_birthday picks the screen. Once it is set, the countdown list opens
                    // directly; otherwise the user chooses a birthday first.
                    if (PreferenceUtil.getBoolean("select_birthday", false)) {
                        startActivity(new Intent(HomeActivity.this, CountdownActivity.class));
                    } else {
                        startActivity(new Intent(HomeActivity.this, SelectBirthdayActivity.class));
                    }
                }
                break;
            case R.id.item_change://单位换算
                // The address must be stored before UrlActivity starts, since the intent itself
                // carries no address. The same pattern repeats for the exchange rate, loan and
                // salary tiles.
                PreferenceUtil.put("myUrl","https://danwei.xuenb.com/");
                if (PreferenceUtil.getBoolean("newUser",false)) {
                    EventReporter.reportEventWithValue(this, "008-1.30600.0-new4","report","学习工具—单位换算");
                }
                startActivity(new Intent(HomeActivity.this, UrlActivity.class));
                break;
            case R.id.rmb://人民币大写
                PreferenceUtil.put("myUrl","https://mip.wannianli.tianqi.com/jisuanqi/daxie/");
                if (PreferenceUtil.getBoolean("newUser",false)) {
                   EventReporter.reportEventWithValue(this, "008-1.30600.0-new4","report","学习工具—人民币大写");
                }
                startActivity(new Intent(HomeActivity.this, UrlActivity.class));
                break;
            case R.id.weather://天气
                if (PreferenceUtil.getBoolean("newUser", false)) {
                    EventReporter.reportEventWithValue(this, "008-1.30600.0-new4", "report", "生活工具—天气预报");
                }
                // Until isFirstWeather is set, the city search opens with key 1 for a result,
                // instead of the weather page.
                if (PreferenceUtil.getBoolean("isFirstWeather", false)) {
                    startActivity(new Intent(this, WeatherActivity.class));
                } else {
                    Intent intent = new Intent(this, SearchListActivity.class);
                    intent.putExtra("key", 1);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.huilv://汇率换算
                PreferenceUtil.put("myUrl","https://www.usd-cny.com/waihuijisuanqi.htm");
                if (PreferenceUtil.getBoolean("newUser",false)) {
                    EventReporter.reportEventWithValue(this, "008-1.30600.0-new4","report","金融工具—汇率换算");
                }
                startActivity(new Intent(HomeActivity.this, UrlActivity.class));
                break;
            case R.id.daikuan://贷款计算
                PreferenceUtil.put("myUrl","https://www.fangdaijisuanqi.com/shuifeijisuanqi//");
                if (PreferenceUtil.getBoolean("newUser",false)) {
                    EventReporter.reportEventWithValue(this, "008-1.30600.0-new4","report","金融工具—贷款计算");
                }
                startActivity(new Intent(HomeActivity.this, UrlActivity.class));
                break;
            case R.id.salary://工资计算
                PreferenceUtil.put("myUrl","https://www.gerensuodeshui.cn/");
                if (PreferenceUtil.getBoolean("newUser",false)) {
                    EventReporter.reportEventWithValue(this, "008-1.30600.0-new4","report","金融工具—工资计算");
                }
                startActivity(new Intent(HomeActivity.this, UrlActivity.class));
                break;
            case R.id.screenshot://内容截屏
                startActivity(new Intent(this, ContentScreenshotsActivity.class));
                break;
            case R.id.flashlight://手电筒
                startActivity(new Intent(this, FlashLightActivity.class));
                break;
            case R.id.account://账号
                startActivity(new Intent(this, AcoountTabActivity.class));
                break;
            case R.id.share://分享
                // This case runs only if the share view's id is among those bound in the
                // annotation above.
                BFYMethod.share(this);
                break;
                
        }
    }

    /**
     * 通知未开启时，按条件弹出开启通知的引导弹窗。
     */
    public final void promptNotification() {

        if (notified) return;
        notified = true;

        // 第一步检查系统状态
        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // With notifications already enabled, nothing is stored, so a later day's check starts
        // fresh.
        if (notificationManager.areNotificationsEnabled()) return;

        // 第二步检查是否需要弹出通知申请
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The key is today's date in yyyy-MM-dd form followed by "notify", using the device's
        // default time zone. It therefore changes at local midnight and allows one prompt per
        // calendar day.
        final String key1 = sdf.format(new Date()) + "notify";
        // The configuration flag picks the rule. When getTenseCity() is true, a single allowNotify
        // flag (default true) is used, so the prompt shows at most once overall. Otherwise the
        // per-day counter is used. Both keys are written either way, so switching rules later
        // still sees earlier prompts.
        if (
                BFYConfig.getTenseCity() ? PreferenceUtil.getBoolean("allowNotify",true) : PreferenceUtil.getInt(key1,0) == 0
        )
        {
            PreferenceUtil.put("allowNotify", false);
            PreferenceUtil.put(key1, 1);
        } else return;

        // 好了弹吧
        DialogHelper.showUpdateDialog(this);


    }

    /**
     * 根据启动来源处理：正常启动展示广告，点击通知进入则打开通知链接。
     */
    public final void handleLaunchSource() {
        // 0 means a normal launch and 1 means the app was opened from a notification. Any other
        // value takes neither branch.
        if (App.splashAdBlocked==0){
            Log.e("hhc","用户正常启动进入");
            //展示全屏视频广告
            showFullScreenAd();
        }else if (App.splashAdBlocked==1){
            Log.e("hhc","用户点击通知进入");
            // The address comes from the notifyUrl preference. An empty value makes openUrl do
            // nothing.
            openUrl(PreferenceUtil.getString("notifyUrl",""));
        }
        // The value is reset after use, so a later call, such as from a recreated activity, takes
        // the normal-launch path.
        App.splashAdBlocked = 0;
    }

    /**全屏视频广告*/
    public final void showFullScreenAd(){
        // No ad for VIP users or when getTenseCity() is true. In those cases the new-user event
        // below is not reported either.
        if (AppHelper.isVip() || BFYConfig.getTenseCity())return;
        if (PreferenceUtil.getBoolean("newUser",false)) {
            EventReporter.reportEvent(this, "006-1.30600.0-new2");
        }
        // The ad server and the adJson settings come from remote configuration. Only
        // onRewardSuccessShow reacts, reporting the new-user event; errors and close are ignored.
        BFYAdMethod.showFullScreenVideoAd(this, BFYConfig.getAdServer(),BFYConfig.getOtherParamsForKey("adJson",""), new FullScreenVideoAdCallback() {
            @Override
            public void onRewardSuccessShow() {
                if (PreferenceUtil.getBoolean("newUser",false)) {
                    EventReporter.reportEvent(HomeActivity.this, "007-1.30600.0-new3");
                }
            }
            @Override
            public void error(boolean isError, String type, int resId) {
            }

            @Override
            public void OnClose() {

            }

        });
    }

    /** 首页 URL 打开 */
    public final void openUrl(final String url) {

        // Skipped while finishing, so no new screen starts from an activity that is going away.
        // url must not be null, because equals is called on it.
        if (isFinishing()) return;
        if (!url.equals("")){
            // Written under the same myUrl key the tool tiles use, so UrlActivity opens it just as
            // it would a tile's page.
            PreferenceUtil.put("myUrl", url);
            final Intent intent = new Intent(HomeActivity.this, UrlActivity.class);
            startActivity(intent);

        }
    }

    public final void setupMeasureList() {
        // Horizontal, not reversed, so the adapter's positions run left to right as indices 0 to
        // 4.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        measureAdapter = new MeasureToolAdapter(this, new IndexCallback() {
            @Override
            public void onIndex(int index) {
                Log.e("measureAdapter", index+"");
                // The rule and compass open directly. The sound meter (1) and protractor (0) go
                // through permission requests. Indices above 4 do nothing.
                switch (index){
                    case 0://尺子
                        startActivity(new Intent(HomeActivity.this, RulerActivity.class));
                        break;
                    case 1://分贝仪
                        openToolWithPermission(1);
                        break;
                    case 2://相机/量角器
                        openToolWithPermission(0);
                        break;
                    case 3://指南针
                        startActivity(new Intent(HomeActivity.this, CompassActivity.class));
                        break;
                    case 4://气泡水平仪
                        startActivity(new Intent(HomeActivity.this, SpiritActivity.class));
                        break;
                }
            }
        });
        rc_measure.setLayoutManager(llm);
        rc_measure.setAdapter(measureAdapter);
    }

    public void openToolWithPermission(int index){
        // The message is empty when every permission in the request is already held. Otherwise it
        // names what is missing.
        String message = "";
        switch (index){
            case 0:
                // Case 0: the protractor needs the camera, request code 100.
                permissions = new String[]{Manifest.permission.CAMERA};
                message = !PermissionUtils.hasPermissions(this, permissions) ? "相机权限：用于打开摄像头" : "";
                PermissionUtils.requestPermissions(this, "Protractor", 100, message , permissions, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllPermissionsGranted) {
                        if (isAllPermissionsGranted){
                            startActivity(new Intent(HomeActivity.this, ProtractorActivity.class));
                        }else {
                            if (!PermissionUtils.hasPermissions(HomeActivity.this, permissions)) {
                                AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启相机权限");
                            }
                        }
                    }
                });
                break;
            case 1:
                 permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                 final String[] Permission1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                 final String[] Permission2 = new String[]{Manifest.permission.RECORD_AUDIO};
                 // Worked cases. With both groups held, the first line gives "" and neither branch
                 // applies. With neither held, the combined text stays. With storage held but not
                 // audio, the first line gives "", and the else-if replaces it with the audio-only
                 // text. The reverse case gets the storage-only text.
                 message = PermissionUtils.hasPermissions(this, Permission1) || PermissionUtils.hasPermissions(this, Permission2) ? "" : "存储权限:用于储存录音文件" + "\n" + "\n" + "录音权限：用于录制音频";
                 if (!PermissionUtils.hasPermissions(this, Permission1) && PermissionUtils.hasPermissions(this, Permission2)){
                     message = "存储权限:用于储存录音文件";
                 }else if (!PermissionUtils.hasPermissions(this, Permission2) && PermissionUtils.hasPermissions(this, Permission1)){
                     message = "录音权限：用于录制音频！";
                 }
                PermissionUtils.requestPermissions(this, "SoundMaster", 101, message, permissions, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllPermissionsGranted) {
                        if (isAllPermissionsGranted){
                            startActivity(new Intent(HomeActivity.this, SoundMeterActivity.class));
                        }else {
                            // On refusal, the toast names whichever groups are still missing when
                            // the callback runs. A partial grant therefore points only to the
                            // rest.
                            if (!PermissionUtils.hasPermissions(HomeActivity.this, Permission1) && !PermissionUtils.hasPermissions(HomeActivity.this, Permission2)) {
                                AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启存储录音权限");
                            }else if (!PermissionUtils.hasPermissions(HomeActivity.this, Permission1)){
                                AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启存储权限");
                            }else if (!PermissionUtils.hasPermissions(HomeActivity.this, Permission2)){
                                AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启录音权限");
                            }
                        }
                    }
                });
                break;
            case 2:
                // Cases 2 and 3 ask for the same location pair, because reading the connected
                // Wi-Fi's SSID needs location access. They differ in request code (102 or 103) and
                // in the screen that opens.
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                message = !PermissionUtils.hasPermissions(HomeActivity.this, permissions) ? "定位权限:用于获取WiFi信息" : "";
                PermissionUtils.requestPermissions(this, "wifiSpeed", 102, message, permissions, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllPermissionsGranted) {
                        if (isAllPermissionsGranted){
                            // The SSID is read only after the grant, so it reflects the network
                            // connected at that moment.
                            WiFiManager wifiManager = WiFiManager.getInstance(getApplicationContext());
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            Intent intent = new Intent(HomeActivity.this, SpeedTestActivity.class);
                            intent.putExtra("name", wifiInfo.getSSID().replace("\"",""));
                            startActivityForResult(intent,0);
                        }else {
                            if (!PermissionUtils.hasPermissions(HomeActivity.this, permissions)) {
                                AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启位置权限");
                            }
                        }
                    }
                });
                break;
            case 3:
                permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
                message = !PermissionUtils.hasPermissions(HomeActivity.this, permissions) ? "定位权限:用于获取WiFi信息" : "";
                // It uses the same "wifiSpeed" tag as case 2. Only the request code and target
                // screen tell the two apart.
                PermissionUtils.requestPermissions(this, "wifiSpeed", 103, message, permissions, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean isAllPermissionsGranted) {
                        if (isAllPermissionsGranted){
                            WiFiManager wifiManager = WiFiManager.getInstance(getApplicationContext());
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            // Unlike the grant branch in onRequestPermissionsResult for code 103,
                            // this path passes the SSID as the name extra.
                            Intent intent = new Intent(HomeActivity.this, SafetyCheckActivity.class);
                            intent.putExtra("name", wifiInfo.getSSID().replace("\"",""));
                            startActivityForResult(intent,0);
                        }else {
                            if (!PermissionUtils.hasPermissions(HomeActivity.this, permissions)) {
                                AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启位置权限");
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * 申请相机与存储权限，授权后选择图片
     */
    public final void requestCameraAndStorage() {

        // This mirrors openToolWithPermission case 1, with the camera in place of audio and
        // request code 1013.
        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        String message;
        final String[] Permission1 = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        final String[] Permission2 = new String[]{Manifest.permission.CAMERA};
        // Worked case: with storage held but the camera missing, this line gives "", and the
        // else-if below sets the camera-only text. With neither held, both reasons are shown,
        // separated by a blank line.
        message = PermissionUtils.hasPermissions(this, Permission1) || PermissionUtils.hasPermissions(this, Permission2) ? "" : "存储权限:用于您从相册选取照片以及将图片保存至系统相册" + "\n" + "\n" + "相机权限：用于拍摄照片！";
        if (!PermissionUtils.hasPermissions(this, Permission1) && PermissionUtils.hasPermissions(this, Permission2)) {
            message = "存储权限:用于您从相册选取照片以及将图片保存至系统相册";
        } else if (!PermissionUtils.hasPermissions(this, Permission2) && PermissionUtils.hasPermissions(this, Permission1)) {
            message = "相机权限：用于拍摄照片！";
        }

        PermissionUtils.requestPermissions(this, "camera5", 1013, message, permissions, new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean isAllPermissionsGranted) {
//如果权限授权过了执行选择图片的方法
                if (isAllPermissionsGranted) {
                    pickImage();
                } else {
                    // Checked after the dialog, so the toast names only what is still refused at
                    // that moment.
                    if (!PermissionUtils.hasPermissions(HomeActivity.this, Permission1) && !PermissionUtils.hasPermissions(HomeActivity.this, Permission2)) {
                        AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启存储相机权限");
                    } else if (!PermissionUtils.hasPermissions(HomeActivity.this, Permission1)) {
                        AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启存储权限");
                    } else if (!PermissionUtils.hasPermissions(HomeActivity.this, Permission2)) {
                        AppHelper.showToast(HomeActivity.this, "请到设置-应用-权限管理中开启相机权限");
                    }
                }
            }
        });
    }

    /**
     * Opens the image picker as a 4-column grid. A selection leads to the cropping screen.
     */
    public final void pickImage() {
        final ImageLoader loader = ImageLoader.with(this);
        loader.setMode(1);
        loader.setColumnCount(4);
        loader.setShowCamera(1);
        // With a limit of one image, the listener below reads only the first path in the result.
        loader.setSelectCount(1);
        loader.setOnResultListener(imgsPath -> {
            // Guards against a repeat result starting the cropping screen twice.
            if (isFastClick())return;
            Intent intent = new Intent(HomeActivity.this, CutPicActivity.class);
            // CutPicActivity receives the chosen file's path under the key FILE_PATH.
            intent.putExtra("FILE_PATH", imgsPath.get(0));
            startActivity(intent);
        });
        loader.open(0);
    }

}
