/*
 * The month comes in one call with raw chart entries, the highest step count, the x-axis size,
 * standardRate, a time string and day labels. Totals come separately through showStepSummary.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import java.util.List;

/**
 * The step month view, as StepMonthPresenter drives it.
 */
public interface IStepMonthPresenter {
    void showLoading(boolean isNew);

    void showStepMonth(List infoList, int maxSteps, int xMax, float standardRate, String time, String[] monthDays);
    void showStepSummary(String step, String distance, float cal, String distanceUnit);
}
