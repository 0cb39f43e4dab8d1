/*
 * Runnable that stores a kind and a target and on run performs one action on the target's type:
 * start the privacy check, dismiss a dialog, show an upgrade-data failure toast, show a progress
 * view, or report OTA failure or start to a status listener. The two OTA branches read and change
 * flags on the manager objects reached through the target.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.base.AppDialog;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.CountdownThread;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.view.CirclePlayProgressView;
import com.zensatix.smart.utils.DownloadCallbackAdapter;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.OtaCompletionCallback;
import com.zensatix.smart.utils.RtkOtaManager;
import com.zensatix.smart.utils.ToastUtils;

/**
 * Runnable dispatched by kind. The target must match the type its branch casts to; a kind not
 * listed does nothing.
 */
public final class k_2 implements Runnable {
    public final int a_5;
    public final Object b;

    public k_2(int kind, Object target) {
        a_5 = kind;
        b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 2 and 4 to 8 are handled.
        int kind = this.a_5;
        Object target = b;
        switch (kind) {
            case 2:
                {
                    CountdownThread countdownThread = (CountdownThread) target;
                    // Hands control to the countdown thread's activity, which runs its privacy
                    // check before entering.
                    countdownThread.activity.checkPrivacyThenEnter();
                    return;
                }
            case 4:
                {
                    DialogFragment dialogFragment = (AppDialog) target;
                    // Dismissing with state loss allowed avoids the IllegalStateException that
                    // plain dismiss throws after the host has saved its state.
                    dialogFragment.dismissAllowingStateLoss();
                    return;
                }
            case 5:
                {
                    Context context = (WatchSettingActivity) target;
                    String[] strArr = WatchSettingActivity.PERMISSIONS_PHONE_CALL;
                    ToastUtils.showToast(context.getString(R.string.failed_to_get_upgrade_data_please_try_again_later));
                    return;
                }
            case 6:
                ((CirclePlayProgressView) target).progressView.setVisibility(0);
                return;
            case 7:
                {
                    Oe10OtaManager oe10OtaManager = ((OtaCompletionCallback) target).controller;
                    Oe10OtaManager.Oe10StatusListener oe10StatusListener = oe10OtaManager.statusListener;
                    // Failure is reported and both flags are reset only when a listener is set.
                    // Without one, otaStarted and upgrading keep their values.
                    if (oe10StatusListener != null) {
                        oe10StatusListener.onFail();
                        oe10OtaManager.otaStarted = false;
                        oe10OtaManager.upgrading = false;
                    }
                    return;
                }
            case 8:
                {
                    // The manager is reached through the adapter's owner; a null owner throws
                    // NullPointerException.
                    RtkOtaManager rtkOtaManager = ((DownloadCallbackAdapter) target).owner.manager;
                    RtkOtaManager.OtaStatusListener otaStatusListener = rtkOtaManager.statusListener;
                    if (otaStatusListener != null) {
                        // The started flag is set before onStart runs, so the listener already
                        // sees otaStarted as true. Without a listener the flag stays unchanged.
                        rtkOtaManager.otaStarted = true;
                        otaStatusListener.onStart();
                    }
                    return;
                }
        }
    }
}
