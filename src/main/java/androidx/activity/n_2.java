/*
 * Packs a kind code and a payload object into a Runnable, so that one class can carry several
 * small UI and device tasks. run casts the payload to the type its kind expects, so each kind must
 * be paired with a matching payload or a ClassCastException follows. The tasks dismiss a dialog,
 * stretch tabs on detail screens, refresh a popup's owner, refresh an upgrade red dot and offer an
 * upgrade dialog, report OTA failures, and send a validation query.
 */
package androidx.activity;

import android.content.Context;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.OE10SetActivity;
import com.zensatix.smart.ui.activity.watch.SleepDetailActivity;
import com.zensatix.smart.ui.activity.watch.StepDetailActivity;
import com.zensatix.smart.ui.view.PopupView;
import com.zensatix.smart.utils.DownloadCallbackAdapter;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.OtaCompletionCallback;
import com.zensatix.smart.utils.ToastUtils;
import com.zensatix.smart.utils.RtkOtaManager;

import app.command.CommandPacket;
import app.command.CommandSender;
import app.misc.TabLayoutUtils;
import androidx.fragment.app.DialogFragment;

/** Runnable that runs one of several tasks, chosen by {@code a}, on the object {@code b}. */
public final class n_2 implements Runnable {
    /**
     * Selects the task in run; only kinds 5 to 11 and 15 have cases.
     */
    public final int a;
    /**
     * Target of the task; its required type depends on a, for example a DialogFragment for kind 5.
     */
    public final Object b;

    public n_2(int kind, Object payload) {
        a = kind;
        b = payload;
    }

    @Override
    public final void run() {
        Object payload = b;
        // A kind without its own case does nothing.
        switch (a) {
            case 5:
                {
                    DialogFragment dialog = (DialogFragment) payload;
                    // Dismissing with state loss allowed avoids the exception a plain dismiss
                    // raises once the host has saved its state.
                    dialog.dismissAllowingStateLoss();
                    return;
                }
            case 6:
                TabLayoutUtils.stretchTabs(((SleepDetailActivity) payload).mTLSleepDetail);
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
                    // The null check guards the cast; a BaseActivity that is not the OE10 settings
                    // screen skips the red dot refresh but can still get the dialog below.
                    if (activity != null && activity instanceof OE10SetActivity) {
                        ((OE10SetActivity) activity).updateRedDot();
                    }
                    // The dialog is shown only when an OE10 upgrade is pending, and only after the
                    // red dot refresh.
                    if (FirmwareUpgradeManager.hasOe10Upgrade() && activity != null) {
                        FirmwareUpgradeManager.showOe10UpgradeDialog(activity);
                    }
                    return;
                }
            case 10:
                {
                    OtaCompletionCallback callback = (OtaCompletionCallback) payload;
                    // OE10 failure path: the toast comes first, then the listener is told if one
                    // is registered.
                    ToastUtils.showToastById(R.string.upgrade_fail_desc);
                    Oe10OtaManager manager = callback.controller;
                    Oe10OtaManager.Oe10StatusListener statusListener = manager.statusListener;
                    if (statusListener != null) {
                        statusListener.onFail();
                    }
                    // The upgrading flag is cleared even when no listener is registered.
                    manager.upgrading = false;
                    return;
                }
            case 11:
                {
                    DownloadCallbackAdapter adapter = (DownloadCallbackAdapter) payload;
                    ToastUtils.showToastById(R.string.download_failed_please_upgrade_again);
                    RtkOtaManager manager = adapter.owner.manager;
                    RtkOtaManager.OtaStatusListener statusListener = manager.statusListener;
                    if (statusListener != null) {
                        // Here the upgrading flag is cleared only inside the listener check,
                        // before onFailed runs.
                        manager.upgrading = false;
                        statusListener.onFailed();
                    }
                    return;
                }
            case 15:
                {
                    CommandSender sender = (CommandSender) payload;
                    // The validation request is sent only while the connection reports connected;
                    // otherwise this task sends nothing.
                    if (sender.connection.isConnected()) {
                        sender.sendCommand(new CommandPacket(CommandSender.IS_VALIDATION_DONE_REQ), null);
                    }
                    return;
                }
        }
    }
}
