/*
 * Describes one walk segment with start and end times, a duration, a step count and a time value,
 * all as ints, matching StepRunInfo field for field. It implements Serializable rather than being
 * mapped to a table, so its fields make up its serialized state.
 */
package com.zensatix.smart.bean.watch;

import java.io.Serializable;

public class StepWalkInfo implements Serializable {

    private int endWalkTime;
    private int startWalkTime;
    private int time;
    /**
     * Stored as given and not derived from endWalkTime minus startWalkTime.
     */
    private int walkDurationTime;
    private int walkSteps;

    public int getEndWalkTime() {
        return endWalkTime;
    }

    public int getStartWalkTime() {
        return startWalkTime;
    }

    public int getTime() {
        return time;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setEndWalkTime(int endWalkTime) {
        this.endWalkTime = endWalkTime;
    }

    public void setStartWalkTime(int startWalkTime) {
        this.startWalkTime = startWalkTime;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    /**
     * Prints the five fields in declaration order.
     */
    @Override
    public String toString() {
        return "StepWalkInfo{" +
                "endWalkTime=" + endWalkTime +
                ", startWalkTime=" + startWalkTime +
                ", time=" + time +
                ", walkDurationTime=" + walkDurationTime +
                ", walkSteps=" + walkSteps +
                '}';
    }
}
