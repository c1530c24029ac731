/*
 * Static holder of a status-bar offset that other code sets, plus a getter for the running SDK
 * level.
 */
package com.app.core.common.ui.util.picker;

import android.os.Build;

/**
 * Device facts for the picker's views.
 */
public class DeviceCompat {
    /** Status bar height to take off window positions on systems before KitKat; 0 until set. */
    public static int statusBarOffset;

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
