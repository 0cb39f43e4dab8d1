/*
 * Runs the watch firmware upgrade screen through the RtkOtaManager singleton. onPreCreate
 * registers a receiver for Bluetooth state broadcasts and a reconnect callback, onPostCreate
 * installs a status listener that drives the progress bar, percent text and upgrade button, and
 * setupViews copies pending version data from static fields of DeviceUpgradeActivity into the
 * manager and the labels. The upgrade button's label is shared state: the listener and the
 * receiver rewrite it, and onClick picks its action by comparing that label with string resources.
 * onDestroy detaches the listener, finishes the manager and unregisters the receiver.
 */
package com.zensatix.smart.ui.activity.watch;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.DeviceUpgradeActivity;
import com.zensatix.smart.ui.activity.WatchMainActivity;
import com.zensatix.smart.ui.activity.WebviewActivity;
import com.zensatix.smart.ui.view.GradientProgressBar;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.RtkOtaManager;
import com.zensatix.smart.utils.ToastUtils;

import app.device.BleManager;
import androidx.core.content.ContextCompat;

/**
 * Describe : 设备升级页面
 */

public class DeviceUpdateActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.iv_pic)
    AppCompatImageView ivPic;
    public RtkOtaManager.OtaStatusListener upgradeStatusListener;
    public static final int defaultState = 0;
    /**
     * Only the adapter state-change action is handled, and only its off and on states; other
     * states such as turning on or turning off change nothing.
     */
    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // 1000 is only the fallback for a missing extra. It matches neither case below, so
                // the broadcast is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 1000);
                switch (state) {
                    // When Bluetooth turns off, progress resets to 0 and the button gets the
                    // bluetooth_close_desc label, which onClick treats as a request to turn
                    // Bluetooth on.
                    case BluetoothAdapter.STATE_OFF:
                        pbProgess.setPercent(0);
                        tvProgess.setText(getString(R.string.upgrade_progress, 0));
                        tvProgess.setVisibility(View.GONE);
                        btUpgrade.setText(getString(R.string.bluetooth_close_desc));
                        btUpgrade.setEnabled(true);
                        RtkOtaManager.getInstance().ifUpgrading();
                        break;
                    // When Bluetooth comes back on, the button gets the bluetooth_disconnect_desc
                    // label, which onClick maps to opening WatchMainActivity instead of starting
                    // an upgrade.
                    case BluetoothAdapter.STATE_ON:
                        btUpgrade.setText(getString(R.string.bluetooth_disconnect_desc));
                        btUpgrade.setEnabled(true);
                        break;

                    default:
                        break;
                }
            }
        }
    };

    @Override
    public final void onPreCreate() {
        // The receiver registered here is unregistered in onDestroy, so the two calls must stay
        // paired. From API 33 (TIRAMISU), a receiver registered in code must state whether it is
        // exported, hence the branch.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(bluetoothStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(bluetoothStateReceiver, filter);
        }
        // On reconnect, WatchMainActivity is opened on top of this screen; this screen is not
        // finished here.
        RtkOtaManager.getInstance().setReconnectCallback(() -> startActivity(new Intent(activity, WatchMainActivity.class)));
    }

    @Override
    public final void onPostCreate() {
        btUpgrade.setOnClickListener(this);
        ivHelp.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        upgradeStatusListener = new RtkOtaManager.OtaStatusListener() {
            @Override
            public void onStart() {
                btUpgrade.setText(getString(R.string.upgrading));
                tvProgess.setVisibility(View.VISIBLE);
                btUpgrade.setEnabled(false);
            }

            @Override
            public void onProgress(final int progress) {
                btUpgrade.setText(getString(R.string.upgrading));
                pbProgess.setPercent(progress);
                tvProgess.setVisibility(View.VISIBLE);
                tvProgess.setText(getString(R.string.upgrade_progress, progress));
            }

            @Override
            public void onSuccess() {
                tvProgess.setVisibility(View.GONE);
                // On success the percent text is hidden, the bar is forced to 100 and the button
                // is re-enabled with the upgrade_success label, which onClick treats as finish.
                // RESULT_OK tells the caller the upgrade completed.
                tvProgess.setText(getString(R.string.upgrade_progress,100));
                pbProgess.setPercent(100);
                btUpgrade.setText(getString(R.string.upgrade_success));
                btUpgrade.setEnabled(true);
                setResult(RESULT_OK);
            }

            @Override
            public void onFailed() {
                // On failure the bar and text reset to 0 and the button is re-enabled with
                // upgrade_fail_desc. That label matches none of the special labels in onClick, so
                // the next tap runs the network, sync and condition checks again.
                pbProgess.setPercent(0);
                tvProgess.setText(getString(R.string.upgrade_progress, 0));
                tvProgess.setVisibility(View.GONE);
                btUpgrade.setText(getString(R.string.upgrade_fail_desc));
                btUpgrade.setEnabled(true);
            }
        };
        RtkOtaManager.getInstance().setOnUpgradeStatusListener(upgradeStatusListener);
    }

    @Override
    public final void setupViews() {

        tvCurrentVersion.setText(getString(R.string.current_version, DeviceUpgradeActivity.speakerProductCode));

        // Device types 9, 10 and 12 each get their own picture; any other type leaves the image
        // view unchanged.
        if (AccountSession.deviceType == 9) {
            ivPic.setImageResource(R.mipmap.icon_e02_ota);
        } else if (AccountSession.deviceType == 10) {
            ivPic.setImageResource(R.mipmap.icon_e03_ota);
        } else if (AccountSession.deviceType == 12) {
            ivPic.setImageResource(R.mipmap.icon_sw02_ota);
        }

        // Without a pending watch upgrade, the manager gets no threshold, credit or package data,
        // and the new-version and changelog views are left as they are.
        if (FirmwareUpgradeManager.hasWatchUpgrade()) {
            // The threshold arrives as text such as "30%": the percent sign is stripped before
            // parsing, giving 30. Text that is not a plain integer after stripping throws
            // NumberFormatException here.
            int threshold = Integer.parseInt(DeviceUpgradeActivity.speakerVersion.getBatteryThreshold().replace("%",""));
            RtkOtaManager.getInstance().setBatteryThreshold(threshold);
            RtkOtaManager.getInstance().setCreditInfo(DeviceUpgradeActivity.speakerVersion.getCreditInfo());
            RtkOtaManager.getInstance().setUpradeInfo(String.valueOf(DeviceUpgradeActivity.speakerVersion.getPackageSize()), DeviceUpgradeActivity.speakerVersion.getMd5(), DeviceUpgradeActivity.speakerVersion.getUrl());
            tvVersionDesc.setText(DeviceUpgradeActivity.speakerVersion.getChangelog());
            tvNewVersion.setText(getString(R.string.new_version, DeviceUpgradeActivity.speakerVersion.getVersion()));
        }

    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_update;
    }

    @Override
    public final void init() {
        // Keeps the display awake for as long as this window is shown, including during a long
        // transfer.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3100 is the request code that onClick uses when asking the user to enable Bluetooth.
        if (requestCode == 3100) {
            if (resultCode == RESULT_OK) {
                // 开启蓝牙
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From API 31 (S), enabling the adapter needs BLUETOOTH_CONNECT; without that
                    // permission the method returns and nothing happens.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
                            PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }

                BluetoothAdapter.getDefaultAdapter().enable();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While an OTA is in progress, back is swallowed and a hint is shown, so the screen stays
        // open during a transfer. Leaving would run onDestroy, which finishes the manager.
        if (RtkOtaManager.getInstance().isOtaStarted()) {
            ToastUtils.showToastById(R.string.is_upgrading_hint);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (RtkOtaManager.getInstance().isOtaStarted()) {
                ToastUtils.showToastById(R.string.is_upgrading_hint);
            } else {
                finish();
            }
        } else if (v.getId() == R.id.bt_upgrade) {
            // The button's current label picks the action. upgrade_success closes the screen,
            // bluetooth_close_desc asks to enable Bluetooth, bluetooth_disconnect_desc opens
            // WatchMainActivity, and any other label takes the upgrade path. Because the label
            // checks come first, the network and sync checks apply only to that last path.
            String btnText = ((Button) v).getText().toString();
            if (getString(R.string.upgrade_success).equals(btnText)) {
                finish();
            } else if (getString(R.string.bluetooth_close_desc).equals(btnText)) {
                // 开启蓝牙
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) !=
                            PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                }
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 3100);
            } else if (getString(R.string.bluetooth_disconnect_desc).equals(btnText)) {
                Intent intent = new Intent(activity, WatchMainActivity.class);
                startActivity(intent);
            } else if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
                ToastUtils.showToastById(R.string.no_net);
                return;
            } else if (BleManager.getInstance().synchronizing) {
                ToastUtils.showToast(getString(R.string.synchronizing));
                return;
            } else {
                RtkOtaManager.getInstance().doCheckConditions();
            }
        } else if (v.getId() == R.id.iv_help) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            // Type 10 gets the sw01 help page; type 9 and every other type use the cw01 page.
            if (AccountSession.deviceType == 9) {
                intent.putExtra("url_res_id", R.string.firmware_update_help_url_cw01);
            } else if (AccountSession.deviceType == 10) {
                intent.putExtra("url_res_id", R.string.firmware_update_help_url_sw01);
            } else {
                intent.putExtra("url_res_id", R.string.firmware_update_help_url_cw01);
            }
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        // The listener is cleared first, so no callback reaches this activity's views after
        // destruction. The manager is then finished and the receiver from onPreCreate unregistered
        // before the base class runs.
        RtkOtaManager.getInstance().setOnUpgradeStatusListener(null);
        RtkOtaManager.getInstance().finish();
        unregisterReceiver(bluetoothStateReceiver);
        super.onDestroy();

    }

}
