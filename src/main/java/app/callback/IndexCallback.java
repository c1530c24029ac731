/*
 * Callback interface that reports a single integer index to its listener.
 */
package app.callback;

public interface IndexCallback {

    void onIndex(int index);
}
