/*
 * Two notifications an ad display sends back: it completed, or it was closed.
 */
package shared.app.base.core.util;

/** Outcome of showing an ad. */
public interface AdCallback {
    void onAdComplete();

    void onAdClose();
}
