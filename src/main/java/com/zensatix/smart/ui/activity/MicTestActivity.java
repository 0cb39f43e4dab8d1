/*
 * Microphone test screen for a connected device. onPreCreate sets the title, takes the device
 * callbacks from the GaiaClientService bridge and sends command 5. onPostCreate then hooks both
 * channel check boxes and the device response listener to helper listener classes.
 */
package com.zensatix.smart.ui.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

import device.DeviceCallbacks;
import app.gaia2.GaiaClientService;

public class MicTestActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cb_left)
    CheckBox cbLeft;
    @BindView(R.id.cb_right)
    CheckBox cbRight;

    /**
     * Assigned in onPreCreate and used in onPostCreate, which needs it to be non-null, so
     * onPreCreate must run first.
     */
    public DeviceCallbacks micTester;

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mic_test;
    }

    @Override
    public final void onPreCreate() {
        tvTitle.setText(getString(R.string.mic_test));

        micTester = GaiaClientService.getQtilBridge().getDeviceCallbacks();
        micTester.sendCommand(5);
    }

    public static final int NO_OFFSET = 0;

    @Override
    public final void setupViews() {

    }

    @Override
    public final void onPostCreate() {
        cbLeft.setOnCheckedChangeListener(new MultiCheckListener(this,1));
        cbRight.setOnCheckedChangeListener(new MicTestCheckedListener(this));
        micTester.setOnReceiveResponseListener(new MultiActionListener(4,this));

    }

}
