/*
 * Resolves a screenshot record's stored path to a file, wraps it in a FileProvider content URI and
 * sends it out through an ACTION_SEND chooser.
 */
package app.screenshot.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.un1.ax13.g6pov.R;

import java.io.File;

import app.alarm.data.record.ScreenshotRecord;

public class ScreenshotShareUtil {
    /**
     * Offers the record's image to other apps through the system chooser.
     */
    public static void share(Context context, ScreenshotRecord record) {
        File file = new File(ScreenshotFileUtil.getFilePath(record.getPath()));
        // The authority is the package name plus ".screenshot.fileprovider"; it must match a
        // provider declared in the manifest whose paths cover this file, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".screenshot.fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the chosen app could not open the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(send, context.getString(R.string.screenshot_share)));
    }
}
