/*
 * An ox_detail record tagged with DbTable holding one oxygen reading as an int, with a
 * calendarTime String and an int time, on top of the BaseDbInfo fields; its shape mirrors
 * HrDetailInfo.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

@DbTable("ox_detail")
public class OxDetailDbInfo extends BaseDbInfo
{
    private String calendarTime;
    private int oxygen;
    private int time;

    public OxDetailDbInfo()
    {
        super();
    }

    public String getCalendarTime()
    {
        return calendarTime;
    }

    public int getOxygen()
    {
        return oxygen;
    }

    public int getTime()
    {
        return time;
    }

    public void setCalendarTime(String calendarTime)
    {
        this.calendarTime = calendarTime;
    }

    public void setOxygen(int oxygen)
    {
        this.oxygen = oxygen;
    }

    public void setTime(int time)
    {
        this.time = time;
    }
}
