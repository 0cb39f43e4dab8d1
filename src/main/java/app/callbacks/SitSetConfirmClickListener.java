/*
 * Applies the chosen sit start time on confirm, but only while the watch link is connected and not
 * synchronizing. The time is stored as minutes since midnight, shown on screen, saved to
 * preferences and then passed on through syncSitSettings.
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

public final class SitSetConfirmClickListener implements View.OnClickListener {
    public final SitSetActivity activity;
    public final Dialog dialog;

    public SitSetConfirmClickListener(SitSetActivity sitSetActivity, AlertDialog alertDialog) {
        this.activity = sitSetActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().getClass();
            // While synchronizing, the toast shows and the method returns early, leaving the
            // dialog open; a missing connection instead closes it.
            if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(this.activity.getString(R.string.synchronizing));
                return;
            } else {
                SitSetActivity sitSetActivity = this.activity;
                // Hour and minute become one minute count, so 9:30 gives 570.
                sitSetActivity.sitStartTime = (sitSetActivity.startHour * 60) + sitSetActivity.startMinute;
                sitSetActivity.tvSitStartTime.setText(StorageManager.formatDurationInt(sitSetActivity.sitStartTime));
                SitSetActivity sitSetActivity2 = this.activity;
                // putInt2 takes the value before the key.
                UserPrefs.putInt2(sitSetActivity2, sitSetActivity2.sitStartTime, "sit_start_time");
                this.activity.syncSitSettings();
            }
        } else {
            ToastUtils.showToastById(R.string.device_not_connect);
        }
        this.dialog.dismiss();
    }
}
