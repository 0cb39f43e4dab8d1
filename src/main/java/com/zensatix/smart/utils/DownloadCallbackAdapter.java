/*
 * Receives the firmware downloader's callbacks for an RtkOtaManagerRef owner and moves start,
 * failure and success onto the application's mainHandler. Progress reports are dropped. On success
 * the owner and the downloaded folder go to a DispatchRunnable.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;
import app.ble.task.DispatchRunnable;

import java.io.File;

public final class DownloadCallbackAdapter implements FirmwareDownloader.DownloadListener{
    public final RtkOtaManagerRef owner;

    public DownloadCallbackAdapter(RtkOtaManagerRef owner) {
        this.owner = owner;
    }

    @Override
    public final void onProgress(long total, float progress) {
    }

    @Override
    public final void onFailure() {
        AppApplication.appInstance.mainHandler.post(new androidx.activity.n_2(11, this));
    }

    @Override
    public final void onSuccess(File folder) {
        AppApplication.appInstance.mainHandler.post(new DispatchRunnable(2, this, folder));
    }

    @Override
    public final void onStart() {
        AppApplication.appInstance.mainHandler.post(new androidx.activity.k_2(8, this));
    }
}
