/*
 * Shows accelerometer readings from a connected device. onPreCreate fetches the device callbacks
 * from GaiaClientService, and onPostCreate registers an InteractionDispatcher to receive
 * responses. A click sends command 6, and updateSensorData turns a matching reply into X, Y and Z
 * values on screen.
 */
package com.zensatix.smart.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.base.InteractionDispatcher;
import device.DeviceCallbacks;
import app.log.StorageManager;
import app.gaia2.GaiaClientService;
import packet.ResponsePacket;
import app.util.ToolUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;

public class GsensorTestActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_x)
    TextView tvX;
    @BindView(R.id.tv_y)
    TextView tvY;
    @BindView(R.id.tv_z)
    TextView tvZ;
    public DeviceCallbacks sensorDevice;

    @Override
    public final void onPreCreate() {
        tvTitle.setText(getString(R.string.gsensor_test));
        // Must run before onPostCreate and any click, since both use sensorDevice.
        sensorDevice = GaiaClientService.getQtilBridge().getDeviceCallbacks();
    }

    @Override
    public final void onPostCreate() {
        sensorDevice.setOnReceiveResponseListener(new InteractionDispatcher(2, this));
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gsensor_test;
    }

    @OnClick
    public void onViewClicked() {
        if (StorageManager.isRapidCallDefault()){
            return;
        }
        // The same command number is the only one updateSensorData parses.
        sensorDevice.sendCommand(6);
    }
    /**
     * An empty or null payload is ignored. X, Y and Z come from the 16-bit values at offsets 4, 2
     * and 0, so at least six bytes are expected. Each value is shifted right by two: a read of
     * 1024 shows as 256.
     */
    public static void updateSensorData(GsensorTestActivity activity, ResponsePacket responsePacket) {
        byte[] data = responsePacket.payload;
        if (data == null || data.length == 0){
            return;
        }
        // 响应与请求同为命令 6 时才解析三轴数据
        if (responsePacket.header.command == 6){
            short accX = (short) (ToolUtils.readInt16(data,4)>>2);
            short accY = (short) (ToolUtils.readInt16(data,2)>>2);
            short accZ = (short) (ToolUtils.readInt16(data,0)>>2);
            activity.tvX.setText(activity.getString(R.string.x_data, (int) accX));
            activity.tvY.setText(activity.getString(R.string.y_data, (int) accY));
            activity.tvZ.setText(activity.getString(R.string.z_data, (int) accZ));
        }
    }
}
