/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: one heart-rate sample (calendar yyyyMMdd, calendarTime yyyyMMddHHmm, time = minute of day).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class HeartRateInfo {
    private String calendar;
    private String calendarTime;
    private int heartRate;
    private int time;

    public HeartRateInfo() {
    }

    public HeartRateInfo(String calendar, String calendarTime, int heartRate, int time) {
        this.calendar = calendar;
        this.calendarTime = calendarTime;
        this.heartRate = heartRate;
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

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
