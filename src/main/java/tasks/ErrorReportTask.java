/*
 * Run as a Request, it passes the stored question and the accept choice to the upgrade sender's
 * confirm, then ends its job. The three fields are fixed at construction, so one instance carries
 * exactly one answer.
 */
package tasks;

import android.content.Context;

import app.gaia.Request;
import app.gaia2.GaiaClientService;
import app.upgrade.UpgradeErrorInfo;
import jobs.AsyncJob;

/**
 * Answers a question the device asked during the upgrade.
 */
public final class ErrorReportTask implements Request {
    public final UpgradeErrorInfo confirmation;
    public final boolean accept;
    public final AsyncJob job;

    public ErrorReportTask(UpgradeErrorInfo confirmation, boolean accept, AsyncJob job) {
        this.confirmation = confirmation;
        this.accept = accept;
        this.job = job;
    }

    @Override
    public void run(Context context) {
        GaiaClientService.getQtilBridge().getUpgradeSender().confirm(confirmation, accept);
        // The job completes with null as soon as confirm returns and does not wait for the
        // device's reply. An exception from confirm skips this call.
        job.onComplete(null);
    }
}
