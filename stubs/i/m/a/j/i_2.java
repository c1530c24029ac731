// Stand-in for SImagePicker's LogUtils (obfuscated i.m.a.j.i_2): a(tag, msg) logs at debug level.
package i.m.a.j;

import android.util.Log;

public class i_2 {

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
