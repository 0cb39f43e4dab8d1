/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: a running segment (minutes of day); field names are read back as StepRunInfo JSON.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

public class StepRunHourInfo {
    private int time;
    private int startRunTime;
    private int endRunTime;
    private int runDurationTime;
    private int runSteps;

    public StepRunHourInfo() {
    }

    public StepRunHourInfo(int time, int startRunTime, int endRunTime, int runDurationTime, int runSteps) {
        this.time = time;
        this.startRunTime = startRunTime;
        this.endRunTime = endRunTime;
        this.runDurationTime = runDurationTime;
        this.runSteps = runSteps;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(int startRunTime) {
        this.startRunTime = startRunTime;
    }

    public int getEndRunTime() {
        return endRunTime;
    }

    public void setEndRunTime(int endRunTime) {
        this.endRunTime = endRunTime;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }
}
