/*
 * Maps a transfer progress value from UpgradeHelper onto the lower part of the manager's bar,
 * reporting it only if a listener is set when the task runs.
 */
package com.zensatix.smart.utils;

public final class OtaUpgradeProgressRunnable implements Runnable {
    public final double fraction;
    public final OtaUpgradeEventForwarder owner;

    public OtaUpgradeProgressRunnable(OtaUpgradeEventForwarder otaUpgradeEventForwarder, double d) {
        this.owner = otaUpgradeEventForwarder;
        this.fraction = d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OtaUpgradeEventForwarder otaUpgradeEventForwarder = this.owner;
        // The value is halved and offset by baseOffset (0): 60 reports 30, and since the cast
        // truncates, 61 also reports 30.
        int progress = (int) ((this.fraction * 0.5d) + OtaUpgradeManager.baseOffset);
        OtaUpgradeManager.OnUpgradeStatusListener listener = otaUpgradeEventForwarder.manager.listener;
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
