/*
 * Describes one run segment with start and end times, a duration, a step count and a time value,
 * all as ints. It is not mapped to a table; it implements Serializable instead, so its fields make
 * up its serialized state.
 */
package com.zensatix.smart.bean.watch;

import java.io.Serializable;

public class StepRunInfo implements Serializable {

    /**
     * Nothing ties runDurationTime to endRunTime minus startRunTime; each value is stored as
     * given.
     */
    private int endRunTime;
    private int runDurationTime;
    private int runSteps;
    private int startRunTime;
    private int time;

    public int getEndRunTime() {
        return endRunTime;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getStartRunTime() {
        return startRunTime;
    }

    public int getTime() {
        return time;
    }

    public void setEndRunTime(int endRunTime) {
        this.endRunTime = endRunTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public void setStartRunTime(int startRunTime) {
        this.startRunTime = startRunTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * Prints the five fields in declaration order.
     */
    @Override
    public String toString() {
        return "StepRunInfo{" +
                "endRunTime=" + endRunTime +
                ", runDurationTime=" + runDurationTime +
                ", runSteps=" + runSteps +
                ", startRunTime=" + startRunTime +
                ", time=" + time +
                '}';
    }
}
