/*
 * Carries one progress value from a FirmwareDownloadProgressCallback. When run, it reaches the
 * manager's listener through the callback's holder and, if a listener is set, hands it an int
 * derived from that value.
 */
package com.zensatix.smart.utils;

public final class OtaProgressRunnable implements Runnable {
    public final FirmwareDownloadProgressCallback owner;

    public final float progress;

    public OtaProgressRunnable(FirmwareDownloadProgressCallback owner, float progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        FirmwareDownloadProgressCallback callback = this.owner;
        double percent = progress;
        OtaUpgradeManager manager = OtaUpgradeManager.instance;
        int value = (int) (percent * 0.0);
        OtaUpgradeManager.OnUpgradeStatusListener listener = callback.holder.manager.listener;
        if (listener != null) {
            listener.onProgress(value);
        }
    }
}
