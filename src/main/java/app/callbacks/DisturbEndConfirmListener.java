/*
 * Confirm handler for the do-not-disturb end time. With the device connected and not syncing, it
 * turns endHour and endMinute into minutes since midnight, shows and stores that value, then calls
 * saveDisturbSettings.
 */
package app.callbacks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import app.device.BleManager;
import app.log.StorageManager;
import app.prefs.UserPrefs;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.watch.DisturbSetActivity;
import com.zensatix.smart.utils.ToastUtils;

public final class DisturbEndConfirmListener implements View.OnClickListener {
    public final DisturbSetActivity disturbSetActivity;
    public final Dialog dialog;

    public DisturbEndConfirmListener(DisturbSetActivity disturbSetActivity, AlertDialog dialog) {
        this.disturbSetActivity = disturbSetActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (BleManager.getInstance().isConnected()) {
            // A running sync returns before dismiss, leaving the dialog open. A disconnected
            // device only gets a toast, but the dialog still closes.
            if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(disturbSetActivity.getString(R.string.synchronizing));
                return;
            }
            // Example: endHour 22 and endMinute 30 give 1350.
            disturbSetActivity.endTimeMinutes = disturbSetActivity.endHour * 60 + disturbSetActivity.endMinute;
            disturbSetActivity.tvDisturbEndTime.setText(StorageManager.formatDurationInt(disturbSetActivity.endTimeMinutes));
            UserPrefs.putInt2(disturbSetActivity, disturbSetActivity.endTimeMinutes, "disturb_end_time");
            disturbSetActivity.saveDisturbSettings();
        } else {
            ToastUtils.showToastById(R.string.device_not_connect);
        }
        dialog.dismiss();
    }
}
