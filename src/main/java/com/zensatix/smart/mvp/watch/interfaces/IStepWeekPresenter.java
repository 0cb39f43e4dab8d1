/*
 * The week comes in one call with chart entries, a starting index, a rate, the x-axis size,
 * labels, the valid step count, distance, kcal and unit. The date string comes alone.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.List;

/**
 * The step week view, as StepWeekPresenter drives it.
 */
public interface IStepWeekPresenter {
    void showLoading(boolean isNew);

    void showStepWeek(List<ChartInfo> infoList, int initIndex, float rate, int xMax, String[] timeText, int validStep, String distance, float kcal, String distanceUnit);
    void showStepDate(String value);
}
