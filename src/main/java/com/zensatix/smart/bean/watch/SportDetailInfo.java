/*
 * Describes one recorded sport session as a row of table sport_detail: a type code, a date and
 * start and end times as strings, and step, distance, calorie, heart-rate and pace figures. Each
 * field is public and also has a getter and setter. No accessor checks or converts anything, so
 * writing a field directly and calling its setter have the same effect. toString prints every
 * field for logging.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("sport_detail")
public class SportDetailInfo extends BaseDbInfo {


    /**
     * No units are fixed here; each number is stored exactly as passed in, so callers must agree
     * on the scale of distance, calories, durationTime and verPace.
     */
    public int sportsMode;             //运动类型
    /**
     * Dates and times are plain Strings with no format check or parsing, so sorting or comparing
     * sessions by time requires the caller to parse them first.
     */
    public String calendar;            //日期
    public String startDate;           //开始时间
    public String endDate;             //结束时间
    public int stepCount;              //运动步数
    public int sportsCount;            //有效步数
    /**
     * distance and calories are floats, so values beyond about seven significant digits lose
     * precision.
     */
    public float distance;             //运动距离
    public float calories;             //运动消耗大卡
    /**
     * Nothing here keeps minHeartRate ≤ verHeartRate ≤ maxHeartRate; a session that never sets
     * them leaves all three at 0.
     */
    public int verHeartRate;           //平均心率
    public int maxHeartRate;           //最大心率
    public int minHeartRate;           //最小心率
    public int durationTime;           //运动时长
    public int verPace;                //平均配速
    public int timeInterval;           //时间间隔
    public int heartRateCount;         //心率测试次数

    public String getCalendar() {
        return calendar;
    }

    public float getCalories() {
        return calories;
    }

    public float getDistance() {
        return distance;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getHeartRateCount() {
        return heartRateCount;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public int getSportsCount() {
        return sportsCount;
    }

    public int getSportsMode() {
        return sportsMode;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStepCount() {
        return stepCount;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getVerHeartRate() {
        return verHeartRate;
    }

    public int getVerPace() {
        return verPace;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHeartRateCount(int heartRateCount) {
        this.heartRateCount = heartRateCount;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setSportsCount(int sportsCount) {
        this.sportsCount = sportsCount;
    }

    public void setSportsMode(int sportsMode) {
        this.sportsMode = sportsMode;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setVerHeartRate(int verHeartRate) {
        this.verHeartRate = verHeartRate;
    }

    public void setVerPace(int verPace) {
        this.verPace = verPace;
    }

    /**
     * Lists all fifteen fields in declaration order; String fields are wrapped in single quotes
     * and a null one prints as 'null', while numbers print bare, e.g. a distance of 1.5f prints as
     * 1.5.
     */
    @Override
    public String toString() {
        return "SportDetailInfo{" +
                "sportsMode=" + sportsMode +
                ", calendar='" + calendar + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", stepCount=" + stepCount +
                ", sportsCount=" + sportsCount +
                ", distance=" + distance +
                ", calories=" + calories +
                ", verHeartRate=" + verHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", minHeartRate=" + minHeartRate +
                ", durationTime=" + durationTime +
                ", verPace=" + verPace +
                ", timeInterval=" + timeInterval +
                ", heartRateCount=" + heartRateCount +
                '}';
    }
}
