package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.UiTaskRunnable;

import events.OtaStatusEvent;
import events.TaskType;
import events.UpgradeErrorInfo;
import app.ble.task.UiDispatchRunnable;
import upgrade.UpgradeHelper;

/**
 * Posts every UpgradeHelper event to the one main handler, so listeners run on the main thread and
 * see events in the order they arrived.
 */
public final class OtaUpgradeEventForwarder implements UpgradeHelper.UpgradeListener {
    public final OtaUpgradeManager manager;

    public OtaUpgradeEventForwarder(OtaUpgradeManager otaUpgradeManager) {
        this.manager = otaUpgradeManager;
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onConfirmation(UpgradeErrorInfo upgradeErrorInfo) {
        AppApplication.appInstance.mainHandler.post(new androidx.appcompat.app.x(2, this, upgradeErrorInfo));
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onError(OtaStatusEvent otaStatusEvent) {
        AppApplication.appInstance.mainHandler.post(new UiDispatchRunnable(2, this, otaStatusEvent));
    }

    @Override // upgrade.UpgradeHelper.UpgradeListener
    public final void onProgress(double d) {
        // Scaling of the raw fraction happens in OtaUpgradeProgressRunnable.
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
