/*
 * Finds and classifies the phone's Bluetooth devices by their names. getConnectedDevices uses
 * hidden adapter and device methods, reached by reflection, to check whether any connection is up.
 * It then keeps each bonded device that reports itself connected and whose name passes
 * isSupportedDevice for the requested type. On Android 12 (API 31) or later, reading names needs
 * BLUETOOTH_CONNECT. Without it, both name checks return false and the list comes back empty.
 */
package com.zensatix.smart.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class BluetoothDeviceUtils {
    /**
     * Returns a raw list of BluetoothDevice, and type is the same 0 to 3 code that
     * isSupportedDevice takes. Any failure in the reflective calls is caught below, leaving the
     * list as far as it got.
     */
    public static ArrayList getConnectedDevices(Context context, int type) {
        ArrayList devices = new ArrayList();
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // getConnectionState is not public API, so it is looked up by name; if the lookup
            // throws, the catch returns the empty list.
            Method declaredMethod = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", new Class[0]);
            declaredMethod.setAccessible(true);
            // 2 is BluetoothAdapter.STATE_CONNECTED
            if (((Integer) declaredMethod.invoke(defaultAdapter, new Object[0])).intValue() == 2) {
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission the bonded-device
                // query cannot be made, so the empty list is returned early.
                if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return devices;
                }
                // Only bonded devices are examined, so a connected device that is not paired is
                // never listed. The hidden isConnected method is looked up again for each device.
                for (BluetoothDevice bluetoothDevice : defaultAdapter.getBondedDevices()) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", new Class[0]);
                    declaredMethod.setAccessible(true);
                    if (((Boolean) isConnectedMethod.invoke(bluetoothDevice, new Object[0])).booleanValue() && isSupportedDevice(context, bluetoothDevice, type)) {
                        devices.add(bluetoothDevice);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return devices;
    }

    /**
     * A looser test than isSupportedDevice: any name containing F20 counts, so both F20 and F20
     * Pro pass. Type 3 below accepts F20 only as the whole name or inside F20 Pro.
     */
    public static boolean isAllwayDevice(FragmentActivity activity, BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(activity, "android.permission.BLUETOOTH_CONNECT") != 0) {
                return false;
            }
            String name = bluetoothDevice.getName();
            if (!TextUtils.isEmpty(name) && !name.startsWith("LE")) {
                return name.contains("ALLWAY") || name.contains("T1") || name.contains("F20");
            }
            return false;
        }
        return false;
    }

    /**
     * type picks a model family: 0 accepts names containing ALLWAY or T1, 1 only the exact name
     * F20, 2 names containing F20 Pro, and 3 any of those. Other values return false, as do null,
     * empty or LE-prefixed names. For example, F20 Pro passes types 2 and 3 but not 1, because 1
     * needs an exact match.
     */
    public static boolean isSupportedDevice(Context context, BluetoothDevice bluetoothDevice, int type) {
        boolean supported;
        if (bluetoothDevice != null) {
            if (Build.VERSION.SDK_INT >= 31 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") != 0) {
                return false;
            }
            String name = bluetoothDevice.getName();
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        if (type != 3 || TextUtils.isEmpty(name) || name.startsWith("LE")) {
                            return false;
                        }
                        return name.contains("ALLWAY") || name.contains("T1") || name.equals("F20") || name.contains("F20 Pro");
                    }
                    if (TextUtils.isEmpty(name) || name.startsWith("LE")) {
                        return false;
                    }
                    supported = name.contains("F20 Pro");
                } else {
                    if (TextUtils.isEmpty(name) || name.startsWith("LE") || !name.equals("F20")) {
                        return false;
                    }
                    supported = true;
                }
            } else {
                if (TextUtils.isEmpty(name) || name.startsWith("LE")) {
                    return false;
                }
                if (!name.contains("ALLWAY") && !name.contains("T1")) {
                    return false;
                }
                supported = true;
            }
            return supported;
        }
        return false;
    }
}
