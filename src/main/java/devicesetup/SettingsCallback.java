/*
 * Handles BLE responses for two screens, chosen by type. Type 0 treats the held activity as
 * RW40SoundEffectActivity and reads microphone access and sound effect mode from command 4
 * replies. Any other type treats it as T88XSetActivity and runs a request chain: a command 1 reply
 * sends a bind request and asks for command 4, a command 4 reply refreshes status and asks for
 * command 3, and a command 3 reply is parsed as an FM frequency.
 */
package devicesetup;

import androidx.appcompat.app.AppCompatActivity;

import app.ble.task.BleDevice;
import app.callbacks.WatchFaceHelper;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.activity.rw40.RW40SoundEffectActivity;
import com.zensatix.smart.ui.activity.t88x.T88XSetActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.HexUtils;

import bus.RxBus;
import packet.CommandHeader;
import packet.ResponsePacket;

public final class SettingsCallback implements BleDevice.ResponseListener {

    public final AppCompatActivity activity;
    public final int type;

    public SettingsCallback(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket packet) {
        CommandHeader header = packet.header;
        byte[] payload = packet.payload;
        switch (type) {
            default:
                T88XSetActivity t88x = (T88XSetActivity) activity;
                if (payload == null) return;

                int command = header.command;
                if (command == 1) {
                    // Replies under eight bytes are ignored because indexes 0 to 7 are read.
                    if (payload.length >= 8) {
                        // Version bytes print as signed decimals joined by a dot, so 1 and 3 at
                        // indexes 7 and 6 give "1.3".
                        t88x.pendingText = payload[7] + "." + payload[6];
                        RxBus.getInstance().post(MyDeviceFragment.class, "");
                        BleDevice.getInstance(AppApplication.instance).sendCommand(4);

                        // Сборка MAC-адреса из байтов пакета: байты идут в обратном порядке
                        StringBuilder sb = new StringBuilder();
                        WatchFaceHelper.appendHexByte(payload[5], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[4], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[3], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[2], sb, ":");
                        WatchFaceHelper.appendHexByte(payload[1], sb, ":");
                        sb.append(HexUtils.byteToHex(payload[0]));

                        String mac = sb.toString();
                        // Left and right both get the same lowercased address.
                        String left = mac.toLowerCase();
                        String right = mac.toLowerCase();
                        // The product type ID and device name come from AccountSession.deviceType.
                        // Values 13 and 14 each map to their own ID and string resource, and any
                        // other value sends empty strings for both.
                        int productId = AccountSession.deviceType;
                        // This local type hides the type field for the rest of the block.
                        String type;
                        String name;
                        if (productId == 13) {
                            type = "1508984569319202821";
                            name = activity.getString(R.string.zensatix_t_88x);
                        } else if (productId == 14) {
                            type = "1508984569319202822";
                            name = activity.getString(R.string.zensatix_t_70x);
                        } else {
                            type = "";
                            name = "";
                        }
                        BindDeviceRequest request = new BindDeviceRequest();
                        request.setDeviceVersion(t88x.pendingText);
                        request.setDeviceName(name);
                        request.setProductCatalogId("1458011059116863488");
                        request.setProductTypeId(type);
                        request.setLeftMac(left);
                        request.setRightMac(right);
                        t88x.presenter.bindDevice2(request);
                    }
                } else if (command == 4) {
                    t88x.parseDeviceStatus(payload);
                    t88x.refreshUi();
                    // Command 3 is requested after each status update, and a reply tagged 3 is
                    // handled by the branch below.
                    BleDevice.getInstance(AppApplication.instance).sendCommand(3);
                } else if (command == 3) {
                    t88x.parseFmFrequency(payload);
                }
                break;

            case 0:
                RW40SoundEffectActivity rw40 = (RW40SoundEffectActivity) activity;
                if (payload == null) return;
                if (header.command == 4) {
                    // micAccess is true only when byte 4 equals 1. Shorter replies leave both
                    // fields unchanged, yet updateSelection still runs.
                    if (payload.length >= 17) {
                        rw40.micAccess = payload[4] == 1;
                        rw40.soundEffectMode = payload[15];
                    }
                    rw40.updateSelection();
                }
        }
    }
}
