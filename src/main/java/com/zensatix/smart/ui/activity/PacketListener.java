/*
 * Routes acknowledged BLE packets to one of three screens by type. Type 0 updates OE10 settings
 * from command 12; type 1 handles T88X FM status (12) and search results (14). Any other type
 * records in preferences that pairing was reported, on command 13. Packets with a null payload are
 * ignored in every branch.
 */
package com.zensatix.smart.ui.activity;

import app.base.BaseStateFragment;
import app.ble.task.BleDevice;
import com.zensatix.smart.ui.activity.t88x.T88XFMSetActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.PreferenceHelper;
import packet.AckPacket;

public final class PacketListener implements BleDevice.DeviceResponseListener {
    public final int type;
    /**
     * Its real class must match type, or the cast in onPacketReceived throws ClassCastException.
     */
    public final Object target;

    public PacketListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override // app.ble.task.BleDevice.DeviceResponseListener
    public final void onPacketReceived(AckPacket commandResult) {
        switch (this.type) {
            case 0:
                OE10SetActivity oE10SetActivity = (OE10SetActivity) this.target;
                byte[] bArr = commandResult.payload;
                if (bArr != null && commandResult.header.command == 12) {
                    oE10SetActivity.applyStatus(bArr);
                    oE10SetActivity.refreshSettingsView();
                    return;
                }
                return;
            case 1:
                T88XFMSetActivity t88XFMSetActivity = (T88XFMSetActivity) this.target;
                byte[] bArr2 = commandResult.payload;
                if (bArr2 != null) {
                    int i2 = commandResult.header.command;
                    // Command 12 parses status and refreshes the connection UI; 14 processes
                    // search results and then updates the station list button; others are ignored.
                    if (i2 != 12) {
                        if (i2 != 14) {
                            return;
                        }
                        t88XFMSetActivity.handleSearchResponse(bArr2);
                        t88XFMSetActivity.updateStationListButton();
                        return;
                    }
                    t88XFMSetActivity.parseStatusPacket(bArr2);
                    t88XFMSetActivity.refreshConnectionUi();
                    return;
                }
                return;
            default:
                // Any type other than 0 or 1 requires a MyDeviceFragment target, even though the
                // local is declared as BaseStateFragment.
                BaseStateFragment myDeviceFragment = (MyDeviceFragment) this.target;
                byte[] bArr3 = commandResult.payload;
                if (bArr3 == null || commandResult.header.command != 13) {
                    return;
                }
                // Only ever set to TRUE; nothing here clears it.
                PreferenceHelper.putValue(myDeviceFragment.activity, "is_bluetooth_pair", Boolean.TRUE);
                return;
        }
    }
}
