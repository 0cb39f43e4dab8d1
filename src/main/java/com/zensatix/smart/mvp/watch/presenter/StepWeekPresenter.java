/*
 * Builds one week of step statistics for a chart. It moves a week-start timestamp by whole weeks
 * and loads the connected device's stored daily step previews for that week. It expands their run
 * and walk JSON arrays into per-segment records, then sums steps per day into seven chart entries
 * scaled against the larger of the busiest day and the step goal. The fields keep the current week
 * start and the lists rebuilt on each load, and the result reaches the view through showStepWeek.
 * changeWeek shifts and reloads, while loadWeekData alone reloads the current week.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.util.Log;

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
import com.zensatix.smart.mvp.watch.interfaces.IStepWeekPresenter;

import java.util.ArrayList;
import java.util.List;

import app.device.BleManager;
import app.log.StorageManager;
import app.unit.AppUtils;
import app.util.ToolUtils;

/**
 * Holds no locking, so changeWeek and loadWeekData are expected to run one at a time against the
 * same fields.
 */
public class StepWeekPresenter {
    public final UserDao userDao;
    public final StepPreviewAllDao stepPreviewAllDao;

    public IStepWeekPresenter view;
    // step计步
    public ArrayList stepRunWalkList = null;
    // 开始位置
    public long weekStartTime = AppUtils.getWeekStartSeconds();
    // ui中显示的每天步数
    public ArrayList<ChartInfo> chartInfoList = null;

    public StepWeekPresenter(IStepWeekPresenter iStepWeekPresenter) {
        this.view = iStepWeekPresenter;
        BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
        StepRunWalkDao stepRunWalkDao = daoFactory.getDao(StepRunWalkDao.class, StepRunWalkInfo.class);
        stepPreviewAllDao = daoFactory.getDao(StepPreviewAllDao.class, StepPreviewAllInfo.class);
        userDao = (UserDao) daoFactory.getUserDao();
    }

    public final void changeWeek(int num) {
        // num counts weeks and may be negative, e.g. num = -1 subtracts 604800 seconds to go back
        // one week.
        weekStartTime += 60 * 60 * 24 * 7L * num;
        // The loading flag sent to the view depends on whether the new start passes
        // AppUtils.isAfterWeekStart, and the reload below runs in both cases.
        if (AppUtils.isAfterWeekStart(weekStartTime)) {
            if (view!=null) {
                view.showLoading(false);
            }
        } else {
            if (view!=null) {
                view.showLoading(true);
            }
        }
        loadWeekData();
    }

