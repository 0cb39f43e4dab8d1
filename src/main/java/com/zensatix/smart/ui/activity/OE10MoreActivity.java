/*
 * Shows the OE10 headset's settings page: the headset's firmware product code, a "new" tag when an
 * upgrade is available, and entries for help, guide and firmware update. The code reads static
 * state held elsewhere: DeviceUpgradeActivity.headsetProductCode, and the
 * OE10SetActivity.leftConnected and rightConnected flags. It asks
 * FirmwareUpgradeManager.hasOe10Upgrade() whether to show the tag and whether to open
 * Oe10OtaAcitivity. init() registers the activity on RxBus and onDestroy() unregisters it; while
 * registered, bus event code 1003 reruns the version check. Clicks reach onViewClicked through the
 * generated binding class, which also fills the three TextView fields.
 */
package com.zensatix.smart.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.ToastUtils;

import app.ble.task.BleDevice;
import app.log.StorageManager;
import gorden.rxbus2.Subscribe;
import gorden.rxbus2.ThreadMode;

public class OE10MoreActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.newTag)
    TextView newTag;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_oe10_more;

    }

    @Override
    public final void init() {
        gorden.rxbus2.RxBus.get().register(this);
    }

    @Override
    public final void onPreCreate() {
        // The text shows whatever code the static field holds right now; a later 1003 event calls
        // this method again to refresh it.
        tvVersion.setText(DeviceUpgradeActivity.headsetProductCode);
        // Without a product code no version check is started, and only a toast is shown.
        if (DeviceUpgradeActivity.headsetProductCode != null) {
            // Success and failure alike only refresh the "new" tag.
            DeviceUpgradeActivity.checkHeadsetVersion(
                    () -> OE10MoreActivity.updateNewTagVisibility(this),
                    () -> OE10MoreActivity.updateNewTagVisibility(this),
                    this);
        } else {
            ToastUtils.showToast(getString(R.string.the_headset_firmware_version_is_not_obtained));
        }
    }

    /**
     * Shows newTag when hasOe10Upgrade() is true and hides it otherwise. The null checks let a
     * callback that arrives after unbind() has cleared newTag do nothing instead of throwing.
     */
    public static void updateNewTagVisibility(OE10MoreActivity activity) {
        if (FirmwareUpgradeManager.hasOe10Upgrade()) {
            if (activity.newTag != null) {
                activity.newTag.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.newTag != null) {
                activity.newTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passed as the first callback of the OTA click's version check. With an upgrade available it
     * shows the tag and opens Oe10OtaAcitivity; otherwise it hides the tag and reports that the
     * firmware is the latest version.
     */
    public static void openOtaOrShowLatest(OE10MoreActivity activity) {
        if (FirmwareUpgradeManager.hasOe10Upgrade()) {
            if (activity.newTag != null) {
                activity.newTag.setVisibility(View.VISIBLE);
            }
            activity.startActivity(new Intent(activity.activity, Oe10OtaAcitivity.class));
        } else {
            if (activity.newTag != null) {
                activity.newTag.setVisibility(View.GONE);
            }
            ToastUtils.showToast(activity.getString(R.string.is_the_latest_version));
        }
    }

    @Override
    public final void setupViews() {
        tvTitle.setText(R.string.setting);

    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    /**
     * Runs on the main thread because onPreCreate touches views; the url payload is not read.
     */
    @Subscribe(code = 1003, threadMode = ThreadMode.MAIN)
    public void checkVersioon(String url) {
        onPreCreate();
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy() stops bus events from reaching an activity that
        // is being torn down.
        gorden.rxbus2.RxBus.get().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.siv_help, R.id.siv_guide, R.id.cl_ota})
    public void onViewClicked(View view) {
        // While StorageManager.isRapidCallDefault() returns true, every click on the four bound
        // views is ignored, back included.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.siv_help:
                Intent intent2 = new Intent(activity, FeedBackCommitActivity.class);
                intent2.putExtra("series", getString(R.string.oe_10));
                startActivity(intent2);
                break;
            case R.id.siv_guide:
                Intent intent = new Intent(activity, GuideActivity.class);
                intent.putExtra("isFromSetting", true);
                startActivity(intent);
                break;
            case R.id.cl_ota:
                // The checks run in this order: Bluetooth on, BLE link, left ear, right ear,
                // product code. The first one that fails shows its toast and returns, so the
                // version check starts only when all of them pass.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    ToastUtils.showToastById(R.string.open_bluetooth);
                    return;
                }
                if (!BleDevice.getInstance(AppApplication.instance).isConnected()) {
                    ToastUtils.showToastById(R.string.device_not_connect);
                    return;
                }
                if (!OE10SetActivity.leftConnected) {
                    ToastUtils.showToastById(R.string.left_ear_not_connect);
                    return;
                }
                if (!OE10SetActivity.rightConnected) {
                    ToastUtils.showToastById(R.string.right_eare_not_connect);
                    return;
                }
                if (DeviceUpgradeActivity.headsetProductCode != null) {
                    DeviceUpgradeActivity.checkHeadsetVersion(
                            () -> OE10MoreActivity.openOtaOrShowLatest(this),
                            () -> OE10MoreActivity.updateNewTagVisibility(this),
                            this);
                } else {
                    ToastUtils.showToast(getString(R.string.the_headset_firmware_version_is_not_obtained));
                }
                break;
        }


    }
}
