/*
 * Handles responses for the PL10 settings screen by command number and writes the results into the
 * owning PL10SetActivity. Command 2 updates the battery view, command 1 stores the sound version
 * in several places and sends a bind request with the device address, and command 4 hands the
 * payload to the activity's parser and then refreshes its controls. Unlike the headset listener,
 * no handler here queues a follow-up request.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import command.CommandSender;
import bus.RxBus;
import app.callbacks.WatchFaceHelper;
import packet.ResponsePacket;

/**
 * PL10消息
 */
public final class PL10MessageListener implements CommandSender.ControllerListener {
    /**
     * Each response updates fields and views of this activity, which must still be alive when
     * replies arrive.
     */
    public final PL10SetActivity activity;

    public PL10MessageListener(PL10SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket response) {

        PL10SetActivity l10SetActivity = activity;
        l10SetActivity.getClass();
        // 是否有返回数据
        byte[] payload = response.payload;
        // Null payloads are dropped without any update.
        if (payload != null) {
            switch (response.request.command) {
                case 2:
                    if (payload.length < 1) {
                        break;
                    }
                    // Byte 0 is the battery level, kept in a field and shown on bvBattery.
                    l10SetActivity.batteryLevel = payload[0];
                    l10SetActivity.bvBattery.setLevelHeight((int) l10SetActivity.batteryLevel);
                    break;
                // 音机版本
                case 1:
                    // Needs at least 8 bytes: the version is byte 7 then byte 6, e.g. bytes 6 = 3
                    // and 7 = 1 give "1.3".
                    if (payload.length < 8) {
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append((int) payload[7]);
                    sb.append(".");
                    sb.append((int) payload[6]);
                    l10SetActivity.soundVersion = sb.toString();
                    // The version is kept in the activity field, the static AccountSession field
                    // and a preference, so later reads do not depend on this activity.
                    AccountSession.soundVersion = l10SetActivity.soundVersion;
                    PreferenceHelper.putValue(AppApplication.instance, "sound_version", l10SetActivity.soundVersion);
                    RxBus.getInstance().post(MyDeviceFragment.class, "");
                    StringBuilder builder = new StringBuilder();
                    // The address is built from bytes 5 down to 0, reversed from payload order,
                    // and lowercased; the same value fills both the left and right fields.
                    WatchFaceHelper.appendHexByte(payload[5], builder, ":");
                    WatchFaceHelper.appendHexByte(payload[4], builder, ":");
                    WatchFaceHelper.appendHexByte(payload[3], builder, ":");
                    WatchFaceHelper.appendHexByte(payload[2], builder, ":");
                    WatchFaceHelper.appendHexByte(payload[1], builder, ":");
                    String mac = builder.append(HexUtils.byteToHex(payload[0])).toString();
                    String leftMac = mac.toLowerCase();
                    String rightMac = mac.toLowerCase();
                    BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
                    bindDeviceRequest.setDeviceVersion(l10SetActivity.soundVersion);
                    bindDeviceRequest.setDeviceName("PL10");
                    bindDeviceRequest.setProductCatalogId("1324167042596237313");
                    bindDeviceRequest.setProductTypeId("1526010940087103488");
                    bindDeviceRequest.setLeftMac(leftMac);
                    bindDeviceRequest.setRightMac(rightMac);
                    l10SetActivity.presenter.bindDevice2(bindDeviceRequest);
                    break;
                case 4:
                    // The payload is parsed first so the refreshed controls show the values just
                    // received.
                    l10SetActivity.parseStatus(payload);
                    l10SetActivity.refreshControls();
                    break;
                default:
                    // Other commands are ignored.
                    return;
            }
        }
    }
}
