/*
 * Drives the watch home screen: it listens for BLE events from BleEventDispatcher, reads the day's
 * records through DAOs, turns them into ChartInfo lists or a summary Bundle, and hands them to the
 * IMainPresenter view through uiHandler. loadDailySummary starts the full chain: it refreshes
 * dayTimestamp and posts the step summary (2000), then calls loadHeartRateAndSleep, which posts
 * heart rate (2001) and sleep (2002) and ends by calling loadOxygenChart (2003). Real-time
 * heart-rate and oxygen events rerun only the later links of that chain, using the stored
 * dayTimestamp. Each view call checks mainView for null, and a disconnect schedules a reconnect
 * attempt through the shared DelayConnectRunnable.
 */
package com.zensatix.smart.mvp.watch.presenter;

import app.base.BasePresenter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.constraintlayout.widget.i_2;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.HrDetailInfo;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.bean.watch.SleepDBDetailInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.bean.watch.SportDetailInfo;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.bean.watch.StepPreviewInfo;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.bean.watch.UserInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.HrDetailDao;
import com.zensatix.smart.db.watch.OxDetailDao;
import com.zensatix.smart.db.watch.SleepDetailDao;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.db.watch.SportDetailDao;
import com.zensatix.smart.db.watch.StepPreviewAllDao;
import com.zensatix.smart.db.watch.StepPreviewDao;
import com.zensatix.smart.db.watch.StepRunWalkDao;
import com.zensatix.smart.mvp.watch.interfaces.IMainPresenter;
import com.yc.utesdk.bean.WeatherInfoResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.device.BleManager;
import app.log.StorageManager;
import app.logging.DebounceUtil;
import app.prefs.UserPrefs;
import app.unit.AppUtils;

import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;

public class WatchMainPresenter extends BasePresenter implements DeviceEventListener {
    public final Context context;
    public IMainPresenter mainView;
    public HrDetailDao hrDetailDao;
    public SleepTotalDao sleepTotalDao;
    public SleepDetailDao sleepDetailDao;
    public OxDetailDao oxDetailDao;
    public SportDetailDao sportDetailDao;
    public StepPreviewAllDao stepPreviewAllDao;
    /**
     * One shared instance is posted with a 3000 ms delay after each disconnect, so repeated
     * disconnects reuse the same Runnable object.
     */
    public final DelayConnectRunnable delayConnectTask = new DelayConnectRunnable();

    public UserPresenter userPresenter;


    public WatchMainPresenter(Context context, IMainPresenter mainView) {
        this.context = context;
        this.mainView = mainView;

        // SYNC_ALL_DATA_STATE and STATE_CONNECTING are registered here but match no branch in
        // onEvent.
        BleEventDispatcher.getInstance().register(this, EventType.SYNC_ALL_DATA_START, EventType.SYNC_ALL_DATA_IN, EventType.SYNC_ALL_DATA_FINISH, EventType.SYNC_ALL_DATA_STATE, EventType.MONITOR_STEP,
                EventType.BLUETOOTH_ON, EventType.BLUETOOTH_OFF, EventType.STATE_CONNECTED, EventType.STATE_DISCONNECTED, EventType.STATE_CONNECTING, EventType.BLE_REAL_HR, EventType.BLE_REAL_OX, EventType.BLE_POWER, EventType.MONITOR_STEP);
        userPresenter = new UserPresenter();
        // Each DAO comes from BaseDaoFactory, keyed by DAO class and bean class; the step-preview
        // and run/walk DAOs are only held as locals.
        StepPreviewDao stepPreviewDao = BaseDaoFactory.INSTANCE.getDao(StepPreviewDao.class, StepPreviewInfo.class);
        stepPreviewAllDao = BaseDaoFactory.INSTANCE.getDao(StepPreviewAllDao.class, StepPreviewAllInfo.class);
        StepRunWalkDao stepRunWalkDao = BaseDaoFactory.INSTANCE.getDao(StepRunWalkDao.class, StepRunWalkInfo.class);
        hrDetailDao = BaseDaoFactory.INSTANCE.getDao(HrDetailDao.class, HrDetailInfo.class);
        oxDetailDao = BaseDaoFactory.INSTANCE.getDao(OxDetailDao.class, OxDetailDbInfo.class);
        sleepTotalDao = BaseDaoFactory.INSTANCE.getDao(SleepTotalDao.class, SleepDBTotalInfo.class);
        sleepDetailDao = BaseDaoFactory.INSTANCE.getDao(SleepDetailDao.class, SleepDBDetailInfo.class);
        sportDetailDao = BaseDaoFactory.INSTANCE.getDao(SportDetailDao.class, SportDetailInfo.class);
    }

