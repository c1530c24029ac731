/*
 * Callback taking one value of type T along with a k_2 notifier.
 */
package app.store;

import app.store.k_2;

public interface ValueListener<T> {
    void onValue(T value, k_2 notifier);
}
