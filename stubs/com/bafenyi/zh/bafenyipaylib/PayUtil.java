// Stand-in for the maker's payment SDK com.bafenyi.zh.bafenyipaylib.PayUtil (not served by any
// registry). There is no payment channel here: nothing is ever paid, so onSuccess is never called.
package com.bafenyi.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

public class PayUtil {
    private static String goodsName = "";

    public static void setGoodInfo(String id, String name) {
        goodsName = name;
    }

    /** Looks for a paid but undelivered order; there is none. */
    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret,
                                         String id, String name, String price, boolean showTip,
                                         PayListener.GetPayResult result) {
    }

    /** No earlier purchase can be found. */
    public static void restorePay(Activity activity, PayListener.GetPayResult result) {
        Toast.makeText(activity, "No purchase found for " + goodsName, Toast.LENGTH_SHORT).show();
    }

    /** No payment channel is available, so the purchase does not go through. */
    public static void pay(Activity activity, String price, PayListener.GetPayResult result) {
        Toast.makeText(activity, "Payment is not available", Toast.LENGTH_SHORT).show();
    }
}
