/*
 * Shows short toasts from any thread. Calls made off the main thread are re-posted to it, and each
 * new toast cancels the previous one first, so only the newest message stays visible.
 */
package com.zensatix.smart.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zensatix.smart.AppApplication;

/**
 * Short toasts on the application context. One Toast is reused, so a new message replaces the
 * one on screen; calls from a worker thread are posted to the main thread.
 */
public class ToastUtils {

    /**
     * Only read and written on the main thread, since calls from other threads are redirected
     * before they touch it.
     */
    private static Toast toast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showToast(text));
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(AppApplication.instance, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * The string resource is looked up on the calling thread, before any hop to the main thread.
     */
    public static void showToastById(int resId) {
        showToast(AppApplication.instance.getString(resId));
    }
}
