/*
 * Runs the earbud settings screen. It shows firmware versions read from static fields on
 * DeviceUpgradeActivity, shows or hides an update badge based on FirmwareUpgradeManager, and sends
 * taps to the help, guide, device-info and OTA screens. init takes the command sender from
 * GaiaClientService, onPostCreate registers a VersionColorCallback on it, and onDestroy
 * unregisters that same instance. onPreCreate fills in the version views, and it runs again when
 * the OTA screen returns RESULT_OK for request code 12.
 */
package com.zensatix.smart.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.gaia2.GaiaClientService;
import app.log.StorageManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.ToastUtils;

import command.CommandSender;

public class DeviceManagerActivity extends BaseActivity {
    /**
     * Assigned in init. onPostCreate and onDestroy both dereference it, so it must be set before
     * either of them runs.
     */
    public CommandSender deviceManager;

    public static final int DEFAULT_CODE = 0;
    /**
     * Kept as a field so onDestroy can unregister exactly the instance that onPostCreate
     * registered.
     */
    public VersionColorCallback notifyListener;
    @BindView(R.id.cl_ota)
    ConstraintLayout clOTA;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.newTag)
    TextView newTag;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_left_version)
    TextView tvLeftVersion;
    @BindView(R.id.tv_right_version)
    TextView tvRightVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_manager;
    }

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }


    @Override
    public void init() {
        deviceManager = GaiaClientService.getQtilBridge().getCommandSender();

    }

    @Override
    public void onPreCreate() {

        // Both callbacks only refresh the badge. The version check runs only when an earbud
        // product code is known; otherwise a toast says the firmware version was not obtained.
        if (DeviceUpgradeActivity.earbudProductCode != null) {
            DeviceUpgradeActivity.checkEarbudVersion(new Runnable() {
                @Override
                public void run() {
                    updateNewTag();
                }
            }, new Runnable() {
                @Override
                public void run() {

                    updateNewTag();
                }
            }, this);
        } else {
            ToastUtils.showToast(getString(R.string.the_headset_firmware_version_is_not_obtained));
        }
        //如果返回的左右版本号或者版本号为空
        if (DeviceUpgradeActivity.fallbackProductCode == null || DeviceUpgradeActivity.fallbackDeviceTag == null) {
            // Returning here leaves the version views as the layout, or an earlier call, left
            // them.
            return;
        }
        //如果左右版本号一致
        if (DeviceUpgradeActivity.fallbackProductCode.equals(DeviceUpgradeActivity.fallbackDeviceTag)) {

            // When both values match, a single line shows earbudProductCode and the left and right
            // lines are hidden. For example, "A" and "A" produce one line.
            tvVersion.setVisibility(View.VISIBLE);
            tvLeftVersion.setVisibility(View.GONE);
            tvRightVersion.setVisibility(View.GONE);
            tvVersion.setText(DeviceUpgradeActivity.earbudProductCode);
        } else {
            // Each side's text uses color_6d6d6d when HeadsetSetActivity reports that side as
            // connected, and color_d5d5d5 otherwise.
            tvLeftVersion.setTextColor(HeadsetSetActivity.leftConnected ? getResources().getColor(R.color.color_6d6d6d) : getResources().getColor(R.color.color_d5d5d5));
            tvRightVersion.setTextColor(HeadsetSetActivity.rightConnected ? getResources().getColor(R.color.color_6d6d6d) : getResources().getColor(R.color.color_d5d5d5));
            tvVersion.setVisibility(View.GONE);
            tvLeftVersion.setVisibility(View.VISIBLE);
            tvRightVersion.setVisibility(View.VISIBLE);
            tvLeftVersion.setText(getString(R.string.left_version, DeviceUpgradeActivity.fallbackProductCode));
            tvRightVersion.setText(getString(R.string.right_version, DeviceUpgradeActivity.fallbackDeviceTag));
        }
    }

    /**
     * Shows the badge only when FirmwareUpgradeManager.hasPhoneUpgrade() is true. The null checks
     * cover a callback that arrives after unbind has cleared newTag.
     */
    private void updateNewTag() {
        if (FirmwareUpgradeManager.hasPhoneUpgrade()) {
            if (newTag != null)
                newTag.setVisibility(View.VISIBLE);
        } else {
            if (newTag != null)
                newTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPostCreate() {
        notifyListener = new VersionColorCallback(this);
        deviceManager.registerNotifyListener(notifyListener);
    }

    /**
     * Uses the same badge rule as updateNewTag. When an upgrade exists, it also opens
     * DeviceOtaAcitivity for a result with request code 12, which onActivityResult matches;
     * otherwise it shows a toast saying the version is the latest. It returns early if the views
     * are already unbound.
     */
    private void openOtaOrLatest() {
        if (newTag == null) return;
        if (FirmwareUpgradeManager.hasPhoneUpgrade()) {
            newTag.setVisibility(View.VISIBLE);
            Intent intent = new Intent(activity, DeviceOtaAcitivity.class);
            startActivityForResult(intent, 12);
        } else {
            newTag.setVisibility(View.GONE);
            ToastUtils.showToast(getString(R.string.is_the_latest_version));
        }
    }

    @Override
    public void setupViews() {
        tvTitle.setText(R.string.setting);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, leaves the display unchanged.
        // On success, onPreCreate reruns the check and redraws the versions.
        if (12 == requestCode && resultCode == Activity.RESULT_OK) {
            onPreCreate();
        }
    }

    @OnClick({R.id.iv_back, R.id.siv_help, R.id.siv_guide, R.id.cl_ota, R.id.siv_sn, R.id.siv_common})
    public void onViewClicked(View view) {
        // While StorageManager.isRapidCallDefault() is true, every tap handled here is ignored,
        // including back.
        if (StorageManager.isRapidCallDefault()) return;
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.siv_help:
                Intent intent = new Intent(activity, FeedBackCommitActivity.class);
                // Only deviceType values 0 and 2 set a series; any other value sends the
                // feedback screen no series extra.
                if (AccountSession.deviceType == 0) {
                    intent.putExtra("series", getString(R.string.t1_firefly));
                } else if (AccountSession.deviceType == 2) {
                    intent.putExtra("series", getString(R.string.f20_pro));
                }

                startActivity(intent);
                break;
            case R.id.siv_guide:// 跳转到快速上手界面
                startActivity(new Intent(activity, GuideActivity.class));
                break;
            case R.id.cl_ota:
                // Tapping the OTA row checks the versions again first. The first callback chooses
                // between opening the OTA screen and showing the toast; the second only refreshes
                // the badge.
                if (DeviceUpgradeActivity.earbudProductCode != null) {
                    DeviceUpgradeActivity.checkEarbudVersion(new Runnable() {
                        @Override
                        public void run() {
                            openOtaOrLatest();
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {

                            updateNewTag();
                        }
                    }, this);
                } else {
                    ToastUtils.showToast(getString(R.string.the_headset_firmware_version_is_not_obtained));
                }
                break;
            case R.id.siv_sn://设备信息
                startActivity(new Intent(activity, DeviceSnActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        deviceManager.unRegisterNotifyListener(notifyListener);
        super.onDestroy();
    }
}
