/*
 * Binds the app upgrade dialog's views when the dialog is built. It reads the static
 * FirmwareUpgradeManager.latestVersion, so a check must have stored a non-null version first; with
 * null, the first getter call throws. The activity must be an AppCompatActivity, or the cast for
 * the confirm listener throws ClassCastException.
 */
package com.zensatix.smart.utils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.base.AppDialog;
import app.dialog.BottomSelectDialog;
import app.dialog.DialogViewHolder;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.ui.activity.ConfirmDialogClickListener;

/**
 * Fills the app upgrade dialog (dialog_device_upgrade) with FirmwareUpgradeManager.latestVersion:
 * title, version name and change log. Cancel closes it; confirm downloads the new version
 * (ConfirmDialogClickListener, DownloadService) and closes it.
 */
public final class AppUpgradeDialogBinder implements BottomSelectDialog.OnItemSelectListener {
    public final Activity activity;

    public AppUpgradeDialogBinder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(DialogViewHolder helper, AppDialog dialog) {
        VersionResponse version = FirmwareUpgradeManager.latestVersion;
        helper.setText2(R.id.tv_title, activity.getString(R.string.new_version, version.getVersion()));
        helper.setText2(R.id.tv_version, version.getVersionName());
        helper.setText2(R.id.tv_desc, version.getChangelog());
        helper.setClickListener(R.id.bt_cancel, v -> dialog.dismiss());
        helper.setClickListener(R.id.bt_comfirm, new ConfirmDialogClickListener(dialog, (AppCompatActivity) activity));
    }
}
