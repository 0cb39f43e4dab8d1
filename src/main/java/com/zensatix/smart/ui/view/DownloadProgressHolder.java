/*
 * Every upgrade callback is posted to progressView's message queue, so the view is only touched on
 * its own thread, whatever thread the callback came from. The posted runnables receive this
 * holder, and through its public progressView field they can reach the view.
 */
package com.zensatix.smart.ui.view;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.UiTaskRunnable;

import app.ble.task.UiDispatchRunnable;
import app.ui.widget.DownloadProgressTask;
import upgrade.UpgradeHelper;

/**
 * Upgrade listener of a DownloadProgressView: each event of the upgrade is handed to the view's
 * own thread, in the order it arrived (failure: UiDispatchRunnable 1, stage: UiTaskRunnable 1,
 * progress: DownloadProgressTask).
 */
public final class DownloadProgressHolder implements UpgradeHelper.UpgradeListener {

    public final DownloadProgressView progressView;

    public DownloadProgressHolder(DownloadProgressView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onError(app.upgrade.OtaStatusEvent error) {
        progressView.post(new UiDispatchRunnable(1, this, error));
    }

    @Override
    public void onStateChanged(app.upgrade.TaskType state) {
        progressView.post(new UiTaskRunnable(1, this, state));
    }

    @Override
    public void onProgress(double progress) {
        // Each progress value is posted separately, so a burst of updates queues one runnable per
        // value and they run in order.
        progressView.post(new DownloadProgressTask(this, progress));
    }

    /** The device asks to confirm the transferred image; the view says the result is being confirmed. */
    @Override
    public void onConfirmation(app.upgrade.UpgradeErrorInfo info) {
        // tipText is read when the runnable runs on the view's thread, not when the callback
        // arrives.
        progressView.post(() -> progressView.tipText.setText(R.string.confirming_upgrade_result));
    }
}
