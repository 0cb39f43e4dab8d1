/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: listener for workout data.
 * The simulated watch (com.yc.utesdk.sim.SimulatedWatch) calls it on the main looper.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import java.util.List;

public interface MultiSportsListener {
    void onMultiSportsRealData(SportsRealDataInfo info);
    void onMultiSportsStatus(boolean result, int dataType, int sportsMode);
    void onMultiSportsSyncing();
    void onMultiSportsSyncSuccess(List<SportsDataInfo> list);
    void onMultiSportsSyncFail();
    void onQuerySportsMode(boolean result, int dataType, int sportsMode);
    void onQuerySportsModeList(boolean result, int dataType, int dataContent, List<SportsModeInfo> list);
    void onSetSportsModeList(boolean result);
    void onSportStatusChange(int sportsMode, int state);
    void onSportsLocation(boolean result, int value);
}
