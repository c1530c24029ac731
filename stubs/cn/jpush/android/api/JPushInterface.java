// Stand-in for JPush (cn.jpush.android.api.JPushInterface, not served by any reachable registry):
// no push service is present.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }
}
