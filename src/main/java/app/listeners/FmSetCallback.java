/*
 * Routes device responses to the FM settings screen by the response header's command. Command 3
 * goes to the search handler. Command 4 first requests command 3 from the device, then parses the
 * status payload and refreshes the connection UI.
 */
package app.listeners;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.ui.activity.t88x.T88XFMSetActivity;

import packet.ResponsePacket;
import app.ble.task.BleDevice;

public final class FmSetCallback implements BleDevice.ResponseListener {
    public final T88XFMSetActivity activity;

    public FmSetCallback(T88XFMSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket responsePacket) {
        int i = T88XFMSetActivity.DEFAULT_STATE;
        T88XFMSetActivity activity = this.activity;
        activity.getClass();
        byte[] payload = responsePacket.payload;
        // A response with no payload is dropped, whatever its command.
        if (payload != null) {
            int command = responsePacket.header.command;
            if (command == 3) {
                activity.handleSearchResponse(payload);
                return;
            }
            // Any command other than 3 or 4 is ignored.
            if (command != 4) {
                return;
            }
            // Each status reply (command 4) triggers a new command 3 request before the screen
            // state is updated.
            BleDevice.getInstance(AppApplication.instance).sendCommand(3);
            activity.parseStatusPacket(payload);
            activity.refreshConnectionUi();
        }
    }
}
