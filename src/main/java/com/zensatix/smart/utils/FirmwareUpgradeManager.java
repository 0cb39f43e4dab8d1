/*
 * Holds the upgrade state as static fields shared across screens. checkVersion is the one network
 * path: it queries on an IO thread, then on the main thread hands store the answer if it is newer
 * (else null) before onSuccess runs, so callbacks always see updated fields. requestLatestVersion
 * uses it for the app, while device checks go through DeviceUpgradeActivity, whose version fields
 * the has* and show* methods read. Only one device dialog is shown at a time, tracked in
 * activeDialog.
 */
package com.zensatix.smart.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.dialog.BottomSelectDialog;
import app.net.RetrofitProvider;
import app.network.RetrofitHelper;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseOTAResponse;
import com.zensatix.smart.base.BaseResponse;
import com.zensatix.smart.bean.VersionRequest;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.DeviceOtaAcitivity;
import com.zensatix.smart.ui.activity.DeviceUpgradeActivity;
import com.zensatix.smart.ui.activity.Oe10OtaAcitivity;
import com.zensatix.smart.ui.activity.watch.DeviceUpdateActivity;

import environment.AppComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Version checks against the firmware endpoint (fdota checkLatestVersion): of the app itself, and
 * of the connected earbuds, OE10 headset and watch, whose answers DeviceUpgradeActivity keeps. It
 * also shows the dialogs that offer an upgrade.
 */
public final class FirmwareUpgradeManager {
    /** The app's newest version when it is newer than the installed one, else null. */
    public static VersionResponse latestVersion;
    /** The app package to download (DownloadService). */
    public static VersionResponse upgradeInfo;
    /** The last firmware answer. */
    public static VersionResponse firmwareInfo;
    /** The app upgrade dialog (UpgradeDialogTask). */
    public static BottomSelectDialog dialogHolder;
    /** The device upgrade dialog on screen. */
    public static Dialog activeDialog;
    /** The app upgrade dialog is on screen; a device dialog waits for it (pendingShow). */
    public static boolean dialogBusy;
    /**
     * Set when the earbud dialog was asked for while dialogBusy was set; cleared when that dialog
     * is shown.
     */
    public static boolean pendingShow;
    /**
     * True from the start of requestLatestVersion until its answer or failure.
     */
    public static boolean isChecking;
    /**
     * Whether the last app check found a newer version.
     */
    public static boolean pendingUpdate;
    public static boolean downloading;
    public static boolean upgrading;
    public static boolean installing;

