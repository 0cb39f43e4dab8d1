/*
 * Runnable that carries an integer kind and a target object, and on run casts the target to the
 * type its kind expects and performs one UI or upgrade step. Kinds 4 to 12 refresh upgrade tags or
 * red dots, show upgrade-data or login failure toasts, reveal a progress view, delete a used
 * firmware file or notify a GATT link listener. The target must match the cast for its kind, or
 * run throws ClassCastException.
 */
package androidx.activity;

import android.content.Context;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.ui.activity.AppSettingActivity;
import com.zensatix.smart.ui.activity.DeviceManagerActivity;
import com.zensatix.smart.ui.activity.HeadsetSetActivity;
import com.zensatix.smart.ui.activity.OE10MoreActivity;
import com.zensatix.smart.ui.activity.watch.WatchSettingActivity;
import com.zensatix.smart.ui.view.CircleDownloadView;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.OtaUpgradeEventForwarder;
import com.zensatix.smart.utils.ToastUtils;

import app.transport.GattLinkListener;

import upgrade.UpgradeHelper;
import com.zensatix.smart.utils.OtaUpgradeManager;

import java.io.File;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class e implements Runnable {
    /**
     * Selects the branch in run; it is fixed at construction.
     */
    public final int a;
    /**
     * Its runtime type must match the cast used by the branch that a selects.
     */
    public final Object b;

    public e(int kind, Object target) {
        a = kind;
        b = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A kind not listed does nothing.
        switch (a) {
            case 4:
                {
                    AppSettingActivity activity = (AppSettingActivity) b;
                    activity.updateUpgradeTag();
                    return;
                }
            case 5:
                {
                    Context context = (DeviceManagerActivity) b;
                    ToastUtils.showToast(context.getString(R.string.failed_to_get_upgrade_data_please_try_again_later));
                    return;
                }
            case 6:
                OE10MoreActivity.updateNewTagVisibility((OE10MoreActivity) b);
                return;
            case 7:
                {
                    // b is ThirdAccountBindManageActivity's sign-in callback. When offline the
                    // no-network message is shown. Otherwise a generic login-retry message is shown.
                    if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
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
                    // The cast lets null through, so the null checks below guard both calls.
                    BaseActivity baseActivity = (BaseActivity) b;
                    if (baseActivity != null && (baseActivity instanceof HeadsetSetActivity)) {
                        ((HeadsetSetActivity) baseActivity).updateRedDot();
                    }
                    // The phone-upgrade dialog needs a pending phone upgrade and a non-null
                    // activity; a HeadsetSetActivity gets its red dot updated whether or not this
                    // holds.
                    if (FirmwareUpgradeManager.hasPhoneUpgrade() && baseActivity != null) {
                        FirmwareUpgradeManager.showPhoneUpgradeDialog(baseActivity);
                    }
                    return;
                }
            case 11:
                {
                    OtaUpgradeManager otaManager = ((OtaUpgradeEventForwarder) b).manager;
                    UpgradeHelper upgradeHelper = otaManager.upgradeManager;
                    // The cleanup happens only when both the upgrade helper and the firmware file
                    // are set.
                    if (upgradeHelper != null) {
                        File firmware = otaManager.firmwareFile;
                        if (firmware != null) {
                            // The installed image is deleted on the upgrade handler and the file is
                            // cleared right after, so a second run finds null and posts nothing.
                            upgradeHelper.manager.handler.post(firmware::delete);
                            otaManager.firmwareFile = null;
                            otaManager.firmwareUri = null;
                        }
                    }
                    return;
                }
            case 12:
                {
                    Reference reference = (WeakReference) b;
                    // The listener is held weakly; if it has been collected, get returns null and
                    // onOpened is skipped.
                    GattLinkListener gattLinkListener = (GattLinkListener) reference.get();
                    if (gattLinkListener != null) {
                        gattLinkListener.onOpened();
                    }
                    return;
                }
        }
    }
}
