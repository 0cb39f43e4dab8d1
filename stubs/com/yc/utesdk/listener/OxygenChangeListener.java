/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for SpO2 data and settings.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.OxygenInfo;
import java.util.List;

public interface OxygenChangeListener {
    void onOxygenRealTime(OxygenInfo info);
    void onOxygenStatus(boolean result, int status);
    void onOxygenSyncing();
    void onOxygenSyncSuccess(List<OxygenInfo> list);
    void onOxygenSyncFail();
}
