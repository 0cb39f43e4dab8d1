package androidx.activity;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.base.AppDialog;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.VersionResponse;
import com.zensatix.smart.ui.activity.AdSplashActivity;
import com.zensatix.smart.ui.activity.DeviceUpgradeActivity;
import com.zensatix.smart.ui.activity.Oe10OtaAcitivity;
import com.zensatix.smart.ui.activity.watch.DeviceUpdateActivity;
import com.zensatix.smart.ui.activity.watch.SosContactActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.view.CirclePlayProgressView;
import com.zensatix.smart.utils.DownloadCallbackAdapter;
import com.zensatix.smart.utils.Oe10OtaManager;
import com.zensatix.smart.utils.OtaCompletionCallback;
import com.zensatix.smart.utils.RtkOtaManager;
import com.zensatix.smart.utils.ToastUtils;
import com.google.android.material.timepicker.MaterialTimePicker;

import connection.ConnectionFlags;
import connection.ConnectionManager;

import app.device.BleManager;

import app.prefs.UserPrefs;

import app.bluetooth.ConnectionState;

/**
 * Runnable dispatched by kind. The target must match the type its branch casts to, and any kind
 * above 9 uses the default branch.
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
        int kind = this.a_5;
        Object target = b;
        switch (kind) {
            case 0:
                {
                    ComponentActivity.f_2 f_2Var = (ComponentActivity.f_2) target;
                    // The runnable is cleared only after it returns. If it throws, b stays set and
                    // could run again.
                    Runnable runnable = f_2Var.b;
                    if (runnable != null) {
                        runnable.run();
                        f_2Var.b = null;
                    }
                    return;
                }
            case 1:
                {
                    BleManager.OxygenListener oxygenListener = (BleManager.OxygenListener) target;
                    // Looper.prepare throws on a thread that already has a looper. Looper.loop
                    // blocks until the looper quits.
                    Looper.prepare();
                    BleManager bleManager = oxygenListener.manager;
                    Context context = bleManager.context;
                    // The resource boolean is passed as the fallback for the "hr_switch" key.
                    boolean booleanValue = UserPrefs.getBooleanOrDefault(context, "hr_switch",
                            context.getResources().getBoolean(R.bool.default_hr_switch));
                    bleManager.uteConnection.autoTestHeartRate(booleanValue);
                    Looper.loop();
                    return;
                }
            case 2:
                {
                    AdSplashActivity.CountdownThread countdownThread = (AdSplashActivity.CountdownThread) target;
                    int count = AdSplashActivity.CountdownThread.COUNT;
                    int code = AdSplashActivity.REQUEST_CODE;
                    countdownThread.activity.checkPrivacyThenEnter();
                    return;
                }
            case 3:
                {
                    DeviceUpgradeActivity deviceUpgradeActivity = (DeviceUpgradeActivity) target;
                    VersionResponse versionResponse = DeviceUpgradeActivity.currentVersion;
                    deviceUpgradeActivity.registerLowBatteryListener();
                    return;
                }
            case 4:
                {
                    DialogFragment dialogFragment = (AppDialog) target;
                    int code = SosContactActivity.REQUEST_CODE;
                    // dismissAllowingStateLoss does not throw when the activity state is already
                    // saved, unlike dismiss.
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
                    // Without one, otaStarted and upgrading keep their values. The listener must
                    // be an Oe10OtaAcitivity.OtaProgressListener.
                    if (oe10StatusListener != null) {
                        ((Oe10OtaAcitivity.OtaProgressListener) oe10StatusListener).onFail();
                        oe10OtaManager.otaStarted = false;
                        oe10OtaManager.upgrading = false;
                    }
                    return;
                }
            case 8:
                {
                    RtkOtaManager rtkOtaManager = ((DownloadCallbackAdapter) target).owner.otaManager;
                    RtkOtaManager.OtaStatusListener otaStatusListener = rtkOtaManager.statusListener;
                    if (otaStatusListener != null) {
                        // otaStarted is set before onStart, so the listener already sees it as
                        // true. Without a listener it is left unchanged.
                        rtkOtaManager.otaStarted = true;
                        ((DeviceUpdateActivity.UpgradeStatusListener) otaStatusListener).onStart();
                    }
                    return;
                }
            case 9:
                MaterialTimePicker.g0((MaterialTimePicker) target);
                return;
            default:
                {
                    ConnectionManager connectionManager = (ConnectionManager) target;
                    // reconnectTask is cleared first, so onConnected or connect see no pending
                    // task.
                    connectionManager.reconnectTask = null;
                    ConnectionFlags flags = connectionManager.flags;
                    // If already connected, only onConnected runs. A new connect starts only when
                    // enabled and not already connecting, so two attempts never overlap.
                    if ((ConnectionState) flags.state.get() == ConnectionState.CONNECTED) {
                        connectionManager.onConnected();
                    } else if (flags.enabled.get() && !flags.connecting.get()) {
                        connectionManager.connect(connectionManager.link.getTarget());
                    }
                    return;
                }
        }
    }
}
