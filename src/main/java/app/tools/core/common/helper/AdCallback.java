/*
 * Two-outcome callback through which an ad load reports before a tool opens.
 */
package app.tools.core.common.helper;

/** Outcome of loading an ad before a tool opens. */
public interface AdCallback {
    void onSuccess();

    void onFailure();
}
