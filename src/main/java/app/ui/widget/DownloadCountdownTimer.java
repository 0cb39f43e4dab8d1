package app.ui.widget;

import android.os.CountDownTimer;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DownloadProgressHolder;
import com.zensatix.smart.ui.view.DownloadProgressView;

public final class DownloadCountdownTimer extends CountDownTimer {
    public final DownloadProgressHolder holder;

    public DownloadCountdownTimer(DownloadProgressHolder holder) {
        // Lasts ONE_MINUTE_MILLIS and ticks every 500 ms.
        super(DownloadProgressView.ONE_MINUTE_MILLIS, 500L);
        this.holder = holder;
    }

    @Override
    public final void onFinish() {
        final DownloadProgressView progressView = this.holder.progressView;
        // When the timer finishes it resets the tick count, clears the remaining-time text and
        // pins progress at THIRD_STAGE_START.
        progressView.countDownSeconds = 0;
        progressView.speedText.setText("");
        DownloadProgressView.updateProgress(this.holder.progressView, DownloadProgressView.THIRD_STAGE_START);
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
        final DownloadProgressView progressView = this.holder.progressView;
        ++progressView.countDownSeconds;
        // Each tick adds SEG_END_PHASE3 * 100 / 120 above SECOND_STAGE_START, so 120 ticks add
        // SEG_END_PHASE3 * 100. The result is capped at THIRD_STAGE_START.
        final double value = progressView.countDownSeconds * DownloadProgressView.SEG_END_PHASE3 * 100.0 / 120 + DownloadProgressView.SECOND_STAGE_START;
        if (value < DownloadProgressView.THIRD_STAGE_START) {
            DownloadProgressView.updateProgress(progressView, value);
        }
        else {
            DownloadProgressView.updateProgress(progressView, (double)DownloadProgressView.THIRD_STAGE_START);
        }
        // Remaining seconds are truncated, so 59500 ms shows as 59.
        this.holder.progressView.speedText.setText(this.holder.progressView.getContext().getString(R.string.seconds_xx_remaining, new Object[] { millisUntilFinished / 1000L }));
    }
}
