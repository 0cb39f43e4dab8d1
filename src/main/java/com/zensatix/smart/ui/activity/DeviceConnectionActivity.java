/*
 * Screen that links the app to a headset of a chosen type (jumpType 0) or to a saved device
 * (jumpType 1). onPreCreate reads the intent, registers the GAIA connection listener and the
 * Bluetooth broadcast receiver, then checks location and, on Android 12+, nearby-device
 * permissions before calling checkBluetoothAndConnect. That method picks a target BluetoothDevice
 * and calls updateConnectState, which starts a 30-second timeout and opens a GAIA transport to the
 * device's address. A CONNECTED event cancels the timeout, stores the device in app-wide state,
 * and opens a guide or settings screen. If no event arrives, the timeout shows the connect hint
 * and the help page.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.utils.BluetoothDeviceUtils;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionState;
import app.bluetooth.GaiaTransport;
import app.callback.ConnectionListener;
import app.ble.task.BleDevice;
import app.device.BleManager;
import app.gaia2.GaiaClientService;
import app.log.StorageManager;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class DeviceConnectionActivity extends BaseActivity {

    /**
     * Location permissions plus the Android 12+ nearby-device permissions, grouped as one set.
     */
    public static final String[] BLUETOOTH_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };






    @BindView(R.id.iv_connect_gif)
    ImageView ivConnectGif;
    @BindView(R.id.iv_icon_help)
    ImageView ivIconHelp;
    @BindView(R.id.bt_enter_setting)
    Button btEnterSetting;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.rl_connect)
    RelativeLayout rlConnect;
    @BindView(R.id.ll_bluetooth_set)
    LinearLayout llBluetoothSet;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    /**
     * Null when the hardware has no Bluetooth; checkBluetoothAndConnect tests for this before
     * using it.
     */
    public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Type 0, 1 or 2 selects the display name, product type id, first-guide flag and help URL.
     * When jumpType is 1 it is derived again from the saved device's product type id.
     */
    public int deviceType;
    public String deviceName;
    /**
     * Target of the connection, set by selectDevice or by MAC matching; while it is null,
     * updateConnectState shows the "not connected" layout instead of connecting.
     */
    public BluetoothDevice bluetoothDevice = null;
    public BluetoothStateReceiver receiver;
    public MyDeviceBean deviceBean;
    /**
     * Created in init; updateConnectState and the CONNECTED branch both use it, so init must run
     * before either of them.
     */
    public ConnectTimeoutHandler timeoutHandler;
    /**
     * 0 means the device is found from deviceType; 1 means a saved device passed as the "device"
     * extra, matched by its right MAC.
     */
    public int jumpType;




    /**
     * Only CONNECTED is handled; all other states are ignored, and a stalled attempt ends through
     * the timeout.
     */
    public final ConnectionListener connectionListener = new ConnectionListener() {
        @Override
        public void onConnectionState(ConnectionState state) {
            switch (state) {
                case CONNECTED:
                    // Cancels the pending 30-second timeout so the help page does not open after a
                    // successful connection.
                    timeoutHandler.removeCallbacks(timeoutHandler);
                    // Publishes the connected device, its bean, type and name to shared state that
                    // later screens read.
                    AppApplication.instance.bluetoothDevice = bluetoothDevice;
                    AppApplication.instance.myDevice = deviceBean;
                    AccountSession.deviceType = deviceType;
                    AccountSession.setDeviceName(deviceName);
                    // Only a connection made from a chosen type is announced; saved devices
                    // (jumpType 1) send no broadcast.
                    if (jumpType == 0) {
                        sendBroadcast(new Intent("device_type_connected_success"));
                    }
                    switch (deviceType) {
                        case 0:
                            // The stored preference is read only while the in-memory flag is still
                            // true, so once it turns false it stays false for the session. For
                            // example, with type 1, firstS10Guide true and a stored value of
                            // false, the flag becomes false and HeadsetSetActivity opens.
                            if (AccountSession.firstT1Guide) {
                                AccountSession.firstT1Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_t1_guide", true);
                            }
                            if (AccountSession.firstT1Guide) {
                                startActivity(new Intent(activity, EnterGuideActivity.class));
                                break;
                            } else {
                                startActivity(new Intent(activity, HeadsetSetActivity.class));
                                break;
                            }
                        case 1:
                            if (AccountSession.firstS10Guide) {
                                AccountSession.firstS10Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_s10_guide", true);
                            }
                            if (AccountSession.firstS10Guide) {
                                startActivity(new Intent(activity, EnterGuideActivity.class));
                                break;
                            } else {
                                startActivity(new Intent(activity, HeadsetSetActivity.class));
                                break;
                            }
                        case 2:
                            if (AccountSession.firstProGuide) {
                                AccountSession.firstProGuide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_pro_guide", true);
                            }
                            if (AccountSession.firstProGuide) {
                                startActivity(new Intent(activity, EnterGuideActivity.class));
                                break;
                            } else {
                                startActivity(new Intent(activity, HeadsetSetActivity.class));
                                break;
                            }
                    }
                    // Closes this screen after any CONNECTED event, including when deviceType is
                    // outside 0..2 and no screen was started.
                    finish();
                    break;
            }
        }

        // Errors are not acted on; the timeout is what restores the layout.
        @Override
        public void onError(ConnectionError error) {

        }
    };

    /**
     * Sets up the screen and starts the permission check that leads into checkBluetoothAndConnect.
     */
    @Override
    public final void onPreCreate() {

        Intent intent = getIntent();
        deviceType = intent.getIntExtra("device_type", 0);
        jumpType = intent.getIntExtra("jump_type", 0);
        deviceBean = (MyDeviceBean) intent.getSerializableExtra("device");

        if (jumpType == 0) {
            switch (deviceType) {
                case 0:
                    deviceName = getString(R.string.t1_firefly);
                    break;
                case 1:
                    deviceName = getString(R.string.s10);
                    break;
                case 2:
                    deviceName = getString(R.string.f20_pro);
                    break;
            }
        } else if (jumpType == 1) {
            // jumpType 1 requires a non-null "device" extra; its stored name is shown instead of a
            // per-type string.
            deviceName = deviceBean.getDeviceName();
        }

        tvDeviceName.setText(deviceName);

        // Subscribes before any connection attempt so the CONNECTED event is not missed; onDestroy
        // unsubscribes.
        GaiaClientService.getPrimaryPublicationManager().subscribe(connectionListener);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        receiver = new BluetoothStateReceiver();
        // Android 13+ requires an explicit export flag when registering a receiver, because the
        // receiver gets system Bluetooth broadcasts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, intentFilter);
        }
        // 注册权限请求启动器
        PermissionUtils.registerPermissionLauncher(this, new DevicePermissionListener(this));

        // Fine location gates everything. On Android 12+ the scan and connect permissions must
        // also be held, otherwise they are requested first. Before Android 12 location alone is
        // enough.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 有精确定位权限，检查Android 12+的特殊权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean hasScan = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
                boolean hasConnect = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
                if (hasScan && hasConnect) {
                    checkBluetoothAndConnect();
                } else {
                    requestNearbyPermissions();
                }
            } else {
                checkBluetoothAndConnect();
            }
        } else {
            // 没有精确定位权限，请求权限
            PermissionUtils.showClassicPermissionDialogRetry(
                    this, 
                    getString(R.string.fine_location_tip), 
                    getString(R.string.fine_location_permissions), 
                    new DevicePermissionCallback(this), 
                    true,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            );
        }



    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_connection;
    }

    @Override
    public final void init() {
        timeoutHandler = new ConnectTimeoutHandler();
    }


    /**
     * With a target, shows the connecting animation, arms the 30-second timeout, and reconnects
     * GAIA from scratch. Without one, shows the Bluetooth-settings prompt and the connect hint.
     */
    public final void updateConnectState() {
        if (bluetoothDevice != null) {
            //已连接
            llBluetoothSet.setVisibility(View.GONE);
            ivIconHelp.setVisibility(View.GONE);
            rlConnect.setVisibility(View.VISIBLE);
            ImageLoadUtils.loadGifImage(this, R.mipmap.device_connect, ivConnectGif);
            // Removing before posting keeps only one timeout pending when this runs again, for
            // example from the headset broadcast.
            timeoutHandler.removeCallbacks(timeoutHandler);
            timeoutHandler.postDelayed(timeoutHandler, 30000);
            // Clears the version and product-code statics so the upgrade screen does not use
            // values from a previously connected device.
            DeviceUpgradeActivity.currentVersion = null;
            DeviceUpgradeActivity.earbudProductCode = null;
            DeviceUpgradeActivity.fallbackProductCode = null;
            DeviceUpgradeActivity.fallbackDeviceTag = null;

            // Every existing BLE and GAIA link is torn down first, so the new transport is the
            // only open connection.
            BleManager.getInstance().disconnect();
            GaiaClientService.getTransportQueue().disconnect();
            GaiaClientService.getTransportManager().disconnect();
            BleDevice.getInstance(AppApplication.instance).disconnect();
            GaiaClientService.getTransportQueue().connect(activity, bluetoothDevice.getAddress(), GaiaTransport.GAIA_TRANSPORT_DEFAULT);
        } else {
            ivBluetooth.setVisibility(View.GONE);
            llBluetoothSet.setVisibility(View.VISIBLE);
            rlConnect.setVisibility(View.GONE);
            ivIconHelp.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.connect_hint));
        }
    }

    /**
     * Picks the first connected device whose MAC is not in excludeList, comparing without case;
     * with an empty excludeList it takes the first device. For example, devices [AA:01, AA:02]
     * with excludeList [aa:01] give AA:02. If the list is empty or every device is excluded,
     * bluetoothDevice keeps its previous value.
     */
    public final void selectDevice(ArrayList<BluetoothDevice> deviceList, ArrayList<String> excludeList) {

        boolean isTarget;

        if (!deviceList.isEmpty()) {//有已连接设备
            if (!excludeList.isEmpty()) {
                for (BluetoothDevice device : deviceList) {
                    isTarget = false;
                    String macAddress = device.getAddress();
                    for (String mac : excludeList) {
                        if (mac.equalsIgnoreCase(macAddress)) {
                            isTarget = true;
                            break;
                        }
                    }
                    if (!isTarget) {
                        this.bluetoothDevice = device;
                        break;
                    }
                }
            } else {
                this.bluetoothDevice = deviceList.get(0);
            }
        }

    }


    @Override
    public final void onResume() {
        super.onResume();

    }

    @Override
    public final void onDestroy() {
        GaiaClientService.getPrimaryPublicationManager().unsubscribe(connectionListener);
        unregisterReceiver(receiver);
        timeoutHandler.removeCallbacks(timeoutHandler);
        super.onDestroy();
    }

    /**
     * Opens the per-type help page in WebviewActivity; a deviceType outside 0..2 leaves resId at
     * 0.
     */
    public final void openHelpPage() {

        int resId = 0;

        switch (deviceType) {
            case 0:
                resId = R.string.connect_help_t1_url;
                break;
            case 1:
                resId = R.string.connect_help_s10_url;
                break;
            case 2:
                resId = R.string.connect_help_pro_url;
                break;
        }
        Intent intent2 = new Intent(activity, WebviewActivity.class);
        intent2.putExtra("url_res_id", resId);
        intent2.putExtra("h5_jump_type", 1);
        startActivity(intent2);

    }

    /**
     * 检查蓝牙状态并尝试连接
     */
    public final void checkBluetoothAndConnect() {
        // If Bluetooth is off, shows the "turn on Bluetooth" prompt and waits; the receiver
        // handles later state changes.
        boolean bluetoothNotSupported = bluetoothAdapter == null;
        if (!bluetoothNotSupported) {
            if (!bluetoothAdapter.isEnabled()) {
                tvDeviceName.setVisibility(View.GONE);
                ivBluetooth.setVisibility(View.VISIBLE);
                llBluetoothSet.setVisibility(View.VISIBLE);
                rlConnect.setVisibility(View.GONE);
                ivIconHelp.setVisibility(View.VISIBLE);
                tvHint.setText(getString(R.string.open_bluetooth));
            } else {
                tvDeviceName.setVisibility(View.VISIBLE);
                // The exclude list holds the MACs already stored in the database for that product
                // type id, so a device the user has already saved is not chosen again.
                if (jumpType == 0) {
                    switch (deviceType) {
                        case 0:
                            selectDevice(BluetoothDeviceUtils.getConnectedDevices(activity, 0), AppDatabase.getInstance(activity).getMacsByProductType("1390141292353269760"));
                            break;
                        case 1:
                            selectDevice(BluetoothDeviceUtils.getConnectedDevices(activity, 1), AppDatabase.getInstance(activity).getMacsByProductType("1390472666352275456"));
                            break;
                        case 2:
                            selectDevice(BluetoothDeviceUtils.getConnectedDevices(activity, 2), AppDatabase.getInstance(activity).getMacsByProductType("1390472718630080512"));
                            break;
                    }
                    updateConnectState();
                } else if (jumpType == 1) {
                    // Maps the saved device's product type id back to 0, 1 or 2, using the same
                    // three ids as the jumpType 0 branch; an unknown id keeps the intent's value.
                    String productId = deviceBean.getProductTypeId();
                    if ("1390141292353269760".equals(productId)) {
                        deviceType = 0;
                    } else if ("1390472666352275456".equals(productId)) {
                        deviceType = 1;
                    } else if ("1390472718630080512".equals(productId)) {
                        deviceType = 2;
                    }

                    // A device matches only when its address equals the saved right MAC (case
                    // ignored); with no match, bluetoothDevice stays null.
                    ArrayList<BluetoothDevice> systemCacheDeviceList = BluetoothDeviceUtils.getConnectedDevices(activity, 3);
                    if (!systemCacheDeviceList.isEmpty()) {
                        for (BluetoothDevice device : systemCacheDeviceList) {
                            if (device.getAddress().equalsIgnoreCase(deviceBean.getRightMac())) {
                                bluetoothDevice = device;
                                break;
                            }
                        }
                    }
                    updateConnectState();
                }
            }
        } else {
            ToastUtils.showToast("该设备不支持蓝牙");
        }
    }

    /**
     * 请求周边设备权限（Android 12+）
     */
    public final void requestNearbyPermissions() {
        // Shows a rationale dialog for the scan and connect permissions; granting re-runs the
        // Bluetooth check.
        PermissionUtils.showClassicPermissionDialogRetry(
                this,
                getString(R.string.fine_location_tip),
                getString(R.string.nearby_devices_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        checkBluetoothAndConnect();
                    }

                    @Override
                    public void onDenied() {
                        // Denying the nearby-device permissions closes this screen, because a
                        // connection cannot proceed without them.
                        finish();
                    }
                },
                true,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
        );
    }


    /**
     * Both bound views come here through debounced listeners; the help icon opens the help page,
     * and the button opens the system Bluetooth settings.
     */
    @OnClick({R.id.iv_icon_help, R.id.bt_enter_setting})
    public void onViewClicked(View view) {
        // Does nothing when StorageManager.isRapidCallDefault() returns true.
        if (StorageManager.isRapidCallDefault()) return;
        int id = view.getId();
        if (id == R.id.iv_icon_help) {
            openHelpPage();
        } else if (id == R.id.bt_enter_setting) {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * Reacts to adapter and headset broadcasts while this screen is registered.
     */
    @SuppressLint("MissingPermission")
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra defaults to 1000, which matches no state, so only an
                    // explicit STATE_OFF switches the layout to the "turn on Bluetooth" prompt.
                    int btStatus = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                    if (btStatus == BluetoothAdapter.STATE_OFF) {
                        tvDeviceName.setVisibility(View.GONE);
                        ivBluetooth.setVisibility(View.VISIBLE);
                        llBluetoothSet.setVisibility(View.VISIBLE);
                        rlConnect.setVisibility(View.GONE);
                        ivIconHelp.setVisibility(View.VISIBLE);
                        tvHint.setText(getString(R.string.open_bluetooth));
                    }
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
                    // A headset connection for the same MAC as the chosen target runs
                    // updateConnectState again, which restarts the timeout and the GAIA connect.
                    if (state == BluetoothHeadset.STATE_CONNECTED) {
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        if (device != null && bluetoothDevice != null && device.getAddress().equals(bluetoothDevice.getAddress())) {
                            updateConnectState();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Acts as both the Handler and the Runnable it posts, so removeCallbacks(timeoutHandler)
     * cancels exactly the pending timeout.
     */
    public final class ConnectTimeoutHandler extends Handler implements Runnable {

        @Override
        public void run() {
            ivBluetooth.setVisibility(View.GONE);
            llBluetoothSet.setVisibility(View.VISIBLE);
            rlConnect.setVisibility(View.GONE);
            ivIconHelp.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.connect_hint));
            // After restoring the "not connected" layout, it opens the help page automatically.
            openHelpPage();
        }
    }

}
