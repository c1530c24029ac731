package app.helper;

/**
 * Answer of a two-button dialog. onClick is the single-action form that some dialogs call; it
 * confirms.
 */
public interface ClickCallback {
    void onConfirm();

    void onCancel();

    default void onClick() {
        onConfirm();
    }
}
