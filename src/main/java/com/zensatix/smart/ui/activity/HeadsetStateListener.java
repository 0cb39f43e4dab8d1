/*
 * Receives acknowledgement packets from the headset and applies them to HeadsetSetActivity, keyed
 * by the command number in the packet header. Command 14 updates the light switch, 12 updates
 * left, right and box connection status, and 18 carries a setting type and value. Some results go
 * to static flags other screens read, and some are forwarded over RxBus to the sound effect and
 * noise cancelling screens. Any other command is ignored.
 */
package com.zensatix.smart.ui.activity;

import androidx.constraintlayout.widget.i_2;

import com.zensatix.smart.R;

import command.CommandSender;
import bus.RxBus;
import packet.AckPacket;

public final class HeadsetStateListener implements CommandSender.DeviceStateCallback {
    public final HeadsetSetActivity activity;

    public HeadsetStateListener(HeadsetSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAck(AckPacket response) {
        HeadsetSetActivity host = activity;
        int command = response.header.command;
        byte[] payload = response.payload;
        // Packets without a payload carry no state, so they are dropped before any command is
        // checked.
        if (payload == null) {
            return;
        }
        if (command == 14) {
            // A zero byte means checked: the checkbox, hasLight and the light row visibility all
            // take this one value.
            boolean lightOff = payload[0] == 0;
            host.cbLight.setChecked(lightOff);
            host.hasLight = lightOff;
            i_2.C(host.rlLight, lightOff);
            host.updateSliceAnimation();
            return;
        }
        if (command == 12) {
            // payload[0] selects the part (0 left, 1 right, 2 box), payload[1] == 0 means connected
            byte side = payload[0];
            boolean connected = payload[1] == 0;
            if (side == 0) {
                HeadsetSetActivity.leftConnected = connected;
                if (connected) {
                    // Removing any queued run before posting keeps at most one pending poll of the
                    // handler on itself.
                    HeadsetSetActivity.PollHandler pollHandler = host.pollHandler;
                    pollHandler.removeCallbacks(pollHandler);
                    pollHandler.post(pollHandler);
                }
            } else if (side == 1) {
                HeadsetSetActivity.rightConnected = connected;
                if (connected) {
                    HeadsetSetActivity.PollHandler pollHandler = host.pollHandler;
                    pollHandler.removeCallbacks(pollHandler);
                    pollHandler.post(pollHandler);
                }
            } else if (side == 2) {
                // A box connection updates only its flag and starts no poll.
                host.boxConnected = connected;
            }
            // Runs for every side value, including unknown ones, so the UI always reflects the
            // stored flags.
            host.refreshConnectionUi();
            return;
        }
        if (command == 18) {
            // Expects at least two bytes: a setting type, 1 latency, 2 noise cancelling, 3 sound
            // effect, 4 mode switch permission, and its value.
            byte type = payload[0];
            byte value = payload[1];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            HeadsetSetActivity.isEnabledDefault = value == 0;
                            return;
                        }
                        return;
                    }
                    if (value == 1) {
                        // A value outside 1 to 4 keeps the previous effect name, which is still
                        // posted below.
                        host.soundEffect = host.getString(R.string.normal_mode);
                    } else if (value == 2) {
                        host.soundEffect = host.getString(R.string.heavy_bass);
                    } else if (value == 3) {
                        host.soundEffect = host.getString(R.string.vocal_enhance);
                    } else if (value == 4) {
                        host.soundEffect = host.getString(R.string.high_mode);
                    }
                    RxBus.getInstance().post(HeadsetSoundEffectSetActivity.class, host.soundEffect);
                    return;
                }
                // The raw value is stored even when it is outside 1 to 3, in which case the label
                // keeps its old text.
                host.ancMode = value;
                if (value == 1) {
                    host.tvAncMode.setText(host.getString(R.string.anc_mode));
                } else if (value == 2) {
                    host.tvAncMode.setText(host.getString(R.string.normal_mode));
                } else if (value == 3) {
                    host.tvAncMode.setText(host.getString(R.string.fully_mode));
                }
                RxBus.getInstance().post(AncSetActivity.class, host.ancMode);
                return;
            }
            // Type 1: a zero value checks the latency box.
            host.cbLatency.setChecked(value == 0);
        }
    }
}
