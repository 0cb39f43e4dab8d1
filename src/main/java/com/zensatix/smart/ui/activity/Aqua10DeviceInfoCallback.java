/*
 * Reacts to packets from the Aqua10 controller. A command 4 packet carries a status block, which
 * the activity parses and then redraws. A command 1 packet carries version and MAC bytes: the
 * version is stored on the activity, in the shared session and in preferences, and
 * MyDeviceFragment is pinged over the event bus. A bind request built from those values then goes
 * out through the activity's presenter.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import app.callbacks.WatchFaceHelper;
import command.CommandSender;
import packet.ResponsePacket;

/** Handles device-info and status pushes for the Aqua10 settings screen. */
public final class Aqua10DeviceInfoCallback implements CommandSender.ControllerListener {

    public final Aqua10SetActivity activity;

    public Aqua10DeviceInfoCallback(Aqua10SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket response) {
        int defaultValue = Aqua10SetActivity.DEFAULT_VALUE;
        Aqua10SetActivity activity = this.activity;
        byte[] data = response.payload;
        // A packet with no payload is ignored, whatever its command.
        if (data != null) {
            int command = response.header.command;
            // Only commands 1 and 4 are acted on; any other command passes through with no effect.
            if (command != 1) {
                if (command == 4) {
                    activity.parseStatusPacket(data);
                    activity.refreshUi();
                }
            } else {
                // The version is byte 7, a dot, then byte 6, so bytes 2 and 5 give "2.5". Java
                // bytes are signed, so a value above 127 prints as a negative number.
                String version = data[7] + "." + data[6];
                activity.deviceName = version;
                AccountSession.soundVersion = version;
                PreferenceHelper.putValue(AppApplication.instance, "sound_version", version);
                bus.RxBus.getInstance().post(MyDeviceFragment.class, "");
                // The MAC is written from byte 5 down to byte 0, the reverse of payload order. The
                // last byte goes through HexUtils.byteToHex with no separator argument, so nothing
                // follows it.
                StringBuilder macBuilder = new StringBuilder();
                WatchFaceHelper.appendHexByte(data[5], macBuilder, ":");
                WatchFaceHelper.appendHexByte(data[4], macBuilder, ":");
                WatchFaceHelper.appendHexByte(data[3], macBuilder, ":");
                WatchFaceHelper.appendHexByte(data[2], macBuilder, ":");
                WatchFaceHelper.appendHexByte(data[1], macBuilder, ":");
                String mac = macBuilder.append(HexUtils.byteToHex(data[0])).toString();
                // The left and right MAC fields both receive the same lowercased string.
                String leftMac = mac.toLowerCase();
                String rightMac = mac.toLowerCase();
                BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
                bindDeviceRequest.setDeviceVersion(activity.deviceName);
                bindDeviceRequest.setDeviceName("Aqua 10");
                bindDeviceRequest.setProductCatalogId("");
                bindDeviceRequest.setProductTypeId("");
                bindDeviceRequest.setLeftMac(leftMac);
                bindDeviceRequest.setRightMac(rightMac);
                // The request reads activity.deviceName, so the assignment of the version to it
                // above must stay ahead of this call.
                activity.presenter.bindDevice2(bindDeviceRequest);
            }
        }
    }
}
