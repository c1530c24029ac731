/*
 * Shows a promotional screen for one feature, picked by the integer "msg" extra, and opens that
 * feature only after an ad finishes. setupAdView styles the background images, the iv_bg2 aspect
 * ratio and the button for indices 1 to 4. Tapping the button calls AdLoader.showAd. On completion
 * the screen stores an "isAd"+index flag and then routes by index. Index 1 goes to the countdown
 * or birthday-selection screen, and index 4 goes through a camera and storage permission request
 * and a one-image picker into CutPicActivity. Any other index opens the class at that position in
 * activityClasses, so initActivityClasses must fill the list before a tap.
 */
package com.un1.ax13.g6pov;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.un1.ax13.g6pov.CountdownToLife.CountdownToLife;
import com.un1.ax13.g6pov.base.BaseActivity;
import com.un1.ax13.g6pov.countdown.CountdownActivity;
import com.un1.ax13.g6pov.countdown.SelectBirthdayActivity;
import com.un1.ax13.g6pov.cutpic.CutPicActivity;

import shared.media.picker.ImageLoader;
import shared.app.base.core.util.AdCallback;
import app.helper.AdLoader;
import app.helper.AppHelper;
import app.helper.PermissionUtils;

import java.util.ArrayList;

public class AdActivity extends BaseActivity {

