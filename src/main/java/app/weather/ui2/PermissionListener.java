/*
 * Callbacks for the confirm and decline buttons of the permission tip.
 */
package app.weather.ui2;

public interface PermissionListener {
    void onConfirm();

    void onCancel();
}
