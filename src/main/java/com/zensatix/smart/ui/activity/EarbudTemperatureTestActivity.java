/*
 * Earbud temperature screen: onPreCreate sets the title, takes the device callbacks from
 * GaiaClientService and sends command 7, and onPostCreate registers a MultiActionCallback to
 * handle the replies.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import app.gaia2.GaiaClientService;
import device.DeviceCallbacks;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class EarbudTemperatureTestActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    public DeviceCallbacks device;

    public static final int DEFAULT_MODE = 0;

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_earbud_temperature;
    }

    @Override
    public final void onPreCreate() {
        tvTitle.setText(getString(R.string.get_earbud_temperature));
        device = GaiaClientService.getQtilBridge().getDeviceCallbacks();
        device.sendCommand(7);
    }

    @Override
    public final void onPostCreate() {
        // Relies on onPreCreate having already assigned device; if it had not, this call would
        // throw NullPointerException.
        device.setOnReceiveResponseListener(new MultiActionCallback(2, this));
    }

    @Override
    public final void setupViews() {

    }
}
