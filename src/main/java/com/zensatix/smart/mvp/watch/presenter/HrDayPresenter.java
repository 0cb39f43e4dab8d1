/*
 * Builds the data for a one-day heart-rate screen from stored records of the connected device. For
 * `currentDate` it fills a 1440-slot per-minute chart and computes min, max and average. It also
 * computes the share of readings in six zones derived from the user's age, then hands everything
 * to the view. `shiftDay` moves `currentDate` by whole days, refusing days after today, and
 * reloads. `loadDayData` needs `detailStats` (four entries) and `sectionInfos` to be assigned
 * before it runs. `onEvent` refreshes only min, max and average when a BLE_BEST_HR event arrives.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.HrBestInfo;
import com.zensatix.smart.bean.watch.HrDetailInfo;
import com.zensatix.smart.bean.watch.HrDetailStaInfo;
import com.zensatix.smart.bean.watch.HrSectionInfo;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.HrBestlDao;
import com.zensatix.smart.db.watch.HrDetailDao;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.mvp.watch.interfaces.IHrDayPresenter;

import java.util.ArrayList;

import app.device.BleManager;
import app.log.StorageManager;
import app.unit.AppUtils;
import app.util.ToolUtils;

import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;

public class HrDayPresenter implements DeviceEventListener {
    /**
     * Start of the shown day in seconds, compared with day-start values, so it must stay
     * day-aligned; `shiftDay` keeps that by moving in steps of 86400.
     */
    public long currentDate;
    public final HrDetailDao hrDetailDao;
    public final HrBestlDao hrBestDao;
    public final UserDao userDao;
    /**
     * Records from the last `loadDayData`; `onEvent` reuses them for past days instead of querying
     * again.
     */
    public ArrayList<HrDetailInfo> heartRateDetails = null;
    /**
     * One slot per minute of the day, indexed by a record's time value.
     */
    public final ArrayList<ChartInfo> chartInfos = new ArrayList<>();
    public IHrDayPresenter view;
    /**
     * Positions used: 0 low-zone rate, 1 average, 2 minimum, 3 maximum.
     */
    public ArrayList<HrDetailStaInfo> detailStats;
    /**
     * Rows 0 to 5 receive the six zone labels and percentages by index.
     */
    public ArrayList<HrSectionInfo> sectionInfos;
    public final Context context;//全局变量要注意内存泄露 ，最好设为静态缓存中的上下文
    public int lowZoneRate = 0;//最低区间内最后一个心率

    public HrDayPresenter(Context context, IHrDayPresenter iHrDayPresenter) {
        this.context = context;
        currentDate = StorageManager.todayStartSeconds();
        view = iHrDayPresenter;
        hrDetailDao = BaseDaoFactory.INSTANCE.getDao(HrDetailDao.class, HrDetailInfo.class);
        hrBestDao = BaseDaoFactory.INSTANCE.getDao(HrBestlDao.class, HrBestInfo.class);
        userDao = (UserDao) BaseDaoFactory.INSTANCE.getUserDao();
        // This registers only for BLE_BEST_HR, which is handled in onEvent.
        BleEventDispatcher.getInstance().register(this, EventType.BLE_BEST_HR);
    }

    /**
     * 上一天、下一天
     */
    public final void shiftDay(int offset) {
        // Rejects a move past today: when viewing today with offset 1, `currentDate` + 86400
        // exceeds today's start, so the date stays unchanged and only `showLoading(false)` is
        // sent.
        if (currentDate + offset * 86400L > StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
            if (view != null)
                view.showLoading(false);
            return;
        }
        currentDate += offset * 86400L;
        // `showLoading` gets false when the new date is today and true for any earlier day.
        if (currentDate == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
            if (view != null)
                view.showLoading(false);
        } else {
            if (view != null)
                view.showLoading(true);
        }
        loadDayData();
    }

    public final void loadDayData() {
        // Refills all 1440 slots with empty entries (`realIndex` -1) so minutes without data stay
        // empty and nothing from the previously shown day survives.
        chartInfos.clear();
        for (int i = 0; i < 1440; i++) {
            ChartInfo entryObject = new ChartInfo();
            entryObject.setRate(0);
            entryObject.setValue(0);
            entryObject.setTimestamp(0);
            entryObject.setRealIndex(-1);
            chartInfos.add(entryObject);
        }
        heartRateDetails = (ArrayList<HrDetailInfo>) hrDetailDao.queryByTime(BleManager.getInstance().getBtMac(), currentDate);
        HrBestInfo bestInfo = hrBestDao.queryLatest(BleManager.getInstance().getBtMac(), currentDate);
        ArrayList<ChartInfo> chartInfoData = new ArrayList<>();
        int min = 0;
        int max = 0;
        int ave = 0;
        // For today the values come from the latest best-rate record; for other days they are
        // computed from the detail records, and stay 0 when there are none.
        if (currentDate == StorageManager.todayStartSeconds()) {//是今天 最值都会用上次实时上传的
            min = bestInfo.getLowestRate();
            max = bestInfo.getHighestRate();
            ave = bestInfo.getVerageRate();
        } else {
            if (heartRateDetails != null && heartRateDetails.size() > 0) {
                min = heartRateDetails.get(0).getHeartRate();
                max = heartRateDetails.get(0).getHeartRate();
                int sum = 0;
                for (int i = 0; i < heartRateDetails.size(); i++) {
                    if (heartRateDetails.get(i).getHeartRate() < min) {
                        min = heartRateDetails.get(i).getHeartRate();
                    }
                    if (heartRateDetails.get(i).getHeartRate() > max) {
                        max = heartRateDetails.get(i).getHeartRate();
                    }
                    sum += heartRateDetails.get(i).getHeartRate();
                }
                // `sum / size` is integer division before rounding, e.g. sum 215 over 3 records
                // gives 71.
                ave = AppUtils.roundToInt(sum / heartRateDetails.size());
            }
        }
        // Reset so a day with no reading in the lowest zone reports 0.
        lowZoneRate = 0;
        int fifty;
        int sixty;
        int seventy;
        int eighty;
        int ninety;
        int maxRate;
        int size = heartRateDetails.size();
        //分区统计
        UserInfo user = userDao.getUserById(AccountSession.getAccountId());
        int age = ToolUtils.calculateAge(
                context.getResources().getString(R.string.default_birth));
        if (user != null) {
            String birth = user.getBirth();
            if (birth == null || TextUtils.isEmpty(birth)) {
                birth = context.getResources().getString(R.string.default_birth);
            }
            age = ToolUtils.calculateAge(birth);
        }
        // Zone bounds scale from 220 minus age, e.g. age 30 gives `maxRate` 190 and bounds 95,
        // 114, 133, 152, 171.
        maxRate = 220 - age;
        fifty = AppUtils.roundToInt(maxRate * 0.5f);
        sixty = AppUtils.roundToInt(maxRate * 0.5f);
        sixty = AppUtils.roundToInt(maxRate * 0.6f);
        seventy = AppUtils.roundToInt(maxRate * 0.7f);
        eighty = AppUtils.roundToInt(maxRate * 0.8f);
        ninety = AppUtils.roundToInt(maxRate * 0.9f);
        // Stays all zeros when there are no records.
        int[] zoneRate = new int[]{0, 0, 0, 0, 0, 0};//六个区间的百分比
        if (heartRateDetails != null && heartRateDetails.size() > 0) {
            float a = 0;
            float b = 0;
            float c = 0;
            float d = 0;
            float e = 0;
            float f = 0;
            for (int i = 0; i < heartRateDetails.size(); i++) {
                ChartInfo chartInfo = new ChartInfo();
                int value = heartRateDetails.get(i).getHeartRate();
                // The time value is a minute index. Rate maps 40..200 bpm onto 0..1, e.g. 120 bpm
                // gives (120-40)/160 = 0.5.
                chartInfo.setRealIndex(heartRateDetails.get(i).getTime());
                chartInfo.setRate((heartRateDetails.get(i).getHeartRate() - 40) * 1.0f / 160);
                chartInfo.setValue(heartRateDetails.get(i).getHeartRate());
                chartInfo.setTimestamp(heartRateDetails.get(i).getTime());
                chartInfoData.add(chartInfo);
                // Out-of-range times still go into `chartInfoData` but get no per-minute slot;
                // they are only logged.
                if (heartRateDetails.get(i).getTime() < 1440) {
                    chartInfos.set(heartRateDetails.get(i).getTime(), chartInfo);
                } else {
                    Log.e("HrDayPresenter","大于1440==》"+heartRateDetails.get(i).getTime());
                }

                // Zones are upper-inclusive: up to `fifty`, then (`fifty`,`sixty`] and so on, with
                // the last zone everything above `ninety`. `lowZoneRate` keeps the last
                // lowest-zone value in record order.
                if (value <= fifty) {
                    lowZoneRate = value;
                    a++;
                } else if (value > fifty && value <= sixty) {
                    b++;
                } else if (value > sixty && value <= seventy) {
                    c++;
                } else if (value > seventy && value <= eighty) {
                    d++;
                } else if (value > eighty && value <= ninety) {
                    e++;
                } else if (value > ninety) {
                    f++;
                }
            }
            // Each zone's share is turned into a whole percentage of all records, so the six
            // rounded values need not add to 100.
            zoneRate = new int[]{AppUtils.roundDoubleToInt((a * 100 / size)), AppUtils.roundDoubleToInt((b * 100 / size)),
                    AppUtils.roundDoubleToInt((c * 100 / size)), AppUtils.roundDoubleToInt((d * 100 / size)),
                    AppUtils.roundDoubleToInt((e * 100 / size)), AppUtils.roundDoubleToInt((f * 100 / size))};
            int total = zoneRate[0] + zoneRate[1] + zoneRate[2] + zoneRate[3] + zoneRate[4] + zoneRate[5];
            // The rounding gap is absorbed by the largest zone, the first one on ties. Example:
            // three equal zones give 33+33+33 = 99, so index 0 becomes 33-(99-100) = 34 and the
            // total is 100.
            if (total != 100) {
                int resetIndex = 0;
                int maxNum = zoneRate[resetIndex];
                for (int i = 0; i < zoneRate.length; i++) {
                    if (zoneRate[i] > maxNum) {
                        resetIndex = i;
                        maxNum = zoneRate[i];
                    }
                }
                zoneRate[resetIndex] = maxNum - (total - 100);
            }
        }
        // Each label starts one above the previous upper bound; the first starts at 40 and the
        // last ends at `maxRate`. For age 30 the labels run "40~95", "96~114" … "172~190".
        for (int i = 0; i < sectionInfos.size(); i++) {
            switch (i) {
                case 0:
                    sectionInfos.get(i).setSection("40~" + fifty);
                    sectionInfos.get(i).setValue(zoneRate[0]);
                    break;
                case 1:
                    sectionInfos.get(i).setSection((fifty + 1) + "~" + sixty);
                    sectionInfos.get(i).setValue(zoneRate[1]);
                    break;
                case 2:
                    sectionInfos.get(i).setSection((sixty + 1) + "~" + seventy);
                    sectionInfos.get(i).setValue(zoneRate[2]);
                    break;
                case 3:
                    sectionInfos.get(i).setSection((seventy + 1) + "~" + eighty);
                    sectionInfos.get(i).setValue(zoneRate[3]);
                    break;
                case 4:
                    sectionInfos.get(i).setSection((eighty + 1) + "~" + ninety);
                    sectionInfos.get(i).setValue(zoneRate[4]);
                    break;
                case 5:
                    sectionInfos.get(i).setSection((ninety + 1) + "~" + maxRate);
                    sectionInfos.get(i).setValue(zoneRate[5]);
                    break;
            }
        }

        detailStats.get(0).setValue(lowZoneRate);
        detailStats.get(1).setValue(ave);
        detailStats.get(2).setValue(min);
        detailStats.get(3).setValue(max);
        // `chartInfoData` holds only real readings in record order, while `chartInfos` holds the
        // full 1440-minute grid.
        if (view != null) {
            view.showHeartRateDay(chartInfoData, chartInfos, detailStats, sectionInfos, currentDate);
        }
    }

    @Override
    public final void onEvent(EventType event, String macAddress, Object... args) {
        // Leaves the chart, the zones and `lowZoneRate` untouched; for past days it recomputes
        // from `heartRateDetails` cached by the last `loadDayData`.
        if (event == EventType.BLE_BEST_HR) {
            HrBestInfo bestInfo = hrBestDao.queryLatest(BleManager.getInstance().getBtMac(), currentDate);
            int min = 0;
            int max = 0;
            int ave = 0;
            if (currentDate == StorageManager.todayStartSeconds()) {//是今天 最值都会用上次实时上传的
                min = bestInfo.getLowestRate();
                max = bestInfo.getHighestRate();
                ave = bestInfo.getVerageRate();
            } else {
                if (heartRateDetails != null && heartRateDetails.size() > 0) {
                    min = heartRateDetails.get(0).getHeartRate();
                    max = heartRateDetails.get(0).getHeartRate();
                    int sum = 0;
                    for (int i = 0; i < heartRateDetails.size(); i++) {
                        if (heartRateDetails.get(i).getHeartRate() < min) {
                            min = heartRateDetails.get(i).getHeartRate();
                        }
                        if (heartRateDetails.get(i).getHeartRate() > max) {
                            max = heartRateDetails.get(i).getHeartRate();
                        }
                        sum += heartRateDetails.get(i).getHeartRate();
                    }
                    ave = AppUtils.roundToInt(sum / heartRateDetails.size());
                }
            }
            // Values are written only once `detailStats` has been assigned; the view is then given
            // the list through `showBestStats`.
            if (detailStats != null) {
                detailStats.get(1).setValue(ave);
                detailStats.get(2).setValue(min);
                detailStats.get(3).setValue(max);
            }
            if (view != null) {
                view.showBestStats(detailStats);
            }
        }
    }
}
