/*
 * Holds a step summary as a row of table step_preview: total steps, distance and calories, plus
 * the run and walk parts and their durations. It has the numeric fields of StepPreviewAllInfo but
 * no calendar or hourly strings, so nothing in the object itself says which period it covers. The
 * accessors only assign and return, and toString prints the eleven fields.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("step_preview")
public class StepPreviewInfo extends BaseDbInfo {

    /**
     * These are doubles, unlike the float fields of SportDetailInfo, so copying values from here
     * into that class narrows them and may lose precision.
     */
    private double calories;
    private double distance;

    private double runCalories;
    private double runDistance;

    private int runDurationTime;

    private int runSteps;
    /**
     * Stored independently of runSteps and walkSteps; no setter updates the total when a part
     * changes, so callers must keep them consistent.
     */
    private int step;

    /**
     * Lowercase c, mirrored in getWalkcalories and setWalkcalories.
     */
    private double walkcalories;
    private double walkDistance;

    private int walkDurationTime;

    private int walkSteps;

    public double getCalories() {
        return calories;
    }

    public double getDistance() {
        return distance;
    }

    public double getRunCalories() {
        return runCalories;
    }

    public double getRunDistance() {
        return runDistance;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getStep() {
        return step;
    }

    public double getWalkDistance() {
        return walkDistance;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public double getWalkcalories() {
        return walkcalories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setRunCalories(double runCalories) {
        this.runCalories = runCalories;
    }

    public void setRunDistance(double runDistance) {
        this.runDistance = runDistance;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setWalkDistance(double walkDistance) {
        this.walkDistance = walkDistance;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public void setWalkcalories(double walkcalories) {
        this.walkcalories = walkcalories;
    }

    /**
     * Prints every field unquoted because all eleven are numeric; doubles print in Java form, e.g.
     * 12.0 rather than 12.
     */
    @Override
    public String toString() {
        return "StepPreviewInfo{" +
                "calories=" + calories +
                ", distance=" + distance +
                ", runCalories=" + runCalories +
                ", runDistance=" + runDistance +
                ", runDurationTime=" + runDurationTime +
                ", runSteps=" + runSteps +
                ", step=" + step +
                ", walkcalories=" + walkcalories +
                ", walkDistance=" + walkDistance +
                ", walkDurationTime=" + walkDurationTime +
                ", walkSteps=" + walkSteps +
                '}';
    }
}
