package dfu;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu 3.5.14, not served): GattDfuAdapter,
// with the internals the app's inlined SDK code reads. The target is the simulated watch of the
// watch SDK stand-in (com.yc.utesdk.sim.SimulatedWatch): connecting succeeds for its address, the
// transfer streams the image in blocks with progress, and at the end the watch runs the version
// named by the image and restarts.

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.realsil.sdk.dfu.a_2;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.sim.SimulatedWatch;

import java.util.HashMap;
import java.util.Map;

import dfucore.DfuConnectParams;
import dfucore.DfuCore;
import dfumodel.DeviceInfo;
import dfumodel.FirmwareImage;
import dfumodel.ImageItem;
import dfumodel.OtaParams;
import dfutask.DfuTask;

public class DfuController {
    public static final String TAG = "DfuController";

    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_OTA_PROCESSING = 521;
    public static final int STATE_ABORTED = 1025;
    public static final int STATE_START_FAILED = 1026;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int STATE_CONNECT_FAILED = 4098;
    public static final int STATE_OTA_SUCCESS = 258 + 4096;

    public static final int ERROR_CONNECT = 4098;
    public static final int ERROR_FILE = 4112;
    public static final int ERROR_BATTERY_LOW = 269;
    public static final int ERROR_NOT_READY = 4113;

    /** Milliseconds the simulated link takes per block, and the watch takes to restart. */
    public static long blockDelayMillis = 5;
    public static long restartMillis = 3000;

    public static volatile DfuController instance;

    public final Context context;
    public final BluetoothAdapter bluetoothAdapter;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public DfuCallbacks.StateListener stateListener;

