package app.ui.widget;

import android.os.CountDownTimer;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DownloadProgressHolder;
import com.zensatix.smart.ui.view.DownloadProgressView;

public final class DownloadCountdownTimer extends CountDownTimer {
    public final DownloadProgressHolder holder;

    public DownloadCountdownTimer(DownloadProgressHolder holder) {
        // Lasts oneMinuteMillis and ticks every 500 ms.
        super(DownloadProgressView.oneMinuteMillis, 500L);
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        final DownloadProgressView progressView = this.holder.progressView;
        // When the timer finishes it resets the tick count, clears the remaining-time text and
        // pins progress at thirdStageStart.
        progressView.countDownSeconds = 0;
        progressView.speedText.setText("");
        DownloadProgressView.updateProgress(this.holder.progressView, DownloadProgressView.thirdStageStart);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        final DownloadProgressView progressView = this.holder.progressView;
        ++progressView.countDownSeconds;
        // Each tick adds segmentRatio * 100 / 120 above secondStageStart, so 120 ticks add
        // segmentRatio * 100. The result is capped at thirdStageStart.
        final double value = progressView.countDownSeconds * DownloadProgressView.segmentRatio * 100.0 / 120 + DownloadProgressView.secondStageStart;
        if (value < DownloadProgressView.thirdStageStart) {
            DownloadProgressView.updateProgress(progressView, value);
        }
        else {
            DownloadProgressView.updateProgress(progressView, (double)DownloadProgressView.thirdStageStart);
        }
        // Remaining seconds are truncated, so 59500 ms shows as 59.
        this.holder.progressView.speedText.setText(this.holder.progressView.getContext().getString(R.string.seconds_xx_remaining, new Object[] { millisUntilFinished / 1000L }));
    }
}