    /** Asks for the app's newest version, then runs onSuccess, or onFailure when it can't be had. */
    public static void requestLatestVersion(Runnable onSuccess, Runnable onFailure, Activity activity) {
        String installed;
        try {
            installed = AppApplication.instance.getPackageManager()
                    .getPackageInfo(AppApplication.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unreadable package counts as version 0, so any offered version is newer.
            installed = "0";
        }
        isChecking = true;
        // store runs before onSuccess, so onSuccess sees latestVersion already set, or cleared to
        // null when nothing is newer.
        checkVersion("app", installed, version -> {
            latestVersion = version;
            upgradeInfo = version;
            pendingUpdate = version != null;
            isChecking = false;
        }, onSuccess, () -> {
            isChecking = false;
            if (onFailure != null) {
                onFailure.run();
            }
        });
    }

    /** Checks the app version and offers the upgrade (or says it is the newest when asked to). */
    public static void checkUpgrade(BaseActivity activity, boolean showLatestHint) {
        // UpgradeDialogTask runs as onSuccess; a failed check shows nothing.
        requestLatestVersion(new UpgradeDialogTask(activity, showLatestHint), null, activity);
    }

    /** Checks the watch firmware of the given version and offers its upgrade. */
    public static void checkModelUpgrade(String firmwareVersion, Activity activity) {
        // Null or empty versions skip the check entirely.
        if (firmwareVersion == null || firmwareVersion.isEmpty()) {
            return;
        }
        DeviceUpgradeActivity.speakerProductCode = firmwareVersion;
        DeviceUpgradeActivity.checkSpeakerVersion(() -> {
            // A dialog appears only if the check left a speakerVersion.
            if (hasWatchUpgrade()) {
                showWatchUpgradeDialog(activity);
            }
        }, null, activity);
    }

    /** The earbuds have a newer firmware. */
    public static boolean hasPhoneUpgrade() {
        return DeviceUpgradeActivity.currentVersion != null;
    }

    public static boolean hasWatchUpgrade() {
        return DeviceUpgradeActivity.speakerVersion != null;
    }

    public static boolean hasOe10Upgrade() {
        return DeviceUpgradeActivity.headsetVersion != null;
    }

    public static void showPhoneUpgradeDialog(Activity activity) {
        // Waits while the app upgrade dialog is up; of the three device dialogs, only this earbud
        // one checks dialogBusy.
        if (dialogBusy) {
            pendingShow = true;
            return;
        }
        pendingShow = false;
        showUpgradeDialog(activity, DeviceUpgradeActivity.currentVersion, DeviceOtaAcitivity.class);
    }

    public static void showWatchUpgradeDialog(Activity activity) {
        showUpgradeDialog(activity, DeviceUpgradeActivity.speakerVersion, DeviceUpdateActivity.class);
    }

    public static void showOe10UpgradeDialog(Activity activity) {
        showUpgradeDialog(activity, DeviceUpgradeActivity.headsetVersion, Oe10OtaAcitivity.class);
    }

    public static void dismissDialog() {
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        // Cleared even when the dialog was already gone, so the next showUpgradeDialog isn't
        // blocked.
        activeDialog = null;
    }

    private static void showUpgradeDialog(Activity activity, VersionResponse version, Class<? extends Activity> otaScreen) {
        // Nothing is shown without a live activity and a version, or while another device dialog
        // is on screen.
        if (activity == null || version == null || activity.isFinishing() || (activeDialog != null && activeDialog.isShowing())) {
            return;
        }
        // OK opens the matching OTA screen; cancel only closes the dialog.
        activeDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.new_version, version.getVersion()))
                .setMessage(version.getChangelog())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivity(new Intent(activity, otaScreen)))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogDismissListener())
                .show();
    }

    /**
     * Asks the firmware endpoint for the newest version of product (the API key it is signed
     * with) and hands store the answer when it is newer than installed, else null; then runs
     * onSuccess. onFailure runs when there is no answer.
     */
    public static void checkVersion(String product, String installed, Consumer<VersionResponse> store, Runnable onSuccess, Runnable onFailure) {
        RetrofitHelper helper = RetrofitHelper.getInstance(AppComponent.getInstance().getConfig().getBaseUrl());
        helper.apiKey = product;
        helper.apiSecret = "YOUR_API_SECRET";
        RetrofitProvider.getService().checkLatestVersion(new VersionRequest(installed, AccountSession.getAccountId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseOTAResponse<VersionResponse> response) -> {
                    // A non-zero code counts as failure and store is not called, so earlier values
                    // stay.
                    if (((BaseResponse) response).getCode() != 0) {
                        if (onFailure != null) {
                            onFailure.run();
                        }
                        return;
                    }
                    VersionResponse version = response.getData();
                    // Kept even when the version is not newer.
                    firmwareInfo = version;
                    // Passing null when the version isn't newer clears older results.
                    store.accept(version != null && isNewer(version.getVersion(), installed) ? version : null);
                    if (onSuccess != null) {
                        onSuccess.run();
                    }
                }, error -> {
                    if (onFailure != null) {
                        onFailure.run();
                    }
                });
    }

    /** Compares dotted version numbers ("1.10.2" is newer than "1.9"); a model prefix is ignored ("CW01_V1.0.6" is 1.0.6). */
    static boolean isNewer(String latest, String installed) {
        // The greedy pattern drops everything up to the last character that is neither a digit nor
        // a dot, so "CW01_V1.0.6" becomes 1.0.6. A null input becomes the text null, which strips
        // to empty and reads as 0.
        String[] a = String.valueOf(latest).replaceAll("^.*[^0-9.]", "").split("\\.");
        String[] b = String.valueOf(installed).replaceAll("^.*[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            // Missing and empty parts count as 0, so 1.0 equals 1 and 1..2 reads as 1.0.2.
            int x = i < a.length && !a[i].isEmpty() ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length && !b[i].isEmpty() ? Integer.parseInt(b[i]) : 0;
            // The first differing part decides: 1.10.2 against 1.9 stops at 10 > 9.
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer.
        return false;
    }
}
