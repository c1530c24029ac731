/*
 * Builds image cache directory paths under the app's files directories once, when the class first
 * loads, and keeps only imageCachePath2.
 */
package app.alarm.data;

import android.os.Environment;

import com.un1.ax13.g6pov.application.App;

public abstract class ImageCachePaths
{
    public static String imageCachePath2;

    static {
        //其余两个路径只计算，不保存
        String imageCachePath = App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache1";
        // Needs App.getInstance() to be ready before this class is first touched.
        imageCachePath2 = App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache2";
        java.io.File picturesDir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String picturesCachePath = picturesDir == null ? null : picturesDir.getAbsolutePath() + "/zyb_cache";
    }
}
