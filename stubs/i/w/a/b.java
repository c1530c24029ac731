// Stand-in for NotchScreenTool's NotchScreenManager (com.smarx.notchlib, obfuscated as i.w.a; JitPack
// only): lets the window draw into the notch area and reports the notch from the display cutout.
package i.w.a;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

public class b {
    private static final b INSTANCE = new b();

    public static b b() {
        return INSTANCE;
    }

    /** Lets the content use the area beside the notch. */
    public void a(Activity activity) {
        // Below Android P nothing is set here, unlike NotchScreenTool, which also uses the phone
        // makers' own notch interfaces on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** Reports the notch at once: its rectangles if the display has a cutout, else no notch. */
    public void a(Activity activity, c callback) {
        a info = new a();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decor = activity.getWindow().getDecorView();
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout != null && !cutout.getBoundingRects().isEmpty()) {
                info.a = true;
                info.b = cutout.getBoundingRects();
            }
        }
        callback.a(info);
    }
}
