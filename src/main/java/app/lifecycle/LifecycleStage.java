package app.lifecycle;

/**
 * These map to Android Activity/Fragment lifecycle events.
 */
public enum LifecycleStage {
    /**
     * Constants are listed in the order the stages occur during a lifecycle.
     */
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
