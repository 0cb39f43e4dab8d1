/*
 * Loads one day of sleep data for the connected watch and passes it to the view. The day's total
 * record supplies the summary, and the detail records between the day start and a computed end
 * time become chart entries. shiftDay moves currentDayTime by whole days and will not go past
 * today. It passes showLoading false for today and true for earlier days, then calls loadData.
 * loadData rebuilds chartInfos and totalInfo on every call. Both methods read the Bluetooth
 * address from BleManager each time, so the results follow whichever device is current.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.util.Log;

import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.SleepDBDetailInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.SleepDetailDao;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.mvp.watch.interfaces.ISleepDayPresenter;

import app.device.BleManager;

import java.util.ArrayList;

import app.log.StorageManager;
import app.unit.AppUtils;

public class SleepDayPresenter {

    /**
     * Both DAOs come from the shared BaseDaoFactory. The view may be null, and every call into it
     * below is guarded.
     */
    public SleepDayPresenter(ISleepDayPresenter trendSleepDayView) {
        this.view = trendSleepDayView;
        sleepTotalDao = BaseDaoFactory.INSTANCE.getDao(SleepTotalDao.class, SleepDBTotalInfo.class);
        sleepDetailDao = BaseDaoFactory.INSTANCE.getDao(SleepDetailDao.class, SleepDBDetailInfo.class);
    }

    public ISleepDayPresenter view;

    /**
     * Start of the shown day in epoch seconds. It begins at today, and within this class only
     * shiftDay changes it.
     */
    public long currentDayTime = StorageManager.todayStartSeconds();

    public ArrayList<ChartInfo> chartInfos = null;

    public final SleepTotalDao sleepTotalDao;
    public final SleepDetailDao sleepDetailDao;
    public SleepDBTotalInfo totalInfo = null;


    public final void shiftDay(int backAndForth) {
        // The cast makes the product a long. For example, -1 gives -86400, which is one day back.
        long time = (long) backAndForth * (24 * 60 * 60);
        long nowTime = StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000);
        // A move that would land after today's start is refused: the view gets false, and neither
        // the day nor the data changes.
        if (currentDayTime + time > nowTime) {
            if (view != null) {
                view.showLoading(false);
            }
            return;
        }
        currentDayTime = currentDayTime + time;
        // After moving, the view gets false when the day is today and true for any earlier day.
        if (currentDayTime == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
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
        chartInfos = new ArrayList<>();
        long dayTime = currentDayTime;
        String btMac = BleManager.getInstance().getBtMac();
        // This is null when there is no summary for this device and day. loadData still queries
        // details in that case and sends zeros and empty strings for the summary.
        totalInfo = sleepTotalDao.queryByMacAndTime(btMac, dayTime);
        // Without a summary, details are read up to the current moment.
        long endTime = System.currentTimeMillis() / 1000;
        if (totalInfo != null) {
            // Start sleep time is in minutes. For example, 90 (01:30) gives bt_time + 5400
            // seconds. A value of 1380 (23:00) is at or past 18:00, so a day is subtracted, giving
            // bt_time - 3600.
            endTime = totalInfo.getBt_time() + totalInfo.getStartsleeptime() * 60L;
            if (totalInfo.getStartsleeptime() >= (18 * 60)) {
                endTime = endTime - (24 * 60 * 60);
            }
        }
        //睡眠详情数据
        ArrayList<SleepDBDetailInfo> sleepDetailDBInfos = sleepDetailDao.queryByTime(currentDayTime, endTime, BleManager.getInstance().getBtMac());
        if (sleepDetailDBInfos.size() > 0) {
            int sportValue = 0;
            int totalsleeptime = totalInfo != null ? totalInfo.getTotalsleeptime() : 0;
            for (int i = 0; i < sleepDetailDBInfos.size(); i++) {
                SleepDBDetailInfo sleepDetailDBInfo = sleepDetailDBInfos.get(i);
                ChartInfo chartInfo = new ChartInfo();
                // sportValue is a running sum used only in the log line.
                sportValue += sleepDetailDBInfo.getDurationTime();
                chartInfo.setValue(sleepDetailDBInfo.getDurationTime());
                // Each bar's rate is its share of the day's total sleep; for example, 60 of 480
                // minutes gives 0.125. With no summary, the rate is 0.
                chartInfo.setRate(totalInfo != null ? (float) sleepDetailDBInfo.getDurationTime() / (float) totalsleeptime : 0f);
                chartInfo.setSleepType(sleepDetailDBInfo.getSleepStatus());
                chartInfo.setTimestamp(sleepDetailDBInfo.getBt_time());
                Log.e("SleepDayPresenter", "====>" + sleepDetailDBInfo.toString() + "时间：" + StorageManager.formatTimestamp("yyyy-MM-dd HH:mm:ss", sleepDetailDBInfo.getBt_time()) + "===>" + sportValue + "== totalsleeptime ==" + totalsleeptime);
                chartInfos.add(chartInfo);
            }
        }
        String startSleepTime = "";
        String endSleepTime = "";
        int deeperPercent = 0, awakePercent = 0, lightPercent = 0;
        if (totalInfo != null) {
            int time1 = totalInfo.getStartsleeptime();
            startSleepTime = StorageManager.formatDurationLong(time1);
            int time2 = totalInfo.getEndsleeptime();
            endSleepTime = StorageManager.formatDurationLong(time2);
            // Despite the names, each share is scaled to 360, not 100: 120 deep minutes of 480
            // gives 0.25 * 360 = 90.
            deeperPercent = AppUtils.roundToInt((float) totalInfo.getTotaldeepsleeptime() / (float) totalInfo.getTotalsleeptime() * 360);
            lightPercent = AppUtils.roundToInt((float) totalInfo.getTotallightsleeptime() / (float) totalInfo.getTotalsleeptime() * 360);
            awakePercent = AppUtils.roundToInt((float) totalInfo.getTotalawakesleeptime() / (float) totalInfo.getTotalsleeptime() * 360);
        }
        if (view != null) {
            view.showSleepDay(chartInfos, totalInfo, deeperPercent, lightPercent, awakePercent, startSleepTime, endSleepTime, currentDayTime);
        }
    }

}
