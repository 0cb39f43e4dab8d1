/*
 * A sleep_detail record tagged with DbTable that describes one sleep segment. It holds start, end
 * and duration ints, a sleep status int and a calendar String, on top of the BaseDbInfo fields.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("sleep_detail")
public class SleepDBDetailInfo extends BaseDbInfo
{
    private int startTime;
    private int endTime;
    /**
     * durationTime is stored on its own and is not computed as endTime minus startTime, so the
     * three values can disagree if they are set separately.
     */
    private int durationTime;
    private String calendar;

    public String getCalendar()
    {
        return calendar;
    }

    public void setCalendar(String calendar)
    {
        this.calendar = calendar;
    }

    /**
     * sleepStatus is declared after the calendar accessors, and Java treats it like the other
     * fields.
     */
    private int sleepStatus;

    @Override
    public String toString()
    {
        // Includes bt_time and bt_mac through the inherited getters, but leaves out calendar and
        // upload.
        return "SleepDBDetailInfo{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", durationTime=" + durationTime +
                ", sleepStatus=" + sleepStatus +
                ", bt_time=" + getBt_time() +
                ", bt_mac=" + getBt_mac() +
                '}';
    }

    public SleepDBDetailInfo()
    {
    }

    public int getDurationTime()
    {
        return durationTime;
    }

    public int getEndTime()
    {
        return endTime;
    }

    public int getSleepStatus()
    {
        return sleepStatus;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public void setDurationTime(int durationTime)
    {
        this.durationTime = durationTime;
    }

    public void setEndTime(int endTime)
    {
        this.endTime = endTime;
    }

    public void setSleepStatus(int sleepStatus)
    {
        this.sleepStatus = sleepStatus;
    }

    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }
}
