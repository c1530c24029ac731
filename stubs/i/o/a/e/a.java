// Stand-in for an unidentified obfuscated UI set-up library (i.o.a.*; its vendor could not be identified):
// the per-activity call made before setContentView. Nothing depends on it, so it does nothing.
package i.o.a.e;

import android.app.Activity;

public class a {
    public static void a(Activity activity) {
    }
}
