package app.feature.common.main.screenshot.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtil {
    public static Uri toUri(Context context, String path) {
        return Uri.fromFile(new File(path));
    }
}
