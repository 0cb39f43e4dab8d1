/*
 * An hr_best record tagged with DbTable that stores one calendar String with average, lowest and
 * highest heart rate ints, on top of the BaseDbInfo fields.
 */
package com.zensatix.smart.bean.watch;

import com.zensatix.smart.db.DbTable;

/**
 * 最好心率信息
 */
@DbTable("hr_best")
public class HrBestInfo extends BaseDbInfo
{

    private String calendar;

    /**
     * The three rates are stored as given; nothing enforces lowest <= average <= highest, and all
     * three read 0 until set.
     */
    private int verageRate; //平均心率
    private int lowestRate; //最低心率
    private int highestRate; //最高心率

    public String getCalendar()
    {
        return calendar;
    }

    public int getHighestRate()
    {
        return highestRate;
    }

    public int getLowestRate()
    {
        return lowestRate;
    }

    public int getVerageRate()
    {
        return verageRate;
    }

    public void setCalendar(String calendar)
    {
        this.calendar = calendar;
    }

    public void setHighestRate(int highestRate)
    {
        this.highestRate = highestRate;
    }

    public void setLowestRate(int lowestRate)
    {
        this.lowestRate = lowestRate;
    }

    public void setVerageRate(int verageRate)
    {
        this.verageRate = verageRate;
    }
}
