package app.helper;

/** Result message of a background request. */
public interface ResultCallback {
    void onResult(String msg);
}
