/*
 * Holds a step summary as a row of table step_preview_all: totals for steps, distance and
 * calories, the same figures split into run and walk parts with their durations, a calendar
 * string, and three String fields for hourly step data. It carries every numeric field of
 * StepPreviewInfo, plus the calendar and the three hour strings. The accessors only read and write
 * fields, and toString prints them all.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("step_preview_all")
public class StepPreviewAllInfo extends BaseDbInfo {

    /**
     * A free-form String with no format check, so two summaries whose calendar values differ only
     * in format, such as padding, are distinct to any String comparison.
     */
    private String calendar;

    /**
     * Totals are stored separately from the run and walk parts; nothing recomputes them or checks
     * that step equals runSteps plus walkSteps, e.g. runSteps 300 and walkSteps 700 with step left
     * at 0 is accepted as is.
     */
    private double calories;
    private double distance;

    private double runCalories;
    private double runDistance;

    private int runDurationTime;

    private int runSteps;
    private int step;

    /**
     * Spelled with a lowercase c, and its accessors keep that spelling as getWalkcalories and
     * setWalkcalories, unlike walkDistance beside it.
     */
    private double walkcalories;
    private double walkDistance;

    private int walkDurationTime;

    private int walkSteps;

    /**
     * Hourly data is kept as opaque Strings; nothing here parses or validates them, so encoding
     * and decoding belong entirely to the code that sets and reads them.
     */
    private String stepOneHourArrayInfo;
    private String stepRunHourArrayInfo;
    private String stepWalkHourArrayInfo;

    public String getCalendar() {
        return calendar;
    }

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

    public String getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }

    public String getStepRunHourArrayInfo() {
        return stepRunHourArrayInfo;
    }

    public String getStepWalkHourArrayInfo() {
        return stepWalkHourArrayInfo;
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

    public void setCalendar(String calendar) {
        this.calendar = calendar;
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

    public void setStepOneHourArrayInfo(String stepOneHourArrayInfo) {
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
    }

    public void setStepRunHourArrayInfo(String stepRunHourArrayInfo) {
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
    }

    public void setStepWalkHourArrayInfo(String stepWalkHourArrayInfo) {
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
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
     * Prints all fifteen fields in declaration order, with calendar and the three hour strings in
     * single quotes and the numbers bare; the hour strings are printed whole, so long ones make a
     * long log line.
     */
    @Override
    public String toString() {
        return "StepPreviewAllInfo{" +
                "calendar='" + calendar + '\'' +
                ", calories=" + calories +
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
                ", stepOneHourArrayInfo='" + stepOneHourArrayInfo + '\'' +
                ", stepRunHourArrayInfo='" + stepRunHourArrayInfo + '\'' +
                ", stepWalkHourArrayInfo='" + stepWalkHourArrayInfo + '\'' +
                '}';
    }
}
