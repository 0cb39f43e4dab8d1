/*
 * Handles device acks on the sound play screen. A command 12 reply carries play status and volume,
 * which are copied into the activity and applied. For deviceType 5 and 7 the same reply also
 * reports whether the speaker has a usable connection. If it does not, the screen is replaced by a
 * connection help page.
 */
package com.zensatix.smart.ui.activity;

import android.content.Intent;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import command.CommandSender;
import packet.AckPacket;

public final class SoundPlayDataListener implements CommandSender.DeviceStateCallback {

    public final SoundPlayActivity activity;

    public SoundPlayDataListener(SoundPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAck(AckPacket ackPacket) {
        SoundPlayActivity activity = this.activity;
        byte[] data = ackPacket.data;
        // Other commands and replies without data are ignored.
        if (data != null && ackPacket.header.command == 12) {
            // Byte layout depends on deviceType. When it is 7, status and volume are at
            // indexes 7 and 8. Otherwise they are at 3 and 4.
            if (AccountSession.deviceType == 7) {
                activity.playStatus = data[7];
                // The mask reads the byte as unsigned, so 0xFF gives a volume of 255, not -1.
                activity.volume = data[8] & 0xFF;
            } else {
                activity.playStatus = data[3];
                activity.volume = data[4] & 0xFF;
            }

            // Status and volume are stored first, then both activity updates run.
            activity.setResultStatus();
            activity.applyPlayStatus();

            int thirdtype = AccountSession.deviceType;
            if (thirdtype == 5) {
                // This reads bytes 14 and 15, so a type 5 payload must be at least 16 bytes long.
                byte mode = data[14];
                boolean isLink = data[15] == 1;
                if (mode == 3 && !isLink) {
                    Intent intent = new Intent(activity.activity, WebviewActivity.class);
                    intent.putExtra("url_res_id", R.string.music_connect_help_halo20_url);
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (thirdtype == 7) {
                // A type 7 payload needs at least 10 bytes for the online flag at index 9.
                boolean isOnline = data[9] == 1;
                if (!isOnline) {
                    Intent intent = new Intent(activity.activity, WebviewActivity.class);
                    intent.putExtra("url_res_id", R.string.music_connect_help_aqua10_url);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }
}
