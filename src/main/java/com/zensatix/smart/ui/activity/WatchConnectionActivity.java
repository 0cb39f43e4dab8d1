/*
 * Drives connecting a watch: creation reads the launch mode, device type and saved device from the
 * Intent, then gets location permission (plus scan and connect permissions on Android 12 and up)
 * before checking Bluetooth and location. startScan drops other transport connections, restarts
 * the scan and arms a 30 s timeout. ScanCallback2 filters advertised names by substring for the
 * wanted type and asks BleManager to connect. A connected event from BleEventDispatcher stores the
 * device in shared app state and opens the guide or main screen. Bluetooth or location changes,
 * cancellation and the timeout swap the layout between the scanning animation and a panel whose
 * button text decides what a tap does.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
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
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;
import app.device.BleManager;
import app.log.StorageManager;
import app.ble.task.BleDevice;
import app.event.BleEventDispatcher;
import app.event.DeviceEventListener;
import app.event.EventType;
import bus.RxBus;
import androidx.core.content.ContextCompat;
import app.gaia2.GaiaClientService;

import java.lang.ref.WeakReference;
import java.util.List;

public class WatchConnectionActivity extends BaseActivity implements DeviceEventListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_icon_help)
    ImageView ivIconHelp;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_connect_gif)
    ImageView ivConnectGif;
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.rl_connect)
    RelativeLayout rlConnect;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.bt_enter_setting)
    Button btEnterSetting;
    @BindView(R.id.ll_bluetooth_set)
    LinearLayout llBluetoothSet;


    /**
     * Registered in onPreCreate and unregistered in onDestroy, so every creation path must reach
     * registerLocationReceiver.
     */
    public LocationStateReceiver locationReceiver;

    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    public static final String[] BLE_PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
    };

    /**
     * Null when the phone has no Bluetooth adapter; checkBluetoothState then shows a toast instead
     * of scanning.
     */
    public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public MyDeviceBean myDevice;
    //9:CW01, 10:SW01, 12:SW02
    public int deviceType;
    /**
     * Decides which scan results may connect: 0 accepts any matching watch not yet saved, 1 only
     * the saved device's left MAC, 2 only the address in the is_connect extra.
     */
    public int jumpType;
    /**
     * In mode 2 this stays unset until the scan callback fills it from the advertised name; it is
     * stored in AccountSession on connect.
     */
    public String deviceName;

    /**
     * Posted for 30 s on each scan start and removed whenever a settings panel is shown and on
     * destroy. It is only assigned in init, so init must have run before any of those paths.
     */
    public ConnectTimeoutHandler timeoutHandler;
    /**
     * Zero until the first scan, so back works at once if no scan was started.
     */
    public long connectStartTime;
    /**
     * Last GPS state seen; checkLocationState reacts only when the new state differs from this.
     */
    public boolean locationEnabled;
    public UteBleClient bleClient;

    @Override
    public final void onPreCreate() {
        // Unregistered in onDestroy; onEvent acts on the connected, cancel and Bluetooth on/off
        // events.
        BleEventDispatcher.getInstance().register(this, new EventType[]{
                EventType.STATE_CONNECTED, EventType.STATE_DISCONNECTED, EventType.BIND_CANCEL,
                EventType.BLUETOOTH_ON, EventType.BLUETOOTH_OFF});

        bleClient = UteBleClient.getUteBleClient();

        Intent intent = getIntent();
        // 0 正常连接手表 1:重新连接手表  2:分享好友连接手表
        jumpType = intent.getIntExtra("jump_type", 0);
        deviceType = intent.getIntExtra("device_type", 0);
        myDevice = (MyDeviceBean) intent.getSerializableExtra("device");
        // Mode 1 takes the name from the saved device, mode 0 maps the type (9, 10, 12) to a
        // string, and mode 2 leaves the name for the scan callback.
        switch (jumpType) {
            case 1:
                deviceName = myDevice.getDeviceName();
                break;
            case 0:
                if (deviceType == 9) {
                    deviceName = getString(R.string.cw01);
                } else if (deviceType == 10) {
                    deviceName = getString(R.string.sw01);
                } else if (deviceType == 12) {
                    deviceName = getString(R.string.sw02);
                }
            default:
                break;
        }

        tvDeviceName.setText(deviceName);
        tv_title.setText(deviceName);

        // Registered before any scan, so turning location off or on later reruns
        // checkLocationState.
        registerLocationReceiver();
        PermissionUtils.registerPermissionLauncher(this, new WatchPermissionListener(this));
        // Fine location comes first; from Android 12 scan and connect permissions are also needed
        // before scanning, below that location alone is enough.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                int scanPerm = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN);
                int connectPerm = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT);
                if (scanPerm == PackageManager.PERMISSION_GRANTED
                        && connectPerm == PackageManager.PERMISSION_GRANTED) {
                    checkBluetoothState();
                } else {
                    requestNearbyPermissions();
                }
            } else {
                checkBluetoothState();
            }
        } else {
            // Without fine location, asks for both location permissions through a retrying dialog
            // whose outcome goes to WatchPermissionCallback.
            PermissionUtils.showClassicPermissionDialogRetry(this,
                    getString(R.string.fine_location_tip),
                    getString(R.string.fine_location_permissions),
                    new WatchPermissionCallback(this),
                    true, LOCATION_PERMISSIONS);
        }

    }



    @Override
    public final void setupViews() {
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Shows the scanning animation, then releases connections held by BleManager, the Gaia
     * transports and BleDevice and clears the cached speaker data and app device, so a new
     * connection starts from nothing.
     */
    public final void startScan() {
        tv_title.setVisibility(View.VISIBLE);
        tvDeviceName.setVisibility(View.GONE);
        llBluetoothSet.setVisibility(View.GONE);
        ivIconHelp.setVisibility(View.INVISIBLE);
        rlConnect.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadGifImage(this, R.mipmap.device_connect, ivConnectGif);//设置GIF图片
        connectStartTime = System.currentTimeMillis();

        //30s超时
        timeoutHandler.removeCallbacks(timeoutHandler);
        // Removing first keeps at most one pending timeout when scanning restarts, e.g. after a
        // reconnect tap; if nothing connects within 30 s, ConnectTimeoutHandler shows the failure
        // panel.
        timeoutHandler.postDelayed(timeoutHandler, 30000);
        BleManager.getInstance().disconnect();
        GaiaClientService.getTransportQueue().disconnect();
        GaiaClientService.getTransportManager().disconnect();
        BleDevice.getInstance(AppApplication.instance).disconnect();

        DeviceUpgradeActivity.speakerVersion = null;
        DeviceUpgradeActivity.speakerProductCode = null;
        AppApplication.appInstance.myDevice = null;

        // Any running scan is stopped before a new one starts; the callback holds the activity
        // weakly so a finished activity is not kept alive by the scan.
        bleClient.cancelScan();
        bleClient.scanDevice(new ScanCallback2(new WeakReference<>(this)), 8000);

    }
    /**
     * Turns each scan result into a connect request when its name and address fit the activity's
     * mode and type; results arriving after the activity is gone are dropped.
     */
    public static final class ScanCallback2 implements UteScanCallback {
        public final WeakReference<WatchConnectionActivity> activityRef;

        public ScanCallback2(WeakReference<WatchConnectionActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        public final void onScanning(UteScanDevice scanDevice) {
            WeakReference<WatchConnectionActivity> weakReference = activityRef;
            if (weakReference == null) {
                return;
            }
            WatchConnectionActivity activity = weakReference.get();
            if (activity == null) {
                return;
            }
            BluetoothDevice device = scanDevice.getDevice();
            String address = device.getAddress();
            String name;
            // From Android 12 the name is read only with connect permission, otherwise it is
            // treated as empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                name = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                        ? device.getName() : "";
            } else {
                name = device.getName();
            }
            // Unnamed devices are never considered, since matching depends on name substrings.
            if (TextUtils.isEmpty(name)) {
                return;
            }

            // Shared-device mode: the address must equal the is_connect extra ignoring case, and
            // the name then sets the type and display name, e.g. a name containing SW02 sets type
            // 12 and the sw02 string before connecting.
            if (activity.jumpType == 2) {
                Intent intent = activity.getIntent();
                String isConnect = intent.getStringExtra("is_connect");
                if (!isConnect.equalsIgnoreCase(address)) {
                    return;
                }
                if (name != null && (name.contains("FD182") || name.contains("E02") || name.contains("CW01"))) {
                    activity.deviceType = 9;
                    activity.deviceName = activity.getString(R.string.cw01);
                    BleManager.getInstance().connect(isConnect);
                } else if (name != null && (name.contains("E03") || name.contains("SW01"))) {
                    activity.deviceType = 10;
                    activity.deviceName = activity.getString(R.string.sw01);
                    BleManager.getInstance().connect(isConnect);

                } else if (name != null && (name.contains("SW02")||name.contains("A230"))) {
                    activity.deviceType = 12;
                    activity.deviceName = activity.getString(R.string.sw02);
                    BleManager.getInstance().connect(isConnect);
                }
            } else {
                // 正常连接后，连接回连手表
                int targetType = activity.deviceType;
                if (targetType == 9) {
                    if (name.contains("FD182") || name.contains("E02") || name.contains("CW01")) {
                        connectIfMatched(activity, scanDevice, address);
                    }
                } else if (targetType == 10) {
                    if (name.contains("E03") || name.contains("SW01")) {
                        connectIfMatched(activity, scanDevice, address);
                    }
                } else if (targetType == 12){
                    if (name.contains("SW02")||name.contains("A230")) {
                        connectIfMatched(activity, scanDevice, address);
                    }

                }
            }
        }

        @Override
        public final void onScanComplete(List<UteScanDevice> results) {
        }
    }


    /**
     * Mode 0 needs RSSI above -100 dBm (so -101 is skipped) and a lowercased address not already
     * in AppDatabase; mode 1 needs the saved device's left MAC, ignoring case. The scan is
     * cancelled before connecting so later results cannot start a second connect. Any other mode
     * does nothing.
     */
    public static void connectIfMatched(WatchConnectionActivity activity,
                                        UteScanDevice scanDevice, String address) {
        int jumpType = activity.jumpType;
        if (jumpType == 0) {
            if (scanDevice.getRssi() > -100
                    && !AppDatabase.getInstance(activity.activity).hasDevice(address.toLowerCase())) {
                activity.bleClient.cancelScan();
                BleManager.getInstance().connect(address);
            }
        } else if (jumpType == 1 && activity.myDevice.getLeftMac().equalsIgnoreCase(address)) {
            activity.bleClient.cancelScan();
            BleManager.getInstance().connect(address);
        }
    }

    /**
     * Granting resumes with the Bluetooth and location check; denying closes the screen.
     */
    public final void requestNearbyPermissions() {
        PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.fine_location_tip),
                getString(R.string.nearby_devices_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        checkBluetoothState();
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                }, true, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @SuppressLint("MissingPermission")
    public final void checkBluetoothState() {
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        if (bluetoothAdapter != null) {
            LocationHelper locationHelper = LocationHelper.getInstance(activity);
            locationEnabled = locationHelper.isGpsEnabled();
            boolean bluetoothEnabled = bluetoothAdapter.isEnabled();
            if (bluetoothEnabled && locationEnabled) {
                startScan();
                return;
            }

            if (!bluetoothEnabled) {
                showBluetoothOff();

            } else if (!locationEnabled) {
                showLocationOff();
            }
        } else {
            ToastUtils.showToast("该设备不支持蓝牙");
        }
    }

    /**
     * The button text set here is what onViewClicked later matches to open location settings; the
     * timeout is cleared so the failure panel cannot replace this one.
     */
    public final void showLocationOff() {
        tv_title.setVisibility(View.GONE);
        tvDeviceName.setVisibility(View.VISIBLE);
        ivIconHelp.setVisibility(View.VISIBLE);
        ivBluetooth.setVisibility(View.VISIBLE);
        ivBluetooth.setImageResource(R.mipmap.icon_connect_failure);
        llBluetoothSet.setVisibility(View.VISIBLE);
        btEnterSetting.setText(getString(R.string.location_setting));//location_setting
        rlConnect.setVisibility(View.GONE);
        tvHint.setText(getString(R.string.open_location));
        timeoutHandler.removeCallbacks(timeoutHandler);
    }

    /**
     * Same panel as showLocationOff, but its button text makes a tap open Bluetooth settings.
     */
    public final void showBluetoothOff() {
        tv_title.setVisibility(View.GONE);
        tvDeviceName.setVisibility(View.VISIBLE);
        ivIconHelp.setVisibility(View.VISIBLE);
        ivBluetooth.setVisibility(View.VISIBLE);
        ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_off);
        llBluetoothSet.setVisibility(View.VISIBLE);
        btEnterSetting.setText(getString(R.string.bluetooth_setting));//蓝牙设置
        rlConnect.setVisibility(View.GONE);
        tvHint.setText(getString(R.string.open_bluetooth));
        timeoutHandler.removeCallbacks(timeoutHandler);
    }

    @Override
    public final void onEvent(EventType event, String params, Object... objects) {
        if (event == EventType.STATE_CONNECTED) {
            if (BleManager.getInstance().isConnected()) {
                AppApplication.appInstance.pendingText = params;
                AppApplication.appInstance.myDevice = myDevice;
                AccountSession.deviceType = deviceType;
                AccountSession.setDeviceName(deviceName);
                AppApplication.appInstance.initialized = true;
                RxBus.getInstance().post(MyDeviceFragment.class, "");

                if (jumpType == 0) {//正常连接手表
                    Intent intent = new Intent("device_type_connected_success");
                    sendBroadcast(intent);
                }

                // The stored flag is read only while the static flag is still true, so once false
                // it stays false for the process.
                if (AccountSession.isFirstBindWatch) {
                    AccountSession.isFirstBindWatch = (Boolean) PreferenceHelper.getValue(AppApplication.instance, "is_first_bind_watch", true);
                }
                if (AccountSession.isFirstBindWatch) {
                    startActivity(new Intent(activity, EnterGuideActivity.class));
                } else {
                    startActivity(new Intent(activity, WatchMainActivity.class));
                }
                finish();
            } else {
                BleManager bleManager = BleManager.getInstance();
                if (bleManager.mUteBleClient.isConnected()) {
                    bleManager.mUteBleClient.disconnect();
                }
            }
        } else if (event == EventType.BIND_CANCEL) { // 取消连接手表
            // Shows the same failure panel as the timeout, with a reconnect button that restarts
            // the scan.
            bleClient.cancelScan();
            rlConnect.setVisibility(View.GONE);
            llBluetoothSet.setVisibility(View.VISIBLE);
            ivIconHelp.setVisibility(View.VISIBLE);
            ivBluetooth.setVisibility(View.VISIBLE);
            ivBluetooth.setImageResource(R.mipmap.icon_connect_failure);
            btEnterSetting.setText(getString(R.string.reconnect));//重新连接
            tvHint.setText(getString(R.string.connect_Halo_20_fail));
        } else if (event == EventType.BLUETOOTH_ON) {
            // Bluetooth coming on is not enough; GPS must also be on before scanning.
            if (LocationHelper.getInstance(activity).isGpsEnabled()) {
                startScan();
            } else {
                showLocationOff();
            }
        } else if (event == EventType.BLUETOOTH_OFF) {
            showBluetoothOff();
        }
    }

    @Override
    public final void init() {
        timeoutHandler = new ConnectTimeoutHandler();
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored for 4 s after a scan starts: 3 s in it does nothing, 5 s in it leaves.
        if (System.currentTimeMillis() - connectStartTime < 4*1000) { // 后退时间
            return;
        }
        super.onBackPressed();
    }

    /**
     * Posts itself as its own Runnable, so removeCallbacks(timeoutHandler) cancels exactly the
     * pending timeout.
     */
    public final class ConnectTimeoutHandler extends Handler implements Runnable{
        @Override
        public final void run() {
            tv_title.setVisibility(View.GONE);
            tvDeviceName.setVisibility(View.VISIBLE);
            // Stops the scan so no late result can connect behind the failure panel.
            bleClient.cancelScan();
            rlConnect.setVisibility(View.GONE);
            llBluetoothSet.setVisibility(View.VISIBLE);
            ivIconHelp.setVisibility(View.VISIBLE);
            ivBluetooth.setVisibility(View.VISIBLE);
            ivBluetooth.setImageResource(R.mipmap.icon_connect_failure);
            btEnterSetting.setText(getString(R.string.reconnect));//重新连接
            tvHint.setText(getString(R.string.connect_Halo_20_fail));
        }
    }

    /**
     * Ignores taps while StorageManager.isRapidCallDefault() returns true. The settings button has
     * no stored state; its action is chosen by comparing its current text with the string
     * resources, e.g. after a timeout it reads reconnect and a tap calls startScan.
     */
    @OnClick({R.id.iv_icon_help, R.id.bt_enter_setting})
    public void onViewClicked(View view) {
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_icon_help) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url_res_id", R.string.connect_help_watch_url);
            intent.putExtra("h5_jump_type", 1);
            startActivity(intent);
        } else if (id == R.id.bt_enter_setting) {
            TextView tvBtn = (Button) view;
            if (getString(R.string.bluetooth_setting).equals(tvBtn.getText())) {
                startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            } else if (getString(R.string.reconnect).equals(tvBtn.getText())) {
                startScan();
            } else if (getString(R.string.location_setting).equals(tvBtn.getText())) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
    }

    /**
     * Only the providers-changed action is handled; any other action is ignored.
     */
    public final class LocationStateReceiver extends BroadcastReceiver {@Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    //位置提供器服务变化
                    checkLocationState();
                    break;
            }
        }
    }

    public final void registerLocationReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        locationReceiver = new LocationStateReceiver();
        // From Android 13 the export flag is passed explicitly; the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(locationReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(locationReceiver, intentFilter);
        }
    }

    @SuppressLint("MissingPermission")
    public final void checkLocationState() {
        BluetoothAdapter bluetoothAdapter = this.bluetoothAdapter;
        LocationHelper locationHelper = LocationHelper.getInstance(activity);
        boolean newLocationState = locationHelper.isGpsEnabled();
        if (locationEnabled ^ newLocationState) {
            locationEnabled = newLocationState;
            if (newLocationState) {
                if (bluetoothAdapter.isEnabled()) {
                    startScan();
                } else {
                    showBluetoothOff();
                }
            } else {
                showLocationOff();
            }
        }
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_watch_connection;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
    @Override
    public final void onDestroy() {
        bleClient.cancelScan();
        timeoutHandler.removeCallbacks(timeoutHandler);
        timeoutHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(locationReceiver);
        BleEventDispatcher.getInstance().unregister(this);
        super.onDestroy();
    }
}
