/*
 * Keeps the target device and the connected device of a Bluetooth link. connectDevice stores the
 * target and calls connect; in this base, connect only raises the connecting flag, and a subclass
 * can override it to open the link.
 */
package app.ble.task;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContextWrapper;

/**
 * A Bluetooth device the app connects to itself: the context, the adapter, the device asked for
 * and the one that is connected.
 */
public abstract class BaseDevice {
    public final ContextWrapper context;
    public BluetoothAdapter bluetoothAdapter;
    /** The device to connect (set by connectDevice). */
    public BluetoothDevice device;
    /** The device once the link is up, else null. */
    public BluetoothDevice connectedDevice;
    public boolean connecting;

    public BaseDevice(ContextWrapper context) {
        this.context = context;
    }

    /** Connects to the given device. */
    public void connectDevice(BluetoothDevice device) {
        this.device = device;
        connect();
    }

    public void connect() {
        // With no device set, connect leaves connecting unchanged.
        if (this.device != null) {
            this.connecting = true;
        }
    }

    public abstract void cancelScanTimeout();

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