    public final Proxy proxy;
    public final a_2 dfuService;
    public DfuTask task;
    public DfuConnectParams connectParams;
    public int retryCount;
    public boolean debugEnabled = true;
    public boolean verbose = true;
    public volatile int state;
    public int errorCode = ERROR_NOT_READY;
    public String currentAddress;
    public String filePath;
    public BluetoothDevice device;
    public int bondState = BluetoothDevice.BOND_NONE;
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    };
    public final Connections connectionManager = new Connections();
    public final ProgressRegistry progressListener = new ProgressRegistry();
    public int mode;
    public int timeout = 30000;

    public DfuController(Context context) {
        this.context = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = manager != null ? manager.getAdapter() : null;
        this.dfuService = new a_2(this);
        this.proxy = new Proxy(dfuService);
        this.state = STATE_INIT_OK;
    }

    public static DfuController getInstance(Context context) {
        if (instance == null) {
            synchronized (DfuController.class) {
                if (instance == null) {
                    instance = new DfuController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void setStateListener(DfuCallbacks.StateListener listener) {
        this.stateListener = listener;
    }

    public BluetoothDevice getRemoteDevice(String address) {
        if (bluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return bluetoothAdapter.getRemoteDevice(address);
    }

    /** Connects over BLE: succeeds when the simulated watch has the address. */
    public boolean connectBle(String address) {
        return connectDevice(address);
    }

    /**
     * Connects to the target and reads its information; on success the task is prepared
     * (STATE_PREPARED), the state at which the app starts the update.
     */
    public boolean connectDevice(String address) {
        SimulatedWatch watch = SimulatedWatch.find(address);
        if (watch == null) {
            Log.w(TAG, "no device at " + address);
            return false;
        }
        DeviceInfo info = new DeviceInfo(0);
        info.firmwareVersion = watch.firmwareVersion;
        info.batteryEnabled = true;
        info.batteryLevel = watch.battery;
        info.hwVersion = 1;
        DfuTask newTask = new DfuTask(info);
        newTask.imageList.add(new ImageItem(16));
        newTask.state = STATE_PREPARED;
        this.task = newTask;
        this.currentAddress = address;
        setState(STATE_PREPARED);
        return true;
    }

    /** Config error: the check of image or battery failed with the value. */
    public void setConfig(int type, int value) {
        Log.w(TAG, "config " + type + " rejected: " + value);
        notifyError(value);
    }

    public void setError(int code) {
        notifyError(code);
    }

    public void setState(int newState) {
        this.state = newState;
        notifyState(newState);
    }

    public void notifyState(int value) {
        DfuCallbacks.StateListener listener = stateListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onStateChanged(value));
        }
    }

    public void notifyError(int code) {
        this.errorCode = code;
        DfuCallbacks.StateListener listener = stateListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onError(code));
        }
    }

    private void notifyProgress(int percent) {
        DfuCallbacks.StateListener listener = stateListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onProgressChanged(percent));
        }
    }

    /**
     * Sends the image of params to the target on a worker thread: progress per block, then the
     * watch runs the new version and drops the link to restart.
     */
    public boolean startTransfer(OtaParams params) {
        DfuTask current = task;
        String address = params.deviceAddress != null ? params.deviceAddress : currentAddress;
        SimulatedWatch watch = SimulatedWatch.find(address);
        if (current == null || watch == null) {
            return false;
        }
        FirmwareImage image = FirmwareImage.read(params.binFilePath);
        if (image == null) {
            notifyError(ERROR_FILE);
            return false;
        }
        DfuCore.notifier.register(current.taskId, stateListener);
        current.listener = stateListener;
        int blockSize = Math.max(params.getBlockSize(), 16);
        Thread worker = new Thread(() -> {
            setState(STATE_OTA_PROCESSING);
            long sent = 0;
            int lastPercent = -1;
            while (sent < image.size) {
                if (Thread.currentThread().isInterrupted()) {
                    setState(STATE_ABORTED);
                    return;
                }
                sent = Math.min(image.size, sent + blockSize);
                int percent = (int) (sent * 100 / image.size);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    notifyProgress(percent);
                }
                try {
                    Thread.sleep(blockDelayMillis);
                } catch (InterruptedException e) {
                    setState(STATE_ABORTED);
                    return;
                }
            }
            if (image.version != null) {
                // The watch names its version with its model: "CW01_V1.0.6" becomes "CW01_V3.0.2".
                String old = watch.firmwareVersion != null ? watch.firmwareVersion : "";
                int v = old.lastIndexOf("_V");
                watch.firmwareVersion = (v >= 0 ? old.substring(0, v + 2) : "") + image.version;
            }
            current.state = STATE_OTA_SUCCESS;
            setState(STATE_OTA_SUCCESS);
            // The watch restarts into the new image: the DFU link drops, and so does the watch's
            // link through the watch SDK, which comes back once the watch has restarted.
            setState(STATE_DISCONNECTED);
            UteBleClient client = UteBleClient.getUteBleClient();
            if (client != null && client.isConnected() && address.equalsIgnoreCase(client.getDeviceAddress())) {
                mainHandler.post(client::disconnect);
                mainHandler.postDelayed(() -> client.connect(address), restartMillis);
            }
        }, "dfu-transfer-" + current.taskId);
        current.worker = worker;
        worker.start();
        return true;
    }

    /** The DFU service binding of the adapter. */
    public static final class Proxy {
        public final a_2 dfuService;

        public Proxy(a_2 dfuService) {
            this.dfuService = dfuService;
        }
    }

    /** GATT callbacks registered per address. */
    public static final class Connections {
        private final Map<String, BluetoothGattCallback> callbacks = new HashMap<>();

        public synchronized void register(String address, BluetoothGattCallback callback) {
            callbacks.put(address, callback);
        }

        public synchronized void unregister(String address, BluetoothGattCallback callback) {
            if (callbacks.get(address) == callback) {
                callbacks.remove(address);
            }
        }

        public synchronized void release(String address) {
            callbacks.remove(address);
        }
    }

    /** Progress listeners per mode. */
    public static final class ProgressRegistry {
        private final Map<Integer, Integer> registered = new HashMap<>();

        public synchronized void register(int mode, int timeout) {
            registered.put(mode, timeout);
        }

        public synchronized void unregister(int mode, int timeout) {
            registered.remove(mode);
        }
    }
}
