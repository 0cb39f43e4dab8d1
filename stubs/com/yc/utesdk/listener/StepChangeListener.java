/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for step data.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.StepOneDayAllInfo;
import java.util.List;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
    void onStepSyncing();
    void onStepSyncSuccess(List<StepOneDayAllInfo> list);
    void onStepSyncFail();
}
