/*
 * Handles BLE responses for the OE10 settings screen and drives a query chain: the command 1 reply
 * requests command 4, whose status reply requests command 3, whose text reply is stored as the
 * quick-dial number. From the command 1 payload it builds a version string, saves it, checks
 * headset firmware when it changed and notifies the device list. When both address suffixes are
 * non-zero it also saves a device id and asks the presenter to bind the device. Replies with a
 * null payload or other commands are ignored.
 */
package com.zensatix.smart.ui.activity;

import android.text.TextUtils;

import app.ble.task.BleDevice;
import bus.RxBus;
import app.callbacks.WatchFaceHelper;
import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.WatchOrOe10ResumeTask;
import packet.ResponsePacket;

public final class OE10DataListener implements BleDevice.ResponseListener {
    public final OE10SetActivity activity;

    public OE10DataListener(OE10SetActivity oE10SetActivity) {
        this.activity = oE10SetActivity;
    }

    @Override // app.ble.task.BleDevice.ResponseListener
    public final void onResponse(ResponsePacket responsePacket) {
        OE10SetActivity oE10SetActivity = this.activity;
        byte[] bArr = responsePacket.payload;
        if (bArr != null) {
            int i = responsePacket.header.command;
            if (i != 1) {
                if (i != 3) {
                    if (i != 4) {
                        return;
                    }
                    // Status is applied and the view refreshed before command 3 is requested.
                    oE10SetActivity.applyStatus(bArr);
                    oE10SetActivity.refreshSettingsView();
                    BleDevice.getInstance(AppApplication.instance).sendCommand(3);
                    return;
                }
                // Decoded with the platform default charset; an empty reply removes the stored
                // number so an old one is not kept.
                String str = new String(bArr);
                if (!TextUtils.isEmpty(str)) {
                    PreferenceHelper.putValue(oE10SetActivity.activity, "oe10_quick_dial_number", str);
                    return;
                } else {
                    PreferenceHelper.removeValue(oE10SetActivity.activity, "oe10_quick_dial_number");
                    return;
                }
            }
            int length = bArr.length;
            // Bytes 9 and 10 carry the version, so shorter payloads are dropped before anything is
            // stored.
            if (length < 11) {
                return;
            }
            // Version is byte 10, a dot, then byte 9 as signed ints; bytes 9=5 and 10=1 give
            // "1.5".
            String str2 = ((int) bArr[10]) + "." + ((int) bArr[9]);
            oE10SetActivity.deviceInfo = str2;
            AccountSession.soundVersion = str2;
            PreferenceHelper.putValue(AppApplication.instance, "sound_version", str2);
            boolean z2 = false;
            String str3 = oE10SetActivity.deviceInfo;
            // The static headsetProductCode holds the last version seen; a new value replaces it
            // and triggers the firmware check, while an unchanged one just dismisses the upgrade
            // dialog.
            if (str3 != null && !str3.equals(DeviceUpgradeActivity.headsetProductCode)) {
                DeviceUpgradeActivity.headsetProductCode = str3;
                z2 = true;
            }
            if (z2) {
                DeviceUpgradeActivity.checkHeadsetVersion(new WatchOrOe10ResumeTask(oE10SetActivity, 1), null, oE10SetActivity);
            } else {
                FirmwareUpgradeManager.dismissDialog();
            }
            // Two separate event buses are notified, one keyed by 1003 and one targeting
            // MyDeviceFragment.
            gorden.rxbus2.RxBus.get().send(1003, "");
            RxBus.getInstance().post(MyDeviceFragment.class, "");
            BleDevice.getInstance(AppApplication.instance).sendCommand(4);
            // Binding is skipped when bytes 0-2 or bytes 6-8 are all zero.
            if ((bArr[1] == 0 && bArr[0] == 0 && bArr[2] == 0) || (bArr[8] == 0 && bArr[7] == 0 && bArr[6] == 0)) {
                return;
            }
            // Both addresses share bytes 5, 4, 3 as prefix; the left ends with bytes 2, 1, 0 and
            // the right with 8, 7, 6.
            StringBuilder sb = new StringBuilder();
            WatchFaceHelper.appendHexByte(bArr[5], sb, ":");
            WatchFaceHelper.appendHexByte(bArr[4], sb, ":");
            WatchFaceHelper.appendHexByte(bArr[3], sb, ":");
            WatchFaceHelper.appendHexByte(bArr[2], sb, ":");
            WatchFaceHelper.appendHexByte(bArr[1], sb, ":");
            String upperCase = sb.append(HexUtils.byteToHex(bArr[0])).toString();
            StringBuilder sb2 = new StringBuilder();
            WatchFaceHelper.appendHexByte(bArr[5], sb2, ":");
            WatchFaceHelper.appendHexByte(bArr[4], sb2, ":");
            WatchFaceHelper.appendHexByte(bArr[3], sb2, ":");
            WatchFaceHelper.appendHexByte(bArr[8], sb2, ":");
            WatchFaceHelper.appendHexByte(bArr[7], sb2, ":");
            String upperCase2 = sb2.append(HexUtils.byteToHex(bArr[6])).toString();
            String lowerCase = upperCase.toLowerCase();
            String lowerCase2 = upperCase2.toLowerCase();
            // Both addresses are lowercased and joined with "-" into the stored device id.
            PreferenceHelper.putValue(oE10SetActivity.activity, "oe10_device_id", lowerCase + "-" + lowerCase2);
            BindDeviceRequest bindDeviceRequest = new BindDeviceRequest();
            bindDeviceRequest.setDeviceVersion(oE10SetActivity.deviceInfo);
            bindDeviceRequest.setDeviceName("OE10");
            bindDeviceRequest.setProductCatalogId("1324167042596237313");
            bindDeviceRequest.setProductTypeId("1560525723196747776");
            bindDeviceRequest.setLeftMac(lowerCase);
            bindDeviceRequest.setRightMac(lowerCase2);
            // Binding is the last step, after the version and device id are stored.
            oE10SetActivity.presenter.bindDevice2(bindDeviceRequest);
        }
    }
}