    /**
     * Field initializers run before the constructor body, so this is set at construction; only
     * loadDailySummary updates it, and real-time heart-rate and oxygen reloads keep using the last
     * value set.
     */
    public long dayTimestamp = StorageManager.todayStartSeconds();

    @Override
    public final void onEvent(EventType event, String addr, Object... data) {
        // This if is not chained with else, so SYNC_ALL_DATA_START also passes through the else-if
        // chain below, where it matches nothing.
        if (event == EventType.SYNC_ALL_DATA_START) {
            if (mainView != null) {
                mainView.showEmpty();
            }
        }
        if (event == EventType.SYNC_ALL_DATA_IN) {
            // The date is read from the second payload element, so SYNC_ALL_DATA_IN needs at least
            // two data entries, with a String at index 1.
            String date = (String) data[1];
            if (mainView != null) {
                mainView.showDate(date);
            }
        } else if (event == EventType.SYNC_ALL_DATA_FINISH) {
            // When sync finishes, any weather result cached on BleManager is pushed to the watch
            // before the progress indicator is hidden.
            WeatherInfoResult weatherInfo = BleManager.getInstance().weatherInfoResult;
            if (weatherInfo != null) {
                BleManager.getInstance().mUteBleConnection.setDeviceWeather(weatherInfo);
            }
            if (mainView != null) {
                mainView.hideProgress();
            }
        } else if (event == EventType.BLE_REAL_HR) {
            loadHeartRateAndSleep(dayTimestamp);
        } else if (event == EventType.BLE_REAL_OX) {
            loadOxygenChart(dayTimestamp);
        } else if (event == EventType.BLE_POWER) {
            if (data != null) {
                // data[0] must be an Integer for this unboxing cast to succeed.
                int power = (int) data[0];
                if (mainView != null) {
                    mainView.showTab(power);
                }
            }

        } else if (event == EventType.STATE_DISCONNECTED) {
            if (mainView != null) {
                mainView.showStepChart();
            }
            // Reconnection is attempted 3 s later through delayConnectTask, not immediately.
            AppApplication.instance.runDelayed(delayConnectTask, 3000L);
        } else if (event == EventType.STATE_CONNECTED) {
            if (mainView != null) {
                mainView.onDeviceConnected();
            }
        } else if (event == EventType.BLUETOOTH_OFF) {
            if (mainView != null) {
                mainView.showStepChart();
            }
        } else if (event == EventType.BLUETOOTH_ON) {
            if (mainView != null) {
                mainView.onReconnecting();
            }
            String macAddr = BleManager.getInstance().getBtMac();
            // Reconnect only when a MAC is stored and Bluetooth is enabled; DelayConnectRunnable
            // applies the same check.
            if (!DebounceUtil.isEmptyOrNull(macAddr) && BleManager.getInstance().isBluetoothEnabled()) {
                BleManager.getInstance().connect(macAddr);
            }
        } else if (event == EventType.MONITOR_STEP) {
            if (mainView != null) {
                mainView.hideProgress();
            }
        }
    }

    /**
     * Reads the MAC and the Bluetooth state when it runs, not when it is scheduled, so changes
     * made during the 3 s delay are taken into account.
     */
    public class DelayConnectRunnable implements Runnable {

        @Override
        public final void run() {

            String macAddr = BleManager.getInstance().getBtMac();
            if (!DebounceUtil.isEmptyOrNull(macAddr) && BleManager.getInstance().isBluetoothEnabled()) {
                BleManager.getInstance().connect(macAddr);
            }

        }
    }

