/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for sleep data.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.SleepInfo;
import java.util.List;

public interface SleepChangeListener {
    void onSleepSyncing();
    void onSleepSyncSuccess(List<SleepInfo> list);
    void onSleepSyncFail();
}
