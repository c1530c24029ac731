// Stand-in for JPush (cn.jpush.android.api.JPushInterface, part of a push and analytics service that
// needs its servers): no push service is present.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