    /**
     * Builds the heart-rate and sleep chart lists for the day starting at t, posts them as
     * messages 2001 and 2002 in that order, then calls loadOxygenChart with the same t.
     */
    public final void loadHeartRateAndSleep(long t) {
        //心率，取当天最近24条
        List<HrDetailInfo> hrDetailInfoList = hrDetailDao.queryByTime(BleManager.getInstance().getBtMac(), t);

        ArrayList<ChartInfo> chartHrList = new ArrayList<>();

        if (hrDetailInfoList.size() > 0) {
            // Keeps only the last 24 records: with 30 records startIndex is 6, so indices 6..29
            // become realIndex 0..23; with 10 records startIndex is clamped to 0 and all are kept.
            int startIndex = hrDetailInfoList.size() - 24;

            if (startIndex < 0) {
                startIndex = 0;
            }

            int realIndex = 0;

            for (int i = 0; i < hrDetailInfoList.size(); i++) {
                if (i < startIndex) {
                    continue;
                }

                ChartInfo chartInfo = new ChartInfo();
                chartInfo.setRealIndex(realIndex);
                // Rate is the value as a share of 200, rounded to two decimals; for example, a
                // value of 150 gives 0.75.
                chartInfo.setRate(AppUtils.roundToTwoDecimalsExact(((float) hrDetailInfoList.get(i).getHeartRate() / 200f)));
                chartInfo.setValue(hrDetailInfoList.get(i).getHeartRate());
                chartInfo.setTimestamp(hrDetailInfoList.get(i).getTime());
                chartHrList.add(chartInfo);
                realIndex++;
            }
        }



        // The list is built on the calling thread and delivered through uiHandler, so the view
        // call runs on the handler's thread.
        Message msgHr = new Message();
        msgHr.what = 2001;
        msgHr.obj = chartHrList;
        uiHandler.sendMessage(msgHr);

        //睡眠总
        ArrayList<ChartInfo> chartSleepList = new ArrayList<>();
        SleepDBTotalInfo sleepDBTotalInfo = sleepTotalDao.queryByMacAndTime(BleManager.getInstance().getBtMac(), t);


        ArrayList<SleepDBDetailInfo> orgiSleepDetailList;

        // Without a total record, the detail query runs from t up to the current time in seconds.
        long endTime = System.currentTimeMillis() / 1000;

        if (sleepDBTotalInfo != null) {
            long totalTime = sleepDBTotalInfo.getBt_time();

            // 入睡时间晚于18:00时减去一天
            if (sleepDBTotalInfo.getStartsleeptime() >= 18 * 60) {
                totalTime -= 24 * 60 * 60;
            }

            // Example: a start of 1320 (22:00 in minutes) with bt_time B gives totalTime B - 86400
            // and endTime B - 86400 + 79200 = B - 7200.
            endTime = sleepDBTotalInfo.getStartsleeptime() * 60L + totalTime;
        }


        orgiSleepDetailList = sleepDetailDao.queryByTime(t, endTime, BleManager.getInstance().getBtMac());
        //睡眠详细
        if (orgiSleepDetailList.size() > 0) {
            for (int i = 0, n = orgiSleepDetailList.size(); i < n; i++) {
                SleepDBDetailInfo sleepDBDetailInfo = orgiSleepDetailList.get(i);

                ChartInfo chartInfo = new ChartInfo();
                chartInfo.setValue(sleepDBDetailInfo.getDurationTime());
                if (sleepDBTotalInfo != null) {
                    // Rate is this segment's share of total sleep; it is left unset when there is
                    // no total record.
                    chartInfo.setRate(sleepDBDetailInfo.getDurationTime() / (float) sleepDBTotalInfo.getTotalsleeptime());
                }
                chartInfo.setSleepType(sleepDBDetailInfo.getSleepStatus());
                chartInfo.setTimestamp(sleepDBDetailInfo.getBt_time());
                // The last segment's timestamp is moved to its end, bt_time plus duration*60; for
                // example, 1000 + 30*60 = 2800, which gives the chart a closing point.
                if (i == orgiSleepDetailList.size() - 1) {
                    chartInfo.setTimestamp(sleepDBDetailInfo.getBt_time() + sleepDBDetailInfo.getDurationTime() * 60);
                }
                chartSleepList.add(chartInfo);
            }
        }

        Message msg = new Message();
        msg.what = 2002;
        msg.obj = chartSleepList;
        uiHandler.sendMessage(msg);

        // Chaining here means one call refreshes the heart-rate, sleep and oxygen charts together.
        loadOxygenChart(t);
    }

