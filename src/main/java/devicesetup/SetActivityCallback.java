/*
 * Routes acknowledgement packets to a settings screen chosen by type. Type 0 treats the held
 * object as RW40SetActivity and handles only command 12, as a status update. Any other type treats
 * it as T88XSetActivity, handling command 12 as status and command 14 as an FM frequency. Packets
 * with a null payload are ignored in both paths.
 */
package devicesetup;

import app.base.BasePresenterFragment;
import app.ble.task.BleDevice;

import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;

import packet.AckPacket;
import packet.CommandHeader;

// Универсальный listener статусов, используемый в нескольких activity.
// Различное поведение в onDataReceived определяется полем type и кастом объекта.
public final class SetActivityCallback implements BleDevice.DeviceResponseListener {

    public final BasePresenterFragment activity;
    public final int type;

    public SetActivityCallback(BasePresenterFragment activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onPacketReceived(AckPacket result) {
        CommandHeader header = result.header;
        byte[] payload = result.payload;
        switch (type) {
            default:
                // The cast runs before the payload check, so the object given with a nonzero type
                // must be a T88XSetActivity, or a ClassCastException is thrown on every packet.
                T88XSetActivity t88x = (T88XSetActivity) activity;
                if (payload != null) {
                    int command = header.command;
                    if (command == 12) {
                        t88x.parseDeviceStatus(payload);
                        t88x.refreshUi();
                    } else if (command == 14) {
                        t88x.parseFmFrequency(payload);
                    }
                }
                break;

            case 0:
                RW40SetActivity rw40 = (RW40SetActivity) activity;
                if (payload != null && header.command == 12) {
                    rw40.parseDeviceStatus(payload);
                    rw40.refreshUi();
                }
        }
    }
}
