/*
 * Turns stored screenshot file names into absolute paths under the app's storage folder, and an
 * existing path into a file URI.
 */
package app.screenshot.util;

import android.content.Context;
import android.net.Uri;

import com.un1.ax13.g6pov.application.App;

import java.io.File;

public class ScreenshotFileUtil {
    /**
     * Absolute path of a stored file name, in the folder the crop screen saves to. Absolute paths
     * are returned unchanged.
     */
    public static String getFilePath(String path) {
        if (path.startsWith("/")) {
            return path;
        }
        // Plain concatenation, so "a.jpg" becomes the storage path followed directly by "a.jpg";
        // the separator must come from getStoragePath's own ending.
        return App.getInstance().getStoragePath() + path;
    }

    /**
     * Item paths follow the same rule as getFilePath.
     */
    public static String getItemFilePath(String itemPath) {
        return getFilePath(itemPath);
    }

    /**
     * A file URI for an existing file, or null when there is no such file.
     */
    public static Uri getUri(Context context, String filePath) {
        File file = new File(filePath);
        // Callers must handle null, which they get whenever the file is gone.
        return file.exists() ? Uri.fromFile(file) : null;
    }
}
