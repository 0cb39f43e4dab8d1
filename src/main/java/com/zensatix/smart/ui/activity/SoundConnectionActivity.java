/*
 * Runs the manual speaker connection screen. It reads the launch extras to choose the model code
 * and which device to look for, gets location and nearby-device permissions, and watches
 * Bluetooth, location and headset broadcasts. A BLE scan callback then picks a matching device and
 * starts either a BleDevice connection or a GAIA GATT connection. A 30-second
 * ConnectTimeoutHandler turns an unfinished attempt into a settings or failure screen. Success
 * arrives through profileListener (connection state) or gaiaListener (GAIA version); both copy the
 * chosen device into application-wide state, open a guide or settings screen and finish. The
 * UI-state methods, both listeners and onDestroy all need connectTimeoutHandler, which init
 * creates.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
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

import app.callback.DeviceInfoListener;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.MyDeviceBean;
import com.zensatix.smart.db.AppDatabase;
import com.zensatix.smart.db.MyDeviceBeanDao;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.LocationHelper;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import app.bluetooth.GaiaTransport;
import app.gaia.GaiaCommand;
import app.gaia.GaiaPayload;
import app.device.BleManager;
import app.log.StorageManager;
import app.ble.task.BleDevice;
import app.bluetooth.BluetoothManager2;
import app.bluetooth.ConnectionState;
import app.listener.ConnectionStateListener;
import app.gaia2.GaiaClientService;

import java.lang.ref.WeakReference;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * 手动连接音箱界面
 */
public class SoundConnectionActivity extends BaseActivity {

    /**
     * Groups the two location permissions with the two nearby-device permissions that Android 12
     * and later require for scanning and connecting.
     */
    public static final String[] SCAN_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
    };
    /**
     * Holds only the location pair, without the nearby-device permissions.
     */
    public static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.iv_icon_help)
    ImageView ivIconHelp;
    @BindView(R.id.iv_connect_gif)
    ImageView ivConnectGif;
    @BindView(R.id.rl_connect)
    RelativeLayout rlConnect;
    @BindView(R.id.ll_bluetooth_set)
    LinearLayout llBluetoothSet;
    @BindView(R.id.iv_bluetooth)
    ImageView ivBluetooth;
    @BindView(R.id.bt_enter_setting)
    Button btEnterSetting;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_connect)
    TextView tvConnect;

    /**
     * Device record to reconnect to: the launch extra for jump type 1, or the application's saved
     * record once a jump type 2 scan matches. Whatever it holds when a success listener fires is
     * copied into AppApplication.instance.myDevice.
     */
    public MyDeviceBean deviceBean;
    public BluetoothLeScanner bluetoothLeScanner;
    public ScanResultCallback scanResultCallback;
    /**
     * Device chosen by the scan callback; the success listeners publish it as
     * AppApplication.instance.bluetoothDevice.
     */
    public BluetoothDevice bluetoothDevice;
    /**
     * Model code from the launch extra, defaulting to 4. It chooses the display name, the name
     * matched while scanning, BLE versus GAIA connection, the help page and the screen opened
     * after connecting.
     */
    public int soundType;
    public BluetoothStateReceiver bluetoothStateReceiver;
    public ConnectTimeoutHandler connectTimeoutHandler;
    /**
     * 0 connects a speaker not yet in the database, 1 reconnects the device passed in, and 2
     * reconnects the one saved in AppApplication. With any other value the scan callback matches
     * nothing.
     */
    public int jumpType;
    public String deviceName;
    /**
     * Last GPS state seen by checkBluetoothState or the receiver; the receiver acts on a providers
     * change only when the new state differs from this.
     */
    public boolean locationEnabled;
    /**
     * Null on hardware without Bluetooth, which checkBluetoothState reports with a toast instead
     * of scanning.
     */
    public final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sound_connection;
    }

    @Override
    public final void onPreCreate() {
        // Created before any scan can start, because startScanning and stopScanning both pass this
        // same instance and stopScan only cancels the scan started with that callback.
        scanResultCallback = new ScanResultCallback(this);
        Intent intent = getIntent();
        jumpType = intent.getIntExtra("jump_type", 0);
        deviceBean = (MyDeviceBean) intent.getSerializableExtra("device");
        soundType = intent.getIntExtra("sound_type", 4);
        // Sets deviceName by jump type. A type-0 launch with a model code outside the listed ones,
        // or an unlisted jump type, leaves it null; that null is then shown in both text views and
        // later saved to the session.
        switch (jumpType) {
            case 0:
//                名称由音箱类型决定
                if (soundType == 4) {
//                    页面跳转连接halo10音箱
                    deviceName = getString(R.string.holo_10);
                } else if (soundType == 5) {
//                    页面跳转连接Halo20音箱
                    deviceName = getString(R.string.holo_20);
                } else if (soundType == 6) {
//                    页面跳转连接PL10音箱
                    deviceName = getString(R.string.pl_10);
                } else if (soundType == 7) {
//                    页面跳转连接Aqua10音箱
                    deviceName = getString(R.string.aqua_10);
                } else if (soundType == 8) {
//                    页面跳转连接OE10
                    deviceName = getString(R.string.oe_10);
                } else if (soundType == 11) {
//                    页面跳转连接soundbar
                    deviceName = getString(R.string.zensatix_atmos_soundbar_connect);
                } else if (soundType == 13) {
//                    页面跳转连接T88X
                    deviceName = getString(R.string.zensatix_t_88x);
                } else if (soundType == 14) {
//                    页面跳转连接T70X
                    deviceName = getString(R.string.zensatix_t_70x);
                } else if (soundType == 15) {
//                    页面跳转连接RW40
                    deviceName = getString(R.string.zensatix_rw40);
                }
                break;
            // Needs the device extra, because deviceBean is read here without a null check.
            case 1:
//                名称来自传入的设备
                deviceName = deviceBean.getDeviceName();
                break;
            case 2:
//                名称来自已保存的设备名称
                deviceName = AccountSession.getDeviceName();
                break;
        }
        tvDeviceName.setText(deviceName);
        tv_title.setText(deviceName);
        //        GAIA版本信息监听
        GaiaClientService.getSecondaryPublicationManager().subscribe(gaiaListener);
//        添加监听，监听设备是否连接
        BluetoothManager2.getInstance().addListener(profileListener);
// 注册广播接收者，动态监听蓝牙和位置的状态
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 蓝牙状态变化
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION); // GPS 定位状态变化
        // Classic headset connection broadcasts are subscribed only for these codes, so codes 5
        // and 7 never receive them.
        if (soundType == 4 || soundType == 6 || soundType == 8 || soundType == 11 || soundType == 13 || soundType == 14 || soundType == 15) {//添加经典蓝牙状态变化监听
            filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        }
        bluetoothStateReceiver = new BluetoothStateReceiver();
        // From Android 13 this call takes an export flag. The receiver is registered exported so
        // system broadcasts reach it, and onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothStateReceiver, filter);
        }
        // Registered before either permission dialog below can be shown.
        PermissionUtils.registerPermissionLauncher(this, new SoundConnectionPermissionCallback(this));
