/*
 * Background picker's crop step: decodes the picked file at a reduced size that still covers the
 * screen, locks the crop frame to the screen's aspect ratio, and on confirm writes the crop as a
 * JPEG into ImageCachePaths.imageCachePath2. Preferences then record the file for the main screen
 * or for one event, and an event bus message with code 2 is posted before the screen closes.
 */
package com.un1.ax13.g6pov.CountdownToLife;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.un1.ax13.g6pov.CountdownToLife.base.BaseActivity;
import com.un1.ax13.g6pov.R;

import app.alarm.data.ImageCachePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picked picture to the screen's shape and stages the saved file as the background that
 * BackgroundActivity shows and commits: choose_background_string (main screen) or
 * item_background_temp (one event), with choose_background_temp 0 meaning "a file".
 */
public class ImageCropActivity extends BaseActivity {
    @BindView(R.id.crop_image)
    public CropImageView cropImageView;
    @BindView(R.id.crop_image_ok)
    public ImageView crop_image_ok;

    /**
     * The picked image's file path travels as the "path" extra, which initView reads.
     */
    public static void start(Activity activity, String path) {
        activity.startActivity(new Intent(activity, ImageCropActivity.class).putExtra("path", path));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tolife_image_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        String path = getIntent().getStringExtra("path");
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while half of it still covers the screen both ways: a 4320×9360
        // photo on a 1080×2340 screen gives 2, then 4 (exactly 1080×2340), and stops before 8.
        while (options.outWidth / (options.inSampleSize * 2) >= dm.widthPixels
                && options.outHeight / (options.inSampleSize * 2) >= dm.heightPixels) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
        // Cropping to the screen's ratio lets the result fill the screen without distortion.
        cropImageView.setAspectRatio(dm.widthPixels, dm.heightPixels);
        crop_image_ok.setOnClickListener(v -> {
            // A quick second tap is ignored, so one confirm writes one file.
            if (isFastClick()) return;
            saveCrop();
        });
    }

    public final void saveCrop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        File dir = new File(ImageCachePaths.imageCachePath2);
        // The timestamp gives each save its own file name, so earlier backgrounds are not
        // overwritten.
        File file = new File(dir, "background_" + System.currentTimeMillis() + ".jpg");
        // A failed crop or a folder that cannot be created ends with the failure toast and no
        // preference change.
        if (cropped == null || !(dir.isDirectory() || dir.mkdirs())) {
            ToastUtils.showShort(R.string.set_avatar_fail);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; an IOException from opening or writing leaves the preferences
            // untouched.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.showShort(R.string.set_avatar_fail);
            return;
        }
        // When the flag was never stored, the crop goes to the main screen.
        if (PreferenceUtil.getBoolean("is_choose_background_form_main", true)) {
            PreferenceUtil.put("choose_background_string", file.getPath());
        } else {
            PreferenceUtil.put("item_background_temp", file.getPath());
        }
        // Marks the staged background as a file rather than another kind of choice.
        PreferenceUtil.put("choose_background_temp", 0);
        postEventBus(2);
        finish();
    }
}
