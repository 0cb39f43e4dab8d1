/*
 * One entry for a main data view, bundling a list of ChartInfo points with an int icon, a title, a
 * unit, a view type, an int value, a time kept as both a long and a String, and a visibility flag.
 * It neither computes nor checks anything. value is not derived from chartInfoList, and timeString
 * is not derived from time, so callers set each pair themselves and keep them consistent.
 */
package com.zensatix.smart.bean.watch;

import java.util.List;

public class MainDataInfo
{
    private List<ChartInfo> chartInfoList;
    private int icon;
    private String title;
    private String unit; //单位
    private int viewType;
    private int value;
    private String timeString;
    private long time;
    private boolean isVisibility;

    public List<ChartInfo> getChartInfoList()
    {
        return chartInfoList;
    }

    public int getIcon()
    {
        return icon;
    }

    public long getTime()
    {
        return time;
    }

    public String getTimeString()
    {
        return timeString;
    }

    public String getTitle()
    {
        return title;
    }

    public String getUnit()
    {
        return unit;
    }

    public int getValue()
    {
        return value;
    }

    public int getViewType()
    {
        return viewType;
    }

    public boolean isVisibility()
    {
        return isVisibility;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getChartInfoList; it is
     * null until set.
     */
    public void setChartInfoList(List<ChartInfo> chartInfoList)
    {
        this.chartInfoList = chartInfoList;
    }

    public void setIcon(int icon)
    {
        this.icon = icon;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public void setTimeString(String timeString)
    {
        this.timeString = timeString;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public void setViewType(int viewType)
    {
        this.viewType = viewType;
    }

    public void setVisibility(boolean visibility)
    {
        isVisibility = visibility;
    }
}
