/*
 * Runs a watch firmware upgrade through the DFU SDK and reports it to one OtaStatusListener.
 * doCheckConditions checks the connection and the package details, then starts the download. On
 * the state logged as STATE_PREPARED, the DFU state listener builds OtaParams, picks an image,
 * checks it and the battery, and starts the transfer; the outcome is stored in otaStarted.
 * Progress at PERCENT_THRESHOLD sets upgrading and arms a 60-second timeout. After that, a connect
 * event from BleEventDispatcher or the timeout reports success, while a disconnect before
 * upgrading reports failure.
 */
package com.zensatix.smart.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.ui.activity.watch.DeviceUpdateActivity;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.ota.UteOtaUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dfu.DfuCallbacks;
import dfu.DfuController;
import dfucore.DfuCore;
import dfuerror.DfuException;
import dfuimage.ImageChecker;
import dfuimage.ImageConfig;
import dfumodel.CheckResult;
import dfumodel.DeviceInfo;
import dfumodel.ImageItem;
import dfumodel.OtaParams;
import dfutask.DfuTask;
import app.event.BleEventDispatcher;
import app.event.DeviceEventListener;
import app.event.EventType;
import app.misc.DfuSdkInitializer;
import ota.FirmwarePathUtils;

public class RtkOtaManager implements DeviceEventListener {
    /**
     * A Handler built on the constructing thread's looper that is also its own timeout action, so
     * removeCallbacks(timeoutTask) cancels only that run.
     */
    public final OtaTimeoutTask timeoutTask;
    public DfuSdkInitializer initializer;
    public DfuController dfuController;

    public String firmwareName = "";
    public String firmwareVersion = "";
    public boolean busy = false;
    public boolean upgrading;
    public int lastState = -1;
    public int retryCount;
    public OtaStatusListener statusListener;
    public boolean otaStarted;
    public VersionResponse.CreditInfo creditInfo;
    public Runnable pendingTask;
    public String md5 = "";
    public String packageSize = "";

    public static RtkOtaManager instance;

    /**
     * A fixed wrapper around this manager, handed to each DownloadCallbackAdapter as its owner.
     */
    public RtkOtaManagerRef session = new RtkOtaManagerRef(this);
    public Uri firmwareUri;
    public DeviceInfo deviceInfo;
    public static final double RATIO = 1 - 0.02;
    /**
     * (int) ((1 − 0.02) × 100) gives 98, so progress from 98 on starts the reconnect wait.
     */
    public static final int PERCENT_THRESHOLD = (int) (RATIO * 100);

