/*
 * A mutable chart point with no logic of its own: each field is set and read through a plain
 * accessor pair. One instance can carry a reading (value and lowvalue, rate and lowRate), sleep
 * stage durations and their rates, distance and kcal, a timestamp, and a list of SleepDBTotalInfo
 * rows. MainDataInfo holds a list of these points. Unlike the database record classes, it neither
 * extends BaseDbInfo nor implements Serializable.
 */
package com.zensatix.smart.bean.watch;

import java.util.List;

public class ChartInfo
{
    private float rate;
    private float lowRate;
    private float distance;     //距离
    private float kcal;       //卡路里

    /**
     * value and lowvalue are ints beside the float rate and lowRate; nothing here derives one from
     * another, so the caller sets each one.
     */
    private int value;
    private int sleepType;
    private long timestamp;           //时间戳
    /**
     * The three stage durations are independent ints; the class does not check that they add up to
     * anything or that they match the rate fields.
     */
    private int lightTime;          //浅睡
    private int deepTime;           //深睡
    private int awakeTime;          //清醒
    private int lowvalue;
    private int emotionType;
    /**
     * The three stage rates are stored as given, with no normalisation that keeps them summing to
     * any total.
     */
    private float lightRate;
    private float deepRate;
    private float awakeRate;

    private int offsetTime;

    private int realIndex;
    /**
     * The setter keeps the caller's list itself, so changes made through either reference are
     * shared; it is null until set.
     */
    private List<SleepDBTotalInfo> sleepList;
    private int validDay;
    /**
     * The plain and night start and end times start at 0, the same as Java's default for long.
     * atTheEndTime and atTheNightEndTime are declared below their accessors, which Java permits.
     */
    private long atTheStartTime = 0;
    private long atTheNightStartTime = 0;

    public long getAtTheStartTime()
    {
        return atTheStartTime;
    }

    public void setAtTheStartTime(long atTheStartTime)
    {
        this.atTheStartTime = atTheStartTime;
    }

    public long getAtTheNightStartTime()
    {
        return atTheNightStartTime;
    }

    public void setAtTheNightStartTime(long atTheNightStartTime)
    {
        this.atTheNightStartTime = atTheNightStartTime;
    }

    public long getAtTheEndTime()
    {
        return atTheEndTime;
    }

    public void setAtTheEndTime(long atTheEndTime)
    {
        this.atTheEndTime = atTheEndTime;
    }

    public long getAtTheNightEndTime()
    {
        return atTheNightEndTime;
    }

    public void setAtTheNightEndTime(long atTheNightEndTime)
    {
        this.atTheNightEndTime = atTheNightEndTime;
    }

    private long atTheEndTime = 0;
    private long atTheNightEndTime = 0;

    /**
     * deepVail and lightVail start at 0 and are not part of toString.
     */
    private int deepVail = 0;
    private int lightVail = 0;

    public int getDeepVail()
    {
        return deepVail;
    }

    public void setDeepVail(int deepVail)
    {
        this.deepVail = deepVail;
    }

    public int getLightVail()
    {
        return lightVail;
    }

    public void setLightVail(int lightVail)
    {
        this.lightVail = lightVail;
    }

    public int getValidDay()
    {
        return validDay;
    }

    public void setValidDay(int validDay)
    {
        this.validDay = validDay;
    }

    public List<SleepDBTotalInfo> getSleepList()
    {
        return sleepList;
    }

    public void setSleepList(List<SleepDBTotalInfo> sleepList)
    {
        this.sleepList = sleepList;
    }

    public int getRealIndex()
    {
        return realIndex;
    }

    public void setRealIndex(int realIndex)
    {
        this.realIndex = realIndex;
    }

    public int getOffsetTime()
    {
        return offsetTime;
    }

    public void setOffsetTime(int offsetTime)
    {
        this.offsetTime = offsetTime;
    }

    public float getRate()
    {
        return rate;
    }

    public void setRate(float rate)
    {
        this.rate = rate;
    }

    public int getSleepType()
    {
        return sleepType;
    }

    public void setSleepType(int sleepType)
    {
        this.sleepType = sleepType;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public int getLightTime()
    {
        return lightTime;
    }

    public void setLightTime(int lightTime)
    {
        this.lightTime = lightTime;
    }

    public int getDeepTime()
    {
        return deepTime;
    }

    public void setDeepTime(int deepTime)
    {
        this.deepTime = deepTime;
    }

    public int getAwakeTime()
    {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime)
    {
        this.awakeTime = awakeTime;
    }

    public int getLowvalue()
    {
        return lowvalue;
    }

    public void setLowvalue(int lowvalue)
    {
        this.lowvalue = lowvalue;
    }

    public int getEmotionType()
    {
        return emotionType;
    }

    public void setEmotionType(int emotionType)
    {
        this.emotionType = emotionType;
    }

    public float getLightRate()
    {
        return lightRate;
    }

    public void setLightRate(float lightRate)
    {
        this.lightRate = lightRate;
    }

    public float getDeepRate()
    {
        return deepRate;
    }

    public void setDeepRate(float deepRate)
    {
        this.deepRate = deepRate;
    }

    public float getAwakeRate()
    {
        return awakeRate;
    }

    public void setAwakeRate(float awakeRate)
    {
        this.awakeRate = awakeRate;
    }

    public float getLowRate()
    {
        return lowRate;
    }

    public void setLowRate(float lowRate)
    {
        this.lowRate = lowRate;
    }

    public float getDistance()
    {
        return distance;
    }

    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    public float getKcal()
    {
        return kcal;
    }

    public void setKcal(float kcal)
    {
        this.kcal = kcal;
    }

    /**
     * Lists rate, lowRate, value, timestamp, realIndex, sleepType, offsetTime, the three stage
     * rates and durations, and emotionType. Distance, kcal, lowvalue, validDay, the vail counts,
     * the start and end times and sleepList are left out, so logs do not show them.
     */
    @Override
    public String toString()
    {
        return "ChartInfo{" +
                "rate=" + rate +
                ", lowRate=" + lowRate +
                ", value=" + value +
                ", timestamp=" + timestamp +
                ", realIndex=" + realIndex +
                ", sleepType=" + sleepType +
                ", offsetTime=" + offsetTime +
                ", deepRate=" + deepRate +
                ", awakeRate=" + awakeRate +
                ", lightRate=" + lightRate +
                ", deepTime=" + deepTime +
                ", awakeTime=" + awakeTime +
                ", lightTime=" + lightTime +
                ", emotionType=" + emotionType +
                '}';
    }
}
