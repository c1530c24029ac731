// Stand-in for JAnalytics' event base class cn.jiguang.analytics.android.api.Event (part of a push and
// analytics service that needs its servers): holds the event's name and key/value fields.
package cn.jiguang.analytics.android.api;

import java.util.HashMap;
import java.util.Map;

public abstract class Event {
    private final String eventId;
    private final Map<String, String> values = new HashMap<>();

    protected Event(String eventId) {
        this.eventId = eventId;
    }

    public void addKeyValue(String key, String value) {
        values.put(key, value);
    }

    public void addExtMap(Map<String, String> map) {
        values.putAll(map);
    }

    @Override
    public String toString() {
        return eventId + values;
    }
}
