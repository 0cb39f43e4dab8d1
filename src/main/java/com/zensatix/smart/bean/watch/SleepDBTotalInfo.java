/*
 * A sleep_total record tagged with DbTable that summarises sleep. It holds start and end sleep
 * times, an awake count, awake, deep and light durations, a total duration and a calendar String,
 * plus the BaseDbInfo fields. sleepStateInfoList is a single String rather than a list, so any
 * list structure has to be encoded into that text and decoded from it by callers, who own its
 * format. ChartInfo carries lists of these records.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("sleep_total")
public class SleepDBTotalInfo extends BaseDbInfo
{
    private int endsleeptime;
    private int startsleeptime;
    private int totalawakecount; //醒来次数
    private int totalawakesleeptime;         //清醒
    private int totaldeepsleeptime;    //深睡
    private int totallightsleeptime;  //浅睡
    /**
     * totalsleeptime is stored, not summed. Nothing here ties it to the awake, deep and light
     * totals, so a caller that changes one of those must update it as well if the values should
     * agree.
     */
    private int totalsleeptime; //所有时长
    private String sleepStateInfoList;

    public String getCalendar()
    {
        return calendar;
    }

    public void setCalendar(String calendar)
    {
        this.calendar = calendar;
    }

    /**
     * calendar is declared after its accessors; field order does not affect access in Java.
     */
    private String calendar;

    public int getEndsleeptime() {
        return endsleeptime;
    }

    public void setEndsleeptime(int endsleeptime) {
        this.endsleeptime = endsleeptime;
    }

    public int getStartsleeptime() {
        return startsleeptime;
    }

    public void setStartsleeptime(int startsleeptime) {
        this.startsleeptime = startsleeptime;
    }

    public int getTotalawakecount() {
        return totalawakecount;
    }

    public void setTotalawakecount(int totalawakecount) {
        this.totalawakecount = totalawakecount;
    }

    public int getTotalawakesleeptime() {
        return totalawakesleeptime;
    }

    public void setTotalawakesleeptime(int totalawakesleeptime) {
        this.totalawakesleeptime = totalawakesleeptime;
    }

    public int getTotaldeepsleeptime() {
        return totaldeepsleeptime;
    }

    public void setTotaldeepsleeptime(int totaldeepsleeptime) {
        this.totaldeepsleeptime = totaldeepsleeptime;
    }

    public int getTotallightsleeptime() {
        return totallightsleeptime;
    }

    public void setTotallightsleeptime(int totallightsleeptime) {
        this.totallightsleeptime = totallightsleeptime;
    }

    public int getTotalsleeptime() {
        return totalsleeptime;
    }

    public void setTotalsleeptime(int totalsleeptime) {
        this.totalsleeptime = totalsleeptime;
    }

    public String getSleepStateInfoList()
    {
        return sleepStateInfoList;
    }

    public void setSleepStateInfoList(String sleepStateInfoList)
    {
        this.sleepStateInfoList = sleepStateInfoList;
    }

    @Override
    public String toString()
    {
        // Prints the seven int counts and times, but omits calendar, sleepStateInfoList and the
        // inherited fields.
        return "SleepDBTotalInfo{" + "endsleeptime=" + endsleeptime + ", startsleeptime=" + startsleeptime + ", totalawakecount=" + totalawakecount + ", totalawakesleeptime=" + totalawakesleeptime + ", totaldeepsleeptime=" + totaldeepsleeptime + ", totallightsleeptime=" + totallightsleeptime + ", totalsleeptime=" + totalsleeptime + '}';
    }
}
