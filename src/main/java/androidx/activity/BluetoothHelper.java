/*
 * Looks up the device's Bluetooth adapter through the system BluetoothManager service; the class
 * holds only this static helper and cannot be instantiated.
 */
package androidx.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

/**
 * App Bluetooth helper that R8 moved into this library package.
 */
public final class BluetoothHelper {

    private BluetoothHelper() {
    }

    /** The phone's Bluetooth adapter, from the system BluetoothManager (null without Bluetooth). */
    public static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // getSystemService can give null when the service is missing, so the check returns null
        // here instead of throwing.
        return manager != null ? manager.getAdapter() : null;
    }
}
