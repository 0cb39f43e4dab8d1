/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: its logger, written to
 * the Android log under the tag "UteSdk" (or the tag given).
 */
package com.yc.utesdk.log;

import android.util.Log;

public final class LogUtils {
    public static final String TAG = "UteSdk";

    private LogUtils() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
