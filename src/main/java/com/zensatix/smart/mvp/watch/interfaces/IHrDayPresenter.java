/*
 * The presenter sends the whole day in one call and single readings separately. The lists are raw
 * ArrayLists, so the view casts their elements.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import java.util.ArrayList;

/**
 * The heart-rate day screen, as HrDayPresenter drives it.
 */
public interface IHrDayPresenter {
    void showLoading(boolean show);

    void showHeartRateDay(ArrayList chartInfoList, ArrayList hrInfoList, ArrayList detailStats, ArrayList sectionInfos, long currentDate);

    void showHeartRateStats(int hrValue, String time);

    void showBestStats(ArrayList detailStats);
}
