/*
 * Chains classic Bluetooth pairing and audio connection for the one device that the BLE manager's
 * BT3 state info describes. Discovering that device by name and address starts a bond and stops
 * discovery. A finished bond then requests a headset profile proxy, and a headset that reports
 * connected requests an A2DP proxy. Each proxy request first makes sure the shared
 * AppContextHolder exists, creating it from the application instance if needed. It then hands that
 * holder and the device to a HeadsetConnector or A2dpConnector callback. The receiver keeps no
 * state of its own between broadcasts.
 */
package receivers;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import app.device.BleManager;
import app.misc.A2dpConnector;
import app.misc.AppContextHolder;
import app.misc.HeadsetConnector;

import com.zensatix.smart.AppApplication;
import com.yc.utesdk.bean.DeviceBt3StateInfo;

import androidx.core.content.ContextCompat;

public final class BluetoothStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action string selects the case; an action that matches no case is ignored.
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                // From Android 12 (S), reading bond state and requesting profile proxies need the
                // runtime BLUETOOTH_CONNECT grant; without it the broadcast is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return;

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Only a change that ends in BOND_BONDED continues; the bonding and none states
                // are ignored.
                if (null != device && BluetoothDevice.BOND_BONDED == device.getBondState()) { // bond success
                    // bond success, request the headset profile proxy
                    AppApplication application = AppApplication.instance;
                    // The holder is created lazily, so whichever of these broadcasts arrives first
                    // sets it up and later ones reuse it.
                    if (AppContextHolder.instance == null) {
                        AppContextHolder.instance = new AppContextHolder(application);
                    }
                    AppContextHolder connector = AppContextHolder.instance;
                    BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBluetoothAdapter();
                    // getProfileProxy answers asynchronously: the HeadsetConnector receives the
                    // headset proxy later, together with the bonded device it was built with.
                    bluetoothAdapter.getProfileProxy(connector.context, new HeadsetConnector(connector, device), BluetoothProfile.HEADSET);
                }
                break;
            }
            case BluetoothDevice.ACTION_FOUND: {
                BluetoothDevice bleDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The target's name and address come from the BT3 state info held by the BLE
                // manager; when none is stored, every found device is ignored.
                DeviceBt3StateInfo deviceBt3StateInfo = BleManager.getInstance().mBt3StateInfo;
                String address = bleDevice.getAddress();
                if (null == deviceBt3StateInfo){
                    return;
                }
                // Reading the device name needs BLUETOOTH_CONNECT on S and later, hence this check
                // before the name is read.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return;
                String name = bleDevice.getName();
                // A nameless device, or a stored record without a name, cannot be matched and is
                // skipped.
                if (null == name || null == deviceBt3StateInfo.getDeviceNameBt3()){
                    return;
                }
                String address1 = bleDevice.getAddress();
                if (null == address1 || null == deviceBt3StateInfo.getDeviceAddressBt3()){
                    return;
                }
                // Both values must match; for example, a device with the stored address but a
                // different name is not bonded.
                if (bleDevice.getAddress().equals(deviceBt3StateInfo.getDeviceAddressBt3())
                        && bleDevice.getName().equals(deviceBt3StateInfo.getDeviceNameBt3())){
                    // createBond(int) is called through reflection, so a failed lookup or
                    // invocation is caught and printed, and discovery is still cancelled below.
                    try {
                        AppApplication application = AppApplication.instance;
                        if (AppContextHolder.instance == null) {
                            AppContextHolder.instance = new AppContextHolder(application);
                        }
                        // bond over BR/EDR through the hidden createBond(int)
                        boolean isPair = ((Boolean) bleDevice.getClass().getMethod("createBond", int.class)
                                .invoke(bleDevice, 1)).booleanValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBluetoothAdapter();
                    // Discovery stops once the target is seen, whether or not the bond request
                    // worked; the bond result arrives later as ACTION_BOND_STATE_CHANGED.
                    bluetoothAdapter.cancelDiscovery();
                }
                break;
            }
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED: {
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The -1 default stands for a missing state extra and never equals
                // STATE_CONNECTED, so only real connections continue.
                if (null != bluetoothDevice
                        && intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1) == BluetoothProfile.STATE_CONNECTED) {
                    // headset connected, request the A2DP profile proxy
                    AppApplication application = AppApplication.instance;
                    if (AppContextHolder.instance == null) {
                        AppContextHolder.instance = new AppContextHolder(application);
                    }
                    AppContextHolder connector = AppContextHolder.instance;
                    BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBluetoothAdapter();
                    // The A2dpConnector gets the holder and the connected headset device to use
                    // once the A2DP proxy is delivered.
                    bluetoothAdapter.getProfileProxy(connector.context, new A2dpConnector(connector, bluetoothDevice), BluetoothProfile.A2DP);
                }
                break;
            }
        }
    }
}
