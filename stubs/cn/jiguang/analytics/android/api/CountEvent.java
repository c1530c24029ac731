// Stand-in for JAnalytics' counting event cn.jiguang.analytics.android.api.CountEvent (not served by any reachable registry).
package cn.jiguang.analytics.android.api;

public class CountEvent extends Event {
    public CountEvent(String eventId) {
        super(eventId);
    }
}
