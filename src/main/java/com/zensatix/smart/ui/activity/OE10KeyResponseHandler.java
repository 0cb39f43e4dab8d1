/*
 * Watches device responses and, on command 0xC, sets the activity's isConnected from the key byte
 * that matches its current operateType.
 */
package com.zensatix.smart.ui.activity;

import app.ble.task.BleDevice;
import packet.AckPacket;

public final class OE10KeyResponseHandler implements BleDevice.DeviceResponseListener {
    public final SetOE10KeyActivity activity;

    public OE10KeyResponseHandler(SetOE10KeyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPacketReceived(AckPacket commandResult) {
        final SetOE10KeyActivity activity = this.activity;
        byte[] par = commandResult.payload;
        if (par != null) {
            // The payload needs at least four bytes here, since par[3] is read.
            if (commandResult.header.command == 0xC) {
                // 按当前操作类型检查对应按键的状态
                Boolean singleDown = par[2] == 0x01;
                Boolean doubleDown = par[3] == 0x01;
                // Types 1 and 2 test par[2] and types 3 and 4 test par[3]. For example, type 3
                // with par[3] equal to 0x01 gives true, while any other operateType always gives
                // false.
                if (((activity.operateType == 1 || activity.operateType == 2) && singleDown) || ((activity.operateType == 3 || activity.operateType == 4) && doubleDown)) {
                    activity.isConnected = true;
                } else {
                    activity.isConnected = false;
                }
            }
        }
    }
}
