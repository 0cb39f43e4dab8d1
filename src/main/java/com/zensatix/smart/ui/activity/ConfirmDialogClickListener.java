/*
 * Handles a dialog's confirm button and runs one of four actions chosen by actionType, casting the
 * stored activity to the type that action needs. The two-argument constructor fixes actionType to
 * 3, which falls to the default branch, the firmware download. That path shares static state in
 * FirmwareUpgradeManager. Its downloading flag blocks a second start, and upgradeInfo supplies the
 * file URL and MD5 checksum passed to DownloadService.
 */
package com.zensatix.smart.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.CloseFeedbackRecordRequest;
import com.zensatix.smart.mvp.presenter.FeedbackDetailPresenter;
import com.zensatix.smart.ui.activity.feedback_record.FeedbackDetailActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.update.DownloadService;

import app.base.AppDialog;

public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final AppCompatActivity context;
    public final AppDialog dialog;

    /**
     * The caller must pass an activity whose class matches actionType: 0 is
     * AccountManagerActivity, 1 is FeedbackDetailActivity and 2 is WatchSettingActivity. A
     * mismatch makes the cast in onClick throw ClassCastException.
     */
    public ConfirmDialogClickListener(AppCompatActivity context, AppDialog dialog, int actionType) {
        this.actionType = actionType;
        this.context = context;
        this.dialog = dialog;
    }

    public ConfirmDialogClickListener(AppDialog dialog, AppCompatActivity context) {
        this.actionType = 3;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionType;
        AppDialog dialog = this.dialog;
        Context context = this.context;
        switch (i) {
            case 0: {
                AccountManagerActivity activity = (AccountManagerActivity) context;
                dialog.dismiss();
                // The dialog is dismissed and the loading dialog shown before the account info
                // request starts.
                activity.loadingDialog.show();
                activity.presenter.fetchAccountInfo();
                return;
            }
            case 1: {
                FeedbackDetailActivity activity = (FeedbackDetailActivity) context;
                CloseFeedbackRecordRequest request = new CloseFeedbackRecordRequest();
                // The numeric question id is sent as text, so id 42 becomes "42".
                request.setQuestionId(String.valueOf(activity.question.getId()));
                ((FeedbackDetailPresenter) activity.presenter).closeFeedbackRecord(request);
                dialog.dismiss();
                return;
            }
            case 2:
                WatchSettingActivity.restoreSmsToggle((WatchSettingActivity) context, dialog);
                return;
            default:
                // A download already running only shows a hint. No second
                // DownloadService is started.
                if (FirmwareUpgradeManager.downloading) {
                    ToastUtils.showToastById(R.string.donwloading_hint);
                    dialog.dismiss();
                } else {
                    // pendingUpdate is cleared before the network check. It is therefore cleared
                    // even when no download starts because there is no network.
                    FirmwareUpgradeManager.pendingUpdate = false;
                    dialog.dismiss();
                    if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
                        ToastUtils.showToastById(R.string.no_net);
                    } else {
                        String url = FirmwareUpgradeManager.upgradeInfo.getUrl();
                        String md5 = FirmwareUpgradeManager.upgradeInfo.getMd5();
                        // The flag is set before the service starts, so a second confirm in the
                        // meantime gets only the hint toast.
                        FirmwareUpgradeManager.downloading = true;
                        ToastUtils.showToast(context.getString(R.string.start_download));
                        context.startService(new Intent(context, DownloadService.class).putExtra("downloadUrl", url)
                                .putExtra("downloadFileMd5", md5));
                    }
                }
                return;
        }
    }
}
