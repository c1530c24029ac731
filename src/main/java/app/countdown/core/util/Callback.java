/*
 * Declares a two-step listener that is told when work starts and when it finishes.
 */
package app.countdown.core.util;

public interface Callback {
    void onStarted();
    void onFinished();
}
