/*
 * WatchMainPresenter pushes each part of the home screen separately: the battery, the summary as
 * ready-made strings plus a float, the date, and one chart list per measure. Connection state
 * arrives as calls of its own rather than as data.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.List;

/**
 * The watch home screen, as WatchMainPresenter drives it.
 */
public interface IMainPresenter {
    void showTab(int battery);

    void showSummary(String distance, String step, String kcal, float process, String unit);

    void showDate(String date);

    void showSleepChart(List<ChartInfo> chartInfoList);

    void showHeartRateChart(List<ChartInfo> chartInfoList);

    void showOxChart(List<ChartInfo> chartInfoList);

    /** The watch is not connected (Bluetooth off or link lost). */
    void showStepChart();

    void showEmpty();

    void hideProgress();

    void onDeviceConnected();

    void onReconnecting();
}
