/*
 * The two outcomes a caller handles: agreeing to the permission request or skipping it.
 */
package app.alarm.data;

/**
 * Answer of the permission explanation dialog (DialogHelper.showPermissionDialog).
 */
public interface PermissionCallback {
    void onAgree();

    void onSkip();
}
