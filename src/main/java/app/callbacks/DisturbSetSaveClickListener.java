/*
 * Handles the save button of the disturb start-time dialog. When the BLE device is connected and
 * not synchronizing, it turns the picked hour and minute into minutes since midnight, shows that
 * value, stores it under "disturb_start_time" and calls saveDisturbSettings.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.DisturbSetActivity;
import com.zensatix.smart.utils.ToastUtils;
import app.device.BleManager;
import app.log.StorageManager;
import app.prefs.UserPrefs;

public final class DisturbSetSaveClickListener implements View.OnClickListener {
    public final DisturbSetActivity activity;
    public final Dialog dialog;

    public DisturbSetSaveClickListener(DisturbSetActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (BleManager.getInstance().isConnected()) {
            // Returning here skips the dismiss at the end, so the dialog stays open for another
            // try.
            if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(activity.getString(R.string.synchronizing));
                return;
            }

            // This is minutes since midnight: startHour 22 and startMinute 30 give 22*60+30 =
            // 1350.
            activity.startTimeMinutes = activity.startHour * 60 + activity.startMinute;
            activity
                    .tvDisturbStartTime
                    .setText(StorageManager.formatDurationInt(activity.startTimeMinutes));
            UserPrefs.putInt2(activity, activity.startTimeMinutes, "disturb_start_time");
            activity.saveDisturbSettings();
        } else {
            ToastUtils.showToastById(R.string.device_not_connect);
        }
        // Reached after a save or when disconnected, but not on the synchronizing return.
        dialog.dismiss();
    }
}
