/*
 * Drives a headset firmware update screen: it copies the version, checksum, download address and
 * battery threshold from DeviceUpgradeActivity.headsetVersion into the shared Oe10OtaManager
 * singleton. It then gates the upgrade button on network, phone battery, Bluetooth and earbud
 * connection checks before handing the download to FirmwareDownloader. Progress comes back through
 * an Oe10StatusListener that redraws the bar and the button, while a broadcast receiver tracks
 * phone battery and Bluetooth power. The button label doubles as screen state: onClick compares it
 * with string resources to choose between closing, re-enabling Bluetooth, opening device settings
 * or starting the upgrade. Registrations made at creation are undone in onDestroy.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.view.GradientProgressBar;
import com.zensatix.smart.utils.FirmwareDownloadCallback;
import com.zensatix.smart.utils.FirmwareDownloader;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.Oe10OtaManager.Oe10StatusListener;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.UpgradeControllerHolder;
import app.bluetooth.BluetoothManager2;
import androidx.activity.CommonUtils;
import androidx.core.content.ContextCompat;
import app.ble.task.BleDevice;

/**
 * Implements View.OnClickListener so one onClick handles both the help icon and the upgrade
 * button; the back icon uses its own lambda.
 */
public class Oe10OtaAcitivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.iv_headset)
    AppCompatImageView ivHeadset;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    /**
     * Zero percent, the value the bar and label return to after a failure or when Bluetooth turns
     * off.
     */
    public static final int INITIAL_PROGRESS = 0;
    /**
     * Kept as a field and registered with Oe10OtaManager in onPostCreate; onDestroy replaces it
     * with null so the manager stops calling into this screen.
     */
    public Oe10StatusListener upgradeListener;

    /**
     * Registers the manager's connection listener and the battery and Bluetooth receiver, both
     * removed again in onDestroy. It writes tvCurrentVersion, so views must already be bound when
     * it runs.
     */
    @Override
    public final void onPreCreate() {
        final Oe10OtaManager otaManager = Oe10OtaManager.getInstance();
        BluetoothManager2.getInstance().addListener(otaManager.connectionStateListener);
        tvCurrentVersion.setText(getString(R.string.current_version, DeviceUpgradeActivity.headsetProductCode));

        // One receiver serves both actions; onReceive tells them apart by action string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // From Android 13 on, registering a receiver needs an explicit exported or not-exported
        // flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }

        // Marks the manager ready; if ready is false when an upgrade tap gets past the debounce
        // check, notReadyAction runs instead and opens MainActivity.
        otaManager.ready = true;
        otaManager.notReadyAction = () -> {
            startActivity(new Intent(activity, MainActivity.class));
        };
    }

    @Override
    public final void onPostCreate() {
        btUpgrade.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        // These callbacks move the screen through its states by setting the button text, which
        // onClick later reads back. Success leaves the label equal to upgrade_success so the next
        // tap finishes the activity, and failure resets the bar to INITIAL_PROGRESS and re-enables
        // the button.
        upgradeListener = new Oe10StatusListener() {
            @Override
            public void onStart() {
                btUpgrade.setText(getString(R.string.upgrading));
                tvProgess.setVisibility(View.VISIBLE);
                btUpgrade.setEnabled(false);
            }

            @Override
            public void onProgress(int progress) {
                btUpgrade.setText(getString(R.string.upgrading));
                pbProgess.setPercent(progress);
                tvProgess.setVisibility(View.VISIBLE);
                tvProgess.setText(getString(R.string.upgrade_progress, progress));
            }

            @Override
            public void onSuccess() {
                tvProgess.setVisibility(View.GONE);
                tvProgess.setText(getString(R.string.upgrade_progress, 100));
                pbProgess.setPercent(100);
                btUpgrade.setText(getString(R.string.upgrade_success));
                btUpgrade.setEnabled(true);
                // RESULT_OK tells the launching screen that the upgrade completed.
                setResult(RESULT_OK);
            }

            @Override
            public void onFail() {
                pbProgess.setPercent(INITIAL_PROGRESS);
                tvProgess.setText(getString(R.string.upgrade_progress, INITIAL_PROGRESS));
                tvProgess.setVisibility(View.GONE);
                btUpgrade.setText(getString(R.string.upgrade_fail_desc));
                btUpgrade.setEnabled(true);
            }
        };
        Oe10OtaManager.getInstance().setOnUpgradeStatusListener(upgradeListener);
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public final void setupViews() {
        // Without an available upgrade the version fields and manager settings are left untouched,
        // so onClick's url and md5 checks decide whether an upgrade can start.
        if (FirmwareUpgradeManager.hasOe10Upgrade()) {
            String threshold = DeviceUpgradeActivity.headsetVersion.getBatteryThreshold();
            // The threshold must be digits with an optional percent sign, e.g. "30%" becomes 30,
            // or parseInt throws. The number is stored in the manager's progress field and read
            // back in onClick as the minimum earbud battery.
            int progress = Integer.parseInt(threshold.replace("%", ""));
            Oe10OtaManager.getInstance().progress = progress;
            Oe10OtaManager.getInstance().creditInfo = DeviceUpgradeActivity.headsetVersion.getCreditInfo();
            Oe10OtaManager otaManager = Oe10OtaManager.getInstance();
            DeviceUpgradeActivity.headsetVersion.getPackageSize();
            String md5 = DeviceUpgradeActivity.headsetVersion.getMd5();
            String url = DeviceUpgradeActivity.headsetVersion.getUrl();
            otaManager.md5 = md5;
            otaManager.url = url;
            tvVersionDesc.setText(DeviceUpgradeActivity.headsetVersion.getChangelog());
            String version = DeviceUpgradeActivity.headsetVersion.getVersionName();
            tvNewVersion.setText(getString(R.string.new_version, version));
        }
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_oe10_ota;
    }

    @Override
    public final void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3100 is the request code sent with ACTION_REQUEST_ENABLE in onClick; the adapter is
        // enabled only when the user accepted and, from Android 12, BLUETOOTH_CONNECT is granted.
        if (requestCode == 3100 && resultCode == Activity.RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            BluetoothAdapter.getDefaultAdapter().enable();
        }
    }

    /**
     * Receives battery broadcasts and Bluetooth adapter state changes for as long as the activity
     * stays registered.
     */
    public final BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Level divided by scale gives a fraction, e.g. level 9 with scale 100 gives 0.09,
                // below 0.1, so the manager is flagged low; a missing level defaults to 0 and also
                // counts as low.
                final float batteryPct = level * 1.0f / scale;
                Oe10OtaManager.getInstance().batteryLow = batteryPct < 0.1f;
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 1000 is the fallback when the extra is absent; it matches neither case and falls
                // to default.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                switch (state) {
                    // Bluetooth off resets progress and relabels the button so the next tap asks
                    // the user to turn Bluetooth back on.
                    case BluetoothAdapter.STATE_OFF:
                        pbProgess.setPercent(INITIAL_PROGRESS);
                        tvProgess.setText(getString(R.string.upgrade_progress, INITIAL_PROGRESS));
                        tvProgess.setVisibility(View.GONE);
                        btUpgrade.setText(getString(R.string.bluetooth_close_desc));
                        btUpgrade.setEnabled(true);
                        Oe10OtaManager otaManager = Oe10OtaManager.getInstance();
                        if (otaManager.upgrading) {
                            // Bluetooth went off mid-upgrade: stop the pending upgrade task
                            Oe10OtaManager.Oe10TimeoutTask upgradeHandler = otaManager.timeoutHandler;
                            upgradeHandler.removeCallbacks(upgradeHandler);
                            otaManager.upgrading = false;
                            otaManager.otaStarted = false;
                        }
                        break;
                    // Bluetooth on does not restore the headset link; the new label sends the next
                    // tap to OE10SetActivity instead.
                    case BluetoothAdapter.STATE_ON:
                        btUpgrade.setEnabled(true);
                        btUpgrade.setText(getString(R.string.bluetooth_disconnect_desc));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * For the upgrade button the current label picks the action, so the label strings set by the
     * listener and the receiver must stay in step with these comparisons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help:
                Intent helpIntent = new Intent(activity, WebviewActivity.class);
                helpIntent.putExtra("url_res_id", R.string.firmware_update_help_oe10_url);
                startActivity(helpIntent);
                break;
            case R.id.bt_upgrade:
                Button btn = (Button) v;
                String btnDesc = btn.getText().toString();
                if (getString(R.string.upgrade_success).equals(btnDesc)) {
                    finish();
                } else if (getString(R.string.bluetooth_close_desc).equals(btnDesc)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                    }
                    startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3100);
                } else if (getString(R.string.bluetooth_disconnect_desc).equals(btnDesc)) {
                    startActivity(new Intent(activity, OE10SetActivity.class));
                } else if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
                    ToastUtils.showToastById(R.string.no_net);
                } else {
                    Oe10OtaManager otaManager = Oe10OtaManager.getInstance();
                    // A tap that CommonUtils.isFastClick reports as too soon after the previous
                    // one is ignored.
                    if (!CommonUtils.isFastClick()) {
                        // Earbud battery is read from preferences under oe10_min_earbud_battery
                        // and defaults to 0 when never stored, which fails any threshold above 0.
                        int earbudBattery = (Integer) PreferenceHelper.get(AppApplication.instance,
                                "oe10_min_earbud_battery", 0);
                        // Checks run in order and the first failing one shows its toast: Bluetooth
                        // enabled, phone battery, non-empty url and md5, BLE device connected,
                        // left earbud, right earbud, then earbud battery against the threshold.
                        if (otaManager.ready) {
                            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                                ToastUtils.showToastById(R.string.open_bluetooth);
                            } else if (otaManager.batteryLow) {
                                ToastUtils.showToastById(R.string.phone_battery_is_too_low);
                            } else if (!otaManager.url.isEmpty() && !otaManager.md5.isEmpty()) {
                                if (!BleDevice.getInstance(AppApplication.instance).isConnected()) {
                                    ToastUtils.showToastById(R.string.device_not_connect);
                                } else if (!OE10SetActivity.leftConnected) {
                                    ToastUtils.showToastById(R.string.left_ear_not_connect);
                                } else if (!OE10SetActivity.rightConnected) {
                                    ToastUtils.showToastById(R.string.right_eare_not_connect);
                                } else {
                                    int minBattery = otaManager.progress;
                                    if (earbudBattery < minBattery) {
                                        ToastUtils.showToast(AppApplication.instance.getString(
                                                R.string.headset_battery_is_too_low, minBattery));
                                    } else {
                                        // The download uses the url and creditInfo held by the
                                        // controller holder's manager, and
                                        // FirmwareDownloadCallback receives the holder so it can
                                        // continue once the file arrives.
                                        UpgradeControllerHolder controller = otaManager.controllerHolder;
                                        Oe10OtaManager manager = controller.controller;
                                        String url = manager.url;
                                        FirmwareDownloader.getInstance().download(manager.creditInfo,
                                                new FirmwareDownloadCallback(controller), url);
                                    }
                                }
                            } else {
                                ToastUtils.showToastById(R.string.failed_to_get_upgrade_data_please_try_again_later);
                            }
                        } else {
                            Runnable notReadyAction = otaManager.notReadyAction;
                            if (notReadyAction != null) {
                                notReadyAction.run();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Undoes the setup from creation: clears the status listener, removes the connection listener
     * and unregisters the receiver before the base class tears down.
     */
    @Override
    public final void onDestroy() {
        Oe10OtaManager.getInstance().setOnUpgradeStatusListener(null);
        final Oe10OtaManager otaManager = Oe10OtaManager.getInstance();
        BluetoothManager2.getInstance().removeListener(otaManager.connectionStateListener);
        unregisterReceiver(statusReceiver);
        super.onDestroy();
    }

    /**
     * While the manager reports otaStarted, back presses from both the system button and the back
     * icon only show a hint, so the user cannot leave mid-upgrade.
     */
    @Override
    public final void onBackPressed() {
        if (Oe10OtaManager.getInstance().otaStarted) {
            ToastUtils.showToastById(R.string.is_upgrading_hint);
        } else {
            super.onBackPressed();
        }
    }

}
