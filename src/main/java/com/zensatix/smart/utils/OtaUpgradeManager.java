/*
 * Holds the state of one app-wide firmware upgrade: the download source, the downloaded file, the
 * UpgradeHelper that installs it, the screen's status listener and the timer that advances
 * progress. getInstance hands out one shared instance. A screen sets the listener, then
 * startUpgrade downloads through FirmwareDownloader. Callbacks in this package fill the fields and
 * report progress on a single scale from baseOffset 0 to maxProgress 98.
 */
package com.zensatix.smart.utils;

import android.net.Uri;
import android.os.CountDownTimer;

import com.zensatix.smart.bean.VersionResponse;

import java.io.File;

import upgrade.UpgradeHelper;

public final class OtaUpgradeManager {
    public static OtaUpgradeManager instance;
    public static final double progressWeight;
    public static final int baseOffset;
    public static final int installOffset;
    public static final int maxProgress;
    public static final long timerDuration;
    public VersionResponse.CreditInfo creditInfo;
    public File firmwareFile;
    public Uri firmwareUri;
    /**
     * Read afresh by each posted callback, so it can be swapped or cleared while an upgrade runs.
     */
    public OnUpgradeStatusListener listener;
    public Runnable pendingTask;
    public int batteryThreshold;
    public CountDownTimer progressTimer;
    public UpgradeHelper upgradeManager;
    public String url = "";
    public String md5 = "";
    /**
     * Created together with the manager; FirmwareDownloadProgressCallback writes firmwareFile and
     * firmwareUri back through it.
     */
    public UpgradeManagerHolder holder = new UpgradeManagerHolder(this);
    public boolean ready = false;
    public boolean phoneBatteryLow = false;
    /**
     * Shared with OtaProgressTimer, which increments it on each tick.
     */
    public int tickCount = 0;

    // Progress offsets in percent and the duration of the progress timer
    static {
        // The bar is split into a download share of 0, a transfer share of 0.5 and 0.02 held back.
        // progressWeight is what remains, 1 - 0 - 0.5 - 0.02 = 0.48, the share the timer fills.
        progressWeight = 1.0 - 0.0 - 0.5 - 0.02;
        baseOffset = (int) (0.0 * 100.0);
        installOffset = (int) (0.5 * 100.0) + baseOffset;
        // 48 + 50 = 98, so timer-driven progress stops two points short of 100.
        maxProgress = (int) (progressWeight * 100.0) + installOffset;
        timerDuration = 60 * 1000L;
    }

    /**
     * A manager with no timer is left alone. Otherwise tickCount is reset before cancelling, so a
     * later timer restarts at installOffset.
     */
    public static void cancelTimer(OtaUpgradeManager otaUpgradeManager) {
        CountDownTimer countDownTimer = otaUpgradeManager.progressTimer;
        if (countDownTimer != null) {
            otaUpgradeManager.tickCount = 0;
            countDownTimer.cancel();
            otaUpgradeManager.progressTimer = null;
        }
    }

    public static OtaUpgradeManager getInstance() {
        // The second null test inside the lock keeps two threads that both saw null from creating
        // two managers.
        if (instance == null) {
            synchronized (OtaUpgradeManager.class) {
                if (instance == null) {
                    instance = new OtaUpgradeManager();
                }
            }
        }
        return instance;
    }

    public void setOnUpgradeStatusListener(OnUpgradeStatusListener onUpgradeStatusListener) {
        this.listener = onUpgradeStatusListener;
    }

    /**
     * Tells the listener the upgrade has begun, then downloads the firmware at url; the download
     * callback starts the GAIA upgrade of the downloaded image.
     */
    public void startUpgrade() {
        if (listener != null) {
            listener.onUpgradeStart();
        }
        FirmwareDownloader.getInstance().download(creditInfo, new FirmwareDownloadProgressCallback(holder), url);
    }

    /**
     * onProgress receives values on this class's scale, from baseOffset up to maxProgress.
     */
    public interface OnUpgradeStatusListener {
        void onProgress(int percent);

        void onError();

        void onComplete();

        void onUpgradeStart();
    }

    /**
     * The listener type that screens pass to setOnUpgradeStatusListener as an anonymous class.
     */
    public abstract static class SimpleUpgradeStatusListener implements OnUpgradeStatusListener {
    }
}
