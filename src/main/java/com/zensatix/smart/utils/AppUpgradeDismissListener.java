/*
 * Resets FirmwareUpgradeManager's shared dialog state whenever the app upgrade dialog closes,
 * however it was closed.
 */
package com.zensatix.smart.utils;

import android.content.DialogInterface;

/**
 * Dismiss listener of the app upgrade dialog (UpgradeDialogTask): the dialog is gone, so
 * FirmwareUpgradeManager no longer holds it and other upgrade dialogs may show again.
 */
public final class AppUpgradeDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        FirmwareUpgradeManager.dialogHolder = null;
        FirmwareUpgradeManager.dialogBusy = false;
    }
}