    /**
     * Uses the same last-24 selection as heart rate and sends message 2003; rate is the value over
     * 100, so 97 gives 0.97.
     */
    public final void loadOxygenChart(long t) {
        // The filter string is built by concatenation with the stored MAC and sorted by bt_time
        // ascending, so the tail of the list holds the latest readings.
        List<OxDetailDbInfo> listData = oxDetailDao.query(" bt_time >= " + i_2.t(t) + " and bt_time < " + i_2.u(t) + " and bt_mac = '" + BleManager.getInstance().getBtMac() + "' order by bt_time");
        ArrayList<ChartInfo> chartInfoList = new ArrayList<>();

        int realIndex = 0;

        if (listData.size() > 0) {
            int startIndex = listData.size() - 24;

            if (startIndex < 0) {
                startIndex = 0;
            }

            for (int i = 0; i < listData.size(); i++) {
                if (i < startIndex) {
                    continue;
                }

                ChartInfo chartInfo = new ChartInfo();
                chartInfo.setRealIndex(realIndex);
                chartInfo.setRate(AppUtils.roundToTwoDecimalsExact(((float) listData.get(i).getOxygen() / 100f)));
                chartInfo.setValue(listData.get(i).getOxygen());
                chartInfo.setTimestamp(listData.get(i).getTime());
                chartInfoList.add(chartInfo);

                realIndex++;
            }
        }
        Message msg = new Message();
        msg.what = 2003;
        msg.obj = chartInfoList;
        uiHandler.sendMessage(msg);
    }

    /**
     * Full refresh: recomputes dayTimestamp, posts the distance, step and calorie summary as
     * message 2000, then reloads the charts through loadHeartRateAndSleep.
     */
    public final void loadDailySummary() {

        dayTimestamp = StorageManager.todayStartSeconds();

        //运动步数
        List<SportDetailInfo> sportDetailInfoList = sportDetailDao.query(" bt_time >= " + i_2.t(dayTimestamp) + " and bt_time < " + i_2.u(dayTimestamp) + " and bt_mac = '" + BleManager.getInstance().getBtMac() + "' order by bt_time desc");

        StepPreviewAllInfo stepPreviewAllInfo = stepPreviewAllDao.queryByTime(BleManager.getInstance().getBtMac(), dayTimestamp);

        double calories = 0;
        int stepRunWalk = 0;
        double distance = 0;
        double totalCalories = 0;
        double totalDistance = 0;
        int totalStep = 0;

        // Preview totals seed the sums; a missing preview leaves them at 0.
        if (stepPreviewAllInfo != null) {
            calories = stepPreviewAllInfo.getCalories();
            distance = stepPreviewAllInfo.getDistance();
            totalStep = stepPreviewAllInfo.getStep();
        }

        if (sportDetailInfoList.size() > 0) {
            for (int i = 0; i < sportDetailInfoList.size(); i++) {

                SportDetailInfo sportDetailInfo = sportDetailInfoList.get(i);
                int sportMode = (sportDetailInfo).getSportsMode();
                // Only sessions with sport modes 1, 8, 9 and 21 add their steps, calories and
                // distance; all other sessions are skipped.
                boolean isRunOrWalk = sportMode == 1 || sportMode == 9 || sportMode == 21 || sportMode == 8;

                if (isRunOrWalk) {
                    stepRunWalk += sportDetailInfo.getStepCount();
                    totalCalories += sportDetailInfo.getCalories();
                    totalDistance += sportDetailInfo.getDistance();
                }
            }
            //累加后圆整
            totalCalories = AppUtils.roundToTwoDecimals(totalCalories);
            // The summed session distance is divided by 1000 and rounded to two decimals with
            // rounding mode 4 (ROUND_HALF_UP), while the preview distance is added later without
            // that division.
            totalDistance = (new BigDecimal(totalDistance / 1000.0d).setScale(2, 4)).doubleValue();

        }

        totalCalories += calories;
        totalDistance += distance;
        // Example: a session sum of 2500 gives 2.50, and with a preview distance of 1.234 the
        // total 3.734 rounds to 3.73.
        totalDistance = (new BigDecimal(totalDistance).setScale(2, 4)).doubleValue();
        totalStep += stepRunWalk;

        Message msg = new Message();
        msg.what = 2000;
        Bundle bundle = new Bundle();
        Log.e("WatchMainPresenter", "距离" + totalDistance + "日常步数：" + totalStep + " 运动步数：" + stepRunWalk + "===>" + totalCalories);
        // Values travel as strings in the Bundle; the handler parses distance back with
        // Double.parseDouble and stepNum with Integer.parseInt.
        bundle.putString("distance", totalDistance + "");
        bundle.putString("stepNum", totalStep + "");
        // The int cast truncates calories toward zero; for example, 123.78 becomes "123".
        bundle.putString("kcal", (int) totalCalories + "");

        msg.setData(bundle);
        uiHandler.sendMessage(msg);

        // Runs after the summary message is queued, so the 2000 message reaches the handler before
        // 2001, 2002 and 2003.
        loadHeartRateAndSleep(dayTimestamp);

    }

