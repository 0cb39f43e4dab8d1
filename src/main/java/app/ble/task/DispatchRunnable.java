/*
 * Decodes and acts on work handed over as a tagged runnable, with the branch chosen by kind. Kind
 * 0 splits a raw notification into a 16-bit feature, a 16-bit header and a payload, builds the
 * matching packet, and sends notifications and responses to the main thread; responses go through
 * UiDispatchRunnable kind 0. Kind 1 sets a bottom sheet's peek height. Kind 2 checks the MD5 of a
 * downloaded firmware file, then either starts a DFU connection to the device UteBleClient is
 * connected to, or deletes the file and reports the failure.
 */
package app.ble.task;

import android.bluetooth.BluetoothDevice;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.activity.c0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.DownloadCallbackAdapter;
import com.zensatix.smart.utils.FirmwareDownloader;
import com.zensatix.smart.utils.HexUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.RtkOtaManager;
import com.zensatix.smart.utils.RtkOtaManagerRef;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.log.LogUtils;
import app.misc.DfuSdkInitializer;
import dfucore.DfuConnectParams;
import dfu.DfuController;
import ui.dialog.radio.RadioStationDialog;
import packet.AckPacket;
import packet.CommandHeader;
import packet.ErrorPacket;
import packet.ResponsePacket;
import packet.SendPacket;
import packet.V3Packet;
import app.log.StorageManager;
import app.util.ToolUtils;

import java.io.File;
import java.util.Locale;

/**
 * Runs one of several actions chosen by kind. Target and payload are cast to the types that kind
 * expects, so a mismatched pair throws ClassCastException. Kinds above 2 do
 * nothing.
 */
