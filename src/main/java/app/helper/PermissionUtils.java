package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.un1.ax13.g6pov.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions: explains why first, asks the system, and reports whether all were granted.
 * The consent dialog of the first launch lives here too.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onResult(boolean isAllPermissionsGranted);
    }

    /** Callbacks waiting for the system's answer, by request code. */
    private static final Map<Integer, PermissionCallback> pending = new HashMap<>();

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Answers at once when everything is granted. Otherwise shows the explanation (when there is
     * one) and asks the system; declining the explanation answers false. The system's answer comes
     * through the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String tag, int requestCode, String explanation,
                                          String[] permissions, PermissionCallback callback) {
        if (hasPermissions(activity, permissions)) {
            callback.onResult(true);
            return;
        }
        if (TextUtils.isEmpty(explanation)) {
            ask(activity, requestCode, permissions, callback);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(explanation)
                .setCancelable(false)
                .setPositiveButton(R.string.permission_go, (dialog, which) -> ask(activity, requestCode, permissions, callback))
                .setNegativeButton(R.string.permission_refuse, (dialog, which) -> callback.onResult(false))
                .show();
    }

    private static void ask(Activity activity, int requestCode, String[] permissions, PermissionCallback callback) {
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }

    /** The user agreement and privacy policy, which must be accepted before the app is used. */
    public static void showConfirmDialog(Activity activity, ClickCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.consent_agree, (dialog, which) -> callback.onConfirm())
                .setNegativeButton(R.string.consent_disagree, (dialog, which) -> callback.onCancel())
                .show();
    }
}
