/*
 * Runs the splash countdown off the main thread, one step per second from 5 down. Each value is
 * written into the activity's countdownSeconds, and the label update is posted to the main thread.
 * Starting with 5 at time 0, it reaches 1 after about four seconds of sleep.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import androidx.activity.k_2;

import com.zensatix.smart.AppApplication;

public final class CountdownThread extends Thread {

    public static final int DEFAULT = 0;

    public final AdSplashActivity activity;

    public CountdownThread(AdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AdSplashActivity activity = this.activity;
        // At i == 1 with neither jump flag set, it posts checkPrivacyThenEnter and stops. If a flag is set,
        // it counts on to 0 and simply ends.
        for (int i = 5; i >= 0; i--) {
            try {
                activity.countdownSeconds = i;
                final int seconds = i;
                AppApplication.appInstance.runOnMainThread(
                        () -> updateCountdownText(CountdownThread.this, seconds));
                // 倒计时到最后一秒且尚未跳转时结束广告
                if (!activity.jumpRequested && !activity.jumped && i == 1) {
                    AppApplication.appInstance.runOnMainThread(new k_2(2, CountdownThread.this));
                    return;
                }
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }

    public static void updateCountdownText(CountdownThread thread, int seconds) {
        TextView textView = thread.activity.tvCountdown;
        // The label is null once the activity's view binding is cleared, so a late update is
        // skipped.
        if (textView != null) {
            textView.setText(String.valueOf(seconds));
        }
    }
}