public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final int kind;
    public final Object target;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BleDevice bleDevice = (BleDevice) this.target;
                byte[] binaryContent = (byte[]) this.payload;
                // Throws NullPointerException here if the target is null, before any parsing.
                bleDevice.getClass();
                // Bytes 0-1 and 2-3 hold two 16-bit values, the rest is the payload.
                int feature = ToolUtils.bytesToInt16(0, binaryContent);
                int headerBytes = ToolUtils.bytesToInt16(2, binaryContent);
                // Example: a 10-byte array gives payloadLength 6 and a payload of bytes 4 to 9,
                // while an array of 4 bytes or fewer leaves rawMessage true and yields an empty
                // payload.
                int payloadLength = binaryContent.length - 4;
                boolean rawMessage = true;
                if (binaryContent.length > 4 && payloadLength > 0) {
                    rawMessage = false;
                }

                int maybePayload = payloadLength;
                byte[] actualPayloadLength;
                if (rawMessage) {
                    actualPayloadLength = new byte[0];
                } else {
                    if (binaryContent.length < payloadLength + 4) {
                        maybePayload = binaryContent.length - 4;
                    }

                    // The payload is copied into a new array, so the packet does not share the
                    // incoming buffer.
                    actualPayloadLength = new byte[maybePayload];
                    System.arraycopy(binaryContent, 4, actualPayloadLength, 0, maybePayload);
                }

                // CommandHeader exposes the type, feature and command that the switches and the
                // feature check below read.
                CommandHeader packetHeader = new CommandHeader(headerBytes);
                // Packet type ordinals: 0 command, 1 notification, 2 response, 3 error.
                V3Packet packet = switch (packetHeader.type.ordinal()) {
                    case 1 -> new AckPacket(feature, packetHeader, actualPayloadLength);
                    case 2 -> new ResponsePacket(feature, packetHeader, actualPayloadLength);
                    case 3 -> new ErrorPacket(feature, packetHeader, actualPayloadLength);
                    // Any other ordinal, including 0, builds a SendPacket from the header's
                    // feature and command.
                    default -> new SendPacket(feature, actualPayloadLength, packetHeader.feature, packetHeader.command);
                };

                // Only packets whose decoded header feature is 32 reach listeners, and any other
                // feature is logged with both values and dropped.
                if (packet.header.feature != 32) {
                    Log.w("BluzDeviceBle", String.format("[onPacketReceived] packet received with feature=%1$s for plugin with feature=%2$s", packet.header.feature, 32));
                    return;
                }
                // Notifications and responses are handed to the main thread, and errors are only
                // logged. Commands are not dispatched.
                switch (packet.header.type.ordinal()) {
                    case 1 -> {
                        AckPacket commandResult = (AckPacket) packet;
                        // The loop runs when the main looper executes the post, so it uses the
                        // listener list as it stands then, and every listener is called on the
                        // main thread.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            for (Object listener : bleDevice.notifyListeners) {
                                ((BleDevice.DeviceResponseListener) listener).onPacketReceived(commandResult);
                            }
                        });
                    }
                    case 2 -> {
                        ResponsePacket responsePacket3 = (ResponsePacket) packet;
                        // UiDispatchRunnable kind 0 passes the response to each of
                        // bleDevice.responseListeners on the main thread.
                        new Handler(Looper.getMainLooper()).post(new UiDispatchRunnable(0, bleDevice, responsePacket3));
                    }
                    case 3 -> {
                        ErrorPacket errorPacket = (ErrorPacket) packet;
                        // An error packet goes no further than this log, so no listener sees it.
                        Log.w("BluzDeviceBle", String.format("[onPacketReceived->ERROR] error received: feature=%1$d, command=%2$d, status=%3$s, value=%4$d", errorPacket.header.feature, errorPacket.header.command, errorPacket.status, errorPacket.value));
                    }
                }
                return;
            case 1:

                RadioStationDialog radioStationDialog = (RadioStationDialog) this.target;
                // The peek height becomes the view's measured height, which is 0 if the view has
                // not been measured yet. The parent of the dialog root must carry
                // CoordinatorLayout.LayoutParams with a BottomSheetBehavior, or a cast fails.
                View viewV = (View) this.payload;

                    ((BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) ((View) radioStationDialog.binding.rootView.getParent()).getLayoutParams()).getBehavior()).setPeekHeight(viewV.getMeasuredHeight());

                return;
            case 2:
                DownloadCallbackAdapter downloadTask = (DownloadCallbackAdapter) this.target;
                File downloadedFile = (File) this.payload;

                RtkOtaManagerRef session = downloadTask.owner;
                // The file URI is stored on the manager before the check, so it stays set even
                // when the checksum fails and the file is deleted.
                session.manager.firmwareUri = Uri.fromFile(downloadedFile);

                // The file's MD5 is turned into a hex string and compared to the stored value with
                // String.equals, so any difference, including letter case, counts as a mismatch.
                boolean mD5Matched = HexUtils.bytesToHex(false, StorageManager.md5Of(AppApplication.instance,
                        session.manager.firmwareUri)).equals(session.manager.md5);
                if (mD5Matched) {
                    ToastUtils.showToastById(R.string.download_successful_transferring);
                    // When firmwareUri is null, the download starts again through a new callback
                    // adapter on the manager's session, and no DFU connection is made.
                    if (session.manager.firmwareUri == null) {
                        RtkOtaManagerRef upgradeSession = session.manager.session;
                        DownloadCallbackAdapter task = new DownloadCallbackAdapter(upgradeSession);
                        String str = upgradeSession.manager.firmwareName;
                        FirmwareDownloader.getInstance().download(upgradeSession.manager.creditInfo, task, str);
                        return;
                    }
                    DfuSdkInitializer dfuSdkInitializer = session.manager.initializer;

                    dfuSdkInitializer.getClass();
                    // DFU starts only while UteBleClient reports a connection; otherwise nothing
                    // further happens and no failure is reported.
                    if (UteBleClient.getUteBleClient().isConnected()) {
                        String connectedDeviceAddress = UteBleClient.getUteBleClient().getDeviceAddress();

                        DfuConnectParams.DfuConnectParamsBuilder dfuConnectParamsBuilder = new DfuConnectParams.DfuConnectParamsBuilder();
                        DfuController gattDfuAdapter = dfuSdkInitializer.gattDfuAdapter;
                        // A null adapter skips the whole attempt, including the final log line.
                        if (gattDfuAdapter != null) {
                            boolean connectResult;
                            // The builder's defaults supply bleFirst, retryCount and timeout; only
                            // the address and the value 3 are set here.
                            DfuConnectParams connectParams = new DfuConnectParams(connectedDeviceAddress, 3, dfuConnectParamsBuilder.bleFirst, dfuConnectParamsBuilder.retryCount, dfuConnectParamsBuilder.timeout);
                            // Without a DFU service, the adapter's current state is passed to
                            // notifyState and the attempt ends with connectResult false.
                            if (gattDfuAdapter.dfuService == null) {
                                c0_2.logWarn("dfu has not been initialized", gattDfuAdapter.debugEnabled);
                                gattDfuAdapter.notifyState(gattDfuAdapter.state);
                                connectResult = false;
                            } else {
                                gattDfuAdapter.connectParams = connectParams;
                                gattDfuAdapter.retryCount = connectParams.retryCount;
                                c0_2.logVerbose("mConnectParams:" + gattDfuAdapter.connectParams.toString());
                                connectResult = true;
                            }
                            if (connectResult) {
                                // A null address ends the attempt with only a warning, and
                                // notifyError is not called in that case.
                                if (gattDfuAdapter.connectParams.address != null) {
                                    connectResult = true;
                                } else {

                                    c0_2.logWarn("address is null");
                                    connectResult = false;

                                }

                                if (connectResult) {

                                    // If the adapter was bound to a different address, its
                                    // callback is unregistered and that connection released before
                                    // switching, so the old device's callbacks stop reaching this
                                    // adapter.
                                    if (gattDfuAdapter.currentAddress != null && !gattDfuAdapter.currentAddress.equals(gattDfuAdapter.connectParams.address)) {

                                        gattDfuAdapter.connectionManager.unregister(gattDfuAdapter.currentAddress, gattDfuAdapter.gattCallback);

                                        gattDfuAdapter.connectionManager.release(gattDfuAdapter.currentAddress);

                                    }

                                    gattDfuAdapter.device = gattDfuAdapter.getRemoteDevice(gattDfuAdapter.connectParams.address);
                                    gattDfuAdapter.currentAddress = gattDfuAdapter.connectParams.address;
                                    // Bond state stays BOND_NONE when there is no Bluetooth
                                    // adapter or the device lookup returns null.
                                    int bondState = BluetoothDevice.BOND_NONE;
                                    if (gattDfuAdapter.bluetoothAdapter != null) {
                                        BluetoothDevice device = gattDfuAdapter.getRemoteDevice(gattDfuAdapter.currentAddress);
                                        if (device != null) {
                                            bondState = device.getBondState();
                                        }
                                    }
                                    gattDfuAdapter.bondState = bondState;
                                    c0_2.logVerbose(String.format(Locale.US, ">> mBondState: %d", bondState), gattDfuAdapter.debugEnabled);
                                    // With bleFirst set, a failed connectBle falls back to
                                    // connectDevice; otherwise connectDevice is the only attempt.
                                    // Example: connectBle false and connectDevice true leaves
                                    // connectResult true and raises no error.
                                    boolean connectBle = gattDfuAdapter.connectParams.bleFirst;
                                    if (connectBle) {
                                        connectResult = gattDfuAdapter.connectBle(gattDfuAdapter.currentAddress);
                                        if (!connectResult) {
                                            connectResult = gattDfuAdapter.connectDevice(gattDfuAdapter.currentAddress);
                                        }
                                    } else {
                                        connectResult = gattDfuAdapter.connectDevice(gattDfuAdapter.currentAddress);
                                    }
                                    if (!connectResult) {
                                        // Only a failure of the connect calls reaches notifyError;
                                        // the earlier failures only log.
                                        gattDfuAdapter.notifyError(4098);

                                    }
                                }
                            }
                            // Logged on every path with a non-null adapter, including the early
                            // failures.
                            LogUtils.i("connectDevice=" + connectResult);
                        }
                    }


                } else {
                    // On checksum mismatch the OTA flag is cleared and the file is deleted, so a
                    // retry downloads it again. The listener must be a
                    // RtkOtaManager.OtaStatusListener.
                    session.manager.otaStarted = false;
                    if (downloadedFile.exists()) {
                        downloadedFile.delete();
                    }
                    ToastUtils.showToastById(R.string.the_downloaded_upgrade_file_fails_the_verification);
                    RtkOtaManager.OtaStatusListener listener = session.manager.statusListener;
                    // With no listener, the toast is the only sign of the failure.
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
                return;
        }
    }
}
