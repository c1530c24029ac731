// Stand-in for NotchScreenTool's notch info (com.smarx.notchlib, obfuscated as i.w.a; JitPack only):
// whether the screen has a notch and the notch rectangles.
package i.w.a;

import android.graphics.Rect;

import java.util.List;

public class a {
    public boolean a;
    public List<Rect> b;
}
