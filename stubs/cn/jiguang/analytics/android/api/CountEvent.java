// Stand-in for JAnalytics' counting event cn.jiguang.analytics.android.api.CountEvent (part of a push and
// analytics service that needs its servers).
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    public CountEvent(String eventId) {
        super(eventId);
    }
}
