/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: a walking segment (minutes of day).
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class StepWalkHourInfo {
    private int time;
    private int startWalkTime;
    private int endWalkTime;
    private int walkDurationTime;
    private int walkSteps;

    public StepWalkHourInfo() {
    }

    public StepWalkHourInfo(int time, int startWalkTime, int endWalkTime, int walkDurationTime, int walkSteps) {
        this.time = time;
        this.startWalkTime = startWalkTime;
        this.endWalkTime = endWalkTime;
        this.walkDurationTime = walkDurationTime;
        this.walkSteps = walkSteps;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartWalkTime() {
        return startWalkTime;
    }

    public void setStartWalkTime(int startWalkTime) {
        this.startWalkTime = startWalkTime;
    }

    public int getEndWalkTime() {
        return endWalkTime;
    }

    public void setEndWalkTime(int endWalkTime) {
        this.endWalkTime = endWalkTime;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }
}
