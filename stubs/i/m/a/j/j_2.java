// Stand-in for SImagePicker's SystemUtil (obfuscated i.m.a.j.j_2): screen facts filled in at init.
package i.m.a.j;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public class j_2 {

    /** displaySize */
    public static Point b = new Point();
    /** statusBarHeight */
    public static int e;

    public static void a(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        b.set(dm.widthPixels, dm.heightPixels);
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        e = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
