/*
 * Handles device responses for the same two screens as the status handler, chosen by mode in the
 * same way. Command 0x01 gives a version string and an address, which are stored, broadcast and
 * sent to the presenter as a bind request. Command 0x04 parses a full status and redraws. Command
 * 0x02 updates only the battery level and the charging flag. Responses without a payload and other
 * command values are ignored.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.PreferenceHelper;

import app.base.BasePresenterFragment;
import bus.RxBus;
import command.CommandSender;
import app.callbacks.WatchFaceHelper;
import packet.CommandHeader;
import packet.ResponsePacket;

/**
 * 音箱回复数据的回调
 */
public final class SoundSetVersionHandler implements CommandSender.ControllerListener {
    public final int mode;
    public final BasePresenterFragment target;

    public SoundSetVersionHandler(BasePresenterFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResponse(ResponsePacket responsePacket) {
        CommandHeader header = responsePacket.header;
        byte[] payload = responsePacket.payload;
        // Both branches run the same command switch. They differ only in the activity cast, the
        // parse call and the bind request's name and product type id.
        switch (mode) {
            case 0: {
                final Halo20SoundSetActivity activity = (Halo20SoundSetActivity) target;
                if (payload != null) {
                    HexUtils.bytesToHex(true, payload);
                    switch (header.command) {
                        case 0x01: {
                            // The version is built from payload[7], then payload[6], as decimal
                            // numbers. For example, bytes 2 and 5 give "2.5". The payload must
                            // hold at least eight bytes.
                            activity.deviceVersion = payload[7] + "." + payload[6];
                            // The version is kept in the session and saved under sound_version,
                            // and an empty string is then posted on RxBus keyed by
                            // MyDeviceFragment.class.
                            AccountSession.soundVersion = activity.deviceVersion;
                            PreferenceHelper.putValue(AppApplication.instance, "sound_version", activity.deviceVersion);
                            RxBus.getInstance().post(MyDeviceFragment.class, "");
                            // MAC 地址由 payload[5] 到 payload[0] 依次拼接
                            StringBuilder equMac = new StringBuilder();
                            // i runs from 5 down to 1, and each byte is passed to appendHexByte
                            // with ":" as the separator. payload[0] is added afterwards on its own
                            // through byteToHex, so the bytes appear in reverse order with
                            // payload[0] last.
                            for (int i = 5; i > 0; i--) {
                                WatchFaceHelper.appendHexByte(payload[i], equMac, ":");
                            }
                            String esnItem = HexUtils.byteToHex(payload[0]);
                            equMac.append(esnItem);

                            // The lowercased address fills both leftMac and rightMac of the
                            // request.
                            String leftMac = equMac.toString().toLowerCase();
                            String rightMac = leftMac;
                            BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
                            bindDeviceRequest.setDeviceVersion(activity.deviceVersion);
                            bindDeviceRequest.setDeviceName("Halo 20");
                            // The catalog id is the same in both branches and matches the category
                            // that UiEventDispatcher.onItemClick routes to these screens; each
                            // branch's product type id is the one that opens that same screen
                            // there.
                            bindDeviceRequest.setProductCatalogId("1458011059116863488");
                            bindDeviceRequest.setProductTypeId("1508984569319202816");
                            bindDeviceRequest.setLeftMac(leftMac);
                            bindDeviceRequest.setRightMac(rightMac);

                            // Every 0x01 response builds and sends its own bind request.
                            activity.presenter.bindDevice2(bindDeviceRequest);
                            break;
                        }
                        case 0x04: {
                            // Passes false to parseDeviceStatus, where the 0x0C status ack passes
                            // true; the redraw after it is the same.
                            activity.parseDeviceStatus(false, payload);
                            activity.updateSoundItemText();
                            activity.lightSetView.changeColorMode(activity.lightMode, false);
                            activity.ivBattery.setBatteryLevel(activity.batteryLevel, activity.charging);
                            break;
                        }
                        case 2: {
                            // Only the cached fields change here, with no redraw. charging is true
                            // only when payload[2] is exactly 1, and the payload needs at least
                            // three bytes.
                            activity.batteryLevel = payload[1];
                            activity.charging = payload[2] == 1;
                            break;
                        }
                    }
                }
                break;
            }
            default: {
                final SoundSetActivity activity = (SoundSetActivity) target;
                if (payload != null) {
                    HexUtils.bytesToHex(true, payload);
                    switch (header.command) {
                        case 0x01: {
                            // Follows the same version, storage and address steps as mode 0; only
                            // the name and product type id in the request differ.
                            activity.deviceVersion = payload[7] + "." + payload[6];
                            //储存耳机版本号
                            AccountSession.soundVersion = activity.deviceVersion;
                            //储存耳机版本号
                            PreferenceHelper.putValue(AppApplication.instance, "sound_version", activity.deviceVersion);
                            RxBus.getInstance().post(MyDeviceFragment.class, "");

                            // MAC 地址由 payload[5] 到 payload[0] 依次拼接
                            StringBuilder equMac = new StringBuilder();
                            for (int i = 5; i > 0; i--) {
                                WatchFaceHelper.appendHexByte(payload[i], equMac, ":");
                            }
                            String esnItem = HexUtils.byteToHex(payload[0]);
                            equMac.append(esnItem);

                            String leftMac = equMac.toString().toLowerCase();
                            String rightMac = leftMac;
                            BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
                            bindDeviceRequest.setDeviceVersion(activity.deviceVersion);
                            bindDeviceRequest.setDeviceName("Halo 10");
                            bindDeviceRequest.setProductCatalogId("1458011059116863488");
                            bindDeviceRequest.setProductTypeId("1458011186070056960");
                            bindDeviceRequest.setLeftMac(leftMac);
                            bindDeviceRequest.setRightMac(rightMac);

                            activity.presenter.bindDevice2(bindDeviceRequest);
                            break;
                        }
                        case 0x04: {
                            // The one-argument parse is followed by a single refreshUi call in
                            // place of the four view updates used in mode 0.
                            activity.parseDeviceStatus(payload);
                            activity.refreshUi();
                            break;
                        }
                        case 0x02: {
                            // As in mode 0, this case updates the fields without redrawing.
                            activity.batteryLevel = payload[1];
                            activity.charging = payload[2] == 1;
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

}
