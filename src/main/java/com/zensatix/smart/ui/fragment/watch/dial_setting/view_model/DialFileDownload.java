/*
 * Registers a one-shot listener with the shared DownloadManager and starts a download whose id is
 * the target file name. The listener sees every finish event, acts only on its own id, then
 * unregisters itself and notifies the reader. Failure and cancel events carry no id, so any of
 * them removes this listener, whichever download they concern.
 */
package com.zensatix.smart.ui.fragment.watch.dial_setting.view_model;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.utils.DownloadManager;

import java.io.File;

import app.listener.ConnectionListener;
import app.unit.AppUtils;

/**
 * Download of one watch face file for the dial view models: the file at url goes into the online
 * cache under fileName (DownloadManager id = fileName). When it is complete the reader prepares its
 * transfer (onWatchFaceDataPrepared); a failure reaches the fragment, which listens to
 * DownloadManager itself.
 */
public final class DialFileDownload implements DownloadManager.DownloadListener {
    public final String fileName;
    public final ConnectionListener reader;

    public DialFileDownload(String fileName, ConnectionListener reader) {
        this.fileName = fileName;
        this.reader = reader;
    }

    public static void start(String url, String fileName, ConnectionListener reader) {
        DownloadManager manager = DownloadManager.getInstance();
        // The listener is added before the download starts, so a finish reported right away still
        // reaches it.
        manager.addListener(new DialFileDownload(fileName, reader));
        String path = AppUtils.getOnlineCacheDir(AppApplication.instance) + File.separator + fileName;
        manager.download(url, path, fileName);
    }

    @Override
    public void onDownloadFinished(String id) {
        // Other downloads' finish events also arrive here and are ignored, which keeps this
        // listener registered until its own id finishes.
        if (fileName.equals(id)) {
            DownloadManager.getInstance().removeListener(this);
            // A null reader still lets the download run and the listener unregister; nothing is
            // notified.
            if (reader != null) {
                reader.onWatchFaceDataPrepared(id);
            }
        }
    }

    @Override
    public void onDownloadFailed() {
        DownloadManager.getInstance().removeListener(this);
    }

    @Override
    public void onDownloadCancel() {
        DownloadManager.getInstance().removeListener(this);
    }
}
