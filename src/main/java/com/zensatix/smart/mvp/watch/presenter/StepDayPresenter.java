/*
 * Turns one day of stored step data for the connected device into a 24-bar hourly chart, calories
 * and distance totals, and a short list of sessions, then hands them to the view. shiftDay moves
 * dayStartTime by whole days and calls loadDayData, which reads that day's preview record, unpacks
 * its run and walk JSON arrays into StepRunWalkInfo rows, and fills the chart buckets.
 * dayStartTime, chartInfos and validRecords are shared between the two methods and rebuilt on
 * every load.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.content.Context;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.bean.watch.StepRunInfo;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.bean.watch.StepWalkInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.StepPreviewAllDao;
import com.zensatix.smart.db.watch.StepRunWalkDao;
import com.zensatix.smart.mvp.watch.interfaces.IStepDayPresenter;

import app.device.BleManager;
import app.log.StorageManager;
import app.prefs.UserPrefs;
import app.unit.AppUtils;
import app.util.ToolUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class StepDayPresenter {
    public StepPreviewAllDao previewDao;
    public IStepDayPresenter view;

    public ArrayList<ChartInfo> chartInfos = null;
    /**
     * Cleared at the start of each load and refilled only with sessions whose step count is
     * non-zero, so its contents always belong to the day last loaded.
     */
    public ArrayList validRecords = null;//排序之后只有记步之后的

    /**
     * Start of the shown day in epoch seconds; it begins at today and is only changed by shiftDay
     * in whole-day steps.
     */
    public long dayStartTime = StorageManager.todayStartSeconds();

    public StepDayPresenter(IStepDayPresenter view) {
        this.view = view;
        BaseDaoFactory daoFactory = BaseDaoFactory.INSTANCE;
        StepRunWalkDao recordDao = daoFactory.getDao(StepRunWalkDao.class, StepRunWalkInfo.class);
        previewDao = daoFactory.getDao(StepPreviewAllDao.class, StepPreviewAllInfo.class);
        validRecords=new ArrayList();
    }

    /**
     * dayNum is a signed number of days. For example, -1 from today gives 86400 seconds back, so
     * the view shows yesterday with showLoading(true).
     */
    public final void shiftDay(int dayNum) {

        long shiftDaySeconds=dayNum*86400L;

        long updatedDayStart = dayStartTime + shiftDaySeconds;
        // A shift whose result would start after today's start is refused before dayStartTime
        // changes, so the presenter never shows a future day; the view still gets
        // showLoading(false).
        if (updatedDayStart > StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
            if (view != null) {
                view.showLoading(false);
            }
            return;
        }
        dayStartTime = dayStartTime + shiftDaySeconds;

        // Landing exactly on today passes false, and any earlier day passes true.
        if (dayStartTime == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000)) {
            if (view != null) {
                view.showLoading(false);
            }
        } else {
            if (view != null) {
                view.showLoading(true);
            }
        }

        loadDayData();
    }

    public final void loadDayData() {
        // Each load builds a fresh list of 24 buckets, indexed by hour 0..23 with value 0, so
        // earlier results never leak into the new chart.
        chartInfos = new ArrayList<>();
        ArrayList<StepRunWalkInfo> topRecords=new ArrayList();

        for (int i = 0; i < 24; i++) {
            ChartInfo chartInfo = new ChartInfo();
            chartInfo.setRealIndex(i);
            chartInfo.setRate(0);
            chartInfos.add(chartInfo);
        }
        validRecords.clear();
        StepPreviewAllDao previewDao1 = this.previewDao;
        long dayStartTime2 = this.dayStartTime;
        // Looks up the single preview row for the current device MAC and this day start; when
        // there is none, every bucket stays at zero and the totals stay 0.
        StepPreviewAllInfo stepPreviewAllInfo = previewDao1.queryByTime(BleManager.getInstance().getBtMac(), dayStartTime2);

        ArrayList arrayList1=new ArrayList();
        if (stepPreviewAllInfo != null) {

            arrayList1.clear();

            String arrayList1A = stepPreviewAllInfo.getStepRunHourArrayInfo();

            String arrayList1B = stepPreviewAllInfo.getStepWalkHourArrayInfo();

            ArrayList runInfos2 = new ArrayList();
            ArrayList walkInfos2 = new ArrayList();

            if(stepPreviewAllInfo.getStepRunHourArrayInfo()!=null){
                runInfos2.clear();
                runInfos2.addAll(ToolUtils.parseJsonList(StepRunInfo.class,stepPreviewAllInfo.getStepRunHourArrayInfo()));
            }

            if(runInfos2.size()>0){
                Iterator it1 = runInfos2.iterator();
                while (it1.hasNext()) {
                    StepRunInfo runInfo = (StepRunInfo) it1.next();
                    StepRunWalkInfo runWalkInfo = new StepRunWalkInfo();
                    runWalkInfo.setBt_time(runInfo.getStartRunTime());
                    runWalkInfo.setBt_time(runInfo.getStartRunTime());
                    runWalkInfo.setEndRunTime(runInfo.getEndRunTime());
                    runWalkInfo.setRunDurationTime(runInfo.getRunDurationTime());
                    runWalkInfo.setRunsteps(runInfo.getRunSteps());
                    runWalkInfo.setStartruntime(runInfo.getStartRunTime());
                    runWalkInfo.setTime(runInfo.getTime());
                    // Run sessions get sporttype 2 and pass 1 to the calorie and distance helpers,
                    // while walk sessions below use 1 and 0; the totals later split on sporttype 1
                    // versus anything else.
                    runWalkInfo.setSporttype(2);
                    runWalkInfo.setCalories(BleManager.getInstance().calculateCalories(runInfo.getRunSteps(),1));
                    runWalkInfo.setDistance(BleManager.getInstance().calculateDistance(runInfo.getRunSteps(),1));
                    arrayList1.add(runWalkInfo);
                }
            }

            if(stepPreviewAllInfo.getStepWalkHourArrayInfo()!=null){
                walkInfos2.clear();
                walkInfos2.addAll(ToolUtils.parseJsonList(StepWalkInfo.class,stepPreviewAllInfo.getStepWalkHourArrayInfo()));
            }

            if (walkInfos2.size() > 0) {
                Iterator it2 = walkInfos2.iterator();
                while (it2.hasNext()) {
                    StepWalkInfo walkInfo = (StepWalkInfo) it2.next();
                    StepRunWalkInfo runDayWalk2 = new StepRunWalkInfo();
                    runDayWalk2.setBt_time(walkInfo.getStartWalkTime());
                    runDayWalk2.setBt_time(walkInfo.getStartWalkTime());
                    runDayWalk2.setEndRunTime(walkInfo.getEndWalkTime());
                    runDayWalk2.setRunDurationTime(walkInfo.getWalkDurationTime());
                    runDayWalk2.setRunsteps(walkInfo.getWalkSteps());
                    runDayWalk2.setStartruntime(walkInfo.getStartWalkTime());
                    runDayWalk2.setTime(walkInfo.getTime());
                    runDayWalk2.setSporttype(1);
                    runDayWalk2.setCalories(BleManager.getInstance().calculateCalories(walkInfo.getWalkSteps(),0));
                    runDayWalk2.setDistance(BleManager.getInstance().calculateDistance(walkInfo.getWalkSteps(),0));

                    arrayList1.add(runDayWalk2);
                }
            }
            // Run and walk rows are merged into one list and ordered with StartTimeComparator, so
            // the first valid record sets startHour.
            Collections.sort(arrayList1, new StartTimeComparator());
        }

        if (arrayList1.size() > 0) {
            for (int j = 0; j < arrayList1.size(); j++) {
                StepRunWalkInfo record = (StepRunWalkInfo) arrayList1.get(j);
                // Sessions with zero steps are dropped here and never reach the chart, the totals
                // or the top list.
                if (record.getRunsteps() != 0) {
                    this.validRecords.add(record);
                }
            }
        }
        double runTotalCalories = 0.0d;
        double walkTotalCalories = 0.0d;
        int startHour=0;
        double runTotalDistance = 0.0d;
        double walkTotalDistance=0.0d;
         if(this.validRecords.size()>0){

             for (int k = 0; k < this.validRecords.size(); k++)
             {

                 StepRunWalkInfo stepRunWalkInfo =(StepRunWalkInfo)this.validRecords.get(k);

                 // bt_time holds the session's start minute, so dividing by 60 gives the hour
                 // bucket. For example, 615 becomes hour 10.
                 int startId = (int) (  stepRunWalkInfo.getBt_time() / 60);

                 if(k==0){
                     startHour=startId;
                 }
                 Log.e("StepDayPresenter", StorageManager.formatDate("HH", ((StepRunWalkInfo) this.validRecords.get(k)).getBt_time()));

                 if ( ((StepRunWalkInfo) this.validRecords.get(k)).getSporttype() == 1)
                 {
                     walkTotalCalories += ((StepRunWalkInfo) this.validRecords.get(k)).getCalories();
                     walkTotalDistance+=((StepRunWalkInfo) this.validRecords.get(k)).getDistance();
                 }
                 else
                 {
                     runTotalCalories += ((StepRunWalkInfo) this.validRecords.get(k)).getCalories();
                     runTotalDistance+=((StepRunWalkInfo) this.validRecords.get(k)).getDistance();
                 }
                 // The totals above are added before this range check. The first record whose hour
                 // falls outside 0..23 is still counted in the totals, but it and every record
                 // after it are left out of the chart, because the loop stops there.
                 if (startId >= 0 && startId < chartInfos.size()) {

                     int value = ((ChartInfo) chartInfos.get(startId)).getValue();

                     int run_steps = stepRunWalkInfo.getRunsteps();
                     int current1 = value + run_steps;

                     ((ChartInfo) chartInfos.get(startId)).setValue(current1);
                     ((ChartInfo) chartInfos.get(startId)).setTimestamp(stepRunWalkInfo.getEndRunTime());

                 } else {
                     break;
                 }
             }

             // From here runTotalCalories and runTotalDistance hold the combined run-plus-walk
             // figures, rounded to two decimals.
             runTotalCalories = AppUtils.roundToTwoDecimals(runTotalCalories+walkTotalCalories);
             runTotalDistance = AppUtils.roundToTwoDecimals(runTotalDistance+walkTotalDistance);
         }


        int maxStep = 0;
        for (int l = 0; l < chartInfos.size(); l++) {
            if (maxStep < ((ChartInfo) chartInfos.get(l)).getValue()) {
                maxStep = ((ChartInfo) chartInfos.get(l)).getValue();
            }
        }
        // The scale never drops below 3000 steps, so quiet days show short bars. With a peak of
        // 2000, an hour of 1500 gets rate 0.5, but with a peak of 6000 the same hour gets 0.25.
        if (maxStep < 3000) {
            maxStep = 3000;
        }
        for (int m = 0; m < chartInfos.size(); m++) {
            ((ChartInfo) chartInfos.get(m)).setRate(((float) ((ChartInfo) chartInfos.get(m)).getValue()) / maxStep);
        }
        for (int n = 0; n < validRecords.size(); n++) {
            // Only the first five valid records in sorted order go into the short list; the full
            // list is passed separately.
            if(n<5){
                topRecords.add(( (StepRunWalkInfo) validRecords.get(n)));
            }
        }


        // The string named runCalories holds the rounded combined distance, which is parsed back
        // to a double for formatDistance.
        String runCalories = AppUtils.roundToTwoDecimals(runTotalDistance) + "";
        String runTotalCaloriesStr = AppUtils.roundToTwoDecimals(runTotalCalories) + "";
        double runTotalDistanceKmOrMileage =Double.parseDouble(runCalories);

        String distanceText = BleManager.getInstance().formatDistance(runTotalDistanceKmOrMileage);

        if (view != null) {
            BleManager bleManager = BleManager.getInstance();
            Context context = i_2.A;
            // 根据长度单位设置选择英里或公里
            String unitText = !UserPrefs.getBooleanOrDefault(context, "is_metric_length_system",
                    context.getResources().getBoolean(R.bool.default_length_unit)).booleanValue()
                    ? bleManager.context.getResources().getString(R.string.step_mile_1)
                    : bleManager.context.getResources().getString(R.string.step_km_1);
            view.showStepDay(chartInfos, startHour, distanceText, runTotalCaloriesStr, topRecords, validRecords, dayStartTime, unitText);
        }

    }

}
