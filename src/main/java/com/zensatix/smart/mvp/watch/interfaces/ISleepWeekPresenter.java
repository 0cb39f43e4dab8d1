/*
 * One call carries the whole week: a hasData flag, the chart entries, a starting index, day
 * labels, two durations and four summary strings. showWeekSelected passes only an int.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.List;

/**
 * The sleep week view, as SleepWeekPresenter drives it.
 */
public interface ISleepWeekPresenter {
    void showLoading(boolean isNew);

    void showSleepWeek(boolean hasData, List<ChartInfo> infoList, int initIndex, String[] weekDays, int firstDuration, int secondDuration, String summaryOne, String summaryTwo, String summaryThree, String summaryFour);
    void showWeekSelected(int value);
}
