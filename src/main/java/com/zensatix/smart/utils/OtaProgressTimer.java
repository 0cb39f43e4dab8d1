/*
 * Advances an OtaUpgradeManager's progress bar on a timer, from installOffset (50) toward
 * maxProgress (98). It reports maxProgress when the time is up. The tick count lives in the
 * manager's shared tickCount, so cancelTimer and this timer both reset it.
 */
package com.zensatix.smart.utils;

import android.os.CountDownTimer;

public final class OtaProgressTimer extends CountDownTimer {
    public final OtaUpgradeEventForwarder owner;

    public OtaProgressTimer(OtaUpgradeEventForwarder otaUpgradeEventForwarder) {
        // timerDuration is 60 s with a tick every 500 ms, so about 120 ticks fit, which is the
        // divisor used in onTick.
        super(OtaUpgradeManager.timerDuration, 500L);
        this.owner = otaUpgradeEventForwarder;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        OtaUpgradeManager otaUpgradeManager = this.owner.manager;
        // Reset so that a later timer starts counting from zero.
        otaUpgradeManager.tickCount = 0;
        OtaUpgradeManager.OnUpgradeStatusListener listener = otaUpgradeManager.listener;
        if (listener != null) {
            int maxProgress = OtaUpgradeManager.maxProgress;
            listener.onProgress(maxProgress);
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        OtaUpgradeManager otaUpgradeManager = this.owner.manager;
        otaUpgradeManager.tickCount++;
        // Each tick adds progressWeight * 100 / 120 = 0.4 points, so after 10 ticks progress is 50
        // + 4 = 54.
        double progress = OtaUpgradeManager.installOffset + ((otaUpgradeManager.tickCount * OtaUpgradeManager.progressWeight) * 100.0d / 120);
        int maxProgress = OtaUpgradeManager.maxProgress;
        // Any value at or past maxProgress is reported as maxProgress itself.
        if (progress < maxProgress) {
            OtaUpgradeManager.OnUpgradeStatusListener listener = otaUpgradeManager.listener;
            if (listener != null) {
                listener.onProgress((int) progress);
                return;
            }
            return;
        }
        OtaUpgradeManager.OnUpgradeStatusListener listener2 = otaUpgradeManager.listener;
        if (listener2 != null) {
            listener2.onProgress(maxProgress);
        }
    }
}
