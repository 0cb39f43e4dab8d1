/*
 * Runs the firmware flow behind a DownloadProgressView, keeping all state in the view's public
 * fields. startDownload shows the progress widgets and hands creditInfo to FirmwareDownloader with
 * an ActionListener, whose callbacks post their view changes to the UI thread. On success the
 * file's URI is stored and startUpgrade starts downloadTask with it. startUpgrade called with no
 * URI yet falls back to startDownload, so either entry point leads to a download and then the
 * upgrade.
 */
package com.zensatix.smart.ui.view;

import android.net.Uri;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.FirmwareDownloader;

import java.io.File;

import app.ui.widget.DownloadSpeedUpdateTask;

/** The provider for controlling the download progress view shown. */
public final class DownloadProgressActions implements DownloadProgressView.DownloadClicker {

    public final DownloadProgressView progressView;

    public DownloadProgressActions(DownloadProgressView downloadProgressView) {
        this.progressView = downloadProgressView;
    }

    public final void startDownload() {
        // The view's lastProgressText is what the downloader receives as its md5 argument.
        String md5 = this.progressView.lastProgressText;
        this.progressView.progressBar.setVisibility(View.VISIBLE);
        this.progressView.downloadTipLayout.setVisibility(View.VISIBLE);
        this.progressView.cancelButton.setVisibility(View.VISIBLE);
        this.progressView.operateButton.setVisibility(View.GONE);
        // Integer division truncates: a totalLen of 5000 shows "4Kb".
        this.progressView.totalSizeText.setText((this.progressView.totalLen / 1024L) + "Kb");
        this.progressView.tipText.setText(R.string.ready_to_download);

        FirmwareDownloader.getInstance().download(this.progressView.creditInfo, new ActionListener(), md5);
    }

    /**
     * The download listener of startDownload. A downloaded image is kept on the view (an upgrade
     * failure deletes it again) and its upgrade starts; a failed download clears downloading (the
     * operation in progress) and offers the upgrade again.
     */
    public final class ActionListener implements FirmwareDownloader.DownloadListener {
        public final DownloadProgressActions outer = DownloadProgressActions.this;

        @Override
        public void onSuccess(File file) {
            // View.post runs the block on the UI thread whatever thread the downloader calls back
            // on, so the view's fields and widgets are only touched there.
            progressView.post(() -> {
                progressView.downloadFile = file;
                progressView.downloadUri = Uri.fromFile(file);
                // downloadUri is now set, so startUpgrade goes straight to downloadTask.start
                // instead of downloading again.
                startUpgrade();
            });
        }

        @Override
        public void onStart() {
            progressView.post(() -> {
                progressView.downloading = true;
                progressView.tipText.setText(R.string.start_download);
            });
        }

        @Override
        public void onProgress(long bytesReadSoFar, float percent) {
            // The progress display is updated by DownloadSpeedUpdateTask, which is given this
            // listener, the percent and the bytes read so far.
            progressView.post(new DownloadSpeedUpdateTask(this, percent, bytesReadSoFar));
        }

        @Override
        public void onFailure() {
            progressView.post(() -> {
                progressView.downloading = false;
                progressView.showToast(R.string.download_failed_please_upgrade_again, false);
                progressView.showOperateButton(progressView.getContext().getString(R.string.re_upgrade));
            });
        }
    }

    public final void startUpgrade() {
        // Checked before the fallback to startDownload, so a missing downloadTask throws even when
        // no file has been downloaded yet.
        if (this.progressView.downloadTask == null) {
            throw new RuntimeException("You must call the prepare function before calling the upgrade function");
        }
        this.progressView.progressBar.setVisibility(View.VISIBLE);
        this.progressView.downloadTipLayout.setVisibility(View.VISIBLE);
        this.progressView.cancelButton.setVisibility(View.VISIBLE);
        this.progressView.operateButton.setVisibility(View.GONE);

        // With no downloaded file yet, the upgrade starts a download instead. clicker must be a
        // DownloadProgressActions for this cast.
        if (this.progressView.downloadUri == null) {
            // 尚未下载时先进行下载
            ((DownloadProgressActions) this.progressView.clicker).startDownload();
        } else {
            this.progressView.tipText.setText(R.string.transferring_data);
            // 下载完成后才进行升级
            this.progressView.downloadTask.start(this.progressView.downloadUri);
        }
    }
}
