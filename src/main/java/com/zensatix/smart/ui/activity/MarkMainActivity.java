/*
 * Shows a screen with two buttons, each sending a numeric command to the device through a
 * different channel. The first uses the DeviceCallbacks taken from GaiaClientService's bridge in
 * init; the second uses the BleDevice singleton.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import app.ble.task.BleDevice;
import device.DeviceCallbacks;
import app.gaia2.GaiaClientService;
import app.log.StorageManager;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class MarkMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in init and used only by the first button, so it must be non-null before that button is
     * clicked.
     */
    public DeviceCallbacks markPresenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_f20_mark)
    Button btF20Mark;
    @BindView(R.id.bt_oe10_mark)
    Button btOe10Mark;

    @Override
    public final void onPostCreate() {
        btF20Mark.setOnClickListener(this);
        btOe10Mark.setOnClickListener(this);
    }

    @Override
    public final void setupViews() {
        tvTitle.setText("标记主耳");
    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mark_main;
    }

    @Override
    public final void init() {
        markPresenter = GaiaClientService.getQtilBridge().getDeviceCallbacks();
    }

    @Override
    public void onClick(View view) {
        // The first button does nothing while StorageManager.isRapidCallDefault() is true;
        // otherwise it sends command 8 through markPresenter.
        if (view.getId() == R.id.bt_f20_mark){
            if (StorageManager.isRapidCallDefault())
                return;
            markPresenter.sendCommand(8);
        }else if (view.getId() == R.id.bt_oe10_mark){
            // The second button skips the markPresenter path and the isRapidCallDefault check
            // entirely.
            BleDevice.getInstance(AppApplication.instance).sendCommand(9);
        }
    }
}
