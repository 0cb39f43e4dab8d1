/*
 * Runnable that UpgradeHelper posts on the manager's handler when an upgrade asks for confirmation
 * with IN_PROGRESS. When run, it wraps that confirmation, a true flag and an UpgradeJob in mode 3
 * into an ErrorReportTask. It then executes that task through the manager's RequestManager with
 * the application context.
 */
package upgrade;

import android.content.Context;

import com.zensatix.smart.AppApplication;

import tasks.ErrorReportTask;

import app.upgrade.UpgradeErrorInfo;

public final class ConfirmTask implements Runnable {

    public final UpgradeManager manager;
    public final UpgradeErrorInfo confirmation;
    public final Context context;
    public final boolean flag;

    public ConfirmTask(UpgradeManager manager, AppApplication context, UpgradeErrorInfo confirmation) {
        this.manager = manager;
        this.context = context;
        this.confirmation = confirmation;
        this.flag = true;
    }

    @Override
    public final void run() {
        UpgradeManager manager = this.manager;
        UpgradeErrorInfo confirmation = this.confirmation;
        boolean flag = this.flag;
        UpgradeJob job = new UpgradeJob(manager, 3);
        ErrorReportTask task = new ErrorReportTask(confirmation, flag, job);
        Context context = this.context.getApplicationContext();
        manager.owner.execute(context, task);
    }
}
