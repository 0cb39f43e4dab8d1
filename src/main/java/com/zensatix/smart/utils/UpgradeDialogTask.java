/*
 * Decides whether to show the app upgrade dialog for FirmwareUpgradeManager.latestVersion, and
 * shows it. With no version known, it can only show the latest-version toast. Otherwise the dialog
 * appears when the stored per-version flag is still true, the update is forced, or showLatestHint
 * is set. If a check is running and the current dialog is visible, a downloading toast is shown
 * instead. A new dialog replaces any earlier one in the shared dialogHolder.
 */
package com.zensatix.smart.utils;

import androidx.fragment.app.Fragment;

import app.dialog.BottomSelectDialog;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.ui.activity.AppSettingActivity;

public final class UpgradeDialogTask
        implements Runnable
{
    public final BaseActivity activity;
    public final boolean showLatestHint;

    public UpgradeDialogTask( BaseActivity activity, final boolean showLatestHint )
    {
        this.activity = activity;
        this.showLatestHint = showLatestHint;
    }


    @Override
    public final void run()
    {
        VersionResponse latestVersion = FirmwareUpgradeManager.latestVersion;
        boolean b = latestVersion != null;
        BaseActivity activity = this.activity;
        boolean showLatestHint = this.showLatestHint;

        if ( b )
        {
            b = (latestVersion != null);
            if ( b )
            {
                // per-version flag deciding whether the upgrade dialog is shown again
                final String string = "AppUpgrade:isNeedShow:version:" + FirmwareUpgradeManager.latestVersion.getVersion();
                b = (FirmwareUpgradeManager.latestVersion.getForceFlag() == 1);
                // Defaults to TRUE, so a version seen for the first time shows the dialog.
                final boolean b2 = (Boolean) PreferenceHelper.getValue( activity, string, Boolean.TRUE );
                // Example: stored false, forceFlag 0 and showLatestHint false shows neither a
                // dialog nor a toast.
                if ( b2 || b || showLatestHint )
                {
                    final Fragment activeDialog;
                    if ( FirmwareUpgradeManager.isChecking && ( activeDialog = FirmwareUpgradeManager.dialogHolder ) != null && activeDialog.isVisible() )
                    {
                        ToastUtils.showToastById( R.string.donwloading_hint );
                    }
                    else
                    {
                        final Fragment dialogHolder = FirmwareUpgradeManager.dialogHolder;
                        // A previous dialog still attached is dismissed with
                        // dismissAllowingStateLoss, which also works after the state has been
                        // saved.
                        if ( dialogHolder != null && dialogHolder.isAdded() )
                        {
                            FirmwareUpgradeManager.dialogHolder.dismissAllowingStateLoss();
                            FirmwareUpgradeManager.dialogHolder = null;
                        }
                        // Stores the forced flag. A non-forced version is saved as false and later
                        // shows only when showLatestHint is true, while a forced one stays true
                        // and shows every time.
                        PreferenceHelper.putValue( activity, string, b );
                        FirmwareUpgradeManager.dialogBusy = true;
                        final BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
                        FirmwareUpgradeManager.dialogHolder = bottomSelectDialog;
                        bottomSelectDialog.layoutId = R.layout.dialog_device_upgrade;
                        bottomSelectDialog.selectListener = new AppUpgradeDialogBinder(activity);
                        b = (FirmwareUpgradeManager.latestVersion.getForceFlag() != 1);
                        // forceFlag 1 makes the dialog non-cancelable; any other value leaves it
                        // cancelable.
                        bottomSelectDialog.cancelable = b;
                        bottomSelectDialog.showBottom = false;
                        bottomSelectDialog.margin = 55;
                        final BottomSelectDialog holder = FirmwareUpgradeManager.dialogHolder;
                        holder.dismissListener = new AppUpgradeDismissListener();
                        holder.show(activity.getSupportFragmentManager());
                    }
                }
            }
            else if ( showLatestHint )
            {
                ToastUtils.showToastById( R.string.is_the_latest_version );
            }
        }
        else if ( showLatestHint )
        {
            ToastUtils.showToastById( R.string.is_the_latest_version );
        }
        // Runs in every case, whether a dialog, a toast or nothing was shown.
        if ( activity instanceof AppSettingActivity )
        {
            ( (AppSettingActivity)activity ).updateUpgradeTag();
        }
    }
}
