/*
 * An hr_detail record tagged with DbTable holding one heart rate reading: a calendarTime String,
 * an int heartRate and an int time, alongside the BaseDbInfo fields.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("hr_detail")
public class HrDetailInfo extends BaseDbInfo
{
    private String calendarTime;
    private int heartRate;
    /**
     * time is an int, separate from the inherited long bt_time; the two are not kept in step here.
     */
    private int time;

    public HrDetailInfo()
    {
        super();
    }

    public String getCalendarTime()
    {
        return calendarTime;
    }

    public int getHeartRate()
    {
        return heartRate;
    }

    public int getTime()
    {
        return time;
    }

    public void setCalendarTime(String calendarTime)
    {
        this.calendarTime = calendarTime;
    }

    public void setHeartRate(int heartRate)
    {
        this.heartRate = heartRate;
    }

    public void setTime(int time)
    {
        this.time = time;
    }


}
