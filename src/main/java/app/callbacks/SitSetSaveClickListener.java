/*
 * Handles the save button of the sit end-time dialog. With a connected BLE device that is not
 * synchronizing, it turns the picked hour and minute into minutes since midnight. It then shows
 * that value, stores it under "sit_end_time" and calls syncSitSettings.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.SitSetActivity;
import com.zensatix.smart.utils.ToastUtils;
import app.device.BleManager;
import app.log.StorageManager;
import app.prefs.UserPrefs;

public final class SitSetSaveClickListener implements View.OnClickListener {
    public final SitSetActivity activity;
    public final Dialog dialog;

    public SitSetSaveClickListener(SitSetActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        if (BleManager.getInstance().isConnected()) {
            // Returning here skips the dismiss, so the dialog stays open until sync ends.
            if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(activity.getString(R.string.synchronizing));
                return;
            }

            // This is minutes since midnight: endHour 18 and endMinute 15 give 18*60+15 = 1095.
            activity.sitEndTime = activity.endHour * 60 + activity.endMinute;
            activity
                    .tvSitEndTime
                    .setText(StorageManager.formatDurationInt(activity.sitEndTime));
            UserPrefs.putInt2(activity, activity.sitEndTime, "sit_end_time");
            activity.syncSitSettings();
        } else {
            ToastUtils.showToastById(R.string.device_not_connect);
        }
        // Runs after a save or when disconnected, but not after the synchronizing return.
        dialog.dismiss();
    }
}
