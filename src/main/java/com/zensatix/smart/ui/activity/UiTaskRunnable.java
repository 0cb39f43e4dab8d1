/*
 * Runs one of several UI tasks chosen by the kind fixed at construction, with target and argument
 * cast to the types that kind expects. Kind 0 starts a third-party login, kind 1 moves the
 * download progress view between upgrade stages, kind 2 moves the OTA manager between the same
 * stages, and any other kind forwards a response packet to a device listener. Kinds 1 and 2 branch
 * on the TaskType ordinal, so they depend on the declaration order of that enum.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.LoginThirdRequest;
import com.zensatix.smart.ui.view.DownloadProgressActions;
import com.zensatix.smart.ui.view.DownloadProgressHolder;
import com.zensatix.smart.ui.view.DownloadProgressView;
import com.zensatix.smart.utils.OtaProgressTimer;
import com.zensatix.smart.utils.OtaUpgradeEventForwarder;
import com.zensatix.smart.utils.OtaUpgradeManager;
import com.zensatix.smart.utils.ToastUtils;
import app.login.ThirdPartyAuth;
import device.DeviceCallbacks;
import app.upgrade.TaskType;
import packet.ResponsePacket;
import upgrade.DispatchTask;
import app.ui.widget.DownloadCountdownTimer;

public final class UiTaskRunnable implements Runnable {
    /**
     * A target or argument that does not match the kind throws ClassCastException when run.
     */
    public final Object target, argument;
    public final int kind;

    public UiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                // 登录请求
                ThirdAccountBindManageActivity owner = (ThirdAccountBindManageActivity) target;
                ThirdPartyAuth.AuthResult authResult = (ThirdPartyAuth.AuthResult) argument;
                // The loading dialog is shown before the login request so it is already visible
                // when the presenter starts.
                owner.loadingDialog.show();
                owner.presenter.loginByThird3(LoginThirdRequest.fromUser(authResult));
                return;
            case 1:
                // 更新进度回调
                DownloadProgressHolder downloadProgressView = (DownloadProgressHolder) target;
                TaskType taskType = (TaskType) argument;

                downloadProgressView.getClass();
                int ordinal = taskType.ordinal();
                DownloadProgressView progressView = downloadProgressView.progressView;
                // Ordinals: 0 stops the countdown, 1 moves to transfer, 2 to verification, 3 to
                // restart, 4 to confirming, 5 to completion, 6 to failure, 7 does nothing, 8 to
                // cancellation.
                switch (ordinal) {
                    case 0:
                        progressView.stopCountDown();
                        return;
                    case 1:
                        progressView.stopCountDown();
                        progressView.speedText.setText("");
                        progressView.tipText.setText(R.string.data_is_being_transferred_please_wait_patiently);
                        return;
                    case 2:
                        // Verification shows a toast and starts a fresh countdown timer; the
                        // stages after it call stopCountDown, which ends that timer.
                        progressView.showToast(R.string.it_takes_a_certain_amount_of_time_to_verify_data, true);
                        progressView.tipText.setText(R.string.verifying_upgrade_data);
                        progressView.countDownTimer = new DownloadCountdownTimer(downloadProgressView);
                        progressView.countDownTimer.start();
                        return;
                    case 3:
                        progressView.stopCountDown();
                        progressView.tipText.setText(R.string.the_headset_is_restarting_do_not_move_the_device);
                        // Restart shows THIRD_STAGE_START + 1, and completion shows + 2. For
                        // example, with 98 the bar reads 99, then 100.
                        progressView.progressBar.setProgress((int) (DownloadProgressView.THIRD_STAGE_START + 1.0d));
                        return;
                    case 4:
                        // 确定升级结果
                        progressView.tipText.setText(R.string.confirming_upgrade_result);
                        return;
                    case 5:
                        progressView.stopCountDown();
                        progressView.tipText.setText(R.string.update_completed);
                        // Completion reads THIRD_STAGE_START + 2, one step past the restart value
                        // set in case 3.
                        progressView.progressBar.setProgress((int) (DownloadProgressView.THIRD_STAGE_START + 2.0d));
                        Context context = progressView.getContext();
                        // RESULT_OK (-1) is set only when the view sits in an Activity.
                        if (context instanceof Activity) {
                            ((Activity) context).setResult(-1);
                        }
                        return;
                    case 6:
                        progressView.stopCountDown();
                        // When a download task exists, a DispatchTask of kind 0 is posted on its
                        // manager's handler before the failure toast.
                        if (progressView.downloadTask != null) {
                            progressView.downloadTask.manager.handler.post(new DispatchTask(0, progressView.downloadTask.manager, AppApplication.instance));
                        }
                        Toast.makeText(progressView.getContext(), AppApplication.instance.getString(R.string.upgrade_failure_hint), 0).show();
                        // If a click handler is set, its host Activity is finished; the
                        // reconnecting text is still set afterwards.
                        if (progressView.clicker != null) {
                            View actionView = ((DownloadProgressActions) progressView.clicker).progressView;
                            Context context2 = actionView.getContext();
                            if (context2 instanceof Activity) {
                                ((Activity) context2).finish();
                            }
                        }
                        progressView.tipText.setText(R.string.do_reconnecting);
                        return;
                    case 7:
                        return;
                    case 8:
                        // 主动取消升级
                        progressView.canOperate = true;
                        progressView.showToast(R.string.upgrade_stopped, false);
                        progressView.progressBar.setProgress((int) 0.0d);
                        progressView.stopCountDown();
                        progressView.showOperateButton(progressView.getContext().getString(R.string.re_upgrade));
                        return;
                }
                return;
            case 2:
                OtaUpgradeEventForwarder otaUpgradeEventForwarder = (OtaUpgradeEventForwarder) target;
                TaskType taskType2 = (TaskType) argument;
                otaUpgradeEventForwarder.getClass();
                // Mirrors the stages above for OtaUpgradeManager, sending progress through its
                // listener instead of a view; ordinals 4 and 7 do nothing here.
                int ordinal2 = taskType2.ordinal();
                OtaUpgradeManager otaUpgradeManager = otaUpgradeEventForwarder.manager;
                if (ordinal2 == 0) {
                    OtaUpgradeManager.cancelTimer(otaUpgradeManager);
                } else if (ordinal2 == 1) {
                    OtaUpgradeManager.cancelTimer(otaUpgradeManager);
                    ToastUtils.showToastById(R.string.data_is_being_transferred_please_wait_patiently);
                } else if (ordinal2 == 2) {
                    ToastUtils.showToastById(R.string.it_takes_a_certain_amount_of_time_to_verify_data);
                    OtaUpgradeManager instance = OtaUpgradeManager.instance;
                    otaUpgradeManager.progressTimer = new OtaProgressTimer(otaUpgradeEventForwarder);
                    // Verification starts a new progress timer on the manager; restart,
                    // completion, failure and cancel each call cancelTimer.
                    otaUpgradeManager.progressTimer.start();
                } else if (ordinal2 == 3) {
                    ToastUtils.showToastById(R.string.the_headset_is_restarting_do_not_move_the_device);
                    OtaUpgradeManager.cancelTimer(otaUpgradeManager);
                    // Restart reports maxProgress + 1 and completion reports maxProgress + 2, e.g.
                    // 98 gives 99, then 100.
                    int sonProgress = (int) (OtaUpgradeManager.maxProgress + 1.0d);
                    OtaUpgradeManager.OnUpgradeStatusListener listener = otaUpgradeManager.listener;
                    if (listener != null) {
                        listener.onProgress(sonProgress);
                    }
                } else if (ordinal2 == 5) {
                    OtaUpgradeManager.cancelTimer(otaUpgradeManager);
                    int sonProgress2 = (int) (OtaUpgradeManager.maxProgress + 2.0d);
                    OtaUpgradeManager.OnUpgradeStatusListener listener2 = otaUpgradeManager.listener;
                    // onComplete runs only when a listener is set, right after the final progress
                    // value.
                    if (listener2 != null) {
                        listener2.onProgress(sonProgress2);
                        otaUpgradeManager.listener.onComplete();
                    }
                } else if (ordinal2 != 6) {
                    if (ordinal2 == 8) {
                        OtaUpgradeManager.OnUpgradeStatusListener listener3 = otaUpgradeManager.listener;
                        OtaUpgradeManager.cancelTimer(otaUpgradeManager);
                    }
                } else {
                    OtaUpgradeManager.cancelTimer(otaUpgradeManager);
                }
                return;
            default:
                DeviceCallbacks deviceCallbacks = (DeviceCallbacks) target;
                ResponsePacket responsePacket = (ResponsePacket) argument;
                // The packet reaches onDeviceData only when both the packet and the listener are
                // non-null.
                if (responsePacket == null) {
                    deviceCallbacks.getClass();
                    return;
                } else if (deviceCallbacks.listener == null) {
                    return;
                } else {
                    deviceCallbacks.listener.onDeviceData(responsePacket);
                    return;
                }
        }
    }
}
