/*
 * Draws a screen area into a bitmap, adds a logo strip below it and writes the result as a PNG to
 * a shared folder on external storage. The save path then tells the media scanner about the file,
 * and the share path hands it to a share chooser. Save and share clicks reach onViewClicked, which
 * checks the storage permission first. If it is missing, a tip dialog can lead to a permission
 * request, and onRequestPermissionsResult then resumes whichever action pendingShare records.
 * Subclasses supply the image through buildShardBitmap, which is called only while shardBitmap is
 * null and is cached there afterwards.
 */
package com.un1.ax13.g6pov.weather;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.un1.ax13.g6pov.R;
import com.un1.ax13.g6pov.application.App;
import com.un1.ax13.g6pov.base.BaseActivity;

import app.weather.ui2.PermissionDialog;
import app.weather.ui2.PermissionListener;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class BaseShardActivity extends BaseActivity {
   // true when the pending permission request was made for sharing, false for saving
   public boolean pendingShare = false;
   /**
    * Set once in the static block below: the external storage path when storage is mounted,
    * otherwise the relative string "sd".
    */
   public static final String externalRoot;
   /**
    * Ends with a slash so that saveImage and shareImage can append a file name directly.
    */
   public static final String shardDir;
   /**
    * Assigned once in initView, so every share from one activity instance writes to and reuses the
    * same file name.
    */
   public String imageFileName;
   /**
    * Built by the first save or share and then reused, so later changes on screen do not appear in
    * later saves or shares.
    */
   public Bitmap shardBitmap;
   public String[] storagePermissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

   /**
    * Uses the layout's current width and height, so the view must already be laid out; a zero
    * width or height makes Bitmap.createBitmap throw.
    */
   public static Bitmap getFrameLayoutBitmap(FrameLayout frameLayout) {
      Bitmap returnedBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(returnedBitmap);
      frameLayout.draw(canvas);
      return toConformBitmap(returnedBitmap);
   }

   // Appends the app logo image below the captured bitmap
   public static Bitmap toConformBitmap(Bitmap bitmap) {
      Bitmap appLogoBitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.icon_shard_img);
      int backW = bitmap.getWidth();
      int backH = bitmap.getHeight();
      int logoW = appLogoBitmap.getWidth();
      int logoH = appLogoBitmap.getHeight();
      // The result is as wide as the capture and taller by the logo height: a 1080x1920 capture
      // with a 720x200 logo gives 1080x2120.
      Bitmap newBitmap = Bitmap.createBitmap(backW, backH + logoH, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(newBitmap);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
      // The logo is centred horizontally. With backW 1080 and logoW 720 it starts at x 180; with
      // backW 600 and logoW 800 it starts at x -100, so 100 pixels are cut from each side.
      if (logoW < backW) {
         canvas.drawBitmap(appLogoBitmap, (backW - logoW) / 2, backH, null);
      } else if (logoW > backW) {
         canvas.drawBitmap(appLogoBitmap, -((logoW - backW) / 2), backH, null);
      } else {
         canvas.drawBitmap(appLogoBitmap, 0.0F, backH, null);
      }

      // Only when the logo is narrower is the gap to its right painted white (-1 is opaque white
      // as an ARGB int); in the 1080/720 example that gap is 180 pixels wide and starts at x 900.
      if (logoW < backW) {
         Bitmap colorBitmap = Bitmap.createBitmap((backW - logoW) / 2, logoH, Bitmap.Config.ARGB_8888);
         Canvas colorCanvas = new Canvas(colorBitmap);
         colorCanvas.drawColor(-1);
         canvas.drawBitmap(colorBitmap, (backW - logoW) / 2 + logoW, backH, null);
      }

      canvas.save();
      canvas.restore();
      // Both source bitmaps are recycled, so callers must not use the bitmap they passed in after
      // this returns.
      bitmap.recycle();
      appLogoBitmap.recycle();
      return newBitmap;
   }

   public void saveImage() {
      if (this.shardBitmap == null) {
         this.shardBitmap = this.buildShardBitmap();
      }

      // Each call uses a new timestamp name, so each save creates a separate file.
      String fileName = System.currentTimeMillis() + ".png";
      try {
         writePng(this.shardBitmap, fileName);
         File file = new File(shardDir + fileName);
         Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
         intent.setData(Uri.fromFile(file));
         this.sendBroadcast(intent);
         this.showToast("保存成功");
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public final void shareImage() {
      if (this.shardBitmap == null) {
         this.shardBitmap = this.buildShardBitmap();
      }

      try {
         // Uses the fixed per-instance name, so repeated shares overwrite the same file.
         writePng(this.shardBitmap, this.imageFileName);
         File file = new File(shardDir + this.imageFileName);
         Intent intent = new Intent();
         // 3 is FLAG_GRANT_READ_URI_PERMISSION plus FLAG_GRANT_WRITE_URI_PERMISSION, which lets
         // the receiving app open the URI.
         intent.addFlags(3);
         intent.setAction("android.intent.action.SEND");
         Uri uri = null;
         // When both the target SDK and the device are API 24 or higher, the image is inserted
         // into MediaStore and shared through the content URI string that insertImage returns;
         // otherwise a plain file URI is shared.
         if (this.getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
            uri = Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), this.imageFileName, null));
         } else {
            uri = Uri.fromFile(new File(file.getPath()));
         }

         intent.putExtra("android.intent.extra.STREAM", uri);
         intent.setType("image/*");
         this.startActivity(Intent.createChooser(intent, "分享到："));
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public void initView(Bundle savedInstanceState) {
      this.imageFileName = System.currentTimeMillis() + ".png";
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      // Only the first result is checked, which is the read permission in the order of
      // storagePermissions; 0 is PERMISSION_GRANTED.
      if (grantResults.length > 0 && grantResults[0] == 0) {
         if (this.pendingShare) {
            this.shareImage();
         } else {
            this.saveImage();
         }
      } else {
         this.showToast("当前功能需要获取手机读写权限");
      }
   }

   @OnClick({R.id.tv_shard, R.id.back, R.id.tv_save})
   public void onViewClicked(View view) {
      int id = view.getId();
      if (id == R.id.back) {
         this.finish();
      } else if (id == R.id.tv_save) {
         // Recorded before any permission request so that onRequestPermissionsResult resumes the
         // matching action.
         this.pendingShare = false;
         // A non-zero result means the permission is not granted. The dialog requests permissions
         // only on confirm, and cancelling does nothing.
         if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            PermissionDialog.showPermissionTip(this, 2, new PermissionListener() {
               @Override
               public void onConfirm() {
                  ActivityCompat.requestPermissions(BaseShardActivity.this, BaseShardActivity.this.storagePermissions, 1);
               }

               @Override
               public void onCancel() {
               }
            });
         } else {
            this.saveImage();
         }
      } else if (id == R.id.tv_shard) {
         this.pendingShare = true;
         if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            PermissionDialog.showPermissionTip(this, 2, new PermissionListener() {
               @Override
               public void onConfirm() {
                  ActivityCompat.requestPermissions(BaseShardActivity.this, BaseShardActivity.this.storagePermissions, 1);
               }

               @Override
               public void onCancel() {
               }
            });
         } else {
            this.shareImage();
         }
      }
   }

   /**
    * Adding up the children's heights gives the full scrolled content height, so content off
    * screen is captured too. The white fill runs first so that transparent areas come out white.
    */
   public static Bitmap captureScrollView(ScrollView scrollView) {
      int requiredHeight = 0;

      for(int i = 0; i < scrollView.getChildCount(); ++i) {
         requiredHeight += scrollView.getChildAt(i).getHeight();
      }

      Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), requiredHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      canvas.drawColor(-1);
      scrollView.draw(canvas);
      return toConformBitmap(bitmap);
   }

   /**
    * Creates the folder and the file if they are missing; FileOutputStream truncates an existing
    * file. PNG is lossless, so the quality value 100 has no effect.
    */
   public static void writePng(Bitmap bitmap, String fileName) throws IOException {
      File dir = new File(shardDir);
      if (!dir.exists()) {
         dir.mkdirs();
      }

      File file = new File(shardDir, fileName);
      if (!file.exists()) {
         file.createNewFile();
      }

      BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      stream.flush();
      stream.close();
   }

   public void showToast(final String msg) {
      // Posts to the UI thread so it can be called from any thread; 0 is Toast.LENGTH_SHORT.
      this.runOnUiThread(() -> {
         Toast.makeText(BaseShardActivity.this, msg, 0).show();
      });
   }

   /**
    * Called by saveImage or shareImage only while shardBitmap is null; the bitmap it returns is
    * written as is.
    */
   public abstract Bitmap buildShardBitmap();

   static {
      externalRoot = Environment.getExternalStorageState().equalsIgnoreCase("mounted") ? Environment.getExternalStorageDirectory().getAbsolutePath() : "sd";
      shardDir = externalRoot + "/shard/";
   }
}
