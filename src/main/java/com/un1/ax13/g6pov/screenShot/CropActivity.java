/*
 * Lets the user crop an image, write the crop as a JPEG to a folder on external storage and then
 * view it. The image comes either as a file path in "FILE_PATH" or, when that is empty, as a
 * bitmap in a BitmapHolder binder under "bitmap". Only the bitmap case gets the mask and a preview
 * under the crop frame that scrolls to follow the edge last dragged. saveCroppedImage checks
 * storage permissions, crops once after a short delay and writes the file; onImageSaved records it
 * in ScreenshotDataHelper, broadcasts an update, finishes activities other than HomeActivity and
 * opens the viewer on the new file.
 */
package com.un1.ax13.g6pov.screenShot;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.un1.ax13.g6pov.HomeActivity;
import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.base.BaseActivity;

import com.blankj.utilcode.util.ActivityUtils;
import app.feature.common.main.data.local.screenshot.ScreenshotDataHelper;
import app.feature.common.main.data.local.screenshot.ScreenshotItem;
import app.helper.PermissionUtils;
import app.screenshot.StoragePermissionListener;
import app.screenshot.bitmap.BitmapHolder;
import app.screenshot.dialog.PermissionDialog;
import app.feature.common.main.screenshot.util.UriUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CropActivity extends BaseActivity {

    @BindView(R.id.cropImageView)
    public CropImageView cropImageView;
    @BindView(R.id.scrollView_below)
    public ScrollView scrollView_below;
    @BindView(R.id.img_below)
    public ImageView img_below;
    @BindView(R.id.view_mask)
    public View view_mask;

    @BindView(R.id.tv_save)
    public TextView tv_save;
    /**
     * Set only in the binder branch. It is recycled in onDestroy once the screen is finishing.
     */
    public Bitmap sourceBitmap;
    /**
     * Path from the "FILE_PATH" extra; when it is empty the screen uses the binder bitmap instead.
     */
    public String filePath;

    /**
     * Non-null once a crop has been taken, unless writing it failed. It blocks further saves and is
     * recycled in onDestroy.
     */
    public Bitmap savedBitmap;

    /**
     * Last crop rectangle in which only one of top or bottom changed; the first reported rectangle
     * seeds it.
     */
    public Rect cropRect;
    /**
     * 1 means the top edge moved last, 2 the bottom; it starts at 0, which the listener treats
     * like 2.
     */
    public int cropEdge; // 当前已触发边
    public String[] storagePermissions;

    public boolean isSaveEnabled() {
        return true;
    }

    @Override
    public void fetchData() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_crop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            filePath = bundle.getString("FILE_PATH");
            if (TextUtils.isEmpty(filePath)) {
                // Bundle.getBinder exists from API 18, so older devices skip this branch.
                if (Build.VERSION.SDK_INT >= 18) {
                    sourceBitmap = ((BitmapHolder) bundle.getBinder("bitmap")).getBitmap();
                    cropImageView.setImageBitmap(sourceBitmap);
                    // The preview under the frame gets the same bitmap 200 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            img_below.setImageBitmap(sourceBitmap);
                        }
                    }, 200);

                    initCropListener();
                }
            } else {
                cropImageView.setImageUriAsync(UriUtil.toUri(this, filePath));
                cropImageView.a(1, 1);
                tv_save.setText(getResources().getString(R.string.next));
            }
        }
        cropImageView.setGuidelines(CropImageView.Guidelines.OFF);  //关闭边框表格线


        initClicks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // savedBitmap is recycled on every destroy, while sourceBitmap is recycled only when the
        // screen is finishing.
        if (savedBitmap != null) {
            savedBitmap.recycle();
        }
        // A recreated screen takes the same bitmap from its intent again.
        if (sourceBitmap != null && isFinishing()) {
            sourceBitmap.recycle();
        }
    }

    public final void initCropListener() {
        // The preview consumes every touch by returning true, so only the scrollTo calls below
        // move it.
        view_mask.setVisibility(View.VISIBLE);
        scrollView_below.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        cropImageView.setOnSetCropOverlayMovedListener(new CropImageView.OnSetCropOverlayMovedListener() {
            @Override
            public void onCropOverlayMoved(Rect rect) {
                // Moves that leave top and bottom unchanged are ignored. When just one edge moves,
                // it becomes cropEdge and the preview scrolls to match: to rect.top for the top
                // edge, or so that rect.bottom sits at the preview's bottom, e.g. bottom 1500 in a
                // 600 px preview scrolls to 900.
                if (cropRect == null) {
                    cropRect = rect;
                } else {
                    if (rect.top != cropRect.top || rect.bottom != cropRect.bottom) {
                        // When both edges change at once, the scroll follows the last single-edge
                        // choice and cropRect stays as it was, so later moves are still compared
                        // against it.
                        if (rect.top != cropRect.top && rect.bottom != cropRect.bottom) {
                            if (cropEdge == 1) {
                                scrollView_below.scrollTo(0, rect.top);
                            } else {
                                scrollView_below.scrollTo(0, rect.bottom - scrollView_below.getHeight());
                            }
                        } else {
                            if (rect.top != cropRect.top) {
                                cropEdge = 1;

                                scrollView_below.scrollTo(0, rect.top);
                                cropRect = rect;
                            } else if (rect.bottom != cropRect.bottom) {
                                cropEdge = 2;

                                scrollView_below.scrollTo(0, rect.bottom - scrollView_below.getHeight());
                                cropRect = rect;
                            }
                        }
                    }
                }
            }
        });
    }

    public void initClicks() {
        addClick(new int[]{
                R.id.tv_save,
                R.id.back_icon}, view -> {
            if (isFastClick()) {
                return;
            }

            switch (view.getId()) {
                case R.id.tv_save:
                    storagePermissions = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    String[] writePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String[] readPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    // The ternary reduces to "both permissions held": then the explanation text is
                    // empty, otherwise it gives the storage reason, e.g. with only write held the
                    // reason is shown.
                    PermissionUtils.requestPermissions(this, "SoundMaster", 101, (PermissionUtils.hasPermissions(
                            this, writePermissions) || PermissionUtils.hasPermissions(this, readPermissions))
                            && PermissionUtils.hasPermissions(this, writePermissions)
                            && PermissionUtils.hasPermissions(this, readPermissions) ? "" : "存储权限:用于储存截屏文件", storagePermissions,
                            new StoragePermissionListener(this, writePermissions, readPermissions));
                    break;
                case R.id.back_icon:
                    finish();
                    break;
            }
        });
    }

    /**
     * Checks the permissions field declared below, which lists the same two permissions as
     * storagePermissions; it returns false at the first one not granted.
     */
    public final boolean hasStoragePermissions() {
        for (String permission : permissions) {
            boolean allGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                return false;
            }
        }
        return true;
    }

    public final void saveCroppedImage() {
        // Without both permissions a dialog is shown, and its confirm button requests them with
        // code 100; nothing is saved on this call.
        if (!hasStoragePermissions()) {
            // 动态申请权限
            PermissionDialog.showPermissionDialog(this, 2, new PermissionDialog.DialogListener() {
                @Override
                public void onConfirm() {
                    ActivityCompat.requestPermissions(CropActivity.this, permissions, 100);
                }

                @Override
                public void onCancel() {
                }
            });
            return;
        }
        // A crop already taken blocks another save; a failed write sets savedBitmap back to null,
        // so saving can be tried again.
        if (savedBitmap != null) {
            return;
        }
        ToastUtils.showLong(getString(R.string.save_tip));
        // The crop is taken and written 100 ms later on the main thread, after the toast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                savedBitmap = cropImageView.getCroppedImage();
                writeBitmapToFile(savedBitmap);
            }
        }, 100);


    }

    public final void writeBitmapToFile(Bitmap bm) {
        File sdCardDir = Environment.getExternalStorageDirectory();
        File file = new File(sdCardDir, "倒数日人生");
        if (!file.exists()) {
            file.mkdir();
        }
        // A random UUID gives each file its own name ending in "_0.jpeg", so saves do not
        // overwrite each other.
        String fileName = UUID.randomUUID().toString() + "_0.jpeg";
        File imageFile = new File(file, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // JPEG at quality 100; onImageSaved runs only when writing and closing the stream
            // raise no IOException.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            onImageSaved(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the crop is recycled unless it is the same object as the source, and
            // savedBitmap is cleared so saving can be tried again.
            if (savedBitmap != null && savedBitmap != sourceBitmap) {
                savedBitmap.recycle();
            }
            savedBitmap = null;
        }
    }

    /**
     * Used by hasStoragePermissions and by the request in saveCroppedImage.
     */
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public final void onImageSaved(File imageFile) {
        // Only the file name is recorded, with 0 as the second argument, and the
        // "web_screenshot_data_update" broadcast goes out after the item has been added.
        ScreenshotDataHelper.getInstance().addItem(imageFile.getName(), 0);

        Intent intent = new Intent();
        intent.setAction("web_screenshot_data_update");
        sendBroadcast(intent);

        // Activities other than HomeActivity are finished, then the viewer opens with a one-item
        // list for the new file and MODIFY false.
        ActivityUtils.finishOtherActivities(HomeActivity.class, true);
        List<ScreenshotItem> data = new ArrayList<>();
        ScreenshotItem item = new ScreenshotItem();
        item.setFileName(imageFile.getName());
        data.add(item);
        startActivity(new Intent(this, PictureLookActivity.class).putExtra("MODIFY", false).putExtra("DATA", new Gson().toJson(data)));

    }
}
