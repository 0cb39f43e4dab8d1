/*
 * Relays firmware download events for an Oe10OtaManager upgrade by posting each one to the
 * application's mainHandler, so listener code runs on that handler rather than the downloader's
 * thread. Failure calls the controller's statusListener.onFail. Start marks the upgrade as started
 * and calls onStart. Success passes the file on in a DispatchRunnable, and download progress is
 * dropped.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;

import app.dispatch.DispatchRunnable;

import java.io.File;

public final class FirmwareDownloadCallback implements FirmwareDownloader.DownloadListener {
    public final UpgradeControllerHolder holder;

    public FirmwareDownloadCallback(UpgradeControllerHolder upgradeControllerHolder) {
        this.holder = upgradeControllerHolder;
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onFailure() {
        AppApplication.appInstance.mainHandler.post(() -> {
            Oe10OtaManager.Oe10StatusListener listener = holder.controller.statusListener;
            // The listener is read when the posted task runs, not when the event arrives, so a
            // listener set or cleared in between is honoured.
            if (listener != null) {
                listener.onFail();
            }
        });
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onProgress(long length, float progress) {
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onSuccess(File file) {
        AppApplication.appInstance.mainHandler.post(new DispatchRunnable(1, this, file));
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onStart() {
        AppApplication.appInstance.mainHandler.post(() -> {
            Oe10OtaManager.Oe10StatusListener listener = holder.controller.statusListener;
            // With no listener, otaStarted is left unchanged too.
            if (listener != null) {
                // As for the watch (RtkOtaManager), otaStarted is set before onStart.
                holder.controller.otaStarted = true;
                listener.onStart();
            }
        });
    }
}
