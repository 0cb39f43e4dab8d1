/*
 * Updates RW40SoundEffectActivity from acknowledgement packets with command 12. A payload of at
 * least 17 bytes sets microphone access from byte 4 and the sound effect mode from byte 15, and
 * the selection is redrawn even when the payload is shorter. Null payloads and other commands are
 * ignored.
 */
package devicesetup;

import app.ble.task.BleDevice;

import com.zensatix.smart.ui.activity.rw40.RW40SoundEffectActivity;

import packet.AckPacket;

public final class SoundEffectCallback implements BleDevice.DeviceResponseListener {

    public final RW40SoundEffectActivity activity;

    public SoundEffectCallback(RW40SoundEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPacketReceived(AckPacket result) {
        RW40SoundEffectActivity activity = this.activity;
        byte[] payload = result.payload;
        if (payload == null) return;
        if (result.header.command == 12) {
            if (payload.length >= 17) {
                activity.micAccess = payload[4] == 1;
                activity.soundEffectMode = payload[15];
            }
            activity.updateSelection();
        }
    }
}
