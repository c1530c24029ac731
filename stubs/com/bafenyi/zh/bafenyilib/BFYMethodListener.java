// Stand-in for the maker's SDK callback types com.bafenyi.zh.bafenyilib.BFYMethodListener
// (not served by any registry).
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethodListener {
    public interface ITenseCityCallback {
        void onShowResult(boolean isExamine, boolean isMine, String msg, String city);
    }

    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }

    public interface SplashConfigCallback {
        void onConfig(String bmConfig);
    }

    public interface SplashResultCallback {
        void onResult(boolean jump, String msg, boolean click);
    }

    public interface ShowActiveWindowResult {
        void onResult(Enum.ShowActiveWindowType type);
    }
}
