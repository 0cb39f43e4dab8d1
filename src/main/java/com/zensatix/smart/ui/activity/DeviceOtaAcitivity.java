/*
 * Runs the headset firmware-upgrade screen. It fills the version texts from
 * DeviceUpgradeActivity.currentVersion and copies the threshold, URL, MD5 and credit info into the
 * shared OtaUpgradeManager singleton. A broadcast receiver watches the Bluetooth adapter, phone
 * battery and headset connection, and resets the progress views and button. A tap on the upgrade
 * button runs a chain of checks, then starts a firmware download through FirmwareDownloader.
 * Progress and results come back through the status listener set in onPostCreate. onDestroy
 * detaches that listener, drops the UpgradeManager subscription and unregisters the receiver.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.GradientProgressBar;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.BluetoothDeviceUtils;
import com.zensatix.smart.utils.FirmwareDownloadProgressCallback;
import com.zensatix.smart.utils.FirmwareDownloader;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.OtaUpgradeEventForwarder;
import com.zensatix.smart.utils.OtaUpgradeManager;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.UpgradeManagerHolder;
import app.log.StorageManager;
import app.dialog.BottomSelectDialog;
import app.gaia2.GaiaClientService;
import upgrade.UpgradeHelper;
import upgrade.UpgradeManager;

public class DeviceOtaAcitivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.pb_progess)
    GradientProgressBar pbProgess;
    @BindView(R.id.tv_progess)
    TextView tvProgess;
    @BindView(R.id.bt_upgrade)
    Button btUpgrade;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_new_version)
    TextView tvNewVersion;
    @BindView(R.id.tv_version_desc)
    TextView tvVersionDesc;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_headset)
    AppCompatImageView ivHeadset;
    public static final int DEFAULT_VALUE = 0 ;
    /**
     * Registered in onPreCreate and unregistered in onDestroy. Each branch leaves the button
     * enabled, so the user can tap again and have the checks in onClick re-run.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // The default of 1000 matches neither STATE_OFF nor STATE_ON, so an intent without
                // the extra changes nothing.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                if (state == BluetoothAdapter.STATE_OFF) {
                    //蓝牙已关闭
                    btUpgrade.setText(getString(R.string.bluetooth_close_desc));
                    btUpgrade.setEnabled(true);
                    // The progress bar, its text and its visibility are reset together, so no
                    // stale percentage is left once the link is gone.
                    pbProgess.setPercent(0);
                    tvProgess.setText(getString(R.string.upgrade_progress, 0));
                    tvProgess.setVisibility(View.GONE);
                    ToastUtils.showToastById(R.string.bluetooth_close_desc);
                } else if (state == BluetoothAdapter.STATE_ON) {
                    //蓝牙已打开
                    btUpgrade.setText(getString(R.string.bluetooth_disconnect_desc));
                    btUpgrade.setEnabled(true);
                }

            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {

                // For example, level 8 and scale 100 give 0.08, which is below 0.1, so the phone
                // counts as low. A missing level extra falls back to 0 and also counts as low.
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                float batteryPct = level * 1.0f / scale;
                //手机电量低于10%
                boolean isLowBattery = batteryPct < 0.1f;
                // onClick reads this flag to refuse an upgrade while the phone battery is low.
                OtaUpgradeManager.getInstance().phoneBatteryLow = isLowBattery;

            } else if (android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                // With the default of -1, neither the connected nor the disconnected branch runs.
                int state = intent.getIntExtra(
                        BluetoothHeadset.EXTRA_STATE,
                        -1);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    //耳机已连接
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // The receiver only acts for a device that passes isAllwayDevice and whose
                    // address matches AppApplication's stored bluetoothDevice. The stored-device
                    // null check must come first, because getAddress is called on it next.
                    boolean always = BluetoothDeviceUtils.isAllwayDevice(activity, bluetoothDevice);
                    if (always && AppApplication.appInstance.bluetoothDevice != null) {
                        // The address match here ignores case, while the disconnect branch below
                        // uses case-sensitive equals.
                        boolean equals = AppApplication.appInstance.bluetoothDevice.getAddress().equalsIgnoreCase(bluetoothDevice.getAddress());
                        if (equals) {
                            btUpgrade.setText(getString(R.string.re_upgrade));
                            btUpgrade.setEnabled(true);
                        }

                    }
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    //耳机已断开
                    BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    boolean always = BluetoothDeviceUtils.isAllwayDevice(activity, bluetoothDevice);
                    if (always && AppApplication.appInstance.bluetoothDevice != null) {
                        boolean equals = AppApplication.appInstance.bluetoothDevice.getAddress().equals(bluetoothDevice.getAddress());
                        if (equals) {
                            // Same reset as for the adapter turning off, but without a toast.
                            pbProgess.setPercent(0);
                            tvProgess.setText(getString(R.string.upgrade_progress, 0));
                            tvProgess.setVisibility(View.GONE);
                            btUpgrade.setText(getString(R.string.bluetooth_disconnect_desc));
                            btUpgrade.setEnabled(true);
                        }
                    }
                }
            }
        }
    };

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_ota;
    }


    @Override
    public final void init() {


        // FLAG_KEEP_SCREEN_ON keeps the display awake for as long as this window is visible, which
        // includes a long upgrade.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        OtaUpgradeManager manager = OtaUpgradeManager.getInstance();
        // UpgradeHelper events reach the singleton through OtaUpgradeEventForwarder. onBackPressed
        // takes a non-null upgradeManager as the cue to ask whether an upgrade is running.
        manager.upgradeManager = UpgradeHelper.create(this, new OtaUpgradeEventForwarder(manager));

    }


    @Override
    public final void onPreCreate() {

        // The "current version" text is filled from DeviceUpgradeActivity's static
        // earbudProductCode.
        tvCurrentVersion.setText(getString(R.string.current_version, DeviceUpgradeActivity.earbudProductCode));

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(android.bluetooth.BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // From API 33 the three-argument overload takes an export flag; RECEIVER_EXPORTED lets
        // broadcasts from outside the app reach the receiver. Because ACTION_BATTERY_CHANGED is
        // sticky, registering replays the latest battery state, so phoneBatteryLow is set without
        // waiting for a level change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(stateReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(stateReceiver, intentFilter);
        }

        OtaUpgradeManager manager = OtaUpgradeManager.getInstance();
        // onClick runs pendingTask only while ready is false. With ready set here, clicks on this
        // page go through the checks instead.
        manager.ready = true;
        // The task is kept on the singleton. The lambda calls getInstance() when it runs instead
        // of capturing the local manager.
        manager.pendingTask = () -> {
            OtaUpgradeManager.getInstance().startUpgrade();
        };

    }

    @Override
    public final void setupViews() {


        // Without a phone-side upgrade, the singleton's threshold, URL and MD5 keep whatever
        // values they already held.
        if (FirmwareUpgradeManager.hasPhoneUpgrade()) {

            // For example, "30%" becomes "30" and then 30. Any other non-numeric text makes
            // parseInt throw NumberFormatException.
            int threshold = Integer.parseInt(DeviceUpgradeActivity.currentVersion.getBatteryThreshold().replace("%", ""));
            OtaUpgradeManager.getInstance().batteryThreshold = threshold;
            OtaUpgradeManager.getInstance().creditInfo = DeviceUpgradeActivity.currentVersion.getCreditInfo();
            DeviceUpgradeActivity.currentVersion.getPackageSize();
            String MD5 = DeviceUpgradeActivity.currentVersion.getMd5();
            String url = DeviceUpgradeActivity.currentVersion.getUrl();
            OtaUpgradeManager.getInstance().md5 = MD5;
            OtaUpgradeManager.getInstance().url = url;
            tvVersionDesc.setText(DeviceUpgradeActivity.currentVersion.getChangelog());
            tvNewVersion.setText(getString(R.string.new_version, DeviceUpgradeActivity.currentVersion.getVersion()));

        }
        // deviceType 2 picks the f20_pro picture; 0 and every other value fall back to the t1
        // picture.
        if (AccountSession.deviceType == 0) {
            ivHeadset.setImageResource(R.mipmap.earbud_box_upgrade_t1);
        } else if (AccountSession.deviceType == 2) {
            ivHeadset.setImageResource(R.mipmap.earbud_box_upgrade_f20_pro);

        } else {
            ivHeadset.setImageResource(R.mipmap.earbud_box_upgrade_t1);

        }

    }


    @Override
    public final void onPostCreate() {

        btUpgrade.setOnClickListener(this);
        ivHelp.setOnClickListener(this);

        OtaUpgradeManager.getInstance().setOnUpgradeStatusListener(new OtaUpgradeManager.SimpleUpgradeStatusListener() {
            @Override
            public void onProgress(int percent) {
                // Each progress event sets the button text and shows the percentage, so a screen
                // that was reset by the receiver comes back once events arrive.
                btUpgrade.setText(getString(R.string.upgrading));
                pbProgess.setPercent(percent);
                tvProgess.setVisibility(View.VISIBLE);
                tvProgess.setText(getString(R.string.upgrade_progress, percent));
            }

            @Override
            public void onError() {
                // The button is re-enabled with the failure text. Because that text is not
                // upgrade_success, the next tap runs the checks again.
                pbProgess.setPercent(0);
                tvProgess.setText(getString(R.string.upgrade_progress, 0));
                tvProgess.setVisibility(View.GONE);
                btUpgrade.setText(getString(R.string.upgrade_fail_desc));
                btUpgrade.setEnabled(true);
            }

            @Override
            public void onComplete() {
                // The button text becomes upgrade_success, which onClick treats as the signal to
                // close the page. RESULT_OK is returned to the caller.
                tvProgess.setVisibility(View.GONE);
                tvProgess.setText(getString(R.string.upgrade_progress, 100));
                btUpgrade.setText(getString(R.string.upgrade_success));
                btUpgrade.setEnabled(true);

                setResult(Activity.RESULT_OK);
            }

            @Override
            public void onUpgradeStart() {
                btUpgrade.setText(getString(R.string.upgrading));
                tvProgess.setVisibility(View.VISIBLE);
                // The button stays disabled until onError, onComplete or a receiver event enables
                // it again.
                btUpgrade.setEnabled(false);
            }
        });


        ivBack.setOnClickListener(v -> onBackPressed());

    }



    @Override
    public final void onBackPressed() {
        //升级进行中时弹出取消确认框
        boolean upgrading = false;
        // upgradeManager is assigned in init.
        if (OtaUpgradeManager.getInstance().upgradeManager != null) {
            // With no upgrade running, back navigation goes through directly.
            upgrading = GaiaClientService.getQtilBridge().getUpgradeSender().isUpgrading();
        }
        if (upgrading) {
            // The dialog is shown with cancelable false, so it cannot be dismissed without using
            // its own buttons; MultiActionListener(2, this) receives the choice.
            BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
            bottomSelectDialog.layoutId = R.layout.dialog_cancel_comfrim;
            bottomSelectDialog.selectListener = new MultiActionListener(2, this);
            bottomSelectDialog.margin = 50;
            bottomSelectDialog.cancelable = false;
            bottomSelectDialog.show(getSupportFragmentManager());
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bt_upgrade) {

            // The button's visible text acts as the page state and is compared with the localized
            // string. Changing the texts set elsewhere changes what a tap does.
            String btText = ((Button) v).getText().toString();
            if (getString(R.string.upgrade_success).equals(btText)) {
                finish();
            } else {

                // The network check comes before StorageManager, so the no-network toast appears on
                // every tap.
                boolean hasConnected = NetworkUtils.hasConnectedNetwork(AppApplication.instance);
                if (!hasConnected) {
                    ToastUtils.showToastById(R.string.no_net);
                    return;
                }
                OtaUpgradeManager otaUpgradeManager = OtaUpgradeManager.getInstance();
                // When isRapidCallDefault is true, the tap returns without a toast.
                if (StorageManager.isRapidCallDefault()) {
                    return;
                }
                // A missing preference reads as 0. For example, with a threshold of 30 and a
                // stored value of 25, the headset-battery toast shows 30.
                int earbudBattery = (Integer) PreferenceHelper.getValue(AppApplication.instance, "min_earbud_battery", 0);
                // The checks run in a fixed order, and only the first failing one shows its toast.
                if (!otaUpgradeManager.ready) {
                    Runnable upgradeTask = otaUpgradeManager.pendingTask;
                    if (upgradeTask != null) {
                        upgradeTask.run();
                    }
                } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    ToastUtils.showToastById(R.string.open_bluetooth);
                } else if (otaUpgradeManager.phoneBatteryLow) {
                    ToastUtils.showToastById(R.string.phone_battery_is_too_low);
                } else if (earbudBattery < otaUpgradeManager.batteryThreshold) {
                    ToastUtils.showToast(AppApplication.instance.getString(R.string.headset_battery_is_too_low,
                            otaUpgradeManager.batteryThreshold));
                } else if (otaUpgradeManager.url.isEmpty() || otaUpgradeManager.md5.isEmpty()) {
                    ToastUtils.showToastById(R.string.failed_to_get_upgrade_data_please_try_again_later);
                } else if (!GaiaClientService.getTransportQueue().isConnected()) {
                    ToastUtils.showToastById(R.string.device_not_connect);
                } else if (!HeadsetSetActivity.leftConnected) {
                    ToastUtils.showToastById(R.string.left_ear_not_connect);
                } else if (!HeadsetSetActivity.rightConnected) {
                    ToastUtils.showToastById(R.string.right_eare_not_connect);
                } else {
                    //下载固件后开始升级
                    UpgradeManagerHolder holder = otaUpgradeManager.holder;
                    OtaUpgradeManager holderManager = holder.manager;
                    FirmwareDownloader.getInstance().download(holderManager.creditInfo,
                            new FirmwareDownloadProgressCallback(holder), holderManager.url);
                }

            }

        } else if (viewId == R.id.iv_help) {
            // The help page receives a string resource id under "url_res_id", not a URL.
            Intent intent = new Intent(activity, WebviewActivity.class);
            intent.putExtra("url_res_id", R.string.firmware_update_help_url);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing the listener stops later status events from reaching this activity's views.
        OtaUpgradeManager.getInstance().setOnUpgradeStatusListener(null);
        UpgradeManager upgradeManager = UpgradeManager.instance;
        // Unsubscribing the callback and clearing the static UpgradeManager.instance drops the
        // reference that outlives this activity.
        if (upgradeManager != null) {
            GaiaClientService.getPrimaryPublicationManager().unsubscribe(upgradeManager.callback);
            UpgradeManager.instance = null;
        }
        // Must pair with registerReceiver in onPreCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(stateReceiver);
        super.onDestroy();
    }
}
