/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the SDK's entry point.
 * Scanning finds the simulated watches in range (com.yc.utesdk.sim.SimulatedWatch.NEARBY) and
 * connecting links one of them; the answers come on the main looper like a BLE SDK's callbacks.
 */
package com.yc.utesdk.ble.open;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.utesdk.command.CommandTimeOutUtils;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;
import com.yc.utesdk.sim.SimulatedWatch;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.utils.open.UteCalculator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UteBleClient {
    /** Milliseconds a connection takes to come up, and between two scan results. */
    static final int CONNECT_MS = 600, SCAN_GAP_MS = 300;

    private static UteBleClient uteBleClient;

    public final Context context;
    private final UteBleConnection connection;
    private final UteCalculator calculator = new UteCalculator();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object scanToken = new Object();
    private final Object connectToken = new Object();
    /** The watch last connected (or being connected); null before the first connect. */
    SimulatedWatch watch;

    private UteBleClient(Context context) {
        this.context = context;
        this.connection = new UteBleConnection(this);
    }

    /** Must first run on the main thread: the SDK's command timer is created here. */
    public static synchronized UteBleClient initialize(Context context) {
        if (uteBleClient == null) {
            Context app = context.getApplicationContext();
            uteBleClient = new UteBleClient(app != null ? app : context);
            CommandTimeOutUtils.getInstance();
        }
        return uteBleClient;
    }

    public static UteBleClient getUteBleClient() {
        return uteBleClient;
    }

    public UteBleConnection getUteBleConnection() {
        return connection;
    }

    public UteCalculator getUteCalculator() {
        return calculator;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public boolean isBluetoothEnable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** The address of the watch connected or last connected, "" before any. */
    public String getDeviceAddress() {
        return watch == null ? "" : watch.address;
    }

    public boolean isConnected() {
        return watch != null && watch.connected;
    }

    /** The watch in range with this address comes up after CONNECT_MS; an unknown address reports 0. */
    public void connect(String mac) {
        main.removeCallbacksAndMessages(connectToken);
        SimulatedWatch target = SimulatedWatch.find(mac);
        if (watch != null && watch.connected && watch != target) {
            watch.connected = false;
        }
        if (target == null) {
            LogUtils.i("connect " + mac + ": no such watch in range");
            post(connectToken, CONNECT_MS * 5, () -> UteListenerManager.getInstance().onConnecteStateChange(0));
            return;
        }
        watch = target;
        post(connectToken, CONNECT_MS, () -> {
            target.connected = true;
            SPUtil sp = SPUtil.getInstance();
            sp.setDeviceFirmwareVersion(target.firmwareVersion);
            sp.setResolution(target.resolutionWidth, target.resolutionHeight);
            sp.setWatchFaceConfigurationSuccess(false);
            sp.setBandLanguageDisplay(1, 1 | 2);
            UteListenerManager.getInstance().onConnecteStateChange(2);
        });
        // the watch asks for the account it is bound to
        post(connectToken, CONNECT_MS + UteBleConnection.ANSWER_GAP_MS,
                () -> UteListenerManager.getInstance().onSimpleCallback(true, 1));
    }

    public void disconnect() {
        main.removeCallbacksAndMessages(connectToken);
        SimulatedWatch w = watch;
        if (w != null && w.connected) {
            post(connectToken, UteBleConnection.ANSWER_GAP_MS, () -> {
                w.connected = false;
                UteListenerManager.getInstance().onConnecteStateChange(0);
            });
        }
    }

    /** Reports each watch in range, then the whole list when timeoutMs has passed. */
    public void scanDevice(UteScanCallback callback, int timeoutMs) {
        cancelScan();
        List<UteScanDevice> found = new ArrayList<>();
        long at = SCAN_GAP_MS;
        for (SimulatedWatch w : SimulatedWatch.NEARBY) {
            post(scanToken, at, () -> {
                UteScanDevice device = new UteScanDevice(remoteDevice(w), w.rssi);
                found.add(device);
                callback.onScanning(device);
            });
            at += SCAN_GAP_MS;
        }
        post(scanToken, Math.max(timeoutMs, at), () -> callback.onScanComplete(new ArrayList<>(found)));
    }

    public void cancelScan() {
        main.removeCallbacksAndMessages(scanToken);
    }

    private void post(Object token, long delayMs, Runnable r) {
        main.postAtTime(r, token, android.os.SystemClock.uptimeMillis() + delayMs);
    }

    /**
     * The watch as a BluetoothDevice with its advertised name. On the JVM host (Robolectric) the
     * name is set through the host's shadow of BluetoothDevice, which is how a scan record reaches it.
     */
    private BluetoothDevice remoteDevice(SimulatedWatch w) {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothDevice device = adapter.getRemoteDevice(w.address);
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow");
            Object s = shadow.getMethod("extract", Object.class).invoke(null, device);
            Method setName = s.getClass().getMethod("setName", String.class);
            setName.invoke(s, w.name);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // on a phone the name comes from the watch's advertisement
        }
        return device;
    }
}
