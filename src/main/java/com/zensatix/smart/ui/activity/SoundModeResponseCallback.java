/*
 * Handles a device reply for one of two sound screens, chosen by index: 0 updates
 * SoundModeSetActivity's mode list, and any other value updates SurroundSoundActivity's surround
 * switch. Both branches ignore replies with no data or with a header command other than 12, then
 * read one data byte into screen state.
 */
package com.zensatix.smart.ui.activity;

import java.util.Iterator;

import packet.AckPacket;
import packet.CommandHeader;
import app.ble.task.BleDevice;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.SoundTypeBean;

public final class SoundModeResponseCallback implements BleDevice.DeviceResponseListener {
    public final int index;
    public final BaseActivity activity;

    public SoundModeResponseCallback(BaseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onPacketReceived(AckPacket result) {
        CommandHeader header = result.header;
        byte[] data = result.data;
        int type = index;

        BaseActivity baseActivity = this.activity;

        switch (type) {
            case 0:
                SoundModeSetActivity activityCasted = (SoundModeSetActivity) baseActivity;
                int defaultMode = SoundModeSetActivity.DEFAULT_MODE;

                if (data == null || header.command != 12) {
                    return;
                }

                // The byte at index 5 becomes the current mode; data shorter than 6 bytes throws
                // ArrayIndexOutOfBoundsException.
                activityCasted.soundMode = data[5];

                // Selects exactly the bean whose index equals the mode and clears the rest; for
                // example, mode 2 selects only the bean whose getIndex() is 2, and if none
                // matches, no bean stays selected.
                Iterator<SoundTypeBean> itr = activityCasted.soundTypes.iterator();
                while (itr.hasNext()) {
                    SoundTypeBean bean = itr.next();
                    if (bean.getIndex() == activityCasted.soundMode) {
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);
                    }
                }

                activityCasted.adapter.notifyDataSetChanged();
                break;

            default:
                SurroundSoundActivity actCasted2 = (SurroundSoundActivity) baseActivity;
                int sdt = SurroundSoundActivity.DEFAULT_SOUND_TYPE;

                if (data == null || header.command != 12) {
                    return;
                }

                // Only the value 1 at index 6 means on; 0 or any other byte turns the switch off.
                actCasted2.surroundSoundOpen = data[6] == 1;
                actCasted2.cb_surround_sound.setChecked(actCasted2.surroundSoundOpen);
                actCasted2.updateSurroundImage();
                break;
        }
    }
}
