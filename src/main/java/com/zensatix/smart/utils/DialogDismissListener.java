/*
 * Clears FirmwareUpgradeManager.activeDialog when a dialog is dismissed, so the shared field stops
 * referring to it.
 */
package com.zensatix.smart.utils;

import android.content.DialogInterface;

public final class DialogDismissListener
        implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        FirmwareUpgradeManager.activeDialog = null;
    }
}
