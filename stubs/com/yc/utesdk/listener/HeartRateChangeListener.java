/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for heart-rate data and settings.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import java.util.List;

public interface HeartRateChangeListener {
    void onHeartRateRealTime(HeartRateInfo info);
    void onHeartRateSyncing();
    void onHeartRateSyncSuccess(List<HeartRateInfo> list);
    void onHeartRateSyncFail();
    void onHeartRateRest(HeartRateRestInfo info);
    void onHeartRateRestSyncing();
    void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> list);
    void onHeartRateRestSyncFail();
    void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo info);
    void onHeartRateBestValue(HeartRateBestValueInfo info);
    void onHeartRateStatus(boolean result, int status);
}
