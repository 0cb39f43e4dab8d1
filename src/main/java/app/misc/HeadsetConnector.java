/*
 * Connects a stored Bluetooth device over the headset profile once the profile proxy is available.
 * It first raises the device's priority to 100, then calls connect, both through reflection, and
 * logs whether the connect call threw. The holder is only touched by a getClass call.
 */
package app.misc;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import com.yc.utesdk.log.LogUtils;

import java.lang.reflect.Method;

public final class HeadsetConnector implements BluetoothProfile.ServiceListener {
    public final BluetoothDevice device;
    public final AppContextHolder manager;

    public HeadsetConnector(AppContextHolder appContextHolder, BluetoothDevice bluetoothDevice) {
        this.manager = appContextHolder;
        this.device = bluetoothDevice;
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
        this.manager.getClass();
        BluetoothDevice bluetoothDevice = this.device;
        boolean connected = true;
        // A failed priority call is printed and ignored, and the connection is still attempted
        // afterwards.
        if (bluetoothHeadset != null) {
            try {
                // The method is found by name at runtime, so if it is absent, getMethod throws
                // into the catch below.
                Method method = BluetoothHeadset.class.getMethod("setPriority", BluetoothDevice.class, Integer.TYPE);
                method.setAccessible(true);
                method.invoke(bluetoothHeadset, bluetoothDevice, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // A null proxy makes getClass throw here, which reports the result as false.
            bluetoothHeadset.getClass().getMethod("connect", BluetoothDevice.class).invoke(bluetoothHeadset, bluetoothDevice);
        } catch (Exception e) {
            e.printStackTrace();
            connected = false;
        }
        // The logged flag means only that the reflective connect returned without throwing.
        LogUtils.i("BT 3.0 连接结果 HEADSET=" + connected);
    }

    @Override // android.bluetooth.BluetoothProfile.ServiceListener
    public final void onServiceDisconnected(int i) {
    }
}
