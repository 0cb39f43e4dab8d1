/*
 * Reacts to tab changes for RW40SetActivity. It switches the sound mode and the microphone volume
 * slider to match the chosen tab, then sends that pair to the device as command 8. Reselect and
 * unselect events do nothing.
 */
package devicesetup;

import app.ble.task.BleDevice;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.google.android.material.tabs.TabLayout;

public final class RW40TabListener implements TabLayout.OnTabSelectedListener {

    public final RW40SetActivity activity;

    public RW40TabListener(RW40SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        RW40SetActivity activity = this.activity;
        if (tab.isSelected()) {
            int index = tab.getPosition();
            // The index is recorded for every selected tab, but only positions 0 and 1 change the
            // mode and send a command.
            activity.micTabIndex = index;

            if (index == 0) {
                activity.soundMode = 7;
                activity.setVolumeSlider(0, 16, activity.micVolume1);
                // Both values are cast to byte, so the payload is two bytes, mode then volume: for
                // example {7, micVolume1}.
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) activity.soundMode, (byte) activity.micVolume1});
            } else if (index == 1) {
                activity.soundMode = 8;
                activity.setVolumeSlider(0, 16, activity.micVolume2);
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) activity.soundMode, (byte) activity.micVolume2});
            }
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
