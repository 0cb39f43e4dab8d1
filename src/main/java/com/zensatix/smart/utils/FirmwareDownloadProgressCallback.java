package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;

import tasks.DownloadSuccessRunnable;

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
        AppApplication.appInstance.mainHandler.post(new DownloadSuccessRunnable(3, this, file));
    }

    @Override // com.zensatix.smart.utils.FirmwareDownloader.DownloadListener
    public final void onStart() {
        AppApplication.appInstance.mainHandler.post(new androidx.appcompat.widget.k1_2(9, this));
    }
}
