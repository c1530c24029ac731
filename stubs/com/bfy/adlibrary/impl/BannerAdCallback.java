// Stand-in for the maker's ad SDK callback com.bfy.adlibrary.impl.BannerAdCallback (not served by any registry).
package com.bfy.adlibrary.impl;

public interface BannerAdCallback {
    void onShow();

    void onHide();
}
