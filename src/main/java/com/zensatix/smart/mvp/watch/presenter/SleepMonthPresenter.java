/*
 * Builds a six-month sleep chart for the connected watch, with one bar per calendar month,
 * covering either January–June or July–December. shiftMonth reads the half-year held in
 * currentMonthTime and steps to the neighbouring half, crossing the year boundary when needed. It
 * computes that half's first and last second and six month-start timestamps, and tells the view
 * through showLoading whether the window ends before the current half-year. It then calls
 * buildMonthCharts. That method sums daily total records into their month's bar and finds
 * per-month bedtime and wake-time extremes and average deep and light minutes. It scales the bars
 * against the largest month and sends them, with a title and axis labels, to the view.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.util.Log;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.mvp.watch.interfaces.ISleepMonthPresenter;

import app.device.BleManager;

import java.util.ArrayList;
import java.util.List;

import app.log.StorageManager;
import app.unit.AppUtils;

public class SleepMonthPresenter {


    public ISleepMonthPresenter view;

    public SleepMonthPresenter(ISleepMonthPresenter trendSleepMonthView) {
        this.view = trendSleepMonthView;
        sleepTotalDao = BaseDaoFactory.INSTANCE.getDao(SleepTotalDao.class, SleepDBTotalInfo.class);
    }

    /**
     * Epoch seconds of the first day of the shown half-year. shiftMonth keeps it on a half-year
     * start by always setting it to startTime.
     */
    public long currentMonthTime = StorageManager.currentHalfYearStart();

    public ArrayList<ChartInfo> chartInfos = null;
    public final SleepTotalDao sleepTotalDao;


    /**
     * Only backAndForth == 1 moves forward; any other value moves back one half-year.
     */
    public final void shiftMonth(int backAndForth) {
        // Despite its name, month holds the year part of the window start, and it becomes the year
        // passed on as the target year.
        int month = StorageManager.datePart("y", currentMonthTime);
        ArrayList<Long> timestamps = new ArrayList<>();
        long startTime;
        long endTime;
        int[] ints;
        // The month of the window start. A value of 1 is read as the January–June window and any
        // other value as July–December. For example, from January of year Y, moving forward gives
        // July–December of Y, and moving backward gives July–December of Y-1.
        int months = StorageManager.datePart("m", currentMonthTime);// 获取当月月份
        int nowMonth = StorageManager.datePart("y", System.currentTimeMillis() / 1000);
        int nowHalfYear = StorageManager.datePart("m", System.currentTimeMillis() / 1000);
        Log.e("SleepMonthPresenter", month + "///" + months + "---" + nowMonth + "---" + nowHalfYear);
        if (backAndForth == 1) {
            if (months == 1) { //下半年
                startTime = StorageManager.monthStart(month, 7);
                // December has 31 days and June has 30, so these sums give the last second of the
                // half-year.
                endTime = StorageManager.monthStart(month, 12) + (31 * 24 * 60 * 60) - 1;
                ints = new int[]{7, 8, 9, 10, 11, 12};
                currentMonthTime = startTime;
            } else {
                month = month + 1;
                startTime = StorageManager.monthStart(month, 1);
                endTime = StorageManager.monthStart(month, 6) + (30 * 24 * 60 * 60) - 1;
                ints = new int[]{1, 2, 3, 4, 5, 6};
                currentMonthTime = startTime;
            }
        } else {
            if (months == 1) { //下半年
                month = month - 1;
                startTime = StorageManager.monthStart(month, 7);
                endTime = StorageManager.monthStart(month, 12) + (31 * 24 * 60 * 60) - 1;
                ints = new int[]{7, 8, 9, 10, 11, 12};
                currentMonthTime = startTime;
            } else { //上半年
                startTime = StorageManager.monthStart(month, 1);
                endTime = StorageManager.monthStart(month, 6) + (30 * 24 * 60 * 60) - 1;
                ints = new int[]{1, 2, 3, 4, 5, 6};
                currentMonthTime = startTime;
            }
        }
        // Six month-start timestamps, one per bar, in calendar order.
        for (int i = 0; i < 6; i++) {
            timestamps.add(StorageManager.monthStart(month, ints[i]));
        }
        // Only years are compared here. If the target year is after the current one, the view gets
        // false and no chart is built.
        if (month > nowMonth) {
            if (view != null) {
                view.showLoading(false);
            }
            return;
        } else if (month == nowMonth) {
            // Within the current year, true is sent only when the window ends before the current
            // month. That happens for January–June once the current month is past June; for
            // example, month 8 with ints[5] = 6 gives true.
            if (nowHalfYear > 6) {
                if (ints[5] < nowHalfYear) {
                    if (view != null) {
                        view.showLoading(true);
                    }
                } else {
                    if (view != null) {
                        view.showLoading(false);
                    }
                }
            } else {
                if (view != null) {
                    view.showLoading(false);
                }
            }
        } else {
            // Any earlier year gets true.
            if (view != null) {
                view.showLoading(true);
            }
        }
        buildMonthCharts(month, startTime, endTime, ints, timestamps);
    }

    /**
     * The six bars are created empty first, so months without records still appear with value and
     * rate 0. timestamps must hold Long month starts that line up with the months array.
     */
    public final void buildMonthCharts(int year, long startTime, long endTime, int[] months, ArrayList timestamps) {
        chartInfos = new ArrayList<>();
        ChartInfo chartInfo;
        for (int i = 0; i < timestamps.size(); i++) {
            chartInfo = new ChartInfo();
            chartInfo.setTimestamp((Long) timestamps.get(i));
            chartInfo.setRate(0);
            chartInfo.setRealIndex(i);
            chartInfo.setValue(0);
            List<SleepDBTotalInfo> sleepDBTotalInfos = new ArrayList<>();
            chartInfo.setSleepList(sleepDBTotalInfos);
            chartInfos.add(chartInfo);
        }
        boolean dataServer = false;
        int clickPos = 0;
        // Records are matched to bars by the year-month string of their bt_time, so each record
        // lands in the bar for the month its bt_time falls in.
        ArrayList<SleepDBTotalInfo> sleepTotalDBInfos = sleepTotalDao.queryByRange(startTime, endTime, BleManager.getInstance().getBtMac());
        if (sleepTotalDBInfos.size() > 0) {
            int deepTime = 0;
            int lightTime = 0;
            SleepDBTotalInfo sleepTotalDBInfo;
            for (int i = 0; i < sleepTotalDBInfos.size(); i++) {
                sleepTotalDBInfo = sleepTotalDBInfos.get(i);
                String curDate = StorageManager.formatYearMonth(sleepTotalDBInfo.getBt_time());
                // clickPos points at the bar of the first returned record. Because the loop does
                // not stop at a match, the last matching bar wins.
                if (i == 0) {
                    for (int j = 0; j < chartInfos.size(); j++) {
                        if (curDate.startsWith(StorageManager.formatYearMonth(((ChartInfo) chartInfos.get(j)).getTimestamp()))) {
                            clickPos = j;
                        }
                    }
                }
                // Each matching record adds its total, deep, awake and light minutes to the bar
                // and is appended to that bar's list, which the next pass reads.
                for (int j = 0; j < chartInfos.size(); j++) {
                    if (curDate.startsWith(StorageManager.formatYearMonth(((ChartInfo) chartInfos.get(j)).getTimestamp()))) {
                        int totalSleepTime = ((ChartInfo) chartInfos.get(j)).getValue();
                        int totaldeepsleeptime = ((ChartInfo) chartInfos.get(j)).getDeepTime();
                        int totalawakesleeptime = ((ChartInfo) chartInfos.get(j)).getAwakeTime();
                        int totallightsleeptime = ((ChartInfo) chartInfos.get(j)).getLightTime();
                        List<SleepDBTotalInfo> sleepList = ((ChartInfo) chartInfos.get(j)).getSleepList();
                        sleepList.add(sleepTotalDBInfo);

                        int deeperTime = totaldeepsleeptime + sleepTotalDBInfo.getTotaldeepsleeptime();
                        int awakeTimeTotal = totalawakesleeptime + sleepTotalDBInfo.getTotalawakesleeptime();
                        int lighterTime = totallightsleeptime + sleepTotalDBInfo.getTotallightsleeptime();
                        int totalSleepTimeTotal = totalSleepTime + sleepTotalDBInfo.getTotalsleeptime();
                        ((ChartInfo) chartInfos.get(j)).setValue(totalSleepTimeTotal);
                        ((ChartInfo) chartInfos.get(j)).setDeepTime(deeperTime);
                        ((ChartInfo) chartInfos.get(j)).setAwakeTime(awakeTimeTotal);
                        ((ChartInfo) chartInfos.get(j)).setLightTime(lighterTime);
                        ((ChartInfo) chartInfos.get(j)).setSleepList(sleepList);
                    }
                }
            }
            for (int i = 0; i < chartInfos.size(); i++) {
                List<SleepDBTotalInfo> dbInfos = ((ChartInfo) chartInfos.get(i)).getSleepList();
                if (dbInfos != null && dbInfos.size() > 0) {
                    int startSleepTimeMin = 0;
                    int startSleepTimeMax = 0;
                    int endSleepTimeMin = 0;
                    int endSleepTimeMax = 0;
                    int atTheStartTime = 0;
                    int atTheNightStartTime = 0;
                    int atTheEndTime = 0;
                    int atTheNightEndTime = 0;
                    for (int j = 0; j < dbInfos.size(); j++) {
                        SleepDBTotalInfo dbInfo = dbInfos.get(j);
                        int startTime1 = dbInfo.getStartsleeptime();
                        int startTime2 = dbInfo.getEndsleeptime();
                        // minutes counted from 18:00, so times after midnight compare later than evening times
                        int startSleep = startTime1 - (60 * 18);
                        // Times before 18:00 wrap forward a day. For example, 00:30 (30) becomes
                        // 390, which sorts after 23:30 (1410 - 1080 = 330).
                        if (startSleep < 0) {
                            startSleep = startSleep + 1440;
                        }
                        int endSleep = startTime2 - (60 * 18);
                        if (endSleep < 0) {
                            endSleep = endSleep + 1440;
                        }
                        // The first record sets all four extremes. Later records replace them only
                        // on a strict improvement, so ties keep the earlier record.
                        if (j == 0) {
                            atTheStartTime = dbInfo.getStartsleeptime();
                            atTheNightStartTime = dbInfo.getStartsleeptime();
                            atTheEndTime = dbInfo.getEndsleeptime();
                            atTheNightEndTime = dbInfo.getEndsleeptime();
                            startSleepTimeMin = startSleep;
                            startSleepTimeMax = startSleep;
                            endSleepTimeMin = endSleep;
                            endSleepTimeMax = endSleep;
                        }
                        // The fields store raw minute-of-day values, while comparisons use the
                        // shifted ones. atTheStartTime is the earliest bedtime,
                        // atTheNightStartTime the latest bedtime, atTheEndTime the earliest wake
                        // and atTheNightEndTime the latest wake.
                        if (startSleepTimeMin > startSleep) {
                            atTheStartTime = dbInfo.getStartsleeptime();
                            startSleepTimeMin = startSleep;
                        }
                        if (startSleepTimeMax < startSleep) {
                            atTheNightStartTime = dbInfo.getStartsleeptime();
                            startSleepTimeMax = startSleep;
                        }
                        if (endSleepTimeMin > endSleep) {
                            atTheEndTime = dbInfo.getEndsleeptime();
                            endSleepTimeMin = endSleep;
                        }
                        if (endSleepTimeMax < endSleep) {
                            atTheNightEndTime = dbInfo.getEndsleeptime();
                            endSleepTimeMax = endSleep;
                        }

                    }
                    ((ChartInfo) chartInfos.get(i)).setAtTheStartTime(atTheStartTime);
                    ((ChartInfo) chartInfos.get(i)).setAtTheNightStartTime(atTheNightStartTime);
                    ((ChartInfo) chartInfos.get(i)).setAtTheEndTime(atTheEndTime);
                    ((ChartInfo) chartInfos.get(i)).setAtTheNightEndTime(atTheNightEndTime);

                    deepTime = 0;
                    lightTime = 0;
                    for (int j = 0; j < dbInfos.size(); j++) {
                        SleepDBTotalInfo dbInfo = dbInfos.get(j);
                        deepTime = deepTime + dbInfo.getTotaldeepsleeptime();
                        lightTime = lightTime + dbInfo.getTotallightsleeptime();
                    }
                    // Averages are per record in the month, not per calendar day. For example,
                    // deep minutes of 100, 120 and 95 give 315 / 3 = 105.
                    int deepVail = AppUtils.roundToInt((float) deepTime / dbInfos.size());
                    int lightVail = AppUtils.roundToInt((float) lightTime / dbInfos.size());
                    ((ChartInfo) chartInfos.get(i)).setDeepVail(deepVail);
                    ((ChartInfo) chartInfos.get(i)).setLightVail(lightVail);
                }
            }
            // The largest monthly total is the common scale for all bars.
            int value = 0;
            for (int i = 0; i < chartInfos.size(); i++) {
                if (((ChartInfo) chartInfos.get(i)).getValue() > value) {
                    value = ((ChartInfo) chartInfos.get(i)).getValue();
                }
            }

            for (int i = 0; i < chartInfos.size(); i++) {
                ChartInfo chartInfo1 = ((ChartInfo) chartInfos.get(i));
                // Only months with data are rated, which also keeps value above zero here. For
                // example, 9000 minutes against a maximum of 12000 gives a rate of 0.75. 3000 deep
                // minutes then give 0.25 * 0.75 = 0.1875, which is deep time over the maximum.
                if (chartInfo1.getValue() > 0) {
                    float rate = (float) chartInfo1.getValue() / (float) value;
                    float deeperRate = (float) chartInfo1.getDeepTime() / (float) chartInfo1.getValue();
                    float lighterRate = (float) chartInfo1.getLightTime() / (float) chartInfo1.getValue();
                    float awakeRate = (float) chartInfo1.getAwakeTime() / (float) chartInfo1.getValue();
                    ((ChartInfo) chartInfos.get(i)).setRate(rate);
                    ((ChartInfo) chartInfos.get(i)).setDeepRate(deeperRate * rate);
                    ((ChartInfo) chartInfos.get(i)).setLightRate(lighterRate * rate);
                    ((ChartInfo) chartInfos.get(i)).setAwakeRate(awakeRate * rate);
                }

                Log.e("SleepMonthPresenter", chartInfo1.toString());
            }
            // dataServer tells the view whether the query returned any records.
            dataServer = true;
        } else {
            dataServer = false;
        }
        String[] dateItems = null;
        // Axis labels come from one of two string arrays, chosen by whether the window starts in
        // January.
        if (months[0] == 1) {
            dateItems = AppApplication.instance.getResources().getStringArray(R.array.one_six_month);
        } else {
            dateItems = AppApplication.instance.getResources().getStringArray(R.array.seven_twelve_month);
        }
        // The title reads year/first month-year/last month, for example Y/7-Y/12.
        StringBuilder time = new StringBuilder();
        time.append(year).append("/");
        time.append(months[0]).append("-").append(year).append("/").append(months[months.length - 1]);
        if (view != null) {
            view.showSleepMonth(dataServer, chartInfos, clickPos, time.toString(), dateItems);
        }
    }
}
