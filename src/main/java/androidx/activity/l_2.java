package androidx.activity;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.activity.AccountChangeBindNextActivity;
import com.zensatix.smart.utils.FirmwareDownloadProgressCallback;
import com.zensatix.smart.utils.OtaUpgradeManager;
import com.zensatix.smart.utils.ToastUtils;

/**
 * Runnable dispatched by kind. The target must match the branch's cast; a kind not listed does
 * nothing.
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
            case 4:
                // AccountChangeBindNextActivity, 1.5 s after the new account was bound.
                AccountChangeBindNextActivity.performSureClick((AccountChangeBindNextActivity) target);
                return;
            case 5:
                {
                    FirmwareDownloadProgressCallback firmwareDownloadProgressCallback = (FirmwareDownloadProgressCallback) target;
                    // The failure toast always shows. onError runs only when a listener is set.
                    ToastUtils.showToastById(R.string.download_failed_please_upgrade_again);
                    OtaUpgradeManager.OnUpgradeStatusListener onUpgradeStatusListener = firmwareDownloadProgressCallback.holder.manager.listener;
                    if (onUpgradeStatusListener != null) {
                        onUpgradeStatusListener.onError();
                    }
                    return;
                }
        }
    }
}
