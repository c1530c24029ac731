// Stand-in for the maker's payment SDK callback com.bafenyi.zh.bafenyipaylib.PayListener (not served by any registry).
package com.bafenyi.zh.bafenyipaylib;

public class PayListener {
    public interface GetPayResult {
        void onSuccess();
    }
}