    /**
     * Built with the constructor that takes no Looper, so messages are handled on the looper of
     * the thread that creates the presenter; the what codes 2000 to 2003 select the view call.
     */
    public final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message message) {
            int msgId = message.what;
            // The cast happens before the switch; for 2000, obj is never set, so data is null but
            // unused.
            List<ChartInfo> data = (List<ChartInfo>) message.obj;


            switch (msgId) {
                case 2000:
                    Bundle bundle = message.getData();
                    String str_distance = bundle.getString("distance");
                    String stepNum = bundle.getString("stepNum");
                    String kcal = bundle.getString("kcal");
                    String distanceUnit = BleManager.getInstance().formatDistance(Double.parseDouble(str_distance));
                    // The goal starts at the default_goal_step resource and is replaced by the
                    // stored user's goal when a UserInfo exists.
                    int max = context.getResources().getInteger(R.integer.default_goal_step);
                    UserInfo userInfo = userPresenter.getUserInfo(AccountSession.getAccountId());
                    if (userInfo != null) {
                        max = userInfo.getGoalStep();
                    }

                    float sweep = 0;
                    if (max > 0) {
                        // Sweep turns goal progress into degrees; for example, 5000 steps toward
                        // 10000 gives 180. A goal of 0 or less leaves it at 0 and avoids division
                        // by zero.
                        sweep = AppUtils.roundToTwoDecimalsExact(((float) Integer.parseInt(stepNum) / max) * 360f);
                    }

                    if (mainView != null) {
                        String timeUnit = "";

                        // The metric preference decides the unit label; when no value is stored,
                        // the default_length_unit resource is used.
                        Boolean isMetric = UserPrefs.getBooleanOrDefault(i_2.A, "is_metric_length_system", i_2.A.getResources().getBoolean(R.bool.default_length_unit));
                        if (!isMetric) {
                            timeUnit = BleManager.getInstance().context.getResources().getString(R.string.step_mile);
                        } else {
                            timeUnit = BleManager.getInstance().context.getResources().getString(R.string.step_km);
                        }

                        mainView.showSummary(distanceUnit, stepNum, kcal, sweep, timeUnit);
                    }
                    break;
                case 2001:
                    if (mainView != null) {
                        mainView.showHeartRateChart(data);
                    }
                    break;
                case 2002:
                    if (mainView != null) {
                        mainView.showSleepChart(data);
                    }
                    break;
                case 2003:
                    if (mainView != null) {
                        mainView.showOxChart(data);
                    }
                    break;
                default:
                    break;
            }

            // Returning false means Handler.handleMessage is also called after this callback.
            return false;
        }
    });
}
