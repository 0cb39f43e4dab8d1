/*
 * Forwards the start to DfuController.startTransfer; the tag and callback go unused.
 */
package com.realsil.sdk.dfu;

// Stand-in for the Realtek DFU SDK (com.realsil.sdk rtk-dfu 3.5.14, not served): the binder of its
// DFU service (IRealtekDfuService), whose r(...) is start(tag, config, callback). The service runs
// in-process: it sends the image to the simulated watch on a worker thread.

import android.os.RemoteException;

import dfu.DfuController;
import dfumodel.OtaParams;

public final class a_2 {
    public final DfuController controller;

    public a_2(DfuController controller) {
        this.controller = controller;
    }

    /** Starts the update of the connected target; false when no target is connected. */
    public boolean r(String tag, OtaParams params, Object callback) throws RemoteException {
        return controller.startTransfer(params);
    }
}
