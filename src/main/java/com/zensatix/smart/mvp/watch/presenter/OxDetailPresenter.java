/*
 * Loads one day of blood-oxygen records for the current device and hands the view a 1440-slot
 * per-minute chart, the value range and recent readings; it also starts on-demand oxygen tests.
 * selectedTime holds the start of the chosen day in seconds, and changeDay and setDate move it,
 * then reload through loadData. Device events reach onEvent after the constructor registers for
 * them. Test state changes update testing and the view, while a live reading reloads the selected
 * day.
 */
package com.zensatix.smart.mvp.watch.presenter;

import android.content.Context;
import android.util.Log;

import androidx.activity.z_2;
import androidx.constraintlayout.widget.i_2;

import app.device.BleManager;
import app.log.StorageManager;
import app.unit.AppUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.OxDetailDao;
import com.zensatix.smart.mvp.watch.interfaces.IOxDetailPresenter;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.log.LogUtils;

import java.util.ArrayList;

import app.event.DeviceEventListener;
import app.event.BleEventDispatcher;
import app.event.EventType;

public class OxDetailPresenter implements DeviceEventListener {

    public final Context context;

    public IOxDetailPresenter view;
    public final OxDetailDao dao;

    //当前选择的日期
    public long selectedTime;

    //当前日期的数据
    public ArrayList dbRecords = null;
    public ArrayList chartList;
    public ArrayList recentRecords = null;

    public boolean testing = false;

    public OxDetailPresenter(Context context, IOxDetailPresenter view) {
        selectedTime = StorageManager.todayStartSeconds();
        this.context = context;
        this.view = view;
        dao = BaseDaoFactory.INSTANCE.getDao(OxDetailDao.class, OxDetailDbInfo.class);
        // Only these three event types reach onEvent.
        EventType[] events = {EventType.TEST_OX_STATE, EventType.BLE_REAL_OX, EventType.BLUETOOTH_OFF};
        BleEventDispatcher.getInstance().register(this, events);
    }

