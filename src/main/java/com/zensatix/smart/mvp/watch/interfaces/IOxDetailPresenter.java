/*
 * OxDetailPresenter sends ready-formatted strings for the title, date and day value. The chart
 * comes in one call with the selected date, the day's maximum and minimum, a position and two
 * record lists.
 */
package com.zensatix.smart.mvp.watch.interfaces;

import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;

import java.util.List;

/**
 * The SpO2 detail screen, as OxDetailPresenter drives it.
 */
public interface IOxDetailPresenter {
    void showLoading(boolean hasRight);

    void showOxTitle(String title);

    void showOxDate(String time);

    void showOxDay(String oxValue, long dayTime);

    void showOxDetail(List<ChartInfo> chartList, long selectDate, int dayMax, int dayMin, int position, List<OxDetailDbInfo> showList, List<OxDetailDbInfo> todayList);

    void showOxList(List<OxDetailDbInfo> list);

    void onPrevDay();

    void onNextDay();
}
