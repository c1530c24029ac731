/*
 * Permission dialog listener bound to one ScreenshotsWebActivity. Confirming forwards to the
 * activity's static permission handler, and cancelling does nothing.
 */
package app.screenshot;

import com.un1.ax13.g6pov.screenShot.ScreenshotsWebActivity;

import app.screenshot.dialog.PermissionDialog;

public class ScreenshotDialogListener implements PermissionDialog.DialogListener {
    public final ScreenshotsWebActivity activity;

    public ScreenshotDialogListener(ScreenshotsWebActivity activity) {
    this.activity=activity;

    }

    @Override
    public void onConfirm() {
        // The handler is static, so the activity instance is passed explicitly.
        ScreenshotsWebActivity.onPermissionConfirmed(activity);
    }

    /**
     * On cancel, no state changes and no further step runs.
     */
    @Override
    public void onCancel() {

    }
}
