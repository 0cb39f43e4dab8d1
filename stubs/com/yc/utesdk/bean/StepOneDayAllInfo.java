/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: a day's steps with hourly, running and walking breakdowns.
 * Written from the app's calls; the data come from the simulated watch (com.yc.utesdk.sim.SimulatedWatch).
 */
package com.yc.utesdk.bean;

import java.util.List;

public class StepOneDayAllInfo {
    private String calendar;
    private int step;
    private double calories;
    private double distance;
    private double runCalories;
    private double runDistance;
    private double walkCalories;
    private double walkDistance;
    private int runDurationTime;
    private int runSteps;
    private int walkDurationTime;
    private int walkSteps;
    private List<StepOneHourInfo> stepOneHourArrayInfo;
    private List<StepRunHourInfo> stepRunHourArrayInfo;
    private List<StepWalkHourInfo> stepWalkHourArrayInfo;

    public StepOneDayAllInfo() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(double runCalories) {
        this.runCalories = runCalories;
    }

    public double getRunDistance() {
        return runDistance;
    }

    public void setRunDistance(double runDistance) {
        this.runDistance = runDistance;
    }

    public double getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(double walkCalories) {
        this.walkCalories = walkCalories;
    }

    public double getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(double walkDistance) {
        this.walkDistance = walkDistance;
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

    public List<StepOneHourInfo> getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }

    public void setStepOneHourArrayInfo(List<StepOneHourInfo> stepOneHourArrayInfo) {
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
    }

    public List<StepRunHourInfo> getStepRunHourArrayInfo() {
        return stepRunHourArrayInfo;
    }

    public void setStepRunHourArrayInfo(List<StepRunHourInfo> stepRunHourArrayInfo) {
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
    }

    public List<StepWalkHourInfo> getStepWalkHourArrayInfo() {
        return stepWalkHourArrayInfo;
    }

    public void setStepWalkHourArrayInfo(List<StepWalkHourInfo> stepWalkHourArrayInfo) {
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
    }
}
