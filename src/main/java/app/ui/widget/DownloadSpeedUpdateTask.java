/*
 * Runnable that pushes a progress value and a transfer speed to the progress view owned by the
 * listener's outer DownloadProgressActions.
 */
package app.ui.widget;

import com.zensatix.smart.ui.view.DownloadProgressActions;
import com.zensatix.smart.ui.view.DownloadProgressActions.ActionListener;
import com.zensatix.smart.ui.view.DownloadProgressView;

public final class DownloadSpeedUpdateTask implements Runnable {
    public final ActionListener holder;
    public final float progress;
    public final long speed;

    public DownloadSpeedUpdateTask(ActionListener holder, float progress, long speed) {
        this.holder = holder;
        this.progress = progress;
        this.speed = speed;
    }

    @Override
    public final void run() {
        DownloadProgressActions actions = this.holder.outer;
        // Unlike DownloadProgressTask, the progress is passed through unscaled, only widened from
        // float to double.
        DownloadProgressView.updateProgress(actions.progressView, (double) this.progress);
        // The raw number is followed by the literal unit, e.g. 128 shows as 128Kb/s.
        actions.progressView.speedText.setText(this.speed + "Kb/s");
    }
}
