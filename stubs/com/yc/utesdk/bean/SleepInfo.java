/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: one night of sleep, with its segments (minutes of day).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

import java.util.List;

public class SleepInfo {
    private String calendar;
    private int startSleepTime;
    private int endSleepTime;
    private int totalSleepTime;
    private int totalDeepSleepTime;
    private int totalLightSleepTime;
    private int totalAwakeSleepTime;
    private int totalAwakeCount;
    private List<SleepStateInfo> sleepStateInfoList;

    public SleepInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getTotalDeepSleepTime() {
        return totalDeepSleepTime;
    }

    public void setTotalDeepSleepTime(int totalDeepSleepTime) {
        this.totalDeepSleepTime = totalDeepSleepTime;
    }

    public int getTotalLightSleepTime() {
        return totalLightSleepTime;
    }

    public void setTotalLightSleepTime(int totalLightSleepTime) {
        this.totalLightSleepTime = totalLightSleepTime;
    }

    public int getTotalAwakeSleepTime() {
        return totalAwakeSleepTime;
    }

    public void setTotalAwakeSleepTime(int totalAwakeSleepTime) {
        this.totalAwakeSleepTime = totalAwakeSleepTime;
    }

    public int getTotalAwakeCount() {
        return totalAwakeCount;
    }

    public void setTotalAwakeCount(int totalAwakeCount) {
        this.totalAwakeCount = totalAwakeCount;
    }

    public List<SleepStateInfo> getSleepStateInfoList() {
        return sleepStateInfoList;
    }

    public void setSleepStateInfoList(List<SleepStateInfo> sleepStateInfoList) {
        this.sleepStateInfoList = sleepStateInfoList;
    }
}
