/*
 * Tracks one firmware upgrade run through a DfuClient and reports it to a single
 * Oe10StatusListener. Progress and error callbacks are posted to timeoutHandler. Once progress
 * reaches PERCENT_THRESHOLD, upgrading is set and a 60-second timeout starts; a CONNECTED state or
 * that timeout then ends the run as a success. An error, or a DISCONNECTED state after otaStarted
 * is set but before upgrading, ends it as a failure. Each ending clears upgrading and otaStarted.
 */
package com.zensatix.smart.utils;

import android.net.Uri;
import android.os.Handler;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.ui.activity.Oe10OtaAcitivity;

import java.util.Objects;

import app.ble.task.BleDevice;
import app.listener.ConnectionStateListener;
import app.bluetooth.ConnectionState;
import ota.DfuClient;

public class Oe10OtaManager {
    public static Oe10OtaManager instance;

    public final Oe10TimeoutTask timeoutHandler;

    public DfuClient otaClient;

    public String firmwareName = "";
    public String firmwareVersion = "";
    public boolean busy = false;
    public boolean connecting = false;

    /**
     * Set once progress reaches the threshold. Cleared by whichever comes first: reconnection, the
     * timeout or an error.
     */
    public boolean upgrading;
    public int progress;
    public int progressPercent;
    public Oe10StatusListener statusListener;
    public boolean otaStarted;
    public VersionResponse.CreditInfo creditInfo;
    public Runnable pendingTask;
    public Uri firmwareUri;
    /** MD5 and object key of the new firmware package. */
    public String md5 = "";
    public String url = "";
    /** Whether the update may start (else notReadyAction runs), and whether the phone's battery is too low. */
    public boolean ready;
    public Runnable notReadyAction;
    public boolean batteryLow;
    public static final double RATIO = (1 - 0.02);
    /**
     * (int) ((1 − 0.02) × 100) evaluates to 98, so progress of 98 or more starts the wait for
     * reconnection.
     */
    public static final int PERCENT_THRESHOLD = (int) (RATIO * 100);

    /**
     * Reports success only inside the upgrading window. It cancels the pending timeout so the
     * listener is not told of success twice.
     */
    public final ConnectionStateListener connectionStateListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(ConnectionState state) {
            if (state == ConnectionState.CONNECTED) {
                if (upgrading) {
                    // 连接成功，升级成功，移除超时等待逻辑
                    timeoutHandler.removeCallbacks(timeoutHandler);
                    upgrading = false;
                    otaStarted = false;
                    if (statusListener != null) {
                        statusListener.onSuccess();
                    }
                }
            } else if (state == ConnectionState.DISCONNECTED) {
                if (!upgrading && otaStarted) {
                    otaStarted = false;
                    if (statusListener != null) {
                        statusListener.onFail();
                    }
                }
            }
        }

        @Override
        public void onReset() {
        }
    };
    public UpgradeControllerHolder controllerHolder = new UpgradeControllerHolder(this);

    public interface Oe10StatusListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        void onFail();
    }

    /**
     * Serves as both the handler and the timeout action. Posting it to itself lets
     * removeCallbacks(timeoutHandler) cancel exactly this pending run. Built with the no-argument
     * Handler constructor, it uses the looper of the thread that creates the manager.
     */
    public final class Oe10TimeoutTask extends Handler implements Runnable {
        @Override
        public void run() {
            upgrading = false;
            otaStarted = false;
            if (statusListener != null) {
                statusListener.onSuccess();
            }
        }
    }

    public Oe10OtaManager() {
        super();
        otaClient = new DfuClient(Objects.requireNonNull(BleDevice.getInstance(AppApplication.instance)));
        otaClient.notifyListener = new com.zensatix.smart.utils.OtaCompletionCallback(this);
        timeoutHandler = new Oe10TimeoutTask();
        // Progress of the transfer. From PERCENT_THRESHOLD on the image is in: the headset
        // restarts, and its reconnection (or the timeout) ends the upgrade as a success.
        otaClient.listener = new DfuClient.OtaListener() {
            @Override
            public void onProgress(int percent) {
                // Posting moves each progress report onto timeoutHandler's thread. The !upgrading
                // check arms the timeout once: reports of 98, 99 and 100 post it only at 98.
                timeoutHandler.post(() -> {
                    Oe10OtaManager.this.progressPercent = percent;
                    if (statusListener != null) {
                        statusListener.onProgress(percent);
                    }
                    if (percent >= PERCENT_THRESHOLD && !upgrading) {
                        upgrading = true;
                        timeoutHandler.postDelayed(timeoutHandler, 60000L);
                    }
                });
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(int code) {
                timeoutHandler.post(() -> {
                    // Cancelling the timeout first keeps a late timeout from reporting success
                    // after this failure.
                    timeoutHandler.removeCallbacks(timeoutHandler);
                    upgrading = false;
                    otaStarted = false;
                    if (statusListener != null) {
                        statusListener.onFail();
                    }
                });
            }
        };
    }


    /**
     * Double-checked creation: the lock is taken only while no instance exists.
     */
    public static Oe10OtaManager getInstance() {
        if (instance == null) {
            synchronized (Oe10OtaManager.class) {
                if (instance == null) {
                    instance = new Oe10OtaManager();
                }
            }
        }
        return instance;
    }

    public void setOnUpgradeStatusListener(Oe10StatusListener listener) {
        this.statusListener = listener;
    }
}
