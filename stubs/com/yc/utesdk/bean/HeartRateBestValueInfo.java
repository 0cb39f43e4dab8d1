/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: a day's highest, lowest and average heart rate.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class HeartRateBestValueInfo {
    private String calendar;
    private int highestRate;
    private int lowestRate;
    private int verageRate;

    public HeartRateBestValueInfo() {
    }

    public HeartRateBestValueInfo(String calendar, int highestRate, int lowestRate, int verageRate) {
        this.calendar = calendar;
        this.highestRate = highestRate;
        this.lowestRate = lowestRate;
        this.verageRate = verageRate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }

    public int getVerageRate() {
        return verageRate;
    }

    public void setVerageRate(int verageRate) {
        this.verageRate = verageRate;
    }
}
