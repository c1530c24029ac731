/*
 * Sends named count events to JAnalytics. One method attaches the event name as its own key and
 * value; the other attaches one key/value pair supplied by the caller.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.Event;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import java.util.HashMap;

public class EventReporter {
    // 一般事件

    public static void reportEvent(Context activity,String event) {
        if (event == null) return;
        Event event1 = new CountEvent(event);
        // The name serves as both key and value, so the event "share" carries share=share.
        event1.addKeyValue(event, event);
        JAnalyticsInterface.onEvent(activity, event1);
    }
    public static void reportEventWithValue(Context activity,String event, String key, String value) {
        // 检查活动是否已经结束或正在结束中
        if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
            return; // 活动已经结束或正在结束中，直接返回
        }
        try {
            HashMap<String, String> value1 = new HashMap<>();
            value1.put(key, value);
            Event event1 = new CountEvent(event); // 新建事件
            event1.addExtMap(value1); // 添加自定义字段
            JAnalyticsInterface.onEvent(activity, event1); // 上传统计数据
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("adfwz", event);
    }

}
