/*
 * Handles BLE responses on the soundbar settings screen. A command 1 reply of at least 8 bytes
 * carries the version and the address. The handler stores the version, tells MyDeviceFragment to
 * refresh, and asks the device for status with command 4. It then binds the device on the server
 * through the presenter. A command 4 reply updates the status and redraws the screen, and other
 * commands are ignored.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.HexUtils;
import app.ble.task.BleDevice;
import bus.RxBus;
import app.callbacks.WatchFaceHelper;
import packet.ResponsePacket;

public final class SoundbarBindListener implements BleDevice.ResponseListener {
    public final SoundbarSetActivity activity;

    public SoundbarBindListener(SoundbarSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket responsePacket) {
        SoundbarSetActivity soundbarSetActivity = activity;
        byte[] data = responsePacket.payload;
        if (data != null) {
            int command = responsePacket.header.command;
            if (command != 1) {
                if (command == 4) {
                    soundbarSetActivity.applyStatus(data);
                    soundbarSetActivity.updateUi();
                    return;
                }
                return;
            }
            if (data.length >= 8) {
                // The version is byte 7, a dot, then byte 6, each as a signed decimal number. For
                // example, 2 and 5 give "2.5", and a byte of 0x80 or more prints as a negative
                // number.
                soundbarSetActivity.deviceVersion = data[7] + "." + ((int) data[6]);
                // RxBus posts an empty string addressed to MyDeviceFragment.
                RxBus.getInstance().post(MyDeviceFragment.class, "");
                BleDevice.getInstance(AppApplication.instance).sendCommand(4);
                // MAC address is sent in reverse byte order
                StringBuilder sb = new StringBuilder();
                WatchFaceHelper.appendHexByte(data[5], sb, ":");
                WatchFaceHelper.appendHexByte(data[4], sb, ":");
                WatchFaceHelper.appendHexByte(data[3], sb, ":");
                WatchFaceHelper.appendHexByte(data[2], sb, ":");
                WatchFaceHelper.appendHexByte(data[1], sb, ":");
                sb.append(HexUtils.byteToHex(data[0]));
                // The assembled address is lowercased and used for both the left and the right MAC
                // fields.
                String lowerCase = sb.toString().toLowerCase();
                String lowerCase2 = lowerCase.toLowerCase();
                // The device name comes from a string resource, so it follows the app's current
                // locale.
                String string = soundbarSetActivity.getString(R.string.zensatix_atmos_soundbar);
                BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
                bindDeviceRequest.setDeviceVersion(soundbarSetActivity.deviceVersion);
                bindDeviceRequest.setDeviceName(string);
                // Fixed catalog and product type ids are sent with every soundbar bind.
                bindDeviceRequest.setProductCatalogId("1458011059116863488");
                bindDeviceRequest.setProductTypeId("1508984569319202820");
                bindDeviceRequest.setLeftMac(lowerCase);
                bindDeviceRequest.setRightMac(lowerCase2);
                soundbarSetActivity.presenter.bindDevice2(bindDeviceRequest);
            }
        }
    }
}