    public void changeDay(int offset) {
        // Moving past today's start is refused. From today, an offset of 1 exceeds the limit, so
        // selectedTime stays and loading is turned off. offset * 86400L is computed in long.
        if (selectedTime + offset * 86400L > StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000L)) {
            if (null != view) {
                view.showLoading(false);
            }
            return;
        }
        selectedTime += offset * 86400L;
        // Loading is shown for past days and hidden for today, then loadData refreshes the view.
        if (selectedTime == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000L)) {
            if (null != view) {
                view.showLoading(false);
            }
        } else {
            if (null != view) {
                view.showLoading(true);
            }
        }
        loadData();
    }

    /**
     * Unlike changeDay, accepts any timestamp without the future check; onEvent calls it with
     * selectedTime to reload the current day.
     */
    public void setDate(long timeStamp) {
        selectedTime = timeStamp;
        if (selectedTime == StorageManager.dayStartSeconds(System.currentTimeMillis() / 1000L)) {
            if (null != view) {
                view.showLoading(false);
            }
        } else {
            if (null != view) {
                view.showLoading(true);
            }
        }
        loadData();
    }

    public void loadData() {
        chartList = new ArrayList();
        recentRecords = new ArrayList();
        int max = 0;
        int min = 0;
        int time = 0;
        // One zero-filled slot per minute of the day, so a record's getTime() is used as its
        // minute index.
        for (int i = 0; i < 24 * 60; i++) {
            ChartInfo chartInfo = new ChartInfo();
            chartInfo.setRealIndex(i);
            chartInfo.setRate(0);
            chartInfo.setValue(0);
            chartInfo.setTimestamp(0);
            chartList.add(chartInfo);
        }
        if (null != dbRecords) {
            // Clearing empties the list object that the previous load passed to the view, before a
            // fresh list replaces it.
            dbRecords.clear();
        }
        long date = selectedTime;
        String mac = BleManager.getInstance().getBtMac();
        // Rows for the MAC from getBtMac whose bt_time lies between the values i_2.t and i_2.u
        // return for date, newest first, so index 0 is the latest reading.
        dbRecords = (ArrayList) dao.query(new StringBuilder(" bt_time >= ").append(i_2.t(date)).append(" and bt_time < ").append(i_2.u(date)).append(" and bt_mac = '")
                .append(mac).append("' order by bt_time desc").toString());
        if (dbRecords.size() > 0) {
            //初始化血氧范围
            max = ((OxDetailDbInfo) dbRecords.get(0)).getOxygen();
            min = ((OxDetailDbInfo) dbRecords.get(0)).getOxygen();
            for (int i = 0; i < dbRecords.size(); i++) {
                ChartInfo chartInfo = new ChartInfo();
                chartInfo.setRealIndex(i);
                // Rate is oxygen divided by 100 and rounded to two decimals, so 97 gives 0.97.
                // realIndex here is the record's list position, not its minute.
                chartInfo.setRate(AppUtils.roundToTwoDecimalsExact(((OxDetailDbInfo) dbRecords.get(i)).getOxygen() / 100.f));
                chartInfo.setValue(((OxDetailDbInfo) dbRecords.get(i)).getOxygen());
                chartInfo.setTimestamp(((OxDetailDbInfo) dbRecords.get(i)).getTime());
                // Records whose minute is 1440 or more are logged and left off the chart, but
                // still count toward min, max and the recent list.
                if (((OxDetailDbInfo) dbRecords.get(i)).getTime() < 60 * 24) {
                    chartList.set(((OxDetailDbInfo) dbRecords.get(i)).getTime(), chartInfo);
                } else {
                    Log.e("OxDetailPresenter", "大于1440==》" + ((OxDetailDbInfo) dbRecords.get(i)).getTime());
                }

                //重新设置范围
                if (min > ((OxDetailDbInfo) dbRecords.get(i)).getOxygen()) {
                    min = ((OxDetailDbInfo) dbRecords.get(i)).getOxygen();
                }
                if (max < ((OxDetailDbInfo) dbRecords.get(i)).getOxygen()) {
                    max = ((OxDetailDbInfo) dbRecords.get(i)).getOxygen();
                }
            }
            //最近得数据列表为最近的5条
            for (int i = 0; i < dbRecords.size(); i++) {
                if (i < 5) {
                    recentRecords.add(dbRecords.get(i));
                }
            }
            // time is the newest reading's minute, or 0 when that minute falls outside the day.
            if (((OxDetailDbInfo) dbRecords.get(0)).getTime() < 60 * 24) {
                time = ((OxDetailDbInfo) dbRecords.get(0)).getTime();
            }
        }
        if (null != view) {
            view.showOxDetail(chartList, date, max, min, time, recentRecords, dbRecords);
        }
    }

    public void startTest(boolean isTest) {
        BleManager.getInstance();
        // While data is syncing, the test is not started and the view shows the in-sync title.
        // Without feature bit 64, nothing happens.
        if (BleManager.getInstance().synchronizing) {
            if (null != view) {
                view.showOxTitle(context.getString(R.string.in_sync_data));
            }
        } else {
            BleManager bleManager = BleManager.getInstance();
            if (DeviceMode.isHasFunction_5(64)) {
                bleManager.mUteBleConnection.startTestOxygen(isTest);
            }
        }
    }

    @Override
    public void onEvent(EventType eventType, String tag, Object... args) {
        if (eventType == EventType.TEST_OX_STATE) {
            // args must hold a Boolean followed by an Integer, or the casts throw.
            final boolean isTest = (Boolean) args[0];
            final int value = (Integer) args[1];
            if (isTest) {
                // State 1 sets testing; any other state clears it, and only 3, 4 and 5 also update
                // the view, so state 2 just clears testing.
                if (value == 1) {
                    testing = true;
                    if (null != view) {
                        view.onNextDay();
                    }
                } else {
                    testing = false;
                    if (value == 3) {
                        Log.e("OxDetailPresenter", "无值");
                        if (null != view) {
                            view.showOxDate(null);
                        }
                    }
                    if (value == 4) {
                        Log.e("OxDetailPresenter", "有值");
                        if (null != view) {
                            view.showOxDate("有值");
                        }
                    }
                    if (value == 5) {
                        Log.e("OxDetailPresenter", "超时");
                        if (null != view) {
                            view.onPrevDay();
                        }
                    }
                }
            } else {
                // A false flag clears testing and shows the order-error title.
                testing = false;
                LogUtils.e("命令未通知到设备端");
                if (null != view) {
                    view.showOxTitle(context.getResources().getString(R.string.text_order_error));
                }
            }
        } else if (eventType == EventType.BLE_REAL_OX) {
            // A live reading reloads the selected day through setDate, which also resets the
            // loading indicator.
            setDate(selectedTime);
        } else if (eventType == EventType.BLUETOOTH_OFF) {
            testing = false;
            if (null != view) {
                view.showOxDate(null);
            }
        }
    }
}
