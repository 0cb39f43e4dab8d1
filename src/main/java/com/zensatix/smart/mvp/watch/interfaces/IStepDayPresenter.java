/*
 * StepDayPresenter sends the day in one call with raw lists, an index, formatted step and kcal
 * strings, the day's start time and a distance unit. The run and walk list and the date string can
 * also come alone.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.StepRunWalkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The step day view, as StepDayPresenter drives it.
 */
public interface IStepDayPresenter {
    void showLoading(boolean isNew);

    void showStepDay(List infoList, int index, String step, String kcal, ArrayList runWalkInfoList, ArrayList dayRunWalkInfoList, long dayStartTime, String distanceUtil);

    void showRunWalkList(List<StepRunWalkInfo> stepRunWalkInfoList);
    void showStepDate(String value);
}
