/*
 * Runs one of six follow-up actions chosen by kind, with target and payload cast to the types that
 * kind expects. Kinds 0 and 4 hand a response packet to every listener registered on a BleDevice
 * or a CommandSender. Kinds 1 and 2 reset download state and report an OTA failure to the user and
 * to a view or listener, kind 3 feeds bytes to a parser, and kind 5 passes an event to a consumer.
 * DispatchRunnable posts kind 0 to the main looper, and kinds outside 0 to 5 do nothing.
 */
package app.ble.task;

import android.widget.Toast;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.DownloadProgressHolder;
import com.zensatix.smart.ui.view.DownloadProgressView;
import com.zensatix.smart.utils.OtaUpgradeEventForwarder;
import com.zensatix.smart.utils.OtaUpgradeManager;
import com.zensatix.smart.utils.ToastUtils;
import command.CommandSender;
import app.event.EventPayload;
import app.upgrade.OtaStatusEvent;
import packet.ResponsePacket;
import app.layer.RawDataParser;

import java.util.Iterator;
import java.util.function.Consumer;

public final class UiDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public UiDispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {

    switch (this.kind) {
            case 0:
                BleDevice bleDevice = (BleDevice) this.target;
                ResponsePacket responsePacket = (ResponsePacket) this.payload;
               // A null response calls no listener, and the getClass call below still throws if
               // the device itself is null.
               if (responsePacket != null) {
                    // Listeners are called in the order responseListeners iterates them, and a
                    // listener that throws stops the rest.
                    Iterator it = bleDevice.responseListeners.iterator();
                    while (it.hasNext()) {
                        ((BleDevice.ResponseListener) it.next()).onResponse(responsePacket);
                    }

                    return;
                }
               bleDevice.getClass();
              return;
            case 1:
                final DownloadProgressHolder downloadProgressHolder = (DownloadProgressHolder) this.target;
                int event = ((OtaStatusEvent) this.payload).code;

                // Only status codes 5 and 2 delete the downloaded file and clear the view's file,
                // URI and finished flag; other codes keep the file. If the delete throws, the
                // later resets are skipped, but the exception is printed and the failure path
                // still runs.
                if (event == 5 || event == 2) {
                    try {
                        DownloadProgressView downloadProgressView = downloadProgressHolder.progressView;
                        downloadProgressView.downloadFile.delete();
                        downloadProgressView.finished = false;
                        downloadProgressView.downloadFile = null;
                        downloadProgressView.downloadUri = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Every status code reaches this point: the failure toast is shown, and the view
                // becomes operable again with a re-upgrade button.
                Toast.makeText(downloadProgressHolder.progressView.getContext(),
                        AppApplication.instance.getString(R.string.upgrade_failure_hint), Toast.LENGTH_SHORT).show();
                downloadProgressHolder.progressView.canOperate = true;
                downloadProgressHolder.progressView.downloading = false;
                downloadProgressHolder.progressView.showOperateButton(downloadProgressHolder.progressView.getContext().getString(R.string.re_upgrade));
                return;
            case 2:
                OtaUpgradeEventForwarder upgradeManager = (OtaUpgradeEventForwarder) this.target;
                int eventS = ((OtaStatusEvent) this.payload).code;

                // The same rule applies to the manager's firmware file: codes 5 and 2 delete it
                // and clear the file and URI.
                if (eventS == 5 || eventS == 2) {
                    try {
                        upgradeManager.manager.firmwareFile.delete();
                        upgradeManager.manager.firmwareFile = null;
                        upgradeManager.manager.firmwareUri = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                ToastUtils.showToast(AppApplication.instance.getString(R.string.upgrade_failure_hint));
                OtaUpgradeManager.OnUpgradeStatusListener statusListener = upgradeManager.manager.listener;
                if (statusListener != null) {

                    // onError runs for every status code; only a null listener skips it.
                    statusListener.onError();
                }

                return;
            case 3:
                ((RawDataParser) this.target).parse((byte[]) this.payload);
                return;
            case 4:
                CommandSender commandSender = (CommandSender) this.target;
                ResponsePacket controlResponse = (ResponsePacket) this.payload;
                // As in kind 0, a null response reaches no listener, and a null sender throws at
                // the getClass call.
                if (controlResponse != null) {

                    Iterator it2 = commandSender.controllerListeners.iterator();
                    while (it2.hasNext()) {

                        CommandSender.ControllerListener controllerListener = (CommandSender.ControllerListener) it2.next();
                       controllerListener.onResponse(controlResponse);
                    }
                    return;

                } else {
                    commandSender.getClass();
                    return;
                }
            case 5:
                Consumer consumer = (Consumer) this.target;
                EventPayload eventPayload = (EventPayload) this.payload;
                consumer.accept(eventPayload);
                return;
        }
    }
}
