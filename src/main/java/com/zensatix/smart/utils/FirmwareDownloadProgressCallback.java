package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;

import android.net.Uri;

import java.io.File;

/**
 * Same relay as FirmwareDownloadCallback, but for OtaUpgradeManager, and it also forwards
 * progress.
 */
public final class FirmwareDownloadProgressCallback implements FirmwareDownloader.DownloadListener {
    public final UpgradeManagerHolder holder;

    public FirmwareDownloadProgressCallback(UpgradeManagerHolder upgradeManagerHolder) {
        this.holder = upgradeManagerHolder;
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onFailure() {
        AppApplication.appInstance.mainHandler.post(new androidx.activity.l_2(5, this));
    }

    /**
     * Posts one runnable per progress report; the handler runs them on the main thread in the
     * order they were posted.
     */
    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onProgress(long length, float progress) {
        AppApplication.appInstance.mainHandler.post(new OtaProgressRunnable(this, progress));
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onSuccess(File file) {
        // The downloaded image is kept (an upgrade failure deletes it again) and its upgrade starts.
        AppApplication.appInstance.mainHandler.post(() -> {
            OtaUpgradeManager manager = holder.manager;
            manager.firmwareFile = file;
            manager.firmwareUri = Uri.fromFile(file);
            manager.upgradeManager.start(manager.firmwareUri);
        });
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onStart() {
        // The download is the first stage of the upgrade: the screen shows it as started at 0 %.
        AppApplication.appInstance.mainHandler.post(() -> {
            OtaUpgradeManager.OnUpgradeStatusListener listener = holder.manager.listener;
            if (listener != null) {
                listener.onProgress(OtaUpgradeManager.baseOffset);
            }
        });
    }
}