    public interface OtaStatusListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();
    }

    public final class OtaTimeoutTask extends Handler implements Runnable {
        @Override
        public void run() {
            RtkOtaManager.this.upgrading = false;
            RtkOtaManager.this.otaStarted = false;
            if (RtkOtaManager.this.statusListener != null) {
                RtkOtaManager.this.statusListener.onSuccess();
            }
        }
    }

    /**
     * Set on the DFU controller in the constructor. Its callbacks change upgrading and otaStarted
     * and notify statusListener.
     */
    private final DfuCallbacks.StateListener dfuStateListener = new DfuCallbacks.StateListener() {
        /**
         * Forwards the transfer progress. From PERCENT_THRESHOLD on the image is in: the watch
         * restarts, and its reconnection (or the timeout) ends the upgrade as a success.
         */
        @Override
        public final void onProgressChanged(int percent) {
            if (statusListener != null) {
                statusListener.onProgress(percent);
            }
            // The !upgrading check arms the timeout only once per run, at the first report of 98
            // or more.
            if (percent >= PERCENT_THRESHOLD && !upgrading) {
                upgrading = true;
                timeoutTask.postDelayed(timeoutTask, 60000L);
            }
        }

        @Override
        public final void onError(int errorCode) {
            LogUtils.i("RTK onError " + errorCode);
            // Cancelling the timeout first keeps it from reporting success after this failure.
            timeoutTask.removeCallbacks(timeoutTask);
            upgrading = false;
            otaStarted = false;
            if (statusListener != null) {
                statusListener.onFailed();
            }
        }

        @Override
        public final void onStateChanged(int state) {
            androidx.activity.b0_2.h("onStateChanged state =", state);
            // Holds the result of the image and battery checks; 0 lets the transfer start. It
            // stays 4097 when the checker returns no result, so that case also blocks the start.
            int configResult = 4097;
            switch (state) {
                // Apart from the prepared state, states are only logged and no flags change.
                case 4097:
                case 4098:
                    LogUtils.i("RTK 断开连接");
                    break;
                case 258:
                    LogUtils.i("RTK STATE_INIT_OK");
                    break;
                case 527:
                    LogUtils.i("RTK STATE_PREPARED");

                    RtkOtaManager outer = RtkOtaManager.this;
                    // Device info comes from the current task, or is an empty DeviceInfo(0) when
                    // there is no task.
                    DfuTask dfuTask = outer.dfuController.task;
                    boolean started = false;
                    if (dfuTask != null) {
                        outer.deviceInfo = dfuTask.getBinInfo();
                    } else {
                        outer.deviceInfo = new DeviceInfo(0);
                    }

                    // The transfer's file path is resolved from firmwareUri, and the device
                    // address below comes from the connected UTE client.
                    String binFilePathName = FirmwarePathUtils.getBinFilePath(AppApplication.instance, outer.firmwareUri);
                    DfuSdkInitializer initializer = outer.initializer;
                    DeviceInfo _deviceInfo = outer.deviceInfo;

                    LogUtils.i("abortOta binFilePathName =" + binFilePathName);
                    // Without a DFU adapter nothing is configured, started stays false, and
                    // otaStarted becomes false.
                    if (initializer.gattDfuAdapter != null) {
                        // OtaParams is created on first use and shared with setBatteryThreshold,
                        // so a threshold set before this state arrives is kept.
                        if (initializer.logger == null) {
                            initializer.logger = new OtaParams();
                        }
                        initializer.logger.deviceAddress = UteBleClient.getUteBleClient().getDeviceAddress();
                        initializer.logger.binFilePath = binFilePathName;
                        DfuController gatt = initializer.gattDfuAdapter;
                        DfuTask dfuTask2 = gatt.task;
                        ImageItem _item;
                        List list;

                        if (dfuTask2 != null) {
                            list = dfuTask2.imageList;
                        } else {
                            list = new ArrayList();
                        }

                        // Prefer the image of type 16, else the first one
                        if (list != null && list.size() > 0) {
                            Iterator<ImageItem> iterator = list.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    _item = (ImageItem) list.get(0);
                                    break;
                                }
                                ImageItem ii = iterator.next();
                                if (ii != null && ii.type == 16) {
                                    _item = ii;
                                    break;
                                }
                            } while (true);
                        } else {
                            // With no task or an empty list, ImageItem(0) is used instead, and its
                            // type goes into the parameters.
                            _item = new ImageItem(0);
                        }

                        initializer.logger.imageType = _item.type;
                        // &= -3 clears the bit worth 2 and keeps all others: 7 becomes 5.
                        initializer.logger.flags &= -3;
                        initializer.logger.secretKey = UteOtaUtils.UTE_OTA_SECRET_KEY;

                        boolean success = true;
                        OtaParams lg = initializer.logger;
                        DfuController gg = initializer.gattDfuAdapter;
                        // A missing proxy logs a warning, passes the adapter's errorCode to
                        // setError and blocks the start.
                        if (gg.proxy != null) {
                            if (_deviceInfo != null) {
                                lg.version = _deviceInfo.hwVersion;
                            }

                            if (_deviceInfo != null) {
                                // The checks sit in a labelled block so any failure can break out
                                // with configResult already set and land on the single result test
                                // below. Without device info no check runs and the start goes
                                // ahead.
                                imageCheck:
                                {
                                    try {
                                        ImageConfig ic = new ImageConfig.Builder()
                                                .setPath(gg.filePath)
                                                .setFileMode(lg.fileMode)
                                                .setBinFilePath(lg.binFilePath)
                                                .setChecksum(lg.getChecksum())
                                                .setBlockSize(lg.getBlockSize())
                                                .setSegment(lg.getSegment())
                                                .setEncrypted(lg.isEncrypted())
                                                .setProtocolVersion(lg.protocolVersion)
                                                .setImageType(lg.imageType)
                                                .setDeviceInfo(_deviceInfo)
                                                .build();
                                        CheckResult cr = ImageChecker.check(ic);
                                        if (cr == null) {
                                            androidx.activity.c0_2.logWarn("load binInfo failed");
                                            break imageCheck;
                                        }
                                        // Any status other than 4096 fails, and that status
                                        // becomes configResult. A DfuException gives its errorCode
                                        // instead.
                                        if (cr.status != 4096) {
                                            androidx.activity.c0_2.logWarn("checkImage failed");
                                            configResult = cr.status;
                                            break imageCheck;
                                        }
                                    } catch (DfuException ex) {
                                        configResult = ex.errorCode;
                                        break imageCheck;
                                    }

                                    // The battery is checked only when batteryCheck is on and the
                                    // device reports battery support; otherwise configResult is 0.
                                    if (lg.batteryCheck && _deviceInfo.batteryEnabled) {
                                        // With two batteries, a level of 0 is not compared and
                                        // each other level must reach minBattery. Example: with a
                                        // minimum of 30, primary 50 passes and secondary 20 gives
                                        // 269.
                                        if (_deviceInfo.dualBattery) {
                                            int min = lg.minBattery;
                                            if (_deviceInfo.batteryLevel > 0 && _deviceInfo.batteryLevel < min) {
                                                boolean verboseLog = gg.verbose;
                                                androidx.activity.c0_2.logDebug(
                                                    String.format("primary battery can not be less thant %d", min), verboseLog);
                                                configResult = 269;
                                            } else if (_deviceInfo.secondBatteryLevel > 0 && _deviceInfo.secondBatteryLevel < min) {
                                                boolean verboseLog = gg.verbose;
                                                androidx.activity.c0_2.logDebug(
                                                    String.format("secondary battery can not be less thant %d", min), verboseLog);
                                                configResult = 269;
                                            } else {
                                                configResult = 0;
                                            }
                                        } else {
                                            // With one battery, the level must be at least
                                            // minBattery: 30 passes a minimum of 30, while 29
                                            // gives 269.
                                            int min = lg.minBattery;
                                            if (_deviceInfo.batteryLevel >= min) {
                                                configResult = 0;
                                            } else {
                                                boolean verboseLog = gg.verbose;
                                                androidx.activity.c0_2.logDebug(
                                                    String.format("battery can not be less thant %d", min), verboseLog);
                                                configResult = 269;
                                            }
                                        }
                                    } else {
                                        configResult = 0;
                                    }
                                }

                                // A nonzero result goes to the adapter through setConfig and
                                // blocks the start.
                                if (configResult != 0) {
                                    gg.setConfig(65536, configResult);
                                    success = false;
                                } else {
                                    androidx.activity.c0_2.logVerbose("not set qcConfig");
                                }
                            } else {
                                androidx.activity.c0_2.logVerbose("not set qcConfig");
                            }
                        } else {
                            androidx.activity.c0_2.logWarn("DFU not ready, please make sure that you have call initialize() before");
                            gg.setError(gg.errorCode);
                            success = false;
                        }
                        //startOtaProcedure
                        if (success) {
                            // Before the new start, the adapter's state is set and its progress
                            // listener unregistered. Any earlier task has its worker interrupted,
                            // its state reset and its notifier listener removed.
                            gg.setState(1025);
                            if (gg.progressListener != null) {
                                gg.progressListener.unregister(gg.mode, gg.timeout);
                            }
                            if (gg.task != null) {
                                DfuTask dt = gg.task;
                                if (dt.worker != null) {
                                    dt.worker.interrupt();
                                    dt.worker = null;
                                }

                                dt.state = 0;
                                DfuCore.notifier.unregister(dt.taskId, dt.listener);
                            }

                            com.realsil.sdk.dfu.a_2 internalProxy = gg.proxy.dfuService;
                            if (internalProxy == null) {
                                androidx.activity.c0_2.logWarn("Proxy not attached to service");
                            } else {
                                try {
                                    // The call's boolean result becomes started. A RemoteException
                                    // is logged and leaves started false.
                                    started = internalProxy.r("DfuProxy", lg, null);
                                } catch (RemoteException ex) {
                                    androidx.activity.c0_2.logWarn("Stack:" + Log.getStackTraceString(new Throwable()));
                                }
                            }

                            if (!started) {
                                gg.setState(1026);
                            }
                        }

                        LogUtils.i("startOta startOtaProcedure =" + started);
                    }

                    // otaStarted mirrors the outcome. The transferring toast shows whether or not
                    // the start succeeded.
                    outer.otaStarted = started;
                    ToastUtils.showToastById(R.string.transferring_data);
                    return;
                default:
                    break;
            }

        }
    };

    public RtkOtaManager() {
        super();
        // The DfuSdkInitializer instance is shared, and it is created here if it does not exist
        // yet.
        if (DfuSdkInitializer.instance == null) {
            DfuSdkInitializer.instance = new DfuSdkInitializer();
        }
        this.initializer = DfuSdkInitializer.instance;
        this.dfuController = this.initializer.getGattDfuAdapter();
        this.dfuController.setStateListener(this.dfuStateListener);

        EventType[] uteEvents = new EventType[]{
                EventType.STATE_CONNECTED,
                EventType.STATE_DISCONNECTED
        };
        // Only connect and disconnect events are requested; onEvent turns them into success or
        // failure.
        BleEventDispatcher.getInstance().register(this, uteEvents);
        // timeoutTask is a Handler, so it takes the looper of the thread running this constructor.
        this.timeoutTask = new OtaTimeoutTask();
    }

    public static RtkOtaManager getInstance() {
        if (instance == null) {
            synchronized (RtkOtaManager.class) {
                if (instance == null) {
                    instance = new RtkOtaManager();
                }
            }
        }
        return instance;
    }

    public void setOnUpgradeStatusListener(OtaStatusListener listener) {
        this.statusListener = listener;
    }

    public void setReconnectCallback(Runnable callback) {
        // pendingTask runs after a successful reconnect; finish clears it.
        this.pendingTask = callback;
    }

    /** The lowest watch battery level (percent) the update may start at. */
    public void setBatteryThreshold(int threshold) {
        // Fills the same OtaParams that the prepared state later completes, so this can be called
        // before the upgrade starts.
        if (initializer.logger == null) {
            initializer.logger = new OtaParams();
        }
        initializer.logger.batteryCheck = true;
        initializer.logger.minBattery = threshold;
    }

    public void setCreditInfo(VersionResponse.CreditInfo creditInfo) {
        this.creditInfo = creditInfo;
    }

    /** The package of the new firmware: its size, its MD5 and its object key on the server. */
    public void setUpradeInfo(String packageSize, String md5, String url) {
        // The object key is kept in firmwareName, which doCheckConditions requires and passes to
        // the downloader. packageSize is not checked here.
        this.packageSize = packageSize;
        this.md5 = md5;
        this.firmwareName = url;
    }

    public boolean isOtaStarted() {
        return otaStarted;
    }

    /**
     * Starts an update when the watch is connected and the package is known: the firmware is
     * downloaded, checked, then sent through the DFU (DownloadCallbackAdapter).
     */
    public void doCheckConditions() {
        // Checks run in order: an update already in progress, then the connection, then a
        // non-empty key and MD5. Each failing check shows its own toast and stops.
        if (otaStarted) {
            ToastUtils.showToastById(R.string.is_upgrading_hint);
        } else if (!UteBleClient.getUteBleClient().isConnected()) {
            ToastUtils.showToastById(R.string.device_not_connect);
        } else if (firmwareName == null || firmwareName.isEmpty() || md5 == null || md5.isEmpty()) {
            ToastUtils.showToastById(R.string.failed_to_get_upgrade_data_please_try_again_later);
        } else {
            // The adapter gets session, so download callbacks can reach this manager.
            FirmwareDownloader.getInstance().download(creditInfo, new DownloadCallbackAdapter(session), firmwareName);
        }
    }

    /** Bluetooth went off: an update waiting for the watch to come back has failed. */
    public void ifUpgrading() {
        // Before PERCENT_THRESHOLD upgrading is false, so this does nothing and the run is left to
        // the DFU callbacks.
        if (upgrading) {
            timeoutTask.removeCallbacks(timeoutTask);
            upgrading = false;
            otaStarted = false;
            if (statusListener != null) {
                statusListener.onFailed();
            }
        }
    }

    /** The update screen is closed: drop its reconnect callback. */
    public void finish() {
        this.pendingTask = null;
    }

    /**
     * A reconnect during an upgrade means success and cancels the timeout; the update screen's
     * reconnect callback then runs. A disconnect after a start, with no upgrade in progress, means
     * failure.
     */
    @Override
    public void onEvent(EventType uteEvent, String action, Object... param) {
        if (uteEvent == EventType.STATE_CONNECTED) {
            // pendingTask runs only on this success path, after the listener has been told.
            if (upgrading) {
                timeoutTask.removeCallbacks(timeoutTask);
                upgrading = false;
                otaStarted = false;
                if (statusListener != null) {
                    statusListener.onSuccess();
                }
                if (pendingTask != null) {
                    pendingTask.run();
                }
            }
        } else if (uteEvent == EventType.STATE_DISCONNECTED && !upgrading && otaStarted) {
            otaStarted = false;
            if (statusListener != null) {
                statusListener.onFailed();
            }
        }
    }

}
