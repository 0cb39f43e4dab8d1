package androidx.activity;

import android.content.Context;
import android.os.Looper;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.DeviceManagerActivity;
import com.zensatix.smart.ui.activity.LogcatActivity;
import com.zensatix.smart.ui.activity.OE10SetActivity;
import com.zensatix.smart.ui.activity.Oe10OtaAcitivity;
import com.zensatix.smart.ui.activity.watch.ContactsActivity;
import com.zensatix.smart.ui.activity.watch.DeviceUpdateActivity;
import com.zensatix.smart.ui.activity.watch.SleepDetailActivity;
import com.zensatix.smart.ui.activity.watch.StepDetailActivity;
import com.zensatix.smart.ui.view.PopupView;
import com.zensatix.smart.utils.DownloadCallbackAdapter;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.OtaCompletionCallback;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.UpgradeManager;
import com.yc.utesdk.listener.UteListenerManager;

import app.bluetooth.ConnectionError;
import app.bluetooth.ConnectionParams;
import bus.EventBus;
import command.CommandSender;
import connection.ConnectionManager;
import app.device.BleManager;
import dialog.AppAlertDialog;
import events.ConnectionTimeoutEvent;
import app.misc.TabLayoutUtils;
import app.messaging.ConnectionListener;
import app.messaging.ReconnectHolder;
import packet.CommandPacket;
import app.prefs.UserPrefs;
import androidx.fragment.app.DialogFragment;

/** Runnable that runs one of several tasks, chosen by {@code a}, on the object {@code b}. */
public final class n_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * The kind and the payload are not checked against each other here; a mismatch fails later, in
     * run, with a ClassCastException.
     */
    public n_2(int kind, Object payload) {
        a = kind;
        b = payload;
    }

    @Override
    public final void run() {
        Object payload = b;
        // Kind 14, and any value without its own case, falls to default, which requires the
        // payload to be a UteListenerManager.
        switch (a) {
            case 1:
                // Runnable::run as the executor runs any submitted work synchronously on the
                // calling thread.
                androidx.profileinstaller.c_2.b((Context) payload, Runnable::run, androidx.profileinstaller.c_2.a, false);
                return;
            case 2:
                {
                    BleManager.SimpleCallbackListener2 listener = (BleManager.SimpleCallbackListener2) payload;
                    // Looper.prepare throws if this thread already has a looper, so this case must
                    // run on a thread without one.
                    Looper.prepare();
                    BleManager manager = listener.this$0;
                    Context context = manager.context;
                    // When the preference has never been stored, the resource default decides.
                    boolean spoEnabled = UserPrefs.getBooleanOrDefault(context, "spo_switch",
                            context.getResources().getBoolean(R.bool.default_spo_switch));
                    manager.uteConnection.oxygenAutomaticTest(spoEnabled, 10);
                    // Looper.loop blocks until the looper quits, so the return below is reached
                    // only after that.
                    Looper.loop();
                    return;
                }
            case 3:
                DeviceManagerActivity.updateDeviceList((DeviceManagerActivity) payload);
                return;
            case 4:
                LogcatActivity.refreshLog((LogcatActivity) payload);
                return;
            case 5:
                {
                    DialogFragment dialog = (AppAlertDialog) payload;
                    int requestCode = ContactsActivity.REQUEST_CODE;
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 6:
                TabLayoutUtils.stretchTabs(((SleepDetailActivity) payload).tabLayout);
                return;
            case 7:
                TabLayoutUtils.stretchTabs(((StepDetailActivity) payload).tabLayout);
                return;
            case 8:
                ((PopupView.ActionListener) payload).owner.update();
                return;
            case 9:
                {
                    BaseActivity activity = (BaseActivity) payload;
                    // The instanceof test is already false for null; the null check matters only
                    // for the upgrade dialog below.
                    if (activity != null && activity instanceof OE10SetActivity) {
                        ((OE10SetActivity) activity).updateRedDot();
                    }
                    if (UpgradeManager.hasUpgrade() && activity != null) {
                        UpgradeManager.showUpgradeDialog(activity);
                    }
                    return;
                }
            case 10:
                {
                    OtaCompletionCallback callback = (OtaCompletionCallback) payload;
                    ToastUtils.showToastById(R.string.upgrade_fail_desc);
                    Oe10OtaManager manager = callback.manager;
                    Oe10OtaManager.UpgradeListener upgradeListener = manager.upgradeListener;
                    // The listener must be an Oe10OtaAcitivity.OtaProgressListener, or the cast
                    // throws ClassCastException.
                    if (upgradeListener != null) {
                        ((Oe10OtaAcitivity.OtaProgressListener) upgradeListener).onUpgradeFailed();
                    }
                    // This is cleared even without a listener, unlike kind 11, where upgrading
                    // stays set when none is registered.
                    manager.upgrading = false;
                    return;
                }
            case 11:
                {
                    DownloadCallbackAdapter adapter = (DownloadCallbackAdapter) payload;
                    ToastUtils.showToastById(R.string.download_failed_please_upgrade_again);
                    FirmwareUpgradeManager manager = adapter.owner.manager;
                    FirmwareUpgradeManager.UpgradeListener upgradeListener = manager.upgradeListener;
                    if (upgradeListener != null) {
                        manager.upgrading = false;
                        ((DeviceUpdateActivity.UpgradeStatusListener) upgradeListener).onUpgradeFailed();
                    }
                    return;
                }
            case 12:
                {
                    // The reference may be empty; then the timeout is dropped without notice.
                    ConnectionListener listener = ((ReconnectHolder) payload).listenerRef.get();
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    return;
                }
            case 13:
                {
                    ConnectionManager manager = (ConnectionManager) payload;
                    // The connection is closed before the event is posted, so subscribers observe
                    // a closed manager.
                    manager.reconnectTask = null;
                    manager.close();
                    ConnectionParams params = manager.device.getParams();
                    ConnectionError error = ConnectionError.RECONNECTION_TIME_OUT;
                    EventBus eventBus = manager.eventBus;
                    eventBus.post(new ConnectionTimeoutEvent(params, error));
                    return;
                }
            case 15:
                {
                    CommandSender sender = (CommandSender) payload;
                    // The packet is sent only while connected; when disconnected it is skipped,
                    // not queued or retried.
                    if (sender.connection.isConnected()) {
                        sender.send(new CommandPacket(22), null);
                    }
                    return;
                }
            default:
                UteListenerManager.c((UteListenerManager) payload);
                return;
        }
    }
}
