/*
 * Sends one count event, identified by eventId, to JAnalyticsInterface on every call, with no
 * batching or filtering here.
 */
package app.countdown.core.common.stats;

import android.content.Context;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

/**
 * Counts a named app event through the analytics SDK.
 */
public class EventTracker {
    public static void track(Context context, String eventId) {
        JAnalyticsInterface.onEvent(context, new CountEvent(eventId));
    }
}