//        检查位置权限
        int accessFineLocationPermission = ContextCompat.checkSelfPermission(
                activity, Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission gate. Without fine location, a retry dialog asks for both location
        // permissions. With it, Android 12 and later also need SCAN and CONNECT before
        // checkBluetoothState runs; otherwise requestNearbyDevicePermissions asks for them.
        if (accessFineLocationPermission == PackageManager.PERMISSION_GRANTED) {
//                具备精确位置权限
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
//                        不需要新权限不需要检查
                checkBluetoothState();
            } else {
                int bluetoothScanPermission = ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.BLUETOOTH_SCAN);
                int bluetoothConnectPermission = ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.BLUETOOTH_CONNECT);
                if (bluetoothScanPermission == PackageManager.PERMISSION_GRANTED &&
                        bluetoothConnectPermission == PackageManager.PERMISSION_GRANTED) {
//                            针对蓝牙扫描和连接检查
                    checkBluetoothState();
                } else {
                    requestNearbyDevicePermissions();
                }
            }
        } else {
//              缺少精确位置权限
            PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.fine_location_tip)
                    , getString(R.string.fine_location_permissions), new SoundConnectionStoragePermissionCallback(this), true
                    , Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Error state for Bluetooth off. The button label becomes bluetooth_setting, which
     * onViewClicked turns into opening system Bluetooth settings and which also selects the
     * Bluetooth help pages. Scanning stops and the pending timeout is cancelled so it cannot
     * overwrite this screen.
     */
    public final void showBluetoothOffUi() {
        tv_title.setVisibility(View.GONE);
        tvDeviceName.setVisibility(View.VISIBLE);
        ivIconHelp.setVisibility(View.VISIBLE);
        ivBluetooth.setVisibility(View.VISIBLE);
        ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_off);
        llBluetoothSet.setVisibility(View.VISIBLE);
        btEnterSetting.setText(getString(R.string.bluetooth_setting));
        rlConnect.setVisibility(View.GONE);
        tvHint.setText(getString(R.string.open_bluetooth));
        stopScanning();
        connectTimeoutHandler.removeCallbacks(connectTimeoutHandler);
    }

    /**
     * Uses the same layout as showBluetoothOffUi, but the button carries location_setting, so a
     * tap opens location settings. Scanning and the timeout are stopped the same way.
     */
    public final void showLocationOffUi() {
        tv_title.setVisibility(View.GONE);
        tvDeviceName.setVisibility(View.VISIBLE);
        ivIconHelp.setVisibility(View.VISIBLE);
        ivBluetooth.setVisibility(View.VISIBLE);
        ivBluetooth.setImageResource(R.mipmap.icon_bluetooth_off);
        llBluetoothSet.setVisibility(View.VISIBLE);
        btEnterSetting.setText(getString(R.string.location_setting));
        rlConnect.setVisibility(View.GONE);
        tvHint.setText(getString(R.string.open_location));
        stopScanning();
        connectTimeoutHandler.removeCallbacks(connectTimeoutHandler);
    }

    /**
     * Runs once permissions are in place, and scanning starts only when both Bluetooth and GPS are
     * on. Bluetooth off is checked first, so with both off the Bluetooth screen shows; the
     * receiver later shows the location screen if GPS is still off when Bluetooth comes on. Also
     * refreshes locationEnabled.
     */
    public final void checkBluetoothState() {
        if (bluetoothAdapter != null) {
            locationEnabled = LocationHelper.getInstance(activity).isGpsEnabled();
            if (bluetoothAdapter.isEnabled() && locationEnabled) {
                startScanning();
            } else {
                if (!bluetoothAdapter.isEnabled()) {
                    showBluetoothOffUi();
                } else if (!locationEnabled) {
                    showLocationOffUi();
                }
            }
        } else {
            // Reached when getDefaultAdapter returned null; the screen stays in its initial layout
            // and nothing scans.
            ToastUtils.showToast("该设备不支持蓝牙");
        }
    }

    /**
     * Starts one 30-second connection attempt. It switches to the scanning layout with the
     * animated image, fetches the LE scanner, re-arms the timeout, tears down any earlier link,
     * clears the upgrade screen's cached version and product code, then scans if allowed. Called
     * at start, on reconnect taps, and from the receiver when Bluetooth, location or a matching
     * headset comes up.
     */
    @SuppressLint("MissingPermission")
    public final void startScanning() {
        tv_title.setVisibility(View.VISIBLE);
        tvDeviceName.setVisibility(View.GONE);
        llBluetoothSet.setVisibility(View.GONE);
        ivIconHelp.setVisibility(View.INVISIBLE);
        rlConnect.setVisibility(View.VISIBLE);
        ImageLoadUtils.loadGifImage(this, R.mipmap.device_connect, ivConnectGif);
        if (bluetoothAdapter.isEnabled()) {
            // 获取BLE扫描器
            bluetoothLeScanner = androidx.activity.BluetoothHelper.getAdapter(this).getBluetoothLeScanner();
        } else {
            showBluetoothOffUi();
        }
        // Removing first keeps only one timeout pending. Example: called at 0 s and again at 20 s,
        // the timeout screen appears at 50 s rather than at 30 s.
        connectTimeoutHandler.removeCallbacks(connectTimeoutHandler);
        connectTimeoutHandler.postDelayed(connectTimeoutHandler, 30 * 1000);
        // Closes any link left from an earlier attempt before this attempt picks a device.
        releaseConnectionResources();
        DeviceUpgradeActivity.HeadsetVersion = null;
        DeviceUpgradeActivity.HeadsetProductCode = null;
        // Below Android 12 there is no runtime SCAN permission to check. On 12 and later the scan
        // is skipped without it, but the timeout is already armed and still ends the attempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(activity
                , Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
            bluetoothLeScanner.startScan(scanResultCallback);
        }
    }

    /**
     * Asks for SCAN and CONNECT with a retry dialog. Granting re-enters checkBluetoothState;
     * denying closes the screen.
     */
    public final void requestNearbyDevicePermissions() {
        PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.fine_location_tip)
                , getString(R.string.nearby_devices_permissions),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        checkBluetoothState();
                    }

                    @Override
                    public void onDenied() {
                        finish();
                    }
                }, true, Manifest.permission.BLUETOOTH_SCAN
                , Manifest.permission.BLUETOOTH_CONNECT);
    }

    /**
     * Does nothing without SCAN permission on Android 12 and later, before any scanner has been
     * fetched, or while Bluetooth is off; the UI-state methods and onDestroy call it in any of
     * these states.
     */
    @SuppressLint("MissingPermission")
    public final void stopScanning() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(activity
                        , Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (bluetoothLeScanner != null && bluetoothAdapter.isEnabled())
            bluetoothLeScanner.stopScan(scanResultCallback);
    }

    /**
     * Creates the timeout handler used by the UI-state methods, the listeners and onDestroy; the
     * no-argument Handler binds to the looper of the thread that runs init.
     */
    @Override
    public final void init() {
        connectTimeoutHandler = new ConnectTimeoutHandler();
    }

    @Override
    public final void setupViews() {

    }

    /**
     * Removes both listeners and the receiver added in onPreCreate, cancels the timeout and stops
     * scanning before the base cleanup. Any link already opened is not released here.
     */
    @Override
    public final void onDestroy() {
        GaiaClientService.getSecondaryPublicationManager().unsubscribe(gaiaListener);
        BluetoothManager2.getInstance().removeListener(profileListener);
        unregisterReceiver(bluetoothStateReceiver);
        connectTimeoutHandler.removeCallbacks(connectTimeoutHandler);
        stopScanning();
        super.onDestroy();
    }

    /**
     * Both click targets read the action button's current text, so the label set by
     * showBluetoothOffUi, showLocationOffUi or the timeout doubles as screen state.
     */
    @OnClick({R.id.bt_enter_setting, R.id.iv_icon_help})
    public void onViewClicked(View view) {
        if (StorageManager.isRapidCallDefault()) return;
        switch (view.getId()) {
            case R.id.iv_icon_help:
                Intent intent = new Intent(activity, WebviewActivity.class);
                // Picks the help page by model code. For codes 11, 13, 14 and 15, a button reading
                // bluetooth_setting selects the Bluetooth help page instead of the general one. A
                // code with no branch starts WebviewActivity without url_res_id.
                if (this.soundType == 4) {
                    //                    Halo10连接指引
                    intent.putExtra("url_res_id", R.string.connect_help_halo10_url);
                } else if (this.soundType == 5) {
                    intent.putExtra("url_res_id", R.string.connect_help_halo20_url);
                } else if (this.soundType == 6) {
                    intent.putExtra("url_res_id", R.string.music_connect_help_pl10_url);
                } else if (this.soundType == 7) {
                    intent.putExtra("url_res_id", R.string.connect_help_aqua10_url);
                } else if (this.soundType == 8) {
//                    OE10连接指引
                    intent.putExtra("url_res_id", R.string.connect_help_oe10_url);
                } else if (this.soundType == 11) {
//                    soundbar连接指引
                    if (getString(R.string.bluetooth_setting).equals(btEnterSetting.getText())) {
                        intent.putExtra("url_res_id", R.string.bluetooth_connect_help_soundbar_url);
                    } else {
                        intent.putExtra("url_res_id", R.string.connect_help_soundbar_url);
                    }
                } else if (this.soundType == 13) {
//                    T88X连接指引
                    if (getString(R.string.bluetooth_setting).equals(btEnterSetting.getText())) {
                        intent.putExtra("url_res_id", R.string.bluetooth_connect_help_t_88x_url);
                    } else {
                        intent.putExtra("url_res_id", R.string.connect_help_t_88x_url);
                    }
                } else if (this.soundType == 14) {
//                    T70X连接指引
                    if (getString(R.string.bluetooth_setting).equals(btEnterSetting.getText())) {
                        intent.putExtra("url_res_id", R.string.bluetooth_connect_help_t_70x_url);
                    } else {
                        intent.putExtra("url_res_id", R.string.connect_help_t_70x_url);
                    }
                } else if (this.soundType == 15) {
//                    RW40连接指引
                    if (getString(R.string.bluetooth_setting).equals(btEnterSetting.getText())) {
                        intent.putExtra("url_res_id", R.string.bluetooth_connect_help_rw40_url);
                    } else {
                        intent.putExtra("url_res_id", R.string.connect_help_rw40_url);
                    }
                }

                intent.putExtra("h5_jump_type", 1);
                startActivity(intent);
                break;
            case R.id.bt_enter_setting:
                // The label decides the action, and a label matching none of the three strings
                // does nothing.
                TextView tvButtonText = (Button) view;
                if (getString(R.string.bluetooth_setting).equals(tvButtonText.getText())) {
                    Intent intent1 = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent1);
                } else if (getString(R.string.reconnect).equals(tvButtonText.getText())) {
                    // This label is set only by the timeout for codes 5, 7, 11, 13, 14 and 15, and
                    // the tap simply runs a fresh 30-second attempt.
                    startScanning();
                } else if (getString(R.string.location_setting).equals(tvButtonText.getText())) {
                    Intent intent1 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Acts as both Handler and Runnable, so postDelayed with itself arms the timeout and
     * removeCallbacks with itself cancels it.
     */
    public final class ConnectTimeoutHandler extends Handler implements Runnable {

        /**
         * Runs when 30 seconds pass without a success listener cancelling it. It restores the
         * name-and-help layout, stops scanning and drops any half-open link, then shows a
         * Bluetooth settings hint or a failure icon with a reconnect button, depending on the
         * model.
         */
        @Override
        public void run() {
            tv_title.setVisibility(View.GONE);
            tvDeviceName.setVisibility(View.VISIBLE);
            rlConnect.setVisibility(View.GONE);
            llBluetoothSet.setVisibility(View.VISIBLE);
            ivIconHelp.setVisibility(View.VISIBLE);
            stopScanning();
            releaseConnectionResources();
//                连接超时
            if (soundType == 4 || soundType == 6 || soundType == 8) {
//                    Halo10、PL10和OE10不显示连接失败
                ivBluetooth.setVisibility(View.GONE);
                btEnterSetting.setText(getString(R.string.bluetooth_setting));
                tvHint.setText(getString(R.string.connect_hint));
            } else if (soundType == 5 || soundType == 7 || soundType == 11 || soundType == 13 || soundType == 14|| soundType == 15) {//连接失败显示
                ivBluetooth.setVisibility(View.VISIBLE);
                ivBluetooth.setImageResource(R.mipmap.icon_connect_failure);
                btEnterSetting.setText(getString(R.string.reconnect));
                tvHint.setText(getString(R.string.connect_Halo_20_fail));
            }
        }
    }

    /**
     * Static with a weak reference, so the scanner holding this callback does not keep a finished
     * activity alive; results arriving after collection are dropped.
     */
    public static final class ScanResultCallback extends ScanCallback {
        public final WeakReference<SoundConnectionActivity> activityRef;

        public ScanResultCallback(SoundConnectionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            SoundConnectionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Each result is matched first by advertised name, then by jump-type rules on MAC
            // address and signal strength. An acceptable one stops the scan, is stored in
            // bluetoothDevice and gets a connection started.
            BluetoothDevice device = result.getDevice();
            String macAddress = device.getAddress();
            //按音箱类型匹配设备名称
            String productName = "Halo 10";
            // Maps the model code to the substring searched for in the advertised name. A code
            // without a branch keeps the initial value, the same one code 4 uses.
            if (activity.soundType == 4) {//Halo10
                productName = "Halo 10";
            } else if (activity.soundType == 5) {//Halo20
                productName = "Halo 20";
            } else if (activity.soundType == 6) {//PL10
                productName = "PL10";
            } else if (activity.soundType == 7) {//Aqua 10
                productName = "Aqua 10";
            }else if (activity.soundType == 8) {//OE10
                productName = "OE10";
            }else if (activity.soundType == 11) {//soundbar
                productName = "F&D HT-500DA";
            }else if (activity.soundType == 13) {//T88X
                productName = "F&D T-88X";
            }else if (activity.soundType == 14) {//T70X
                productName = "F&D T-70X";
            }else if (activity.soundType == 15) {//RW40
                productName = "F&D RW40";
            }
            String deviceName;
            // Reading the name needs CONNECT on Android 12 and later; without it the name is empty
            // and the check below skips the result.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                deviceName = device.getName();
            } else {
                if (ContextCompat.checkSelfPermission(activity
                        , Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    deviceName = device.getName();
                } else {
                    deviceName = "";
                }
            }
            // Accepts a name that contains the model string, or equals one fixed name accepted for
            // every model. Null and empty names never match.
            if (!TextUtils.isEmpty(deviceName) && (
                    (deviceName.contains(productName)) ||
                            "Bluetrum".equals(deviceName))) {
                // Codes 8, 11, 13, 14 and 15 connect through BleDevice. All others use the GAIA
                // transport manager over GATT, whose navigation for codes 4 to 7 lives in
                // gaiaListener.
                boolean isBle = "OE10".equals(productName) ||
                        "F&D HT-500DA".equals(productName) ||
                        "F&D T-88X".equals(productName) ||
                        "F&D T-70X".equals(productName) ||
                        "F&D RW40".equals(productName);
                // Signal strength in dBm. Only jump type 0 filters on it, requiring more than
                // -100, so -99 passes and -100 is rejected.
                int rssi = result.getRssi();
                if (activity.jumpType == 0) {
//                只连接尚未添加的设备
                    if (isBle) {
                        // The database lookups use the lowercased address, so only records stored
                        // in lowercase are recognised. A BLE speaker is also rejected when any
                        // record's RightMac equals the address.
                        if (rssi > -100 && !AppDatabase.getInstance(activity.activity)
                                .hasDevice(macAddress.toLowerCase())) {
                            List<MyDeviceBean> bleDeviceList = AppDatabase
                                    .getInstance(activity.activity).myDeviceBeanDao
                                    .queryBuilder().where(MyDeviceBeanDao.Properties.RightMac
                                            .eq(macAddress.toLowerCase())).build().list();
                            if (bleDeviceList.isEmpty()) {
                                activity.stopScanning();
                                activity.bluetoothDevice = device;
                                BleDevice.getInstance(AppApplication.instance)
                                        .connectDevice(activity.bluetoothDevice);
                            }
                        }
                    } else {
                        if (rssi > -100 && !AppDatabase.getInstance(activity.activity).hasDevice(macAddress.toLowerCase())) {
                            activity.stopScanning();
                            activity.bluetoothDevice = device;
                            GaiaClientService.getTransportManager().connect(activity.activity,
                                    macAddress, GaiaTransport.GAIA_TRANSPORT_GATT);
                        }
                    }

                } else if (activity.jumpType == 1) {
//                只连接与传入设备MAC匹配的设备
                    if (isBle) {
                        // Compared case-insensitively: a BLE speaker may match either stored MAC,
                        // but a GAIA speaker must match the left MAC.
                        if (activity.deviceBean.getLeftMac().equalsIgnoreCase(macAddress) ||
                                activity.deviceBean.getRightMac().equalsIgnoreCase(macAddress)) {
                            activity.stopScanning();
                            activity.bluetoothDevice = device;
                            BleDevice.getInstance(AppApplication.instance)
                                    .connectDevice(activity.bluetoothDevice);
                        }
                    } else {
                        if (activity.deviceBean.getLeftMac().equalsIgnoreCase(macAddress)) {
                            activity.stopScanning();
                            activity.bluetoothDevice = device;
                            GaiaClientService.getTransportManager().connect(activity.activity,
                                    macAddress, GaiaTransport.GAIA_TRANSPORT_GATT);
                        }
                    }

                } else if (activity.jumpType == 2) {
//                只连接与当前保存设备匹配的设备
                    MyDeviceBean deviceBean = AppApplication.instance.myDevice;
                    // A match adopts the saved record into deviceBean, so the success listener
                    // writes the same record back to the application.
                    if (isBle) {
                        if (deviceBean != null &&
                                (macAddress.equalsIgnoreCase(deviceBean.getLeftMac()) ||
                                        macAddress.equalsIgnoreCase(deviceBean.getRightMac()))) {
                            activity.stopScanning();
                            activity.bluetoothDevice = device;
                            activity.deviceBean = deviceBean;
                            BleDevice.getInstance(AppApplication.instance)
                                    .connectDevice(activity.bluetoothDevice);
                        }
                    } else {
                        // GAIA devices are matched against the remembered BluetoothDevice rather
                        // than the record, using a case-sensitive address comparison.
                        BluetoothDevice bluetoothDevice = AppApplication.instance.bluetoothDevice;
                        if (bluetoothDevice != null && macAddress.equals(bluetoothDevice.getAddress()
                        )) {
                            activity.stopScanning();
                            activity.bluetoothDevice = device;
                            activity.deviceBean = deviceBean;
                            GaiaClientService.getTransportManager().connect(activity.activity, macAddress, GaiaTransport.GAIA_TRANSPORT_GATT);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reacts to platform state while the screen is open: adapter on and off, location provider
     * changes and classic headset connections. Each branch that acts ends in startScanning or one
     * of the off screens.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:// 蓝牙状态变化
                    // The default 1000 matches neither case. A broadcast without the extra does
                    // nothing, as do the turning-on and turning-off states.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:// 蓝牙已关闭
                            showBluetoothOffUi();
                            break;
                        case BluetoothAdapter.STATE_ON:// 蓝牙已开启
                            if (LocationHelper.getInstance(activity).isGpsEnabled()) {
                                startScanning();
                            } else {
                                showLocationOffUi();
                            }
                            break;
                    }
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:// 定位状态变化
                    boolean isGpsEnabled = LocationHelper.getInstance(activity).isGpsEnabled();
                    // XOR with the cached value acts only on a real change of GPS state. Example:
                    // cached false and GPS now true sets the cache to true and scans if Bluetooth
                    // is on; cached true and still true is ignored.
                    if (locationEnabled ^ isGpsEnabled) {
                        locationEnabled = isGpsEnabled;
                        if (isGpsEnabled) {
//                            位置已开启，需要考虑蓝牙是否开启
                            if (bluetoothAdapter.isEnabled()) {
                                startScanning();
                            } else {
                                showBluetoothOffUi();
                            }
                        } else {
                            showLocationOffUi();
                        }
                    }
                    break;
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    // 处理蓝牙耳机连接状态变化
                    int connectionState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
                    // Only connected events act. With GPS off, the location screen is shown no
                    // matter which device connected.
                    if (connectionState == BluetoothProfile.STATE_CONNECTED) {
                        boolean gpsEnabled = LocationHelper.getInstance(activity).isGpsEnabled();
                        if (gpsEnabled) {
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (device != null) {
                                String name;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                                    name = device.getName();
                                } else {
                                    if (ContextCompat.checkSelfPermission(activity
                                            , Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                        name = device.getName();
                                    } else {
                                        name = "";
                                    }
                                }
                                // An unreadable or empty name leaves the screen unchanged.
                                if (TextUtils.isEmpty(name)) {
                                    return;
                                }
                                // A matching classic connection restarts scanning, which first
                                // releases existing links and then looks for the speaker over LE.
                                // Codes 5 and 7 are absent here, as they are from the receiver's
                                // filter.
                                if ((soundType == 4 && name.contains("Halo 10")) ||
                                        (soundType == 6 && name.contains("PL10")) ||
                                        (soundType == 8 && name.contains("OE10")) ||
                                        (soundType == 11 && name.contains("F&D HT-500DA")) ||
                                        (soundType == 13 && name.contains("F&D T-88X")) ||
                                        (soundType == 14 && name.contains("F&D T-70X")) ||
                                        (soundType == 15 && name.contains("F&D RW40"))) {
//                                设备已连接，判断蓝牙开启在扫描
                                    if (bluetoothAdapter.isEnabled()) {
                                        startScanning();
                                    } else {
                                        showBluetoothOffUi();
                                    }
                                }
                            }
                        } else {
                            showLocationOffUi();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Completion for the BLE path. On CONNECTED it publishes the device, record, model code and
     * name to application-wide state, cancels the timeout, announces a new device for jump type 0,
     * opens the guide or the model's settings screen, and closes this one. Other states are
     * ignored.
     */
    public final ConnectionStateListener profileListener = new ConnectionStateListener() {
        @Override
        public void onStateChanged(ConnectionState connectionState) {
            if (connectionState == ConnectionState.CONNECTED) {
                AppApplication.instance.bluetoothDevice = bluetoothDevice;
                AppApplication.instance.myDevice = deviceBean;
                AccountSession.deviceType = soundType;
                AccountSession.setDeviceName(deviceName);
                connectTimeoutHandler.removeCallbacks(connectTimeoutHandler);
                // Only new-device connections send this broadcast; reconnects under jump types 1
                // and 2 do not.
                if (jumpType == 0) {
                    sendBroadcast(new Intent("device_type_connected_success"));
                }
//                首次连接进入引导页，否则进入对应设置页
                if (soundType == 8) {
                    if (AccountSession.firstOe10Guide) {
                        AccountSession.firstOe10Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_oe_10_guide", true);
                    }
                    if (AccountSession.firstOe10Guide) {
                        openEnterGuide(SoundConnectionActivity.this);
                    } else {
                        startActivity(new Intent(activity, OE10SetActivity.class));
                    }
                } else if (soundType == 11) {
                    if (AccountSession.firstSoundbarGuide) {
                        AccountSession.firstSoundbarGuide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_soundbar_guide", true);
                    }
                    if (AccountSession.firstSoundbarGuide) {
                        openEnterGuide(SoundConnectionActivity.this);
                    } else {
                        startActivity(new Intent(activity, SoundbarSetActivity.class));
                    }
                } else if (soundType == 13) {
                    if (AccountSession.firstT88xGuide) {
                        AccountSession.firstT88xGuide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_t_88x_guide", true);
                    }
                    if (AccountSession.firstT88xGuide) {
                        openEnterGuide(SoundConnectionActivity.this);
                    } else {
                        startActivity(new Intent(activity, T88XSetActivity.class));
                    }
                } else if (soundType == 14) {
                    if (AccountSession.firstT70xGuide) {
                        AccountSession.firstT70xGuide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_t_70x_guide", true);
                    }
                    if (AccountSession.firstT70xGuide) {
                        openEnterGuide(SoundConnectionActivity.this);
                    } else {
                        // Code 14 opens T88XSetActivity, the same screen as code 13.
                        startActivity(new Intent(activity, T88XSetActivity.class));
                    }
                } else if (soundType == 15) {
                    if (AccountSession.firstRw40Guide) {
                        AccountSession.firstRw40Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_rw40_guide", true);
                    }
                    if (AccountSession.firstRw40Guide) {
                        openEnterGuide(SoundConnectionActivity.this);
                    } else {
                        startActivity(new Intent(activity, RW40SetActivity.class));
                    }
                }
                // Closes the screen after each CONNECTED event, including codes with no navigation
                // branch above.
                finish();
            }
        }

        @Override
        public void onReset() {

        }
    };

    /**
     * Opens the guide screen from the outer activity, so both listeners can share it.
     */
    public static void openEnterGuide(SoundConnectionActivity soundActivity) {
        soundActivity.startActivity(new Intent(soundActivity.activity, EnterGuideActivity.class));
    }

    /**
     * Drops every connection layer either path may have opened: BleManager, the GAIA transport
     * queue and manager, and BleDevice. Called before each scan and on timeout.
     */
    public static void releaseConnectionResources() {
        BleManager.getInstance().disconnect();
        GaiaClientService.getTransportQueue().disconnect();
        GaiaClientService.getTransportManager().disconnect();
        BleDevice.getInstance(AppApplication.instance).disconnect();
    }

    /**
     * Completion for the GAIA path. It waits for the device to report its GAIA version and acts
     * only when the value is 4. It then publishes state, cancels the timeout and navigates like
     * profileListener, with branches for codes 4 to 7.
     */
    public final DeviceInfoListener gaiaListener = new DeviceInfoListener() {
        @Override
        public void onInfoUpdated(GaiaCommand command, Object value) {
            if (command == GaiaCommand.GAIA_VERSION) {
                // Any other version value, or any other command, leaves the timeout running, so
                // the attempt ends in the timeout screen unless another event completes it.
                if ((Integer) value == 4) {
                    AppApplication.instance.bluetoothDevice = bluetoothDevice;
                    AppApplication.instance.myDevice = deviceBean;
                    AccountSession.deviceType = soundType;
                    AccountSession.setDeviceName(deviceName);
                    connectTimeoutHandler.removeCallbacks(connectTimeoutHandler);
                    if (jumpType == 0) {
                        sendBroadcast(new Intent("device_type_connected_success"));
                    }
//                首次连接进入引导页，否则进入对应设置页
                    if (soundType == 4) {
//                    halo10产品
                        if (AccountSession.firstHalo10Guide) {
                            AccountSession.firstHalo10Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_hol0_10_guide", true);
                        }
                        if (AccountSession.firstHalo10Guide) {
                            openEnterGuide(SoundConnectionActivity.this);
                        } else {
                            startActivity(new Intent(activity, SoundSetActivity.class));
                        }
                    } else if (soundType == 5) {
                        if (AccountSession.firstHalo20Guide) {
                            AccountSession.firstHalo20Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_hol0_20_guide", true);
                        }
                        if (AccountSession.firstHalo20Guide) {
                            openEnterGuide(SoundConnectionActivity.this);
                        } else {
                            startActivity(new Intent(activity, Halo20SoundSetActivity.class));
                        }
                    } else if (soundType == 6) {
                        if (AccountSession.firstPl10Guide) {
                            AccountSession.firstPl10Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_pl_10_guide", true);
                        }
                        if (AccountSession.firstPl10Guide) {
                            openEnterGuide(SoundConnectionActivity.this);
                        } else {
                            startActivity(new Intent(activity, PL10SetActivity.class));
                        }
                    } else if (soundType == 7) {
                        if (AccountSession.firstAqua10Guide) {
                            AccountSession.firstAqua10Guide = (Boolean) PreferenceHelper.getValue(AppApplication.appContext, "first_aqua_10_guide", true);
                        }
                        if (AccountSession.firstAqua10Guide) {
                            openEnterGuide(SoundConnectionActivity.this);
                        } else {
                            startActivity(new Intent(activity, Aqua10SetActivity.class));
                        }
                    }
                    // Finishes on each version-4 report, even for codes that opened no new screen.
                    finish();
                }
            }
        }

        @Override
        public void onInfoReceived(GaiaCommand command, GaiaPayload payload) {

        }

        // Returns a fixed priority of 2 to the publication manager this listener subscribes to.
        @Override
        public int getPriority() {
            return 2;
        }
    };

}
