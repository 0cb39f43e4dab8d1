/*
 * Runnable that shows the transfer-in-progress tip on a download progress view and maps an
 * incoming progress value onto the view's display scale.
 */
package app.ui.widget;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DownloadProgressHolder;
import com.zensatix.smart.ui.view.DownloadProgressView;

public final class DownloadProgressTask implements Runnable {
    public final DownloadProgressHolder holder;
    public final double progress;

    public DownloadProgressTask(DownloadProgressHolder holder, double progress) {
        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public final void run() {
        DownloadProgressView progressView = this.holder.progressView;
        // The tip text is set again on every run, not only the first.
        progressView.tipText.setText(R.string.data_is_being_transferred_please_wait_patiently);
        // Incoming progress is halved and shifted by FIRST_STAGE_START. For example, progress 40
        // gives 20 + FIRST_STAGE_START.
        DownloadProgressView.updateProgress(progressView, this.progress * 0.5 + DownloadProgressView.FIRST_STAGE_START);
    }
}
