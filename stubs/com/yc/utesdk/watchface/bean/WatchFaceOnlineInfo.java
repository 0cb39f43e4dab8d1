/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: one page of the online watch-face catalogue; flag 1 = ok.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.watchface.bean;

import java.util.List;

public class WatchFaceOnlineInfo {
    private int flag;
    private int totalCount;
    private List<WatchFaceOnlineOneInfo> watchFaceOnlineOneInfoList;

    public WatchFaceOnlineInfo() {
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<WatchFaceOnlineOneInfo> getWatchFaceOnlineOneInfoList() {
        return watchFaceOnlineOneInfoList;
    }

    public void setWatchFaceOnlineOneInfoList(List<WatchFaceOnlineOneInfo> watchFaceOnlineOneInfoList) {
        this.watchFaceOnlineOneInfoList = watchFaceOnlineOneInfoList;
    }
}
