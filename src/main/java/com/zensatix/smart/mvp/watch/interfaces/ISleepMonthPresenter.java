/*
 * The month arrives in one call with a hasData flag, the chart entries, an index, a date string
 * and sleep times. showMonthSelected reports one entry with a value.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.List;

/**
 * The sleep month view, as SleepMonthPresenter drives it.
 */
public interface ISleepMonthPresenter {
    void showLoading(boolean isShow);

    void showSleepMonth(boolean hasData, List<ChartInfo> chartInfos, int index, String date, String[] sleepTimes);
    void showMonthSelected(int value, ChartInfo chartInfo);
}
