package app.media.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker: opens the system's image chooser for the activity and hands the local paths of
 * the chosen pictures to the listener (pictures from a content provider are copied into the cache
 * first). The result comes through the activity's result registry, so the activity needs no
 * onActivityResult. shared.media.picker.ImageLoader is the same picker under other names.
 */
public class ImageLoader {
    public interface OnResultListener {
        void onResult(List<String> paths);
    }

    public final ComponentActivity activity;
    public int mode, columnCount, showCamera;
    public int selectCount = 1;
    public OnResultListener listener;

    public ImageLoader(Activity activity) {
        this.activity = (ComponentActivity) activity;
    }

    public static ImageLoader with(Activity activity) {
        return new ImageLoader(activity);
    }

    /** Kept for the callers; the system chooser has its own layout, modes and camera entry. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setShowCamera(int showCamera) {
        this.showCamera = showCamera;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setOnResultListener(OnResultListener listener) {
        this.listener = listener;
    }

    public void open(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectCount > 1);
        final List<ActivityResultLauncher<Intent>> launcher = new ArrayList<>();
        launcher.add(activity.getActivityResultRegistry().register("image_picker_" + requestCode,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get(0).unregister();
                    Intent data = result.getData();
                    if (result.getResultCode() != Activity.RESULT_OK || data == null) return;
                    List<Uri> uris = new ArrayList<>();
                    ClipData clip = data.getClipData();
                    for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
                    if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
                    List<String> paths = new ArrayList<>();
                    for (Uri uri : uris.subList(0, Math.min(uris.size(), Math.max(selectCount, 1)))) {
                        String path = toPath(activity, uri);
                        if (path != null) paths.add(path);
                    }
                    if (!paths.isEmpty() && listener != null) listener.onResult(paths);
                }));
        launcher.get(0).launch(intent);
    }

    public static String toPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[16 * 1024];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
