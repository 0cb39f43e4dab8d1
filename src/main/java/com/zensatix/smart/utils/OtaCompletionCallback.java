/*
 * Handles a transfer task's completion for one Oe10OtaManager by posting the follow-up to the
 * application's mainHandler. OtaProgressRunnable2 also reaches the controller through this object.
 */
package com.zensatix.smart.utils;

import com.zensatix.smart.AppApplication;

import transfer.TransferTask;

public final class OtaCompletionCallback implements TransferTask.SimpleCallback {
    public final Oe10OtaManager controller;

    public OtaCompletionCallback(Oe10OtaManager oe10OtaManager) {
        this.controller = oe10OtaManager;
    }

    @Override // transfer.TransferTask.SimpleCallback
    public final void onComplete() {
        AppApplication.appInstance.mainHandler.post(new androidx.activity.k_2(7, this));
    }
}
