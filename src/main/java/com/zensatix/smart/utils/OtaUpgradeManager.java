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
    public OnUpgradeStatusListener listener;
    public Runnable pendingTask;
    public int pendingSteps;
    public CountDownTimer progressTimer;
    public UpgradeHelper upgradeManager;
    public String firmwareName = "";
    public String firmwareVersion = "";
    public UpgradeManagerHolder holder = new UpgradeManagerHolder(this);
    public boolean upgrading = false;
    public boolean paused = false;
    public int tickCount = 0;

    // Progress offsets in percent and the duration of the progress timer
    static {
        // 1.0 - 0.0 - 0.5 - 0.02 = 0.48, the share of the bar the install timer covers.
        progressWeight = 1.0 - 0.0 - 0.5 - 0.02;
        baseOffset = (int) (0.0 * 100.0);
        installOffset = (int) (0.5 * 100.0) + baseOffset;
        // 48 + 50 = 98, so the last 2 points stay above anything the timer reports.
        maxProgress = (int) (progressWeight * 100.0) + installOffset;
        timerDuration = 60 * 1000L;
    }

    /**
     * Does nothing when no timer exists. Otherwise it resets tickCount and drops the timer, so a
     * second call is a no-op.
     */
    public static void cancelTimer(OtaUpgradeManager otaUpgradeManager) {
        CountDownTimer countDownTimer = otaUpgradeManager.progressTimer;
        if (countDownTimer != null) {
            otaUpgradeManager.tickCount = 0;
            countDownTimer.cancel();
            otaUpgradeManager.progressTimer = null;
        }
    }

    /**
     * Creates the shared instance on first use; the lock keeps two first callers from each
     * building one.
     */
    public static OtaUpgradeManager getInstance() {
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

    public interface OnUpgradeStatusListener {
        void onProgress(int percent);

        void onError();

        void onComplete();
    }

    /**
     * The listener type that screens pass to setOnUpgradeStatusListener as an anonymous class.
     */
    public abstract static class SimpleUpgradeStatusListener implements OnUpgradeStatusListener {
    }
}
