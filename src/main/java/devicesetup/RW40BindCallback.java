/*
 * Handles responses from the BLE device for RW40SetActivity, branching on the header command. A
 * command 1 reply of at least eight bytes stores a version string, notifies MyDeviceFragment over
 * RxBus, requests command 4 from the device, and sends a bind request built from the reply's
 * address bytes through the activity's presenter. A command 4 reply is parsed as device status and
 * the screen is refreshed. Replies with a null payload or any other command are ignored.
 */
package devicesetup;

import app.callbacks.WatchFaceHelper;
import app.ble.task.BleDevice;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.BindDeviceRequest;
import com.zensatix.smart.ui.activity.rw40.RW40SetActivity;
import com.zensatix.smart.ui.fragment.MyDeviceFragment;
import com.zensatix.smart.utils.HexUtils;

import bus.RxBus;
import packet.ResponsePacket;

public final class RW40BindCallback implements BleDevice.ResponseListener {

    public final RW40SetActivity activity;

    public RW40BindCallback(RW40SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(ResponsePacket packet) {
        RW40SetActivity activity = this.activity;
        byte[] payload = packet.payload;
        if (payload == null) return;

        int command = packet.header.command;
        if (command == 1) {
            // Shorter command 1 replies are dropped silently, since indexes 0 to 7 are read below.
            if (payload.length >= 8) {
                // Each byte prints as a signed decimal, so payload[7] = 2 and payload[6] = 5 give
                // "2.5". The value is kept on the activity and reused for setDeviceVersion below.
                activity.pendingName = payload[7] + "." + payload[6];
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
                // Left and right receive the same lowercased address.
                String left = mac.toLowerCase();
                String right = mac.toLowerCase();
                String name = activity.getString(R.string.zensatix_rw40);
                BindDeviceRequest request = new BindDeviceRequest();
                request.setDeviceVersion(activity.pendingName);
                request.setDeviceName(name);
                request.setProductCatalogId("1458011059116863488");
                request.setProductTypeId("1508984569319202823");
                request.setLeftMac(left);
                request.setRightMac(right);
                activity.presenter.bindDevice2(request);
            }
        } else if (command == 4) {
            activity.parseDeviceStatus(payload);
            activity.refreshUi();
        }
    }
}
