/*
 * Shows the message for a failed login, chosen by whether a network is connected at the moment it
 * runs.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.utils.NetworkUtils;
import com.zensatix.smart.utils.ToastUtils;

public final class NetErrorToastRunnable implements Runnable {
    public NetErrorToastRunnable() {
    }

    @Override
    public final void run() {
        // Checks the network when run() is called, not when the runnable is created.
        if (!NetworkUtils.hasConnectedNetwork(AppApplication.instance)) {
            ToastUtils.showToastById(R.string.no_net);
        } else {
            ToastUtils.showToastById(R.string.login_error_please_try_again);
        }

    }
}
