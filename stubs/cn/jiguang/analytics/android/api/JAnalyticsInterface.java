// Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface, part of a push and
// analytics service that needs its servers): no analytics service is present, events are only logged.
package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

public class JAnalyticsInterface {
    public static void init(Context context) {
    }

    public static void onEvent(Context context, Event event) {
        Log.d("JAnalytics", String.valueOf(event));
    }
}
