package app.feature.common.main.screenshot.util.keyboard;

public interface KeyboardCallback {
    void onKeyboardChanged(boolean shown, int top, int right, int bottom);
}
