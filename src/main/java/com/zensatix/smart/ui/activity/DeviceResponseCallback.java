/*
 * Receives acknowledgement packets and routes them by the type given at construction. Type 0 casts
 * the target to Aqua10SetActivity and applies the payload as a status block. Any other type casts
 * it to SoundEffectSetActivity and closes that screen when a command 12 reply reports the
 * disconnect state. The target's class must match the type, since the cast happens inside onAck
 * and a mismatch throws ClassCastException there.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.utils.ToastUtils;
import command.CommandSender;
import packet.AckPacket;

/** Applies Aqua10 status replies, or closes the sound effect screen when the device reports a disconnect. */
public final class DeviceResponseCallback implements CommandSender.DeviceStateCallback {

    public final BaseActivity target;
    public final int type;

    public DeviceResponseCallback(BaseActivity baseActivity, int type) {
        this.type = type;
        this.target = baseActivity;
    }

    @Override
    public final void onAck(AckPacket ackPacket) {
        byte[] data = ackPacket.payload;
        switch (this.type) {
            case 0:
                Aqua10SetActivity activity = (Aqua10SetActivity) target;
                int defaultValue = Aqua10SetActivity.DEFAULT_VALUE;
                activity.getClass();
                if (data != null) {
                    activity.parseStatusPacket(data);
                    activity.refreshUi();
                }
                break;
            default:
                SoundEffectSetActivity activity2 = (SoundEffectSetActivity) target;
                int defaultMode = SoundEffectSetActivity.DEFAULT_MODE;
                activity2.getClass();
                // Only command 12 replies are examined, and only while the session's device type
                // is 5.
                if (data != null && ackPacket.header.command == 12) {
                    if (AccountSession.deviceType == 5) {
                        // The screen closes only when byte 14 is 3 and byte 15 is not 1. The
                        // payload must therefore hold at least 16 bytes, or indexing it throws.
                        byte state = data[14];
                        boolean enabled = data[15] == 1;
                        if (state == 3 && !enabled) {
                            ToastUtils.showToastById(R.string.spp_disconnect_hint);
                            activity2.finish();
                        }
                    }
                }
                break;
        }
    }
}
