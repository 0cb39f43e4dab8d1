/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: a resting heart-rate value (passed through by the app).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class HeartRateRestInfo {
    private String calendar;
    private int restHeartRate;

    public HeartRateRestInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getRestHeartRate() {
        return restHeartRate;
    }

    public void setRestHeartRate(int restHeartRate) {
        this.restHeartRate = restHeartRate;
    }
}
