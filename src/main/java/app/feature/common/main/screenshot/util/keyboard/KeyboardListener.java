package app.feature.common.main.screenshot.util.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard as shown while it covers more than a quarter of the root view's
 * screen height; the callback runs when that state changes (and on the first layout).
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View root;
    public final KeyboardCallback callback;
    public Boolean shown;

    public KeyboardListener(View root, KeyboardCallback callback) {
        this.root = root;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int screenHeight = root.getRootView().getHeight();
        boolean nowShown = screenHeight - r.bottom > screenHeight / 4;
        if (shown == null || shown != nowShown) {
            shown = nowShown;
            callback.onKeyboardChanged(nowShown, r.top, r.right, r.bottom);
        }
    }
}
