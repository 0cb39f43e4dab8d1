package androidx.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Trace;

import appevents.EventBus;
import appevents.EventType;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.AppSettingActivity;
import com.zensatix.smart.ui.activity.DeviceManagerActivity;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;
import com.zensatix.smart.ui.activity.OE10MoreActivity;
import com.zensatix.smart.ui.activity.ThirdAccountBindManageActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.view.CircleDownloadView;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.OtaUpgradeEventForwarder;
import com.zensatix.smart.utils.ToastUtils;

import commands.CommandSender;

import app.device.BleManager;

import fonts.FontResult;

import gatt.GattSession;

import holder.ActivityHolder;

import runnables.TaskRunnable;

import tracing.TraceUtils;

import app.transport.GattLinkListener;

import typefaces.FontFiles;
import typefaces.TypefaceLoader;

import upgrade.UpgradeHelper;
import upgrade.UpgradeSession;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;

/**
 * One Runnable used for many unrelated tasks. The kind fixed at construction picks the branch, and
 * the target must have the type that branch casts to, or run throws ClassCastException.
 */
public final class e implements Runnable {
    public final int a;
    public final Object b;

    public e(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind not listed, including negative values and values above 13, runs the default
        // branch.
        switch (a) {
            case 0:
                ((ComponentActivity) b).invalidateMenu();
                return;
            case 1:
                {
                    androidx.emoji2.text.l_2.b_2 loader = (androidx.emoji2.text.l_2.b_2) b;
                    // If h is already null, nothing is loaded. The check holds the monitor of d,
                    // the same one taken whenever h is read below.
                    synchronized (loader.d) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        FontResult fontResult = loader.d();
                        int resultCode = fontResult.resultCode;
                        // Code 2 only enters and leaves the lock. It still reaches the non-zero
                        // check below and ends as a failure.
                        if (resultCode == 2) {
                            synchronized (loader.d) {
                            }
                        }
                        if (resultCode != 0) {
                            // Any non-zero result becomes an exception, which the outer catch
                            // passes to callback.a.
                            throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                        }
                        androidx.emoji2.text.n_2 repo;
                        try {
                            int traceState = TraceUtils.STATE;
                            // Every beginSection needs exactly one endSection on every path. Each
                            // catch closes its own section before rethrowing, so a failure leaves
                            // none open.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            Context context = loader.a;
                            FontResult[] fontResults = {fontResult};
                            Typeface typeface = TypefaceLoader.IMPL.create(context, fontResults, 0);
                            MappedByteBuffer buffer = FontFiles.map(loader.a, fontResult.source);
                            // A missing buffer or a missing typeface both fail before any repo is
                            // built.
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                repo = new androidx.emoji2.text.n_2(typeface, androidx.emoji2.text.m.a(buffer));
                            } catch (Throwable error) {
                                int nestedTraceState = TraceUtils.STATE;
                                Trace.endSection();
                                throw error;
                            }
                            // On success this closes the inner section. The call after the outer
                            // try closes the outer one.
                            Trace.endSection();
                        } catch (Throwable error) {
                            int traceState = TraceUtils.STATE;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                        // h is read again under the lock instead of reusing the first check. If it
                        // is null now, the built repo is dropped.
                        synchronized (loader.d) {
                            androidx.emoji2.text.f_2.h_2 callback = loader.h;
                            if (callback != null) {
                                callback.b(repo);
                            }
                        }
                        // b() runs after both success and failure.
                        loader.b();
                    } catch (Throwable failure) {
                        synchronized (loader.d) {
                            androidx.emoji2.text.f_2.h_2 callback = loader.h;
                            if (callback != null) {
                                callback.a(failure);
                            }
                        }
                        loader.b();
                    }
                    return;
                }
            case 2:
                {
                    BleManager.ConnectStateListener connectStateListener = (BleManager.ConnectStateListener) b;
                    // Looper.prepare throws if this thread already has a looper, so this branch
                    // must run on a thread without one. Looper.loop then blocks until the looper
                    // quits.
                    Looper.prepare();
                    EventBus eventBus = EventBus.getDefault();
                    EventType eventType = EventType.SYNC_ALL_DATA_START;
                    BleManager bleManager = connectStateListener.manager;
                    eventBus.post(eventType, bleManager.getBtMac(), bleManager.syncing);
                    Looper.loop();
                    return;
                }
            case 3:
                {
                    BleManager.SimpleCallbackListener2 simpleCallbackListener2 = (BleManager.SimpleCallbackListener2) b;
                    // Same looper pattern: the thread must have no looper yet, and run does not
                    // return until the loop quits.
                    Looper.prepare();
                    BleManager bleManager = simpleCallbackListener2.manager;
                    bleManager.uteConnection.queryFirmwareVersion(bleManager.firmwareListener);
                    Looper.loop();
                    return;
                }
            case 4:
                {
                    AppSettingActivity activity = (AppSettingActivity) b;
                    int code = AppSettingActivity.REQUEST_CODE;
                    activity.updateUpgradeTag();
                    return;
                }
            case 5:
                {
                    Context context = (DeviceManagerActivity) b;
                    int code = DeviceManagerActivity.REQUEST_CODE;
                    ToastUtils.showToast(context.getString(R.string.failed_to_get_upgrade_data_please_try_again_later));
                    return;
                }
            case 6:
                OE10MoreActivity.onDelayedAction((OE10MoreActivity) b);
                return;
            case 7:
                {
                    ThirdAccountBindManageActivity.LoginCallback loginCallback = (ThirdAccountBindManageActivity.LoginCallback) b;
                    int code = ThirdAccountBindManageActivity.REQUEST_CODE;
                    // When offline the no-network message is shown. Otherwise a generic
                    // login-retry message is shown.
                    if (!NetworkUtils.hasConnectedNetwork(loginCallback.owner.activity)) {
                        ToastUtils.showToastById(R.string.no_net);
                    } else {
                        ToastUtils.showToastById(R.string.login_error_please_try_again);
                    }
                    return;
                }
            case 8:
                {
                    Context context = (WatchSettingActivity) b;
                    String[] strArr = WatchSettingActivity.PERMISSIONS_PHONE_CALL;
                    ToastUtils.showToast(context.getString(R.string.failed_to_get_upgrade_data_please_try_again_later));
                    return;
                }
            case 9:
                ((CircleDownloadView) b).progressView.setVisibility(0);
                return;
            case 10:
                {
                    BaseActivity baseActivity = (BaseActivity) b;
                    // Only HeadsetSetActivity refreshes its red dot. The upgrade dialog shows for
                    // any non-null activity while a phone upgrade is pending.
                    if (baseActivity != null && (baseActivity instanceof HeadsetSetActivity)) {
                        ((HeadsetSetActivity) baseActivity).updateRedDot();
                    }
                    if (FirmwareUpgradeManager.hasPhoneUpgrade() && baseActivity != null) {
                        FirmwareUpgradeManager.showPhoneUpgradeDialog(baseActivity);
                    }
                    return;
                }
            case 11:
                {
                    UpgradeHelper upgradeHelper = ((OtaUpgradeEventForwarder) b).manager.upgradeManager;
                    if (upgradeHelper != null) {
                        UpgradeSession session = upgradeHelper.session;
                        if (session != null) {
                            // The session is cleared right after its task is posted, so a second
                            // run finds null and posts nothing.
                            session.handler.post(new TaskRunnable(22, upgradeHelper));
                            upgradeHelper.session = null;
                        }
                    }
                    return;
                }
            case 12:
                {
                    Reference reference = (WeakReference) b;
                    int mode = GattSession.MODE;
                    // The listener is held weakly. If it has been collected, get returns null and
                    // nothing happens.
                    GattLinkListener gattLinkListener = (GattLinkListener) reference.get();
                    if (gattLinkListener != null) {
                        gattLinkListener.onOpened();
                    }
                    return;
                }
            default:
                {
                    // Expects a CommandSender whose listener is an ActivityHolder owned by a
                    // HeadsetSetActivity. Any other shape throws ClassCastException.
                    HeadsetSetActivity headsetSetActivity = (HeadsetSetActivity) ((ActivityHolder) ((CommandSender) b).listener).activity;
                    int i = HeadsetSetActivity.pickedRed;
                    headsetSetActivity.showConnectedUi();
                    return;
                }
        }
    }
}
