/*
 * Connects a stored Bluetooth device over A2DP once the profile proxy is available. It first
 * raises the device's priority to 100, then calls connect, both through reflection, and logs
 * whether the connect call threw. The holder is only touched by a getClass call.
 */
package app.misc;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.yc.utesdk.log.LogUtils;

import java.lang.reflect.Method;

public final class A2dpConnector implements BluetoothProfile.ServiceListener {
    public final BluetoothDevice device;
    public final AppContextHolder manager;

    public A2dpConnector(AppContextHolder appContextHolder, BluetoothDevice bluetoothDevice) {
        this.manager = appContextHolder;
        this.device = bluetoothDevice;
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        BluetoothA2dp bluetoothA2dp = (BluetoothA2dp) bluetoothProfile;
        this.manager.getClass();
        BluetoothDevice bluetoothDevice = this.device;
        boolean connected = true;
        // A failed priority call is printed and ignored, and the connect attempt still runs.
        if (bluetoothA2dp != null) {
            try {
                // The method is found by name at runtime, so if it is absent, getMethod throws
                // into the catch below.
                Method method = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, Integer.TYPE);
                method.setAccessible(true);
                method.invoke(bluetoothA2dp, bluetoothDevice, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A null proxy makes getClass throw inside this try, which reports the result as
            // false.
            bluetoothA2dp.getClass().getMethod("connect", BluetoothDevice.class).invoke(bluetoothA2dp, bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }
        // Only the boolean outcome is logged. Success means the reflective call returned without
        // throwing, not that a link was made.
        LogUtils.i("" + connected);
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceDisconnected(int i) {
    }
}
