package app.alarm.data.util;

/**
 * Callback handed to a FileChooseInterceptor; no caller uses any member.
 */
public interface FileChooseCallback {
}
