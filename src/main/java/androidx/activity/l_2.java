package androidx.activity;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.AccountChangeBindNextActivity;
import com.zensatix.smart.ui.activity.DeviceOtaAcitivity;
import com.zensatix.smart.utils.FirmwareDownloadProgressCallback;
import com.zensatix.smart.utils.OtaUpgradeManager;
import com.zensatix.smart.utils.ToastUtils;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.listener.UteListenerManager;

import connection.ConnectionManager;

import app.device.BleManager;

import app.gaia.GaiaManager;

import gaiaevents.EventBus;

import app.gaia2.GaiaClientService;

import notifications.ConnectionTimeoutEvent;

import app.bluetooth.ConnectionError;
import status.DeviceInfo;

import transport.TransportClient;
import transport.TransportHolder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable dispatched by kind. The target must match the branch's cast, and kinds above 8 use the
 * default branch.
 */
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = a;
        Object target = b;
        switch (kind) {
            case 0:
                m.a((m) target);
                return;
            case 1:
                {
                    androidx.lifecycle.u_2 owner = (androidx.lifecycle.u_2) target;
                    androidx.lifecycle.u_2 instance = androidx.lifecycle.u_2.i;
                    int count = owner.b;
                    androidx.lifecycle.n_2 registry = owner.f;
                    // ON_PAUSE is sent only when b is zero. ON_STOP needs a to be zero and c true,
                    // and c may have been set by an earlier run.
                    if (count == 0) {
                        owner.c = true;
                        registry.f(Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.a == 0 && owner.c) {
                        registry.f(Lifecycle.Event.ON_STOP);
                        owner.d = true;
                    }
                    return;
                }
            case 2:
                {
                    Context context = (Context) target;
                    // A fresh pool with at most one thread is built on each run. Core size 0 and a
                    // zero keep-alive let its worker end once the task finishes.
                    new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                            .execute(new n_2(1, context));
                    return;
                }
            case 3:
                {
                    BleManager.SimpleCallbackListener2 simpleCallbackListener2 = (BleManager.SimpleCallbackListener2) target;
                    // The thread must not already have a looper. Looper.loop keeps this run
                    // blocked until the looper quits.
                    Looper.prepare();
                    BleManager bleManager = simpleCallbackListener2.manager;
                    DeviceParametersInfo info = new DeviceParametersInfo();
                    info.setBodyHeight(bleManager.bodyHeight);
                    // Weight is multiplied by 0.1. For example, 705 becomes 70.5.
                    info.setBodyWeight(bleManager.bodyWeight * 0.1F);
                    info.setStepTask(bleManager.stepTask);
                    info.setBodyAge(bleManager.bodyAge);
                    // Booleans are sent as 1 for true and 0 for false.
                    info.setRaiseHandBrightScreenSwitch(bleManager.raiseHandBrightScreen ? 1 : 0);
                    info.setBodyGender(bleManager.genderFlag ? 1 : 0);
                    info.setCelsiusFahrenheitValue(bleManager.temperatureUnitFlag ? 1 : 0);
                    bleManager.uteConnection.syncDeviceParameters(info);
                    Looper.loop();
                    return;
                }
            case 4:
                AccountChangeBindNextActivity.onDelayedAction((AccountChangeBindNextActivity) target);
                return;
            case 5:
                {
                    FirmwareDownloadProgressCallback firmwareDownloadProgressCallback = (FirmwareDownloadProgressCallback) target;
                    // The failure toast always shows. onFail runs only when a listener is set, and
                    // that listener must be a DeviceOtaAcitivity.OtaCallback.
                    ToastUtils.showToastById(R.string.download_failed_please_upgrade_again);
                    OtaUpgradeManager.OnUpgradeStatusListener onUpgradeStatusListener = firmwareDownloadProgressCallback.holder.otaManager.listener;
                    if (onUpgradeStatusListener != null) {
                        ((DeviceOtaAcitivity.OtaCallback) onUpgradeStatusListener).onFail();
                    }
                    return;
                }
            case 6:
                BottomAppBar.a((View) target);
                return;
            case 7:
                {
                    ConnectionManager connectionManager = (ConnectionManager) target;
                    // Both the timeout task and any reconnect are cleared before the event is
                    // published, so receivers see nothing pending.
                    connectionManager.timeoutTask = null;
                    connectionManager.cancelReconnect();
                    DeviceInfo deviceInfo = connectionManager.link.getDevice();
                    ConnectionError connectionError = ConnectionError.RECONNECTION_TIME_OUT;
                    EventBus eventBus = connectionManager.eventBus;
                    eventBus.publish(new ConnectionTimeoutEvent(deviceInfo, connectionError));
                    return;
                }
            case 8:
                {
                    GaiaManager gaiaManager = ((GaiaManager.ReconnectCallback) target).outer;
                    // The provider must be a TransportHolder, or this throws ClassCastException.
                    TransportClient client = ((TransportHolder) GaiaClientService.getTransportQueue().provider).client;
                    gaiaManager.sender.client = client;
                    // The retry count resets before resume, so resumed requests start from zero.
                    gaiaManager.retryCount = 0;
                    gaiaManager.requester.resume();
                    return;
                }
            default:
                UteListenerManager.h((UteListenerManager) target);
                return;
        }
    }
}
