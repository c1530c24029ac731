/*
 * Drives the settings screen. initView shows the app name and version text and an update badge.
 * onResume toggles a marker by comparing the remote privacy-policy value with the locally stored
 * one. onViewClicked routes taps to closing the screen, opening the privacy or user-agreement
 * pages, running an update check, or starting the precautions and contact activities. Opening the
 * privacy page records the current remote value, so the marker stays hidden on later resumes until
 * the remote value changes.
 */
package com.un1.ax13.g6pov;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.misc.AppInfo;
import app.helper.AppHelper;
import app.misc.DependencyList;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Fields are filled by SettingActivity_ViewBinding, so they are only usable after binding.
     */
    @BindView(R.id.tv_about_version)
    public TextView tv_about_version;
    @BindView(R.id.tv_about_title_en)
    public TextView tv_about_title_en;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_new_update)
    public ImageView iv_new_update;

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(iv_screen);
        updateBadge();
        tv_about_title_en.setText(AppInfo.getName());
        // Builds text such as "Version 2.1 / x", where the first part is the app's version name
        // and the second is whatever BFYMethod.getRelyVersion returns for the dependency list.
        tv_about_version.setText("Version " + AppHelper.getVersionName(this) + " / " + BFYMethod.getRelyVersion(DependencyList.dependencies));
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so returning from the privacy page hides the marker right
        // away.
        if (BFYConfig.getOtherParamsForKey("PrivacyPolicy", "").equals(PreferenceUtil.getString("PrivacyPolicy", "")))
            viewTag.setVisibility(View.GONE);
        else viewTag.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_about_back, R.id.rl_about_update, R.id.rl_about_notice, R.id.rl_setting_invited, R.id.rl_setting_score, R.id.rl_test_google})
    public void onViewClicked(View view) {
        // A tap flagged by isFastClick() is ignored before any branch runs.
        if (BaseActivity.isFastClick()) return;

        switch (view.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
            case R.id.rl_test_google:
                //隐私政策弹窗标记
                PreferenceUtil.put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
                BFYMethod.openUrl(this, UrlType.UrlTypePrivacy);
                break;
            case R.id.rl_about_update:
                // The callback decides the outcome: no update shows the latest-version toast, and
                // any other type starts the APK update.
                BFYMethod.getUpdateType(false, true, type -> {
                    if (type == ShowUpdateType.ShowUpdateTypeNone)
                        ToastUtils.showShort(getResources().getString(R.string.lastest_version));
                    else BFYMethod.updateApk(this);
                });
                break;
            case R.id.rl_setting_invited:
                BFYMethod.openUrl(this, UrlType.UrlTypeUserAgreement);
                break;
            case R.id.rl_about_notice:
                startActivity(new Intent(this, PrecautionsActivity.class));
                break;
            case R.id.rl_setting_score:
                startActivity(new Intent(this, ContactUsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 更新提示
     */
    public final void updateBadge() {
        // INVISIBLE rather than GONE keeps the badge's space in the layout when App.initialized is
        // false.
        if (App.initialized) iv_new_update.setVisibility(View.VISIBLE);
        else iv_new_update.setVisibility(View.INVISIBLE);
    }
}
