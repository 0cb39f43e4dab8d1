/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: one SpO2 sample (calendar yyyyMMdd, time = minute of day).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class OxygenInfo {
    private String calendar;
    private String calendarTime;
    private int oxygen;
    private int time;

    public OxygenInfo() {
    }

    public OxygenInfo(String calendar, String calendarTime, int oxygen, int time) {
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.oxygen = oxygen;
        this.time = time;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
