// Stand-in for the maker's ad SDK callback com.bfy.adlibrary.impl.FullScreenVideoAdCallback (not served by any registry).
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean isError, String type, int resId);

    void OnClose();
}
