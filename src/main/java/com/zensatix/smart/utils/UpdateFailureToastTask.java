/*
 * Runnable that shows the failed-to-get-update-data toast, but only if it was built with
 * showFailureToast true; otherwise it does nothing.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.R;

public final class UpdateFailureToastTask
        implements Runnable {
    public final boolean showFailureToast;

    public UpdateFailureToastTask(boolean showFailureToast) {
        this.showFailureToast = showFailureToast;
    }

    @Override
    public final void run() {
        if (this.showFailureToast) {
            ToastUtils.showToastById(R.string.failed_to_get_update_data);
        }
    }
}