    public final void loadWeekData() {
        // Both lists are replaced on every load, so totals never carry over from the previously
        // shown week.
        stepRunWalkList = new ArrayList<StepRunWalkInfo>();
        ArrayList<Long> timestampList = StorageManager.weekStartTimes(weekStartTime);
        // 设置七天日期
        String[] dates = new String[]{"", "", "", "", "", "", ""};
        chartInfoList = new ArrayList<ChartInfo>();
        // dates has exactly seven slots, so timestampList must not hold more than seven day
        // starts.
        for (int i = 0; i < timestampList.size(); i++) {
            ChartInfo chartInfo = new ChartInfo();
            chartInfo.setRealIndex(i);
            // Rates stay 0 when no segments are found, because the scaling block below is then
            // skipped.
            chartInfo.setRate(0);
            chartInfo.setTimestamp(timestampList.get(i));
            chartInfoList.add(chartInfo);
            dates[i] = StorageManager.formatTimestamp("M/d", timestampList.get(i));
        }
        // 默认目标步数，用户有设置时用用户的
        int goalStep = AppApplication.instance.getResources().getInteger(R.integer.default_goal_step);
        // A stored user for the current account overrides the resource default goal.
        UserInfo userInfo = userDao.getUserById(AccountSession.getAccountId());
        if (userInfo != null) {
            goalStep = userInfo.getGoalStep();
        }
        long btTimeStart = timestampList.get(0);
        // The window runs from the first day start to the last day start plus 86340 seconds, and
        // the query uses a strict less-than on that end.
        long btTimeEnd = timestampList.get(timestampList.size() - 1) + 60 * 60 * 24 - 60;

        String btMac = BleManager.getInstance().getBtMac();
        // Rows are filtered by the current Bluetooth MAC, so data from other paired devices is
        // left out.
        List<StepPreviewAllInfo> list1 = stepPreviewAllDao.query(" bt_time >= " + btTimeStart + " and bt_time < " + btTimeEnd + " and bt_mac = '" + btMac + "'");

        stepRunWalkList.clear();
        if (list1.size() > 0) {
            for (int i = 0; i < list1.size(); i++) {
                StepPreviewAllInfo mStepPreviewAllInfo=list1.get(i);
                if (mStepPreviewAllInfo!=null) {
                    ArrayList<StepRunInfo> mStepRunInfoArray = new ArrayList<StepRunInfo>();
                    ArrayList<StepWalkInfo> mStepWalkInfoArray = new ArrayList<StepWalkInfo>();
                    if (mStepPreviewAllInfo.getStepRunHourArrayInfo() != null) {
                        mStepRunInfoArray.clear();
                        mStepRunInfoArray.addAll(ToolUtils.parseJsonList(StepRunInfo.class, mStepPreviewAllInfo.getStepRunHourArrayInfo()));
                    }

                    if (mStepRunInfoArray.size() > 0) {
                        String calendar = mStepPreviewAllInfo.getCalendar();
                        for (StepRunInfo subInfo : mStepRunInfoArray) {
                            StepRunWalkInfo mStepRealTimeInfo = new StepRunWalkInfo();
                            long l = StorageManager.parseDateSeconds(calendar);
                            // The segment time is the seconds parsed from the record's calendar
                            // string plus the start value times 60, e.g. a start of 450 adds 27000
                            // seconds.
                            mStepRealTimeInfo.setBt_time(l + subInfo.getStartRunTime() * 60);
                            mStepRealTimeInfo.setEndRunTime(subInfo.getEndRunTime());
                            mStepRealTimeInfo.setRunDurationTime(subInfo.getRunDurationTime());
                            mStepRealTimeInfo.setRunsteps(subInfo.getRunSteps());
                            mStepRealTimeInfo.setStartruntime(subInfo.getStartRunTime());
                            mStepRealTimeInfo.setTime(subInfo.getTime());
                            // Run segments get sport type 2 and pass 1 to the calorie and distance
                            // calculations, while walk segments below use 1 and 0.
                            mStepRealTimeInfo.setSporttype(2);
                            mStepRealTimeInfo.setCalories(BleManager.getInstance().calculateCalories(subInfo.getRunSteps(), 1));
                            mStepRealTimeInfo.setDistance(BleManager.getInstance().calculateDistance(subInfo.getRunSteps(), 1));
                            stepRunWalkList.add(mStepRealTimeInfo);
                        }
                    }
                    if (mStepPreviewAllInfo.getStepWalkHourArrayInfo() != null) {
                        mStepWalkInfoArray.clear();
                        mStepWalkInfoArray.addAll(ToolUtils.parseJsonList(StepWalkInfo.class, mStepPreviewAllInfo.getStepWalkHourArrayInfo()));
                    }
                    if (mStepWalkInfoArray.size() > 0) {
                        String calendar = mStepPreviewAllInfo.getCalendar();
                        for (StepWalkInfo subInfo : mStepWalkInfoArray) {
                            StepRunWalkInfo mStepRealTimeInfo = new StepRunWalkInfo();
                            long l1 = StorageManager.parseDateSeconds(calendar);
                            mStepRealTimeInfo.setBt_time(l1 + subInfo.getStartWalkTime() * 60);
                            // Walk values go into the run-named setters, so one record type
                            // carries both kinds of segment.
                            mStepRealTimeInfo.setEndRunTime(subInfo.getEndWalkTime());
                            mStepRealTimeInfo.setRunDurationTime(subInfo.getWalkDurationTime());
                            mStepRealTimeInfo.setRunsteps(subInfo.getWalkSteps());
                            mStepRealTimeInfo.setStartruntime(subInfo.getStartWalkTime());
                            mStepRealTimeInfo.setTime(subInfo.getTime());
                            mStepRealTimeInfo.setSporttype(1);
                            mStepRealTimeInfo.setCalories(BleManager.getInstance().calculateCalories(subInfo.getWalkSteps(), 0));
                            mStepRealTimeInfo.setDistance(BleManager.getInstance().calculateDistance(subInfo.getWalkSteps(), 0));
                            stepRunWalkList.add(mStepRealTimeInfo);
                        }
                    }

                }
            }

        }
        double distance = 0;//总距离
        double calories = 0;//卡路里
        float maxRate = 1f;
        int maxValue = 0;
        // 最大值被滑动值
        int scrollTo = 0;
        // 每天平均步数
        int avgStep = 0;
        // With no segments the chart keeps all values and rates at 0, maxRate stays 1, avgStep
        // stays 0 and scrollTo stays 0.
        if (stepRunWalkList.size() > 0) {
            for (int i = 0; i < stepRunWalkList.size(); i++) {
                StepRunWalkInfo mStepWalkInfo = (StepRunWalkInfo) stepRunWalkList.get(i);
                Log.e("StepWeekPresenter", "== mStepRunWalkInfoList ==>" + StorageManager.formatDate("yyyy-MM-dd", mStepWalkInfo.getBt_time()) + "===>" + stepRunWalkList.size() + "===>" + i);
                // Each segment is reduced to its day start so that it can match a chart timestamp
                // exactly.
                long dayStartSeconds = StorageManager.dayStartSeconds(mStepWalkInfo.getBt_time());

                distance = distance + ((StepRunWalkInfo) stepRunWalkList.get(i)).getDistance();
                calories = calories + ((StepRunWalkInfo) stepRunWalkList.get(i)).getCalories();
                for (int j = 0; j < chartInfoList.size(); j++) {
                    // A segment whose day start equals no chart timestamp still adds to distance
                    // and calories but to no bar.
                    if (((ChartInfo) chartInfoList.get(j)).getTimestamp() == dayStartSeconds) {
                        int addStep = ((ChartInfo) chartInfoList.get(j)).getValue() + mStepWalkInfo.getRunsteps();
                        ((ChartInfo) chartInfoList.get(j)).setValue(addStep);
                        // scrollTo ends at the chart index of the last matched segment in list
                        // order.
                        scrollTo = j;
                    }
                }
            }
            for (int thisStep = 0; thisStep < chartInfoList.size(); thisStep++) {
                if (maxValue < ((ChartInfo) chartInfoList.get(thisStep)).getValue()) {
                    maxValue = ((ChartInfo) chartInfoList.get(thisStep)).getValue();
                }
            }

            // 比例以最大步数和目标步数中较大的为准
            if (maxValue > goalStep) {
                // When the busiest day exceeds the goal, maxRate is goal over max, e.g. goal 8000
                // and max 10000 give 0.8. Otherwise maxValue becomes the goal, so bars are scaled
                // to the goal and maxRate stays 1.
                maxRate = goalStep / (float) maxValue;
            } else {
                maxValue = goalStep;
            }

            int dayNum = 0;
            for (int i = 0; i < chartInfoList.size(); i++) {
                // Each rate is the day's steps over the scale, e.g. 5000 / 10000 = 0.5.
                float rate = ((ChartInfo) chartInfoList.get(i)).getValue() / (float) maxValue;
                ((ChartInfo) chartInfoList.get(i)).setRate(rate);
                avgStep = avgStep + ((ChartInfo) chartInfoList.get(i)).getValue();
                // Only days with steps count toward the average, e.g. 6000 and 4000 on two days
                // give 5000, not 10000 / 7.
                if (((ChartInfo) chartInfoList.get(i)).getValue()>0) {
                    dayNum++;
                }
            }
            if (dayNum>0) {
                if (avgStep>0) {
                    avgStep= AppUtils.roundToInt(avgStep/(float)dayNum);
                }
            }
        }

        // The distance is rounded to two decimals, parsed back to a double and then formatted by
        // BleManager for display.
        String mileageDistance1 = String.valueOf(AppUtils.roundToTwoDecimals(distance));
        double mileageDistance = Double.parseDouble(mileageDistance1);
        String finalDistance = BleManager.getInstance().formatDistance(mileageDistance);

        if (view!=null) {
            // Calories are rounded to two decimals here, and the distance unit comes from
            // BleManager alongside the formatted distance.
            view.showStepWeek(chartInfoList, scrollTo, maxRate, goalStep, dates, avgStep, finalDistance, AppUtils.roundToTwoDecimals(calories), BleManager.getInstance().getDistanceUnit());
        }
    }
}
