/*
 * SleepDayPresenter sends the whole day in one showSleepDay call: the chart states, the stored
 * totals, the deep, light and awake values, start and end as strings, and statTime. The score
 * comes on its own.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;

import java.util.List;

/**
 * The sleep day view, as SleepDayPresenter drives it.
 */
public interface ISleepDayPresenter {
    void showLoading(boolean isShow);

    void showSleepDay(List<ChartInfo> states, SleepDBTotalInfo totalInfo, int deep, int light, int awake, String startTime, String endTime, long statTime);
    void showSleepScore(int value);
}
