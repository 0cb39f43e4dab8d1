/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: an hourly resting best value (passed through by the app).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class HeartRateHourBestValueInfo {
    private String calendar;
    private int hour;
    private int restBestValue;

    public HeartRateHourBestValueInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getRestBestValue() {
        return restBestValue;
    }

    public void setRestBestValue(int restBestValue) {
        this.restBestValue = restBestValue;
    }
}
