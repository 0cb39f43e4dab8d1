/*
 * Records one activity segment as a row of table step_run_walk: a sporttype code, a duration, a
 * step count, start, end and time values, calories and distance. Unlike in StepRunInfo and
 * StepWalkInfo, its time values are longs, so values from those int fields widen without loss, but
 * copying the other way needs a narrowing cast.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("step_run_walk")
public class StepRunWalkInfo extends BaseDbInfo {

    /**
     * Kept as an int while the time fields are long; nothing checks it against endRunTime minus
     * startruntime.
     */
    private int runDurationTime;

    /**
     * Accessor names follow the field spelling, giving getRunsteps and getStartruntime rather than
     * camel case, so any code that finds properties by name must use these forms.
     */
    private int runsteps;

    private long startruntime;

    private long endRunTime;

    private long time;

    private int sporttype;

    private double calories;

    private double distance;

    public double getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }

    public long getEndRunTime() {
        return endRunTime;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public int getRunsteps() {
        return runsteps;
    }

    public int getSporttype() {
        return sporttype;
    }

    public long getStartruntime() {
        return startruntime;
    }

    public long getTime() {
        return time;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setEndRunTime(long endRunTime) {
        this.endRunTime = endRunTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public void setRunsteps(int runsteps) {
        this.runsteps = runsteps;
    }

    public void setSporttype(int sporttype) {
        this.sporttype = sporttype;
    }

    public void setStartruntime(long startruntime) {
        this.startruntime = startruntime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "StepRunWalkInfo{" +
                "runDurationTime=" + runDurationTime +
                ", runsteps=" + runsteps +
                ", startruntime=" + startruntime +
                ", endRunTime=" + endRunTime +
                ", time=" + time +
                ", sporttype=" + sporttype +
                ", calories=" + calories +
                ", distance=" + distance +
                '}';
    }
}
