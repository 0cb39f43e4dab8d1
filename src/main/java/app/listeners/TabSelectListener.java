/*
 * Keeps the settings screen's volume control and the device in step with the selected tab. Tab 0
 * switches to mode 7 with a 0 to 15 range showing echoLevel. Tab 1 switches to mode 8 with a 0 to
 * 30 range showing micVolume. Each sends command 8 with the two-byte payload of mode and current
 * level.
 */
package app.listeners;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.google.android.material.tabs.TabLayout;

import app.ble.task.BleDevice;

public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final T88XSetActivity activity;

    public TabSelectListener(T88XSetActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        int i = T88XSetActivity.INITIAL_MODE;
        T88XSetActivity setActivity = this.activity;
        setActivity.getClass();
        // The tab is acted on only while it reports itself as selected.
        if (tab.isSelected()) {
            int position = tab.getPosition();
            // The position is stored before the branch, so a tab beyond index 1 still updates
            // micTabIndex but sends no command.
            setActivity.micTabIndex = position;
            if (position == 0) {
                setActivity.volumeMode = 7;
                setActivity.setVolumeRange(0, 15, setActivity.echoLevel);
                // For example, echoLevel 10 sends the bytes {7, 10}. Both values stay within a
                // byte for the 0 to 30 ranges set here.
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) setActivity.volumeMode, (byte) setActivity.echoLevel});
            } else if (position == 1) {
                setActivity.volumeMode = 8;
                setActivity.setVolumeRange(0, 30, setActivity.micVolume);
                BleDevice.getInstance(AppApplication.instance).sendCommandWithData(8, new byte[]{(byte) setActivity.volumeMode, (byte) setActivity.micVolume});
            }
        }
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