    /**
     * Butter Knife fields, assigned by AdActivity_ViewBinding from the activity_ad layout and set
     * back to null when it unbinds.
     */
    @BindView(R.id.iv_bg1)
    public ImageView iv_bg1;
    @BindView(R.id.iv_bg2)
    public ImageView iv_bg2;
    @BindView(R.id.iv_bg3)
    public ImageView iv_bg3;
    @BindView(R.id.screen)
    public ImageView screen;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.cl_bg)
    public ConstraintLayout cl_bg;
    @BindView(R.id.cl_ad)
    public ConstraintLayout cl_ad;
    @BindView(R.id.tv_ad)
    public TextView tv_ad;

    /**
     * Feature index read from the "msg" extra. It picks the styling in setupAdView, the
     * destination after the ad and the preference key.
     */
    public int adIndex;
    /**
     * Full request set of camera, write storage and read storage, in that order, which
     * onRequestPermissionsResult checks position by position.
     */
    public String[] permissions;
    /**
     * Destinations by position: 0 CountdownToLife, 1 CountdownActivity, 2 CalculatorActivity, 3
     * LedInputActivity. This list is read only for indices other than 1 and 4.
     */
    public ArrayList<Class> activityClasses = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_ad;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusHeight(screen);
        // The launching intent must carry extras. The 0 default applies only when extras exist but
        // lack the "msg" key.
        adIndex = getIntent().getExtras().getInt("msg", 0);
        // The list is filled before any click can index into it.
        initActivityClasses();
        setupAdView(adIndex);

    }

    @Override
    public void fetchData() {

    }

    /**
     * Both views share one handler that branches on the clicked view id.
     */
    @OnClick({R.id.cl_ad, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_ad:
                // The destination opens only from onAdComplete. onAdClose does nothing, so closing
                // the ad early leaves the user on this screen.
                AdLoader.showAd(this, false, new AdCallback() {
                    @Override
                    public void onAdComplete() {
                        Log.e("sadff", "isAd" + adIndex);
                        // The key is built from the index, so index 2 writes "isAd2" = true before
                        // navigating.
                        PreferenceUtil.put("isAd" + adIndex, true);
                        if (adIndex == 1 || adIndex == 4) {
                            if (adIndex == 1) {
                                // A saved "select_birthday" flag skips straight to the countdown;
                                // without it the user picks a birthday first.
                                if (PreferenceUtil.getBoolean("select_birthday", false)) {
                                    startActivity(new Intent(AdActivity.this, CountdownActivity.class));
                                    finish();
                                } else {
                                    startActivity(new Intent(AdActivity.this, SelectBirthdayActivity.class));
                                    finish();
                                }
                            }
                            if (adIndex == 4) {
                                // This branch does not finish the activity here. Finishing happens
                                // after an image is picked or after permission is refused.
                                requestPermissions();
                            }
                        } else {
                            // For example, index 2 opens CalculatorActivity, 3 opens
                            // LedInputActivity and 0 opens CountdownToLife.
                            startActivity(new Intent(AdActivity.this, activityClasses.get(adIndex)));
                            finish();
                        }
                    }

                    @Override
                    public void onAdClose() {

                    }
                });
                break;
        }
    }

    /**
     * Requests camera and storage access under request code 1013, the same code
     * onRequestPermissionsResult matches. A granted result opens the picker; a refused result
     * shows a settings hint and closes the screen.
     */
    public final void requestPermissions() {
        //相机权限
        permissions =
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        String[] perms2 = {Manifest.permission.CAMERA};
        // The rationale text depends on what is missing: both groups get the combined
        // storage-and-camera text, only storage gets the storage text, only camera gets the camera
        // text, and an empty string is passed when everything is already granted.
        PermissionUtils.requestPermissions(AdActivity.this, "camera5", 1013,
                !PermissionUtils.hasPermissions(AdActivity.this, perms) && !PermissionUtils.hasPermissions(AdActivity.this, perms2) ? "存储权限:用于您从相册选取照片以及将图片保存至系统相册\n\n相机权限：用于拍摄照片！" :
                        !PermissionUtils.hasPermissions(AdActivity.this, perms) ? "存储权限:用于您从相册选取照片以及将图片保存至系统相册" :
                                !PermissionUtils.hasPermissions(AdActivity.this, perms2) ? "相机权限：用于拍摄照片！" : "", permissions, result -> {
                    if (result) {
                        openImagePicker();
                    } else {
                        // The hint names whichever groups are still missing after the refusal,
                        // using the same priority as the rationale above.
                        if (!PermissionUtils.hasPermissions(AdActivity.this, perms) && !PermissionUtils.hasPermissions(AdActivity.this, perms2)) {
                            AppHelper.showMessage(AdActivity.this, "请到设置-应用-权限管理中开启存储相机权限");
                        } else if (!PermissionUtils.hasPermissions(AdActivity.this, perms)) {
                            AppHelper.showMessage(AdActivity.this, "请到设置-应用-权限管理中开启存储权限");
                        } else if (!PermissionUtils.hasPermissions(AdActivity.this, perms2)) {
                            AppHelper.showMessage(AdActivity.this, "请到设置-应用-权限管理中开启相机权限");
                        }
                        finish();
                    }
                });
    }

    /**
     * Handles the system result for code 1013 only when the reported permissions match the camera,
     * write, read order built in requestPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissions.length > 0) {
            if (requestCode == 1013 && permissions != null && permissions[0].equals(Manifest.permission.CAMERA) && permissions[1].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permissions[2].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Only the first result, the camera grant, decides whether the picker opens; the
                // storage results are not checked here.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("23131312321", "onRequestPermissionsResult: ");
                    openImagePicker();
                } else {
                    // Resets the field to the same three-permission array requestPermissions uses.
                    this.permissions =
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE};
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    String[] perms2 = {Manifest.permission.CAMERA};
                    //权限失败
                    if (!PermissionUtils.hasPermissions(this, perms) && !PermissionUtils.hasPermissions(this, perms2)) {
                        AppHelper.showMessage(this, "请到设置-应用-权限管理中开启存储相机权限");
                    } else if (!PermissionUtils.hasPermissions(this, perms)) {
                        AppHelper.showMessage(this, "请到设置-应用-权限管理中开启存储权限");
                    } else if (!PermissionUtils.hasPermissions(this, perms2)) {
                        AppHelper.showMessage(this, "请到设置-应用-权限管理中开启相机权限");
                    }
                    // On refusal the screen closes after the hint instead of staying on the ad.
                    finish();
                }
            }
        }
    }

    /**
     * The order matters because a list position equals an adIndex.
     */
    public final void initActivityClasses() {
        activityClasses.add(CountdownToLife.class);
        activityClasses.add(CountdownActivity.class);
        activityClasses.add(CalculatorActivity.class);
        activityClasses.add(LedInputActivity.class);
    }

    /**
     * Configures the picker for exactly one image, with minimum and maximum both 1, shown in four
     * columns. The first returned path is passed to CutPicActivity as "FILE_PATH".
     */
    public final void openImagePicker() {
        ImageLoader picker = ImageLoader.create(AdActivity.this);
        picker.setSelectMode(1);
        picker.setSpanCount(4);
        picker.setMaxCount(1);
        picker.setMinCount(1);
        picker.setOnResultListener(list -> {
            // When isFastClick() returns true the result is dropped, and neither the cut screen
            // nor finish is triggered.
            if (isFastClick()) return;

            Intent intent = new Intent(this, CutPicActivity.class);
            intent.putExtra("FILE_PATH", (String) list.get(0));
            startActivity(intent);
            finish();
        });
        picker.start(0);
    }

    /**
     * Each case makes iv_bg2 visible and hides iv_bg3 with INVISIBLE, which keeps its layout
     * space. It then sets both images and the button text, and constrains iv_bg2's aspect ratio.
     * Indices outside 1 to 4 leave the layout's defaults untouched.
     */
    public final void setupAdView(int index) {
        switch (index) {
            case 1:
                iv_bg2.setVisibility(View.VISIBLE);
                iv_bg3.setVisibility(View.INVISIBLE);


                iv_bg1.setImageResource(R.mipmap.countdown_bg2);
                iv_bg2.setImageResource(R.mipmap.countdown_bg);
                iv_bg2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tv_ad.setText("开启记录之旅");
                // clone copies cl_bg's current constraints so that only iv_bg2's ratio changes
                // when applyTo writes them back. With "375:619", a 375-wide image is drawn 619
                // high.
                ConstraintSet set = new ConstraintSet();
                set.clone(cl_bg);
                set.setDimensionRatio(R.id.iv_bg2, "375:619");
                set.applyTo(cl_bg);
                break;
            case 2:
                iv_bg2.setVisibility(View.VISIBLE);
                iv_bg3.setVisibility(View.INVISIBLE);
                iv_bg1.setImageResource(R.mipmap.bg_ad_cal1);
                iv_bg2.setImageResource(R.mipmap.bg_ad_cal2);
                iv_bg2.setScaleType(ImageView.ScaleType.CENTER_CROP);

                ConstraintSet set2 = new ConstraintSet();
                set2.clone(cl_bg);
                set2.setDimensionRatio(R.id.iv_bg2, "375:594");
                set2.applyTo(cl_bg);

                // Index 2 also restyles the button: white background, orange text and an orange
                // leading icon.
                cl_ad.setBackground(getResources().getDrawable(R.drawable.white_button));
                tv_ad.setText("点击使用");
                tv_ad.setTextColor(getResources().getColor(R.color.orange));
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_ad_orange);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // intrinsic minimum size first, or the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_ad.setCompoundDrawables(drawable, null, null, null);
                break;
            case 3:
                iv_bg2.setVisibility(View.VISIBLE);
                iv_bg3.setVisibility(View.INVISIBLE);
                iv_bg1.setImageResource(R.mipmap.bg_ad_led1);
                iv_bg2.setImageResource(R.mipmap.bg_ad_led2);
                iv_bg2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Index 3 changes only the button background and text and keeps the default text
                // colour.
                cl_ad.setBackground(getResources().getDrawable(R.drawable.orange_button));
                ConstraintSet set3 = new ConstraintSet();
                tv_ad.setText("立即前往");
                set3.clone(cl_bg);
                set3.setDimensionRatio(R.id.iv_bg2, "375:594");
                set3.applyTo(cl_bg);
                break;
            case 4:
                iv_bg2.setVisibility(View.VISIBLE);
                iv_bg3.setVisibility(View.INVISIBLE);
                iv_bg1.setImageResource(R.drawable.bg_ad_pic_cut);
                iv_bg2.setImageResource(R.mipmap.bg_ad_pic_cut);
                iv_bg2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                tv_ad.setText("一键九宫格");
                // Index 4 uses the brown button background; its image-picker flow is started from
                // onViewClicked.
                cl_ad.setBackground(getResources().getDrawable(R.drawable.brown_button));
                ConstraintSet set4 = new ConstraintSet();
                set4.clone(cl_bg);
                set4.setDimensionRatio(R.id.iv_bg2, "375:610");
                set4.applyTo(cl_bg);

                break;
        }
    }
}
