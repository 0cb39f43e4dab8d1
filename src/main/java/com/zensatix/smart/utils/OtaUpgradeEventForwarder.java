/*
 * Receives UpgradeHelper's callbacks for an OtaUpgradeManager and posts each one to the
 * application's mainHandler, so all five kinds of event are handled there in the order they
 * arrive. Progress goes through OtaUpgradeProgressRunnable. Confirmations are answered on the
 * upgrade manager's own handler, while errors, state changes and success are each handed to a
 * runnable together with this forwarder.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.UiTaskRunnable;

import app.upgrade.OtaStatusEvent;
import app.upgrade.TaskType;
import app.upgrade.UpgradeErrorInfo;
import app.ble.task.UiDispatchRunnable;
import upgrade.ConfirmTask;
import upgrade.UpgradeHelper;
import upgrade.UpgradeManager;

public final class OtaUpgradeEventForwarder implements UpgradeHelper.UpgradeListener {
    public final OtaUpgradeManager manager;

    public OtaUpgradeEventForwarder(OtaUpgradeManager otaUpgradeManager) {
        this.manager = otaUpgradeManager;
    }

    /**
     * This screen asks the user nothing: each question the device asks is answered yes on the
     * upgrade manager's handler, as UpgradeHelper answers IN_PROGRESS.
     */
    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onConfirmation(UpgradeErrorInfo upgradeErrorInfo) {
        AppApplication.appInstance.mainHandler.post(() -> {
            // manager.upgradeManager is the UpgradeHelper, and its inner UpgradeManager owns the
            // handler the ConfirmTask is posted to. The answer therefore hops twice: first to the
            // main handler, then to that one.
            UpgradeManager upgradeManager = manager.upgradeManager.manager;
            upgradeManager.handler.post(new ConfirmTask(upgradeManager, AppApplication.instance, upgradeErrorInfo));
        });
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onError(OtaStatusEvent otaStatusEvent) {
        AppApplication.appInstance.mainHandler.post(new UiDispatchRunnable(2, this, otaStatusEvent));
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onProgress(double d) {
        // The raw value is passed on unchanged; OtaUpgradeProgressRunnable scales it when it runs.
        AppApplication.appInstance.mainHandler.post(new OtaUpgradeProgressRunnable(this, d));
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onStateChanged(TaskType taskType) {
        AppApplication.appInstance.mainHandler.post(new UiTaskRunnable(2, this, taskType));
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onSuccess() {
        AppApplication.appInstance.mainHandler.post(new androidx.activity.e(11, this));
    }
}
