/*
 * True when the device runs API level 29 (Android 10, Q) or higher.
 */
package com.zensatix.smart.utils;

import android.os.Build;

public final class BuildVersionUtils {
    public static boolean isAndroid10OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
