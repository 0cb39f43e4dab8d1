/*
 * Screen showing the left and right earbud MACs saved in preferences, each visible only while
 * HeadsetSetActivity's matching connected flag is set. init gets the command sender from the GAIA
 * bridge and registers a MacVisibilityCallback on it, and onDestroy unregisters that callback.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.PreferenceHelper;

import command.CommandSender;
import app.gaia2.GaiaClientService;

/**
 * @Description: 设备信息
 */
public class DeviceInfoActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0x00;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left_mac)
    TextView tvLeftMac;
    @BindView(R.id.tv_right_mac)
    TextView tvRightMac;

    public CommandSender deviceManager;
    public MacVisibilityCallback infoListener;

    @Override
    public final void onPreCreate() {
        // Missing preferences default to an empty string, so the field shows blank text.
        String left_mac = (String) PreferenceHelper.getValue(activity, "left_mac", "");
        String right_mac = (String) PreferenceHelper.getValue(activity, "right_mac", "");

        tvLeftMac.setText(left_mac);
        tvRightMac.setText(right_mac);

        // Visibility comes from static flags in HeadsetSetActivity, read once when the screen
        // opens.
        tvLeftMac.setVisibility(HeadsetSetActivity.leftConnected ? View.VISIBLE : View.GONE);
        tvRightMac.setVisibility(HeadsetSetActivity.rightConnected ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setupViews() {
        tvTitle.setText("设备信息");
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_device_info;
    }

    @Override
    public final void init() {
        // The command sender from the GAIA bridge receives notifications; the same instance is
        // used in onDestroy to unregister.
        deviceManager = GaiaClientService.getQtilBridge().getCommandSender();
        infoListener = new MacVisibilityCallback(this);
        deviceManager.registerNotifyListener(infoListener);
    }

    @Override
    public final void onDestroy() {
        // Unregistering before super.onDestroy stops the callback from running after the activity
        // is gone.
        deviceManager.unRegisterNotifyListener(infoListener);
        super.onDestroy();
    }

}
