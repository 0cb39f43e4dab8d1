/*
 * Builds a seven-day sleep chart for the connected watch. shiftWeek moves weekStartTime by whole
 * weeks without any limit, sends showLoading a flag from AppUtils.isAfterWeekStart, and calls
 * loadData. loadData gets the day starts of the week from StorageManager and creates one bar and
 * one M/dd label per day. It reads the week's daily total records and fills each day's bar with
 * its sleep time, scaled against the week's longest night, plus stage segments. It also finds the
 * earliest and latest bedtimes and wake times and the average deep and light minutes per record,
 * then passes everything to the view.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.util.Log;

import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.SleepDBDetailInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.SleepDetailDao;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.mvp.watch.interfaces.ISleepWeekPresenter;

import app.device.BleManager;

import java.util.ArrayList;

import app.log.StorageManager;
import app.unit.AppUtils;

public class SleepWeekPresenter {

    public SleepWeekPresenter(ISleepWeekPresenter trendSleepWeekView) {
        this.view = trendSleepWeekView;
        sleepTotalDao = BaseDaoFactory.INSTANCE.getDao(SleepTotalDao.class, SleepDBTotalInfo.class);
        SleepDetailDao sleepDetailDao = BaseDaoFactory.INSTANCE.getDao(SleepDetailDao.class, SleepDBDetailInfo.class);
    }

    public ISleepWeekPresenter view;
    /**
     * Start of the shown week in epoch seconds. loadData derives every day and the query range
     * from it.
     */
    public long weekStartTime = AppUtils.getWeekStartSeconds();
    public ArrayList<ChartInfo> chartInfos = null;
    public final SleepTotalDao sleepTotalDao;

    public final void shiftWeek(int backAndForth) {
        // The long cast keeps the product in 64 bits. For example, -1 gives -604800, which is one
        // week back.
        long time = (long) backAndForth * 7 * 24 * 60 * 60;
        // The move is always applied; the check below only chooses the flag sent to the view.
        weekStartTime = weekStartTime + time;
        if (AppUtils.isAfterWeekStart(weekStartTime)) {
            if (view != null) {
                view.showLoading(false);
            }
        } else {
            if (view != null) {
                view.showLoading(true);
            }
        }
        loadData();
    }

    public final void loadData() {
        // weekDays has seven slots, so this list must hold at most seven day starts. It also needs
        // at least one, because the range uses its first and last entries.
        ArrayList<Long> weekStartTimes = StorageManager.weekStartTimes(weekStartTime);
        String[] weekDays = new String[]{"", "", "", "", "", "", ""};
        ChartInfo chartInfo;
        chartInfos = new ArrayList<>();
        for (int i = 0; i < weekStartTimes.size(); i++) {
            chartInfo = new ChartInfo();
            chartInfo.setRealIndex(i);
            chartInfo.setRate(0);
            chartInfo.setTimestamp(weekStartTimes.get(i));
            chartInfos.add(chartInfo);
            weekDays[i] = StorageManager.formatTimestamp("M/dd", weekStartTimes.get(i));
        }
        long weekStart = weekStartTimes.get(0);
        // The range runs from the first day's start to the last second of the last day.
        long weekEnd = weekStartTimes.get(weekStartTimes.size() - 1) + 60 * 60 * 24 - 1;
        boolean dataServer = false;
        int deepVail = 0, lightVail = 0;
        int clickPos = 0;
        int startSleepTime = 0;
        int nightStartSleepTime = 0;
        int endSleepTime = 0;
        int nightEndSleepTime = 0;
        //睡眠数据
        ArrayList<SleepDBTotalInfo> sleepTotalDBInfos = sleepTotalDao.queryByRange(weekStart, weekEnd, BleManager.getInstance().getBtMac());
        if (sleepTotalDBInfos.size() > 0) {
            int deepTime = 0;
            int lightTime = 0;
            // The week's largest total is the denominator for every day's bar rate. For
            // example, 360 against 480 gives 0.75.
            int totalSleepTime = 0;
            for (SleepDBTotalInfo info : sleepTotalDBInfos) {
                totalSleepTime = Math.max(totalSleepTime, info.getTotalsleeptime());
            }
            int sleepDuration;


            int startSleepTimeMin = 0;
            int startSleepTimeMax = 0;
            int endSleepTimeMin = 0;
            int endSleepTimeMax = 0;
            SleepDBTotalInfo sleepTotalDBInfo;
            for (int i = 0; i < sleepTotalDBInfos.size(); i++) {
                sleepTotalDBInfo = sleepTotalDBInfos.get(i);
                deepTime = deepTime + sleepTotalDBInfo.getTotaldeepsleeptime();
                lightTime = lightTime + sleepTotalDBInfo.getTotallightsleeptime();

                long curDate = StorageManager.dayStartSeconds(sleepTotalDBInfo.getBt_time());
                // clickPos is the day of the first returned record, matched by exact day-start
                // seconds. It stays 0 when no day matches.
                if (i == 0) {
                    for (int j = 0; j < chartInfos.size(); j++) {
                        if (curDate == ((ChartInfo) chartInfos.get(j)).getTimestamp()) {
                            clickPos = j;
                        }
                    }
                }
                int startTime1 = sleepTotalDBInfo.getStartsleeptime();
                int startTime2 = sleepTotalDBInfo.getEndsleeptime();
                // minutes counted from 18:00, so times after midnight compare later than evening times
                int startSleep = startTime1 - (60 * 18);
                // For example, a 00:30 bedtime (30) becomes 390, so it counts as later than 23:30
                // (330).
                if (startSleep < 0) {
                    startSleep = startSleep + 1440;
                }
                int endSleep = startTime2 - (60 * 18);
                if (endSleep < 0) {
                    endSleep = endSleep + 1440;
                }
                // The first record sets all four extremes. Strict comparisons mean ties keep the
                // earlier record. The stored values are raw minutes of day, not the shifted ones.
                if (i == 0) {
                    startSleepTime = sleepTotalDBInfo.getStartsleeptime();
                    nightStartSleepTime = sleepTotalDBInfo.getStartsleeptime();
                    endSleepTime = sleepTotalDBInfo.getEndsleeptime();
                    nightEndSleepTime = sleepTotalDBInfo.getEndsleeptime();
                    endSleepTimeMin = endSleep;
                    endSleepTimeMax = endSleep;
                    startSleepTimeMin = startSleep;
                    startSleepTimeMax = startSleep;
                }
                if (startSleepTimeMin > startSleep) {
                    startSleepTime = sleepTotalDBInfo.getStartsleeptime();
                    startSleepTimeMin = startSleep;
                }
                if (startSleepTimeMax < startSleep) {
                    nightStartSleepTime = sleepTotalDBInfo.getStartsleeptime();
                    startSleepTimeMax = startSleep;
                }
                if (endSleepTimeMin > endSleep) {
                    endSleepTime = sleepTotalDBInfo.getEndsleeptime();
                    endSleepTimeMin = endSleep;
                }
                if (endSleepTimeMax < endSleep) {
                    nightEndSleepTime = sleepTotalDBInfo.getEndsleeptime();
                    endSleepTimeMax = endSleep;
                }
                // A record's values are set on its day rather than added, so a second record on
                // the same day replaces the first one's bar.
                for (int j = 0; j < chartInfos.size(); j++) {
                    if (curDate == ((ChartInfo) chartInfos.get(j)).getTimestamp()) {
                        sleepDuration = sleepTotalDBInfo.getTotalsleeptime();
                        ((ChartInfo) chartInfos.get(j)).setRealIndex(j);
                        ((ChartInfo) chartInfos.get(j)).setValue(sleepDuration);
                        // For example, 360 minutes against a week maximum of 480 gives 0.75.
                        float rate = totalSleepTime > 0 ? (float) sleepDuration / totalSleepTime : 0;
                        ((ChartInfo) chartInfos.get(j)).setRate(rate);
                        final float deepSleep1 = (float) sleepTotalDBInfo.getTotaldeepsleeptime();
                        final float totalSleepTime2 = (float) sleepTotalDBInfo.getTotalsleeptime();
                        // Each stage segment is that stage's share of the night times the bar
                        // rate, so the segments stack to the bar height when the stages sum to the
                        // total. For example, 90 deep minutes of 360 gives 0.25 * 0.75 = 0.1875.
                        final float deepSleepRate = deepSleep1 / totalSleepTime2;
                        final float lightRate1 = (float) sleepTotalDBInfo.getTotallightsleeptime() / (float) sleepTotalDBInfo.getTotalsleeptime();
                        final float awakeRate1 = (float) sleepTotalDBInfo.getTotalawakesleeptime() / (float) sleepTotalDBInfo.getTotalsleeptime();
                        ((ChartInfo) chartInfos.get(j)).setDeepRate(deepSleepRate * rate);
                        ((ChartInfo) chartInfos.get(j)).setLightRate(lightRate1 * rate);
                        ((ChartInfo) chartInfos.get(j)).setAwakeRate(awakeRate1 * rate);
                    }
                }
            }
            // Averages are per record across the week. With no records they stay 0, and dataServer
            // stays false.
            deepVail = AppUtils.roundToInt((float) deepTime / sleepTotalDBInfos.size());
            lightVail = AppUtils.roundToInt((float) lightTime / sleepTotalDBInfos.size());
            dataServer = true;
        }
        Log.e("SleepWeekPresenter", StorageManager.formatDurationLong(startSleepTime) + "/入睡/" + StorageManager.formatDurationLong(nightStartSleepTime));
        Log.e("SleepWeekPresenter", StorageManager.formatDurationLong(endSleepTime) + "/出睡/" + StorageManager.formatDurationLong(nightEndSleepTime));
        if (view != null) {
            // Without records, the four times are formatted from 0 and every bar has rate 0.
            view.showSleepWeek(dataServer, chartInfos, clickPos, weekDays, deepVail, lightVail, StorageManager.formatDurationLong(startSleepTime), StorageManager.formatDurationLong(nightStartSleepTime), StorageManager.formatDurationLong(endSleepTime), StorageManager.formatDurationLong(nightEndSleepTime));
        }
    }

}
