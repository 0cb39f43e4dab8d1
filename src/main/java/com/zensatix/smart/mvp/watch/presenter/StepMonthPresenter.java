/*
 * Builds a six-month step chart for the connected device, one bar per month, showing the average
 * steps per recorded day scaled against the user's step goal. shiftMonth steps monthStartTime one
 * half-year forward or back, chooses January–June or July–December, computes the period bounds and
 * each month's start, then calls loadChartData. loadChartData queries the preview rows in that
 * period, unpacks their run and walk sessions into records, sums steps, calories and distance per
 * month, and passes the chart, goal ratio and labels to the view.
 */
package com.zensatix.smart.mvp.watch.presenter;

import androidx.activity.b0_2;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.bean.watch.StepRunInfo;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.bean.watch.StepWalkInfo;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.StepPreviewAllDao;
import com.zensatix.smart.db.watch.StepRunWalkDao;
import com.zensatix.smart.db.watch.UserDao;
import com.zensatix.smart.mvp.watch.interfaces.IStepMonthPresenter;

import app.device.BleManager;
import app.log.StorageManager;
import app.unit.AppUtils;
import app.util.ToolUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StepMonthPresenter {

    public IStepMonthPresenter view;
    public final UserDao userDao;

    /**
     * Start of the half-year currently shown, in seconds; shiftMonth reads its year and month and
     * overwrites it with the new half's first month start.
     */
    public long monthStartTime = StorageManager.currentHalfYearStart();

    /**
     * Both lists are rebuilt on each loadChartData call: chartInfos has one entry per month
     * timestamp, and records holds the unpacked sessions of the period.
     */
    public ArrayList<ChartInfo> chartInfos = null;
    public ArrayList records = null;
    public final StepPreviewAllDao previewDao;


    public StepMonthPresenter(IStepMonthPresenter view) {
        this.view = view;
        BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
        StepRunWalkDao stepRunWalkDao = daoFactory.getDao(StepRunWalkDao.class, StepRunWalkInfo.class);
        previewDao = daoFactory.getDao(StepPreviewAllDao.class, StepPreviewAllInfo.class);
        this.userDao = (UserDao) daoFactory.getUserDao();

    }

    //加载图表数据
    public final void loadChartData(int year, long startTime, long endTime, int[] months, ArrayList timestamps) {
        // Builds one entry per supplied month start, with its index and a zero value. The method
        // reads chartInfos.get(0) later, so timestamps must not be empty.
        chartInfos = new ArrayList();
        int validDay = 0;
        int lastIndex = 0;

        for (int j = 0; j < timestamps.size(); j++) {
            ChartInfo chartInfo = new ChartInfo();
            chartInfo.setTimestamp((long) timestamps.get(j));
            chartInfo.setRate(0);
            chartInfo.setRealIndex(j);
            chartInfo.setValue(0);
            chartInfo.setValidDay(validDay);
            chartInfos.add(chartInfo);
        }

        records = new ArrayList();
        records.clear();
        String btMac = BleManager.getInstance().getBtMac();

        // The query keeps rows with bt_time from startTime inclusive up to endTime exclusive, for
        // the current device MAC only.
        ArrayList<StepPreviewAllInfo> previewAllInfoList = (ArrayList<StepPreviewAllInfo>) previewDao.query(" bt_time >= " + startTime + " and bt_time < " + endTime + " and bt_mac = '" + btMac + "'");

        if (previewAllInfoList.size() > 0) {
            for (int k = 0; k < previewAllInfoList.size(); k++) {

                StepPreviewAllInfo previewAllInfo = previewAllInfoList.get(k);
                if (previewAllInfo != null) {
                    String stepRunHourArraySteps = previewAllInfo.getStepRunHourArrayInfo();
                    String stepWalkHourArraySteps = previewAllInfo.getStepWalkHourArrayInfo();

                    ArrayList runInfoList = new ArrayList();
                    ArrayList walkInfoList = new ArrayList();

                    if (previewAllInfo.getStepRunHourArrayInfo() != null) {
                        runInfoList.clear();
                        runInfoList.addAll(ToolUtils.parseJsonList(StepRunInfo.class, previewAllInfo.getStepRunHourArrayInfo()));
                    }

                    if (runInfoList.size() > 0) {
                        String calendar = previewAllInfo.getCalendar();

                        for (Object o : runInfoList) {
                            StepRunInfo runInfo = (StepRunInfo) o;
                            StepRunWalkInfo info = new StepRunWalkInfo();

                            // 将开始运动时间转换为秒数
                            long startRunTimeInSeconds = StorageManager.parseDateSeconds(calendar) + runInfo.getStartRunTime() * 60L;
                            info.setBt_time(startRunTimeInSeconds);

                            // 设置其他信息
                            info.setEndRunTime(runInfo.getEndRunTime());
                            info.setRunDurationTime(runInfo.getRunDurationTime());
                            info.setRunsteps(runInfo.getRunSteps());
                            info.setStartruntime(runInfo.getStartRunTime());
                            info.setTime(runInfo.getTime());
                            // 设置为跑步类型
                            info.setSporttype(2);
                            info.setCalories(BleManager.getInstance().calculateCalories(runInfo.getRunSteps(), 1));
                            info.setDistance(BleManager.getInstance().calculateDistance(runInfo.getRunSteps(), 1));

                            // 将信息添加到列表中
                            records.add(info);
                        }
                    }

                    if (previewAllInfo.getStepWalkHourArrayInfo() != null) {
                        walkInfoList.clear();
                        walkInfoList.addAll(ToolUtils.parseJsonList(StepWalkInfo.class, previewAllInfo.getStepWalkHourArrayInfo()));
                    }

                    if (walkInfoList.size() > 0) {
                        String calendar2 = previewAllInfo.getCalendar();
                        for (Object walkInfo : walkInfoList) {
                            StepRunWalkInfo runWalkInfo = new StepRunWalkInfo();
                            // 将开始运动时间转换为秒数
                            long bt_time = StorageManager.parseDateSeconds(calendar2) + (((StepWalkInfo) walkInfo).getStartWalkTime() * 60L);
                            runWalkInfo.setBt_time(bt_time);
                            // 设置其他信息
                            runWalkInfo.setEndRunTime(((StepWalkInfo) walkInfo).getEndWalkTime());
                            runWalkInfo.setRunDurationTime(((StepWalkInfo) walkInfo).getWalkDurationTime());

                            runWalkInfo.setRunsteps(((StepWalkInfo) walkInfo).getWalkSteps());
                            runWalkInfo.setStartruntime(((StepWalkInfo) walkInfo).getStartWalkTime());
                            runWalkInfo.setTime(((StepWalkInfo) walkInfo).getTime());
                            // 设置为走路类型
                            runWalkInfo.setSporttype(1);
                            runWalkInfo.setCalories(BleManager.getInstance().calculateCalories(((StepWalkInfo) walkInfo).getWalkSteps(), 0));
                            runWalkInfo.setDistance(BleManager.getInstance().calculateDistance(((StepWalkInfo) walkInfo).getWalkSteps(), 0));

                            // 将信息添加到列表中
                            records.add(runWalkInfo);
                        }
                    }
                }
            }
        }

        for (int m = 0; m < chartInfos.size(); m++) {
            if (previewAllInfoList.size() > 0) {
                // A preview row belongs to this month when its "yyyy-MM-dd" date string starts
                // with the month's formatted year-month; its steps, calories and distance are then
                // added to this bar.
                String month = StorageManager.formatYearMonth(((ChartInfo) chartInfos.get(m)).getTimestamp());
                Set<String> dateSet = new HashSet();
                for (int size = 0; size < previewAllInfoList.size(); size++) {
                    StepPreviewAllInfo previewAllInfo2 = (StepPreviewAllInfo) previewAllInfoList.get(size);
                    String currentTimeInfoStr=StorageManager.formatDate("yyyy-MM-dd",  previewAllInfo2.getBt_time());

                    if ( currentTimeInfoStr.startsWith(month)) {

                        int value2 =((ChartInfo) chartInfos.get(m)).getValue();
                        int step = previewAllInfo2.getStep();


                        ((ChartInfo) chartInfos.get(m)).setValue(value2 + step);

                        float calores_total = ((ChartInfo) chartInfos.get(m)).getKcal();
                        float distance_total= ((ChartInfo) chartInfos.get(m)).getDistance();
                        calores_total = (float) (calores_total + previewAllInfo2.getCalories());
                        distance_total = (float) (previewAllInfo2.getDistance() + distance_total);

                        ((ChartInfo) chartInfos.get(m)).setKcal(calores_total);
                        ((ChartInfo) chartInfos.get(m)).setDistance(distance_total);

                        // Each distinct date is counted once, so several rows on one day add up
                        // their steps but count as a single day in the average.
                        dateSet.add(currentTimeInfoStr);
                        // After the loop, lastIndex is the highest month index that matched any
                        // row, and it stays 0 when no month has data.
                        lastIndex = m;
                    }
                }
                if (dateSet.size() > 0) {
                    // The step value becomes the average per recorded day. For example, 18000
                    // steps over 2 dates gives 9000. Calories and distance stay as month totals.
                    float avgStepPerDay = (float) ((ChartInfo) chartInfos.get(m)).getValue() / dateSet.size();
                    ((ChartInfo) chartInfos.get(m)).setValue(AppUtils.roundToInt(avgStepPerDay));


                }
            }
        }
        int stepMax = ((ChartInfo) chartInfos.get(0)).getValue();
        for (int l = 0; l < chartInfos.size(); l++) {
            if (((ChartInfo) chartInfos.get(l)).getValue() > stepMax) {

                stepMax = ((ChartInfo) chartInfos.get(l)).getValue();
            }
        }
        // The goal comes from the default_goal_step resource unless a user record exists for the
        // current account, in which case that user's goal is used.
        int stepGoal = AppApplication.instance.getResources().getInteger(R.integer.default_goal_step);
        UserInfo userInfo = this.userDao.getUserById(AccountSession.getAccountId());
        if (userInfo != null) {
            stepGoal = userInfo.getGoalStep();
        }

        float goalRate;
        // If the best month beats the goal, bars are scaled to that month and goalRate marks where
        // the goal sits. For example, a peak of 12000 with a goal of 8000 gives goalRate ≈0.67,
        // and a 6000 month gets rate 0.5. Otherwise the goal is the full scale and goalRate is 1.
        if (stepMax > stepGoal) {
            goalRate = ((float) stepGoal) / stepMax;
        } else {
            stepMax = stepGoal;
            goalRate = 1.0f;
        }
        // This guard skips scaling when both the peak and the goal are 0, which would otherwise
        // divide by zero; the rates then stay 0.
        if (stepMax > 0) {
            for (int j = 0; j < chartInfos.size(); j++) {
                ((ChartInfo) chartInfos.get(j)).setRate(AppUtils.roundToTwoDecimalsExact((float) ((ChartInfo) chartInfos.get(j)).getValue() / ((float) stepMax)));
            }
        }
        // The label set is the January–June array when the first month is 1 and the July–December
        // array otherwise. The title starts with "year/" and ends with the last month number.
        String[] stringArray = months[0] == 1 ? AppApplication.instance.getResources().getStringArray(R.array.one_six_month) : AppApplication.instance.getResources().getStringArray(R.array.seven_twelve_month);
        StringBuilder sb2 = new StringBuilder(year + "/");
        b0_2.j(sb2, months[0], "-", year, "/");
        sb2.append(months[months.length - 1]);

        if (view != null) {
            AppUtils.roundToTwoDecimalsExact(0.0F);
            AppUtils.roundToInt(0.0F);
            view.showStepMonth(chartInfos, lastIndex, stepGoal, goalRate, sb2.toString(), stringArray);
        }


    }

    /**
     * 切换日期
     *
     * @param m 1 为下一个半年，其他为上一个半年
     */
    public final void shiftMonth(int m) {
        // monthStartTime is in seconds, despite the local variable's name, like the current time
        // taken below.
        long timeInMillis = this.monthStartTime;
        int calendarYear = StorageManager.datePart("y", timeInMillis);
        ArrayList arrayList = new ArrayList();
        int calendarMonth = StorageManager.datePart("m", timeInMillis);
        //current time
        long timeInMillis2 = System.currentTimeMillis() / 1000;
        int currentYear = StorageManager.datePart("y", timeInMillis2);
        int month_curr = StorageManager.datePart("m", timeInMillis2);
        int[] months;
        int calendarYear2;
        long periodStart;
        long monthEnd;
        // Forward from a January half moves to July–December of the same year, and forward from a
        // July half moves to January–June of the next year. Backward from January goes to
        // July–December of the previous year, and backward from July goes to January–June of the
        // same year.
        if (m == 1) {
            if (calendarMonth == 1) {
                months = new int[]{7, 8, 9, 10, 11, 12};
                calendarYear2 = calendarYear;
                long monthStart = StorageManager.monthStart(calendarYear, months[0]);
                // 2678399 is 31 days of 86400 seconds minus one, giving the last second of
                // December; 2591999 below is 30 days minus one, giving the last second of June.
                long monthEnd2 = StorageManager.monthStart(calendarYear, 12) + 2678399L;
                this.monthStartTime = monthStart;
                calendarYear = calendarYear2;
                monthEnd = monthEnd2;
                periodStart = monthStart;


            } else {
                int calendarYear3 = calendarYear + 1;
                months = new int[]{1, 2, 3, 4, 5, 6};
                long monthStart2 = StorageManager.monthStart(calendarYear3, 1);
                long monthEnd3 = StorageManager.monthStart(calendarYear3, 6) + 2591999L;
                this.monthStartTime = monthStart2;

                periodStart = monthStart2;
                monthEnd = monthEnd3;
                calendarYear = calendarYear3;
            }
        } else if (calendarMonth == 1) {
            int previousYear = calendarYear - 1;
            months = new int[]{7, 8, 9, 10, 11, 12};
            long monthStart3 = StorageManager.monthStart(previousYear, months[0]);
            long monthEnd4 = StorageManager.monthStart(previousYear, 12) + 2678399L;
            this.monthStartTime = monthStart3;

            periodStart = monthStart3;
            monthEnd = monthEnd4;
            calendarYear = previousYear;
        } else {
            months = new int[]{1, 2, 3, 4, 5, 6};
            int sameYear = calendarYear;
            long monthStart4 = StorageManager.monthStart(calendarYear, 1);
            long monthEnd5 = StorageManager.monthStart(calendarYear, 6) + 2591999L;
            this.monthStartTime = monthStart4;

            periodStart = monthStart4;
            monthEnd = monthEnd5;
            calendarYear = sameYear;
        }

        // Collects the start of each of the six months; these become the chart's bar timestamps.
        for (int j = 0; j < 6; j++) {
            arrayList.add(StorageManager.monthStart(calendarYear, months[j]));
        }

        // A half-year in a later year is not loaded, although monthStartTime has already been set
        // to it.
        if (calendarYear > currentYear) {
            if (view != null)
                view.showLoading(false);
            return;
        }
        // In the current year, true is passed only when the shown half ends before the current
        // month, for example January–June viewed in September. Any half in an earlier year also
        // gets true, and all other cases get false.
        if (calendarYear == currentYear) {
            if (month_curr > 6) {
                if (months[5] < month_curr) {
                    if (view != null)
                        view.showLoading(true);
                } else {
                    if (view != null)
                        view.showLoading(false);
                }
            } else {
                if (view != null)
                    view.showLoading(false);
            }
        } else {
            if (view != null)
                view.showLoading(true);
        }

        loadChartData(calendarYear, periodStart, monthEnd, months, arrayList);
    }


}
