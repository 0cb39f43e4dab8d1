/*
 * One click listener serves three screens, chosen by type: 0 moves the splash screen on, 1 clears
 * the article search box, and any other value drives the download/upgrade button of a
 * DownloadProgressView. For the button, checks run in a fixed order: a StorageManager guard, then
 * a finished state that closes the host Activity. While canOperate is set, it then checks phone
 * battery, earbud battery against a threshold, upgrade data, device connection and the downloading
 * flag before starting a download or an upgrade through the view's clicker. While canOperate is
 * clear, the click runs updateTask instead.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import app.log.StorageManager;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DownloadProgressActions;
import com.zensatix.smart.ui.view.DownloadProgressView;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import app.gaia2.GaiaClientService;

public final class DownloadProgressRunnable implements View.OnClickListener {
    public final int type;
    /**
     * Typed as KeyEvent.Callback so both Activities and Views fit; its real class must match type
     * or the cast in onClick throws.
     */
    public final KeyEvent.Callback target;

    public DownloadProgressRunnable(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((AdSplashActivity) this.target).enterMainOrLogin();
                return;
            case 1:
                SearchArticleActivity searchArticleActivity = (SearchArticleActivity) this.target;
                searchArticleActivity.editSearch.setText("");
                return;
            default:
                DownloadProgressView downloadProgressView = (DownloadProgressView) this.target;
                // When StorageManager.isRapidCallDefault() returns true the whole click is
                // dropped.
                if (!StorageManager.isRapidCallDefault()) {
                    if (downloadProgressView.finished) {
                        DownloadProgressActions actions = (DownloadProgressActions) downloadProgressView.clicker;
                        Context context = actions.progressView.getContext();
                        // The page is closed only when the view sits in an Activity; in any other
                        // context the click does nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        // Defaults to 0 when never stored, which fails any positive threshold
                        // below.
                        int earbudBattery = (Integer) PreferenceHelper.getValue(AppApplication.instance,
                                "min_earbud_battery", 0);
                        if (downloadProgressView.canOperate) {
                            if (downloadProgressView.lowBattery) {
                                downloadProgressView.showToast(R.string.phone_battery_is_too_low, true);
                            } else {
                                int requiredBattery = downloadProgressView.batteryThresholds;
                                // Example: stored 30 and batteryThresholds 50 gives 30 < 50, so a
                                // long toast shows the required 50; stored 60 passes on.
                                if (earbudBattery < requiredBattery) {
                                    String string = AppApplication.instance.getString(
                                            R.string.headset_battery_is_too_low, Integer.valueOf(requiredBattery));
                                    Toast.makeText(downloadProgressView.getContext(), string, Toast.LENGTH_LONG).show();
                                } else if (downloadProgressView.creditInfo != null) {
                                    // Connection is checked before downloading is set, so a
                                    // disconnected device leaves the flag clear and a later click
                                    // can retry.
                                    if (!GaiaClientService.getTransportQueue().isConnected()) {
                                        ToastUtils.showToast(downloadProgressView.getContext()
                                                .getString(R.string.device_not_connect));
                                    } else if (!downloadProgressView.downloading) {
                                        // Handle the click only once; a failed download or
                                        // upgrade clears downloading again.
                                        downloadProgressView.downloading = true;
                                        // With no downloadUri yet the firmware is fetched first;
                                        // once a URI exists the upgrade is started instead.
                                        if (downloadProgressView.downloadUri == null) {
                                            ((DownloadProgressActions) downloadProgressView.clicker).startDownload();
                                        } else if (!downloadProgressView.finished) {
                                            ((DownloadProgressActions) downloadProgressView.clicker).startUpgrade();
                                        }
                                    }
                                } else {
                                    // Shown when no firmware download data was given.
                                    downloadProgressView.showToast(
                                            R.string.failed_to_get_upgrade_data_please_try_again_later, true);
                                }
                            }
                        } else {
                            // While upgrades are disabled, the click goes to updateTask if one is
                            // set; otherwise it is ignored.
                            Runnable disabledClickTask = downloadProgressView.updateTask;
                            if (disabledClickTask != null) {
                                disabledClickTask.run();
                            }
                        }
                    }
                }
                return;
        }
    }
}
