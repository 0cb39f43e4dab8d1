/*
 * Keeps one shared manager for a connected watch. It owns the SDK client and connection, receives
 * SDK callbacks through its listener fields, stores step, heart-rate, sleep, oxygen and sports
 * data through DAOs tagged with the saved device MAC, and posts results through
 * BleEventDispatcher. A full sync is a chain of callbacks: language result, unit and hour format,
 * contacts, SOS contacts, then the timed stages steps (1), heart rate (2), sleep (3), oxygen (4)
 * and multi-sports (5). Each timed stage calls startSync, which restarts a one-second countdown on
 * the handler that moves SYNC_TYPE on if a stage's callback never arrives. The shared
 * synchronizing flag decides whether a callback continues the chain.
 */
package app.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telecom.TelecomManager;
import android.text.TextUtils;
import android.util.Log;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ContactBean;
import com.zensatix.smart.bean.watch.HrBestInfo;
import com.zensatix.smart.bean.watch.HrDetailInfo;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.bean.watch.SleepDBDetailInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.bean.watch.SosContactBean;
import com.zensatix.smart.bean.watch.SportDetailInfo;
import com.zensatix.smart.bean.watch.StepHourInfo;
import com.zensatix.smart.bean.watch.StepPreviewAllInfo;
import com.zensatix.smart.bean.watch.StepPreviewInfo;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.db.watch.BluetoothCallContactDao;
import com.zensatix.smart.db.watch.HrBestlDao;
import com.zensatix.smart.db.watch.HrDetailDao;
import com.zensatix.smart.db.watch.OxDetailDao;
import com.zensatix.smart.db.watch.SleepDetailDao;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.db.watch.SosContactDao;
import com.zensatix.smart.db.watch.SportDetailDao;
import com.zensatix.smart.db.watch.StepHourDao;
import com.zensatix.smart.db.watch.StepPreviewAllDao;
import com.zensatix.smart.db.watch.StepPreviewDao;
import com.zensatix.smart.db.watch.StepRunWalkDao;
import com.google.gson.Gson;
import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.bean.DeviceBt3StateInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SleepStateInfo;
import com.yc.utesdk.bean.SosCallInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.StepOneHourInfo;
import com.yc.utesdk.bean.StepRunHourInfo;
import com.yc.utesdk.bean.StepWalkHourInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.BleConnectStateListener;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.listener.ContactsSyncListener;
import com.yc.utesdk.listener.DeviceBatteryListener;
import com.yc.utesdk.listener.DeviceBt3Listener;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;
import com.yc.utesdk.listener.DeviceLanguageListener;
import com.yc.utesdk.listener.DeviceMusicListener;
import com.yc.utesdk.listener.HeartRateChangeListener;
import com.yc.utesdk.listener.MultiSportsListener;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.SimpleCallbackListener;
import com.yc.utesdk.listener.SleepChangeListener;
import com.yc.utesdk.listener.SosContactsListener;
import com.yc.utesdk.listener.StepChangeListener;
import com.yc.utesdk.listener.WatchFaceCustomListener;
import com.yc.utesdk.listener.WatchFaceOnlineListener;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.PushMessageUtil;
import com.yc.utesdk.utils.open.UteCalculator;

import androidx.core.content.ContextCompat;
import app.event.BleEventDispatcher;
import app.event.EventType;
import app.log.StorageManager;
import app.logging.LogFormatter;
import app.misc.DbBridge;
import app.misc.MediaKeyHelper;
import app.observer.ConnectStateObserver;
import app.prefs.UserPrefs;
import app.unit.AppUtils;
import bus.RxBus;
import phone.call.CallHelper;
import phone.call.TelecomUtils;
import receivers.BluetoothStateReceiver;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class BleManager {
    /**
     * Single instance created by getInstance; the call and message remind callbacks read
     * synchronizing through this field rather than through the enclosing object.
     */
    public static BleManager instance;
    /**
     * Stage being timed: 1 steps, 2 heart rate, 3 sleep, 4 oxygen, 5 multi-sports, and -1 once a
     * sync ends or is reset. It is static, so every reader shares one value, and a timeout raises
     * it by one before handing it to the handler.
     */
    public static int SYNC_TYPE = -1;
    /**
     * Milliseconds left before the current stage times out; startSync resets it to 10000 and each
     * run of syncRunnable takes 1000 off.
     */
    public static int SYNC_COUNTDOWN = 10000;

    /**
     * Last state info reported by a successful BT3 query; it is only stored here, not sent
     * anywhere by the shown code.
     */
    public DeviceBt3StateInfo mBt3StateInfo;
    public Context context;
    /**
     * The client handles connect, disconnect, device address, adapter and enabled state; every
     * data and settings request goes through mUteBleConnection instead.
     */
    public UteBleClient mUteBleClient;
    public UteBleConnection mUteBleConnection;
    public StepPreviewDao stepPreviewDao;
    public StepPreviewAllDao stepPreviewAllDao;
    public StepHourDao stepHourDao;
    public StepRunWalkDao stepRunWalkDao;
    public HrDetailDao hrDetailDao;
    public HrBestlDao hrBestlDao;
    public OxDetailDao oxDetailDao;
    public SleepTotalDao sleepTotalDao;
    public SleepDetailDao sleepDetailDao;
    public BluetoothCallContactDao btCallContactDao;
    public SosContactDao sosContactDao;
    /**
     * Used by the distance and calorie helpers and by saveSteps, which recomputes run and walk
     * segment values with it.
     */
    public UteCalculator uteCalculator;
    public int syncData;
    public int syncCount;
    public boolean pushOpen;
    public int currentGroup;
    public int currentIndex;
    public boolean isSyncDeviceCall;
    public boolean supportWatchFaceCustom;
    public SportDetailDao sportDetailDao;
    /**
     * Phone-side guess of whether music is playing; device music status 2 sends one of two media
     * keys based on it and then flips it, so it can drift from the real player state.
     */
    public boolean isStartMusic;
    /**
     * True while the full sync chain runs. Each stage's success and failure callbacks move on to
     * the next stage only when it is set. It is cleared on disconnect, at the end of the
     * multi-sports stage, and when the countdown runs out at stage 5 or later.
     */
    public boolean synchronizing = false;
    public WeatherInfoResult weatherInfoResult = null;

    // 用户身体参数（身高 cm、体重 0.1 kg、年龄、性别）和目标步数，同步到手表
    public int bodyHeight;
    public int bodyWeight;
    public int bodyAge;
    public boolean isMale;
    public int stepTarget;
    // 抬腕亮屏、温度单位（true 为摄氏度）
    public boolean wristBrightEnabled;
    public boolean temperatureUnitFlag;

    // 蓝牙开关状态监听
    public final DefaultListener bluetoothStateReceiver = new DefaultListener();

    // 同步联系人类型：0:增加联系人 1:删除联系人 2:重置SOS联系人 3:联系人+SOS
    public int syncDeviceType = 3;

    // 连接状态监听
    public final HashMap<String, ConnectStateObserver> connectStateObserver = new HashMap<>();

    // 蓝牙连接状态监听
    public final BleConnectStateListener connectStateListener = new BleConnectStateListener() {
        // Status 2 is handled as connected and 0 as disconnected; any other status only reaches
        // the registered observers. On connect the device address is saved under ble_mac and
        // STATE_CONNECTED is posted before anything else is requested.
        @Override
        public void onConnecteStateChange(final int status) {
            if (status == 2) { // 连接成功
                DbBridge.getInstance().getExecutor().execute(() -> LogUtils.d("后台同步Ble连接成功后初始化数据完成！"));
                UserPrefs.putString2(context, "ble_mac", mUteBleClient.getDeviceAddress());
                BleEventDispatcher.getInstance().post(EventType.STATE_CONNECTED, mUteBleClient.getDeviceAddress());
                // A sync already marked as running has its stage reset to -1, its callback delay
                // switched off and its countdown removed; the flag is cleared and set again, so it
                // is still true afterwards and the connect path below starts a fresh stage 5.
                if (synchronizing) {
                    SYNC_TYPE = -1;
                    mUteBleConnection.setDelayCallBack(false, 800);
                    synchronizing = false;
                    handler.removeCallbacks(syncRunnable);
                    synchronizing = true;
                }
                // After every connect the battery is queried (batteryListener stores and posts
                // it), and the sports data are fetched as stage 5 on the background executor.
                // startSync posts SYNC_ALL_DATA_IN with the current synchronizing flag.
                mUteBleConnection.queryDeviceBattery(batteryListener);
                // startSync runs on the executor thread here but posts the timer to handler, so
                // the countdown still runs on the handler's looper. When no sync is running, the
                // sports success callback leaves the countdown alone, so after about nine seconds
                // the timer itself posts SYNC_ALL_DATA_FINISH with false.
                DbBridge.getInstance().getExecutor().execute(() -> {
                    startSync(5);
                    mUteBleConnection.syncMultipleSportsData();
                });
            } else if (status == 0) { // 断开连接
                // A disconnect clears the flag without posting SYNC_ALL_DATA_FINISH and without
                // stopping the countdown, so the timer's own timeout handling still follows.
                AppApplication.appInstance.connectStatus = false;
                synchronizing = false;
                BleEventDispatcher.getInstance().post(EventType.STATE_DISCONNECTED, mUteBleClient.getDeviceAddress());
            }
            // The observer map is keyed by a caller-chosen string, so putting the same key again
            // replaces the older observer. Observers run last, after the manager's own state and
            // events, so on a disconnect they already see synchronizing as false.
            for (ConnectStateObserver obs : connectStateObserver.values()) {
                obs.onConnecteStateChange(status);
            }
        }
    };

    // 设备BT3状态监听
    public final DeviceBt3Listener deviceBt3Listener = new DeviceBt3Listener() {
        // On a successful query the device's BT3 link is switched on, the info is kept in
        // mBt3StateInfo, and classic discovery is restarted. A failed query does nothing, and
        // onDeviceBt3Switch ignores every result.
        @Override
        public void onDeviceBt3State(boolean result, DeviceBt3StateInfo info) {
            LogUtils.d("result = " + result);
            if (result) {
                mUteBleConnection.openDeviceBt3(true);
                mBt3StateInfo = info;
                // On API 31 and above, discovery needs the BLUETOOTH_SCAN grant; any
                // checkSelfPermission result other than 0 returns here after the info is stored,
                // so discovery is skipped.
                if (Build.VERSION.SDK_INT >= 31
                        && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") != 0) {
                    return;
                }
                LogUtils.d("startDiscovery");
                // Cancelling first means a discovery already in progress is restarted rather than
                // left running alongside the new request.
                getBluetoothAdapter().cancelDiscovery();
                getBluetoothAdapter().startDiscovery();
            }
        }

        @Override
        public void onDeviceBt3Switch(boolean result, int status) {
        }
    };

    public final BluetoothStateReceiver discoveryReceiver = new BluetoothStateReceiver();

    // 设备音乐控制回调
    public final DeviceMusicListener deviceMusicListener = new DeviceMusicListener() {
        // Only successful results act: status 2 toggles play and pause, 6 and 7 each send a fixed
        // media key, and 4 and 5 adjust stream 3 by one step up or down with flag 1. Other
        // statuses are only logged.
        @Override
        public void onDeviceMusicStatus(boolean result, int status) {
            LogUtils.d("onDeviceMusicStatus result =" + result + ",status = " + status);
            if (result) {
                if (status == 2) {
                    // 播放/暂停切换
                    if (isStartMusic) {
                        MediaKeyHelper.getInstance().sendMediaKey(127);
                    } else {
                        MediaKeyHelper.getInstance().sendMediaKey(126);
                    }
                    // XOR with true flips the flag, so the next status 2 sends the other of the
                    // two keys.
                    isStartMusic ^= true;
                } else if (status == 7) {
                    MediaKeyHelper.getInstance().sendMediaKey(87);
                } else if (status == 6) {
                    MediaKeyHelper.getInstance().sendMediaKey(88);
                } else if (status == 4) {
                    ((AudioManager) androidx.constraintlayout.widget.i_2.A.getSystemService("audio"))
                            .adjustStreamVolume(3, 1, 1);
                } else if (status == 5) {
                    ((AudioManager) androidx.constraintlayout.widget.i_2.A.getSystemService("audio"))
                            .adjustStreamVolume(3, -1, 1);
                }
            }
        }
    };

    // 同步倒计时，超时后执行下一个同步
    public final Runnable syncRunnable = new Runnable() {
        // Runs once straight away from startSync and then every second. Trace: 10000 becomes 9000
        // on the first run, and the tenth run, nine seconds after the post, brings it to 0 and
        // takes the timeout branch.
        @Override
        public void run() {
            SYNC_COUNTDOWN -= 1000;
            Log.e("BleManager", " 计算时间 " + SYNC_COUNTDOWN + "==  ==" + SYNC_TYPE);
            LogFormatter.logToFile("BleManager", "倒计时：" + SYNC_COUNTDOWN + " 同步类型：" + SYNC_TYPE, "ble/timeOut.txt");
            if (SYNC_COUNTDOWN > 0) {
                // 每秒执行一次
                handler.postDelayed(this, 1000);
            } else {
                LogFormatter.logToFile("BleManager", "超时：" + SYNC_COUNTDOWN + " 超时类型：" + SYNC_TYPE, "ble/timeOut.txt");
                // On timeout below stage 5 the next stage number goes to the handler as
                // message.what, for example a stalled heart-rate stage 2 sends what = 3. At stage
                // 5 the sync ends and SYNC_ALL_DATA_FINISH carries false.
                Message message = new Message();
                // 当超时的时候 ，执行下一个同步
                if (SYNC_TYPE < 5) {
                    SYNC_TYPE = SYNC_TYPE + 1;
                    message.what = SYNC_TYPE;
                    handler.sendMessage(message);
                } else {
                    synchronizing = false;
                    BleEventDispatcher.getInstance().post(EventType.SYNC_ALL_DATA_FINISH, getBtMac(), synchronizing);
                }
                // This branch did not repost, so this only drops any run of the timer that is
                // still queued.
                handler.removeCallbacks(syncRunnable); // 停止定时器任务
            }
        }
    };

    public final SimpleCallbackListener simpleCallbackListener = new SimpleCallbackListener() {
        // cmd 1 answers with a fixed account id and 6 posts BIND_CANCEL. During a sync, 12 and 13
        // start the sleep stage, 18 and 22 start the multi-sports stage, and 21 posts
        // SYNC_ALL_DATA_IN with a power-off message without starting a stage, so the countdown
        // keeps running. Other commands are only logged.
        @Override
        public void onSimpleCallback(boolean b, int cmd) {
            LogUtils.i("onSimpleCallback result = " + b + ",status =" + cmd);
            if (cmd == 1) {
                LogUtils.d("发送用户ID");
                mUteBleConnection.sendAccountId(12345);
            } else if (cmd == 6) { // 收到配对取消

                BleEventDispatcher.getInstance().post(EventType.BIND_CANCEL, null);

            } else if (cmd == 12) {

                if (synchronizing) {
                    // The next request is issued from a DbBridge executor task rather than inside
                    // this callback; the stage number set by startSync tells the timer which stage
                    // now runs.
                    DbBridge.getInstance().getExecutor().execute(() -> {
                        startSync(3);
                        mUteBleConnection.syncSleepData();
                    });
                }

            } else if (cmd == 13) {
                if (synchronizing) {
                    DbBridge.getInstance().getExecutor().execute(() -> {
                        startSync(3);
                        mUteBleConnection.syncSleepData();
                    });
                }
            } else if (cmd == 21) {

                if (synchronizing) {
                    DbBridge.getInstance().getExecutor().execute(() -> {
                        String powerOffMsg = "电源关闭，无法同步数据";
                        BleEventDispatcher.getInstance().post(EventType.SYNC_ALL_DATA_IN, getBtMac(), synchronizing, powerOffMsg);
                    });
                }
            } else if (cmd == 18) {

                if (synchronizing) {

                    DbBridge.getInstance().getExecutor().execute(() -> syncMultipleSportsData());

                }
            } else if (cmd == 22) {

                if (synchronizing) {
                    DbBridge.getInstance().getExecutor().execute(() -> syncMultipleSportsData());
                }
            }
        }
    };

    // 蓝牙同步流程Handler处理
    public final Handler handler = new Handler(new SyncMessageHandler(this));

    // 设备语言设置回调
    public final DeviceLanguageListener deviceLanguageListener = new DeviceLanguageListener() {
        // Outside a sync the language result is ignored, and onQueryCurrentLanguage does nothing.
        @Override
        public void onDeviceLanguageStatus(boolean result, int status) {
            // During a sync, a language result is followed by sending the unit and hour format,
            // whether the result succeeded or not, and by the contacts stage (type 3), which
            // leads on to SOS contacts and the data stages.
            if (synchronizing) {
                // Both calls run in order in one executor task; the contacts request goes out
                // right after the unit request, without waiting for any unit result. The contact
                // list comes from btCallContactDao for the stored MAC.
                DbBridge.getInstance().getExecutor().execute(() -> {
                    syncUnitHourFormat();
                    syncContacts(3, btCallContactDao.queryByMac(getBtMac()));
                });
            }
        }

        @Override
        public void onQueryCurrentLanguage(boolean result, int language) {
        }
    };

    // 来电、短信及应用消息提醒回调
    public final CallSmsAppRemindListener callSmsRemindListener = new CallSmsAppRemindListener() {
        // Status 0 makes the watch vibrate with argument 10 unless a sync is running; 1001 to 1003
        // are only logged; 1004 ends the call through CallHelper or TelecomManager. A failed
        // result is only logged.
        @Override
        public void onCallRemindStatus(boolean result, int messageType) {
            LogUtils.i("CallSmsAppRemindListener onCallRemindStatus result =" + result + ",messageType =" + messageType);
            if (result) {
                if (messageType == 1003) {
                    LogUtils.i("来电界面消失");
                } else if (messageType == 1001) {
                    LogUtils.i("来电静音");
                } else if (messageType == 1002) {
                    LogUtils.i("来电不静音");
                } else if (messageType == 0) {
                    if (!instance.synchronizing) {
                        mUteBleConnection.makeDeviceVibration(10);
                    }
                } else if (messageType == 1004) {
                    // 挂断来电
                    CallHelper callHelper;
                    // CallHelper's shared instance is created lazily under a lock on its class, so
                    // callbacks on different threads get the same helper.
                    synchronized (CallHelper.class) {
                        if (CallHelper.instance == null) {
                            CallHelper.instance = new CallHelper();
                        }
                        callHelper = CallHelper.instance;
                    }
                    String tag = callHelper.tag;
                    try {
                        // Below API 28 the call is ended through the telephony service. From 28 on,
                        // TelecomManager.endCall is used, which needs ANSWER_PHONE_CALLS. Without
                        // that permission nothing is ended, but the line is still logged. Every
                        // exception is swallowed so that a failed hang-up does not leave the SDK
                        // callback.
                        if (Build.VERSION.SDK_INT < 28) {
                            LogFormatter.logToFile(tag, "mICallSchemeReject.rejectCall()", "notify/call.txt");
                            callHelper.telephonyCaller.endCallViaService();
                            LogFormatter.logToFile(tag, "mICallSchemeReject.rejectCall2()", "notify/call.txt");
                        } else {
                            TelecomManager telecomManager = (TelecomManager) androidx.constraintlayout.widget.i_2.A.getSystemService("telecom");
                            if (ContextCompat.checkSelfPermission(androidx.constraintlayout.widget.i_2.A,
                                    "android.permission.ANSWER_PHONE_CALLS") == 0) {
                                // A failure here is caught on its own, so the rejectCallAPI28 line
                                // is still written to the call log afterwards.
                                try {
                                    TelecomUtils.endCall(telecomManager);
                                } catch (Exception e) {
                                    // 挂断失败时忽略
                                }
                            }
                            LogFormatter.logToFile(tag, "rejectCallAPI28", "notify/call.txt");
                        }
                    } catch (Exception e) {
                        // 挂断失败时忽略
                    }
                }
            } else {
                LogUtils.i("CallSmsAppRemindListener onCallRemindStatus 失败");
            }
        }

        // Only logs which push message types the device can display, read as flags from
        // PushMessageUtil; no state changes and nothing is sent back.
        @Override
        public void onQueryRemindDisplay(boolean result) {
            LogUtils.i("CallSmsAppRemindListener onQueryRemindDisplay result =" + result);
            if (result) {
                boolean isQq = PushMessageUtil.isPushMessageDisplay1(2);
                boolean isWechat = PushMessageUtil.isPushMessageDisplay1(4);
                boolean isWhatsApp = PushMessageUtil.isPushMessageDisplay1(128);
                LogUtils.i("CallSmsAppRemindListener onQueryRemindDisplay 支持QQ推送 ="
                        + isQq + ",isWechat =" + isWechat + ",isPhone ="
                        + PushMessageUtil.isPushMessageDisplay1(8) + ",isSms ="
                        + PushMessageUtil.isPushMessageDisplay1(1) + ",isTelegram ="
                        + PushMessageUtil.isPushMessageDisplay2(1) + ",isWhatsApp =" + isWhatsApp);
            }
        }

        // Any successful type other than 3 vibrates with argument 1 and type 3 vibrates with
        // argument 5, both only outside a sync, so syncing does not buzz the watch. Failures are
        // only logged.
        @Override
        public void onSmsAppRemindStatus(boolean result, int messageType) {
            LogUtils.i("CallSmsAppRemindListener onSmsAppRemindStatus result =" + result + ",messageType =" + messageType);
            if (result) {
                if (messageType != 3) {
                    if (!instance.synchronizing) {
                        mUteBleConnection.makeDeviceVibration(1);
                    }
                } else {
                    if (!instance.synchronizing) {
                        mUteBleConnection.makeDeviceVibration(5);
                    }
                }
            } else {
                LogUtils.i("CallSmsAppRemindListener onSmsAppRemindStatus 失败");
            }
        }
    };

    // 血氧回调
    public final OxygenChangeListener oxygenChangeListener = new OxygenChangeListener() {
        /**
         * 实时血氧回调
         *
         * @param value 血氧信息
         */
        @Override
        public void onOxygenRealTime(OxygenInfo value) {
            // Live readings go through saveOxygen exactly like synced ones, keyed by day start
            // plus minutes, before the raw info is posted as BLE_REAL_OX.
            LogUtils.i("onOxygenRealTime info =" + new Gson().toJson(value));
            saveOxygen(value);
            BleEventDispatcher.getInstance().post(EventType.BLE_REAL_OX, getBtMac(), value);

        }

        /**
         * 自动检测血氧设置结果
         *
         * @param b      是否成功
         * @param status 自动血氧状态
         */
        @Override
        public void onOxygenStatus(boolean b, int status) {
            LogUtils.i("onOxygenStatus " + "result =" + b + ",status =" + status);
            BleEventDispatcher.getInstance().post(EventType.TEST_OX_STATE, getBtMac(), b, status);
            // TEST_OX_STATE is posted for every status first. During a sync, status 6 also starts
            // the sleep stage on the executor, in addition to the sleep starts triggered by the
            // heart-rate callbacks.
            if (synchronizing && status == 6) {
                DbBridge.getInstance().getExecutor().execute(() -> {
                    startSync(3);
                    mUteBleConnection.syncSleepData();
                });
            }
            // Only statuses 6 and 7 produce a BLE_SEND_RESULT message, and b picks the success or
            // failure wording; any other status posts nothing further.
            if (b) {
                if (status == 6) {

                    BleEventDispatcher.getInstance().post(EventType.BLE_SEND_RESULT, getBtMac(), "血氧自动开关设置成功");

                } else if (status == 7) {

                    BleEventDispatcher.getInstance().post(EventType.BLE_SEND_RESULT, getBtMac(), "血氧自动测量间隔时间设置成功");

                }
            } else {

                if (status == 6) {

                    BleEventDispatcher.getInstance().post(EventType.BLE_SEND_RESULT, getBtMac(), "血氧自动开关设置失败");

                } else if (status == 7) {

                    BleEventDispatcher.getInstance().post(EventType.BLE_SEND_RESULT, getBtMac(), "血氧自动测量间隔时间设置失败");

                }

            }
        }

        /**
         * 同步血氧的进度回调
         */
        @Override
        public void onOxygenSyncing() {
            LogUtils.i("onOxygenSyncing");
            LogFormatter.logToFile("BleManager", "血氧正在同步：" + ("onOxygenSyncing"), "ble/syncData.txt");
        }

        /**
         * 血氧数据回调
         *
         * @param oxygenData 血氧数据
         */
        @Override
        public void onOxygenSyncSuccess(List<OxygenInfo> oxygenData) {
            LogUtils.i("onOxygenSyncSuccess list =" + new Gson().toJson(oxygenData));
            LogFormatter.logToFile("BleManager", "血氧同步成功：" + new Gson().toJson(oxygenData), "ble/syncData.txt");
            // Today is compared as a yyyyMMdd string built from the start-of-day seconds. A list
            // with no entry for today, an empty list included, deletes every stored oxygen row for
            // this MAC with bt_time in [today start, today start + 86400).
            long currTime = StorageManager.todayStartSeconds();
            boolean isExistOxygenData = false;
            for (int i = 0; i < oxygenData.size(); i++) {
                OxygenInfo oxygenInfo = oxygenData.get(i);
                saveOxygen(oxygenInfo);

                if (oxygenInfo.getCalendar().equals(StorageManager.formatTimestamp("yyyyMMdd", currTime)))
                    isExistOxygenData = true;
            }
            if (!isExistOxygenData) {
                // 没有当天的数据时删除本地当天的血氧数据
                List<OxDetailDbInfo> ox = (ArrayList<OxDetailDbInfo>) oxDetailDao.query(" bt_time >= " + currTime
                        + " and bt_time < " + (currTime + 24 * 60 * 60) + " and bt_mac = '" + getBtMac() + "'");
                if (ox.size() > 0) {
                    for (int i = 0; i < ox.size(); i++) {
                        oxDetailDao.delete(ox.get(i));
                    }
                }
            }

            // Oxygen is stage 4; success and failure both go on through syncMultipleSportsData,
            // which starts the timed stage 5 because the flag is set.
            if (synchronizing) {

                syncMultipleSportsData();
            }
        }

        /**
         * 血氧同步失败回调
         */
        @Override
        public void onOxygenSyncFail() {
            LogUtils.i("onOxygenSyncFail");

            if (synchronizing) {
                syncMultipleSportsData();
            }
        }
    };

    // 心率回调
    public final HeartRateChangeListener heartRateChangeListener = new HeartRateChangeListener() {
        /**
         * 实时心率回调
         *
         * @param value 心率数据
         */
        @Override
        public void onHeartRateRealTime(HeartRateInfo value) {
            // Live heart-rate readings are posted as BLE_REAL_HR before being stored, while live
            // oxygen readings are stored first.
            BleEventDispatcher.getInstance().post(EventType.BLE_REAL_HR, getBtMac(), value);
            LogUtils.i("onHeartRateRealTime info =" + new Gson().toJson(value));

            saveHeartRateDetail(value);

        }

        /**
         * 同步心率的进度回调
         */
        @Override
        public void onHeartRateSyncing() {
            LogUtils.i("onHeartRateSyncing");
            LogFormatter.logToFile("BleManager", "心率正在同步：" + ("onHeartRateSyncing"), "ble/syncData.txt");
        }

        /**
         * 心率数据回调
         *
         * @param heartRateData 心率数据
         */
        @Override
        public void onHeartRateSyncSuccess(List<HeartRateInfo> heartRateData) {
            LogUtils.i("onHeartRateSyncSuccess list =" + new Gson().toJson(heartRateData));
            LogFormatter.logToFile("BleManager", "心率同步成功：" + new Gson().toJson(heartRateData), "ble/syncData.txt");
            // 保存心率
            long currTime = StorageManager.todayStartSeconds();
            boolean isExistStepData = false;

            for (int i = 0; i < heartRateData.size(); i++) {
                HeartRateInfo heartRateInfo = heartRateData.get(i);
                if (heartRateInfo.getCalendar() == null)
                    return;
                if (TextUtils.isEmpty(heartRateInfo.getCalendar())) {
                    return;
                }
                if (heartRateInfo.getCalendar().equals(StorageManager.formatTimestamp("yyyyMMdd", currTime)))
                    isExistStepData = true;
                saveHeartRateDetail(heartRateInfo);
            }

            // When no entry is dated today, today's detail rows and best-value rows for this MAC
            // are both removed, using the same [today start, today start + 86400) window;
            // best-value rows fall in it because their bt_time is a day start.
            if (!isExistStepData) {
                // 没有当天的心率数据时删除本地当天的心率数据
                long nextDay = currTime + 24 * 60 * 60;
                List<HrDetailInfo> hr = (ArrayList<HrDetailInfo>) hrDetailDao.query(" bt_time >= " + currTime
                        + " and bt_time < " + nextDay + " and bt_mac = '" + getBtMac() + "'");
                if (hr.size() > 0) {
                    for (int i = 0; i < hr.size(); i++) {
                        hrDetailDao.delete(hr.get(i));
                    }
                }

                List<HrBestInfo> hrb = (ArrayList<HrBestInfo>) hrBestlDao.query(" bt_time >= " + currTime
                        + " and bt_time < " + nextDay + " and bt_mac = '" + getBtMac() + "'");
                if (hrb.size() > 0) {
                    for (int h = 0; h < hrb.size(); h++)
                        hrBestlDao.delete(hrb.get(h));
                }
            }

            // Heart rate is stage 2; success and failure both call startSync(3) and request sleep
            // data directly inside the callback, not through the executor used by the status
            // callbacks.
            if (synchronizing) {
                startSync(3);
                mUteBleConnection.syncSleepData();
            }
        }

        /**
         * 心率同步失败回调
         */
        @Override
        public void onHeartRateSyncFail() {
            LogUtils.i("onHeartRateSyncFail");
            if (synchronizing) {
                LogFormatter.logToFile("BleManager", "心率同步失败", "ble/syncData.txt");

                startSync(3);
                mUteBleConnection.syncSleepData();
            }
        }

        @Override
        public void onHeartRateRest(HeartRateRestInfo heartRateRestInfo) {

        }

        @Override
        public void onHeartRateRestSyncing() {

        }

        @Override
        public void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> heartRateRestInfoList) {

        }

        @Override
        public void onHeartRateRestSyncFail() {

        }

        @Override
        public void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo heartRateHourBestValueInfo) {

        }

        /**
         * 心率最值回调
         *
         * @param heartRateBestValueInfo
         */
        @Override
        public void onHeartRateBestValue(HeartRateBestValueInfo heartRateBestValueInfo) {
            LogUtils.i("onHeartRateBestValue info =" + new Gson().toJson(heartRateBestValueInfo));

            // bt_time is the day start parsed from the reported calendar, so each best-value row
            // sits at the start of its day, inside the window the heart-rate sync cleanup deletes.
            // The row is written only when hrBestlDao is set, but the event is posted either way.
            HrBestInfo heartRateTestBean = new HrBestInfo();
            long mDay = StorageManager.parseDateSeconds(heartRateBestValueInfo.getCalendar());

            heartRateTestBean.setBt_time(mDay);
            heartRateTestBean.setCalendar(heartRateBestValueInfo.getCalendar());
            heartRateTestBean.setBt_mac(getBtMac());
            heartRateTestBean.setUpload(0);
            heartRateTestBean.setHighestRate(heartRateBestValueInfo.getHighestRate());
            heartRateTestBean.setLowestRate(heartRateBestValueInfo.getLowestRate());
            heartRateTestBean.setVerageRate(heartRateBestValueInfo.getVerageRate());

            if (hrBestlDao != null)
                hrBestlDao.insertOrReplace(heartRateTestBean);

            BleEventDispatcher.getInstance().post(EventType.BLE_BEST_HR, getBtMac(), heartRateBestValueInfo);

        }

        /**
         * 心率状态
         *
         * @param b      是否成功
         * @param status 自动心率状态
         */
        @Override
        public void onHeartRateStatus(boolean b, int status) {
            // During a sync, heart-rate status 1 or 2 starts the sleep stage on the executor; any
            // other status is only logged.
            if (synchronizing && (status == 1 || status == 2)) {
                DbBridge.getInstance().getExecutor().execute(() -> {
                    startSync(3);
                    mUteBleConnection.syncSleepData();
                });
            }

            LogUtils.i("onHeartRateStatus " + "result =" + b + ",status =" + status);
        }
    };

    /**
     * 睡眠数据回调
     */
    public final SleepChangeListener sleepChangeListener = new SleepChangeListener() {

        @Override
        public void onSleepSyncing() {
            LogUtils.i("onSleepSyncing");
            LogFormatter.logToFile("BleManager", "睡眠正在同步：" + ("onSleepSyncing"), "ble/syncData.txt");
        }

        /**
         * 睡眠数据回调
         *
         * @param sleepInfo 睡眠数据
         */
        @Override
        public void onSleepSyncSuccess(List<SleepInfo> sleepInfo) {
            LogUtils.i("onSleepSyncSuccess =" + new Gson().toJson(sleepInfo));

            LogFormatter.logToFile("BleManager", "睡眠同步成功：" + "\n" + new Gson().toJson(sleepInfo), "ble/syncData.txt");
            long currTime = StorageManager.todayStartSeconds();
            boolean isExistStepData = false;

            // 保存睡眠数据
            for (int i = 0; i < sleepInfo.size(); i++) {
                SleepInfo sleepInfo1 = sleepInfo.get(i);
                // Records with a total below 180 (3 * 60, in the SDK's sleep time unit) are
                // skipped entirely: no total row, no detail rows, and they never count as today's
                // data, so a short night alone still triggers today's cleanup.
                if (sleepInfo1.getTotalSleepTime() >= 3 * 60) {
                    // 保存睡眠总计数据
                    SleepDBTotalInfo _sleepTg = new SleepDBTotalInfo();
                    // The total row is dated by its own yyyyMMdd calendar, while each detail row
                    // uses its state's calendar plus start minutes.
                    _sleepTg.setBt_time(StorageManager.parseDateSecondsWithPattern(sleepInfo1.getCalendar(), "yyyyMMdd"));
                    _sleepTg.setBt_mac(getBtMac());
                    _sleepTg.setUpload(0);

                    _sleepTg.setCalendar(sleepInfo1.getCalendar());
                    _sleepTg.setStartsleeptime(sleepInfo1.getStartSleepTime());
                    _sleepTg.setEndsleeptime(sleepInfo1.getEndSleepTime());
                    _sleepTg.setSleepStateInfoList(new Gson().toJson(sleepInfo1.getSleepStateInfoList()));
                    _sleepTg.setTotalsleeptime(sleepInfo1.getTotalSleepTime());
                    _sleepTg.setTotaldeepsleeptime(sleepInfo1.getTotalDeepSleepTime());
                    _sleepTg.setTotallightsleeptime(sleepInfo1.getTotalLightSleepTime());
                    _sleepTg.setTotalawakesleeptime(sleepInfo1.getTotalAwakeSleepTime());
                    _sleepTg.setTotalawakecount(sleepInfo1.getTotalAwakeCount());
                    sleepTotalDao.insertOrReplace(_sleepTg);

                    // 保存睡眠详细数据
                    List<SleepStateInfo> sleepStateInfoList = sleepInfo1.getSleepStateInfoList();
                    for (int group = 0; group < sleepStateInfoList.size(); group++) {
                        SleepStateInfo tempDetail = sleepStateInfoList.get(group);
                        SleepDBDetailInfo _sleepDg = new SleepDBDetailInfo();
                        // bt_time is the state's day start plus its start minute in seconds.
                        // Example: start 1320 gives day start + 79200, and because 1320 >= 1080 a
                        // day is taken off, giving day start - 7200; start 120 simply gives day
                        // start + 7200.
                        long temp = StorageManager.parseDateSeconds(tempDetail.getCalendar());
                        temp = temp + tempDetail.getStartTime() * 60;
                        // 18点以后开始的睡眠记到前一天
                        if (tempDetail.getStartTime() >= 18 * 60) {
                            _sleepDg.setBt_time(temp - 24 * 60 * 60);
                        } else {
                            _sleepDg.setBt_time(temp);
                        }
                        _sleepDg.setBt_mac(getBtMac());
                        _sleepDg.setUpload(0);
                        _sleepDg.setCalendar(tempDetail.getCalendar());
                        _sleepDg.setStartTime(tempDetail.getStartTime());
                        _sleepDg.setEndTime(tempDetail.getEndTime());
                        _sleepDg.setDurationTime(tempDetail.getDurationTime());
                        _sleepDg.setSleepStatus(tempDetail.getSleepStatus());
                        sleepDetailDao.insertOrReplace(_sleepDg);
                    }
                    if (sleepInfo1.getCalendar().equals(StorageManager.formatTimestamp("yyyyMMdd", currTime)))
                        isExistStepData = true;
                }
            }

            // The detail window runs from today start - 21600 to today start + 64800, that is
            // 18:00 of the previous day to 18:00 today, matching the shift applied to evening
            // starts above. Totals use the plain [today start, +86400) window.
            if (!isExistStepData) {
                // 删除昨日18点至当天18点之间的睡眠详细数据
                List<SleepDBDetailInfo> sd = (ArrayList<SleepDBDetailInfo>) sleepDetailDao.query(" bt_time >= "
                        + (currTime - 6 * 60 * 60) + " and bt_time < " + (currTime + 18 * 60 * 60)
                        + " and bt_mac = '" + getBtMac() + "'");
                if (sd.size() > 0) {
                    for (int i = 0; i < sd.size(); i++) {
                        sleepDetailDao.delete(sd.get(i));
                    }
                }
                // 删除总计信息
                List<SleepDBTotalInfo> sd1 = (ArrayList<SleepDBTotalInfo>) sleepTotalDao.query(" bt_time >= "
                        + currTime + " and bt_time < " + (currTime + 24 * 60 * 60)
                        + " and bt_mac = '" + getBtMac() + "'");
                if (sd1.size() > 0) {
                    for (int i = 0; i < sd1.size(); i++) {
                        sleepTotalDao.delete(sd1.get(i));
                    }
                }
            }

            // Sleep is stage 3; success and failure both start stage 4 and request oxygen data.
            if (synchronizing) {
                startSync(4);
                mUteBleConnection.syncOxygenData();
            }
        }

        /**
         * 睡眠同步失败回调
         */
        @Override
        public void onSleepSyncFail() {
            LogUtils.i("onSleepSyncFail");
            if (synchronizing) {
                LogFormatter.logToFile("BleManager", "睡眠同步失败", "ble/syncData.txt");
                startSync(4);
                mUteBleConnection.syncOxygenData();
            }
        }
    };

    /**
     * 步数数据回调
     */
    public final StepChangeListener stepChangeListener = new StepChangeListener() {
        /**
         * 实时步数回调
         * @param value 步数数据
         */
        @Override
        public void onStepChange(StepOneDayAllInfo value) {
            // Live step data is stored in both modes, but MONITOR_STEP is posted only when no sync
            // is running, because realTime is the inverse of the flag.
            LogFormatter.logToFile("BleManager", "接收到步数实时数据：" + new Gson().toJson(value), "ble/realtime.txt");
            LogUtils.i(new Gson().toJson(value));

            if (synchronizing) {
                saveSteps(value, false);
            } else {
                saveSteps(value, true);
            }
        }

        @Override
        public void onStepSyncing() {
            LogUtils.i("onStepSyncing");
            LogFormatter.logToFile("BleManager", "步数正在同步：" + ("onStepSyncing"), "ble/syncData.txt");
        }

        /**
         * 步数数据回调
         * @param value 步数数据
         */
        @Override
        public void onStepSyncSuccess(List<StepOneDayAllInfo> value) {
            LogUtils.i("onStepSyncSuccess =" + new Gson().toJson(value));

            LogFormatter.logToFile("BleManager", "步数同步成功：" + new Gson().toJson(value), "ble/syncData.txt");
            // 保存步数数据
            for (int i = 0; i < value.size(); i++) {
                StepOneDayAllInfo valueInfo = value.get(i);
                LogUtils.i("onStepSyncSuccess =" + new Gson().toJson(valueInfo));
                // A record with zero steps and an empty calendar clears today's rows in all four
                // step tables before it is handed to saveSteps.
                if (valueInfo.getStep() == 0 && valueInfo.getCalendar().equals("")) {
                    stepPreviewDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                    stepPreviewAllDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                    stepHourDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                    stepRunWalkDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                }
                saveSteps(valueInfo, false);
            }
            // An empty list clears the same four tables for today. A non-empty list without a
            // today entry leaves today's rows alone, unlike the heart-rate, sleep, oxygen and
            // sports paths.
            if (value.size() == 0) {
                stepPreviewDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                stepPreviewAllDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                stepHourDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
                stepRunWalkDao.deleteByDay(getBtMac(), StorageManager.todayStartSeconds());
            }

            // Steps are stage 1; success and failure both start stage 2, and startSync then jumps
            // straight to sleep when the device lacks heart rate.
            if (synchronizing) {

                startSync(2);
                mUteBleConnection.syncHeartRateData();
            }
        }

        /**
         * 步数同步失败回调
         */
        @Override
        public void onStepSyncFail() {
            LogUtils.i("onStepSyncFail");
            if (synchronizing) {
                LogFormatter.logToFile("BleManager", "步数同步失败", "ble/syncData.txt");
                startSync(2);
                mUteBleConnection.syncHeartRateData();
            }
        }
    };

    // 设备固件版本号回调
    public final DeviceFirmwareVersionListener firmwareListener = new DeviceFirmwareVersionListener() {
        @Override
        public void queryFirmwareVersionSuccess(String value) {
            LogUtils.i("queryFirmwareVersionSuccess firmwareVersion =" + value);

            // The version is saved under ble_version and sent on the gorden RxBus with code 1004
            // for any subscriber of that code.
            UserPrefs.putString2(context, "ble_version", value);
            gorden.rxbus2.RxBus.get().send(1004, value);
            DbBridge.getInstance().getExecutor().execute(() -> {
            });

        }

        @Override
        public void queryFirmwareVersionFail() {
            LogUtils.i("queryFirmwareVersionFail");

            DbBridge.getInstance().getExecutor().execute(() -> {
            });
        }
    };

    /**
     * 多运动数据回调
     */
    public final MultiSportsListener multiSportsListener = new MultiSportsListener() {
        @Override
        public void onMultiSportsStatus(boolean b, int dataType, int sportMode) {

        }

        @Override
        public void onMultiSportsSyncing() {
            LogUtils.d("onMultiSportsSyncing");
        }

        @Override
        public void onMultiSportsRealData(SportsRealDataInfo sportsRealDataInfo) {

        }

        @Override
        public void onSportsLocation(boolean b, int value) {

        }

        /**
         * 多运动数据回调
         *
         * @param value 多运动数据
         */
        @Override
        public void onMultiSportsSyncSuccess(List<SportsDataInfo> value) {
            // The SDK callback delay that the SOS step switched on before stage 1 is switched off
            // here, as it is on the connect and failure paths.
            mUteBleConnection.setDelayCallBack(false, 800);

            int mSyncDayExist = 0;
            long currTime = StorageManager.todayStartSeconds();
            // A null or empty list skips the loop and leaves mSyncDayExist at 0, so today's sports
            // rows for this MAC are cleared below.
            if (value != null && value.size() > 0) {
                List<SportDetailInfo> sportDetailInfos = new ArrayList<>();
                for (int i = 0; i < value.size(); i++) {
                    SportDetailInfo detail = new SportDetailInfo();
                    SportsDataInfo sportsDataInfo = value.get(i);
                    detail.setSportsMode(sportsDataInfo.getSportsMode());
                    String startDate = sportsDataInfo.getStartDate();
                    String endDate = sportsDataInfo.getEndDate();
                    //格式化日期字符串
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date date = null;
                    // startDate is parsed as yyyyMMddHHmmss in the default time zone. A parse
                    // failure only prints the trace and leaves bt_time at 0, so that record falls
                    // outside every day window the cleanup uses.
                    try {
                        date = format.parse(startDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    long seconds = 0;
                    if (date != null) {
                        // 将日期转换为秒数
                        seconds = date.getTime() / 1000;
                    }
                    detail.setCalendar(sportsDataInfo.getCalendar());
                    detail.setStartDate(startDate);
                    detail.setEndDate(endDate);
                    detail.setBt_time(seconds);
                    detail.setBt_mac(getBtMac());
                    detail.setUpload(0);

                    detail.setStepCount(sportsDataInfo.getStepCount());
                    detail.setSportsCount(sportsDataInfo.getSportsCount());
                    detail.setDistance(sportsDataInfo.getDistance());
                    detail.setCalories(sportsDataInfo.getCalories());
                    detail.setVerHeartRate(sportsDataInfo.getVerHeartRate());
                    detail.setMaxHeartRate(sportsDataInfo.getMaxHeartRate());
                    detail.setMinHeartRate(sportsDataInfo.getMinHeartRate());

                    detail.setDurationTime(sportsDataInfo.getDurationTime());
                    // Average pace is scaled by 60 and truncated to int, for example 5.5 becomes
                    // 330.
                    detail.setVerPace((int) (60 * sportsDataInfo.getVerPace()));
                    detail.setTimeInterval(sportsDataInfo.getTimeTnterval());
                    detail.setHeartRateCount(sportsDataInfo.getHeartRateCount());
                    sportDetailInfos.add(detail);
                    if (sportDetailDao != null)
                        sportDetailDao.insertAll(sportDetailInfos);
                    // A record whose calendar string is today marks today as present, which keeps
                    // the cleanup below from running.
                    if (sportsDataInfo.getCalendar().equals(StorageManager.formatTimestamp("yyyyMMdd", currTime)))
                        mSyncDayExist = 1;
                }
                LogUtils.d("onMultiSportsSyncSuccess list =" + new Gson().toJson(value));
            }
            if (mSyncDayExist == 0) {
                // 没有当天的数据时删除本地当天的运动数据
                List<SportDetailInfo> sportDetailInfos = (ArrayList<SportDetailInfo>) sportDetailDao.query(" bt_time >= "
                        + currTime + " and bt_time < " + (currTime + 24 * 60 * 60)
                        + " and bt_mac = '" + getBtMac() + "'");
                if (sportDetailInfos.size() > 0) {
                    for (int i = 0; i < sportDetailInfos.size(); i++) {
                        sportDetailDao.delete(sportDetailInfos.get(i));
                    }
                }
            }

            // This is the last stage: stage and flag are reset, the countdown is stopped, and
            // SYNC_ALL_DATA_FINISH carries true. The failure path below ends the same way but
            // carries false. Outside a sync nothing here stops the timer.
            if (synchronizing) {
                SYNC_TYPE = -1;
                synchronizing = false;
                LogFormatter.logToFile("BleManager", "== 最后运动数据同步完成 ==" + new Gson().toJson(value), "ble/syncData.txt");
                LogFormatter.logToFile("BleManager", "== 最后运动数据同步完成 ==" + "所有数据同步完成，发出通知，刷新页面", "ble/syncData.txt");
                BleEventDispatcher.getInstance().post(EventType.SYNC_ALL_DATA_FINISH, getBtMac(), true);
                handler.removeCallbacks(syncRunnable); // 停止定时器任务

            }

        }

        @Override
        public void onSetSportsModeList(boolean b) {
            LogUtils.d("onSetSportsModeList result = " + b);
        }

        @Override
        public void onQuerySportsMode(boolean b, int dataType, int sportMode) {

        }

        @Override
        public void onQuerySportsModeList(boolean b, int dataType, int dataContent, List<SportsModeInfo> sportsModeInfoList) {


        }

        @Override
        public void onMultiSportsSyncFail() {

            LogUtils.d("onMultiSportsSyncFail");
            // A failed sports stage still ends the whole sync: stage reset, callback delay off,
            // flag cleared, finish posted with false and countdown stopped.
            if (synchronizing) {

                SYNC_TYPE = -1;
                mUteBleConnection.setDelayCallBack(false, 800);
                // 数据同步流程结束，通知对应页面刷新
                LogFormatter.logToFile("BleManager", "运动数据同步失败，数据同步流程结束，通知页面刷新", "ble/syncData.txt");
                synchronizing = false;
                LogUtils.i("BleManager", "");
                BleEventDispatcher.getInstance().post(EventType.SYNC_ALL_DATA_FINISH, getBtMac(), synchronizing);
                handler.removeCallbacks(syncRunnable); // 停止定时器任务
            }
        }

        @Override
        public void onSportStatusChange(int mSportMode, int state) {

        }
    };

    /**
     * 联系人信息同步回调
     */
    public final ContactsSyncListener contactsSyncListener = new ContactsSyncListener() {
        @Override
        public void onContactsSyncProgress(int value) {
        }

        /**
         * 同步联系人
         * @param value 1、4 为成功，2、5 为失败
         */
        @Override
        public void onContactsSyncStatus(int value) {
            // Statuses 1 and 4 count as success, 2 and 5 as failure, and anything else is ignored.
            // syncDeviceType, set by the last syncContacts or syncSosContacts call, picks the
            // reaction: 0 and 1 post SYNC_CONTACT or DELETE_CONTACT with the outcome, 3 during a
            // sync moves on to SOS contacts whatever the outcome, and 2 posts nothing here.
            if (value == 1 || value == 4) {
                switch (syncDeviceType) {
                    case 0:
                        BleEventDispatcher.getInstance().post(EventType.SYNC_CONTACT,
                                getBtMac(), Boolean.TRUE);
                        break;
                    case 1:
                        BleEventDispatcher.getInstance().post(EventType.DELETE_CONTACT,
                                getBtMac(), Boolean.TRUE);
                        break;
                    case 3:
                        if (synchronizing) {
                            syncSosContacts(3, sosContactDao.queryByMac(getBtMac()));
                        }
                        break;
                }
            } else if (value == 2 || value == 5) {
                switch (syncDeviceType) {
                    case 0:
                        BleEventDispatcher.getInstance().post(EventType.SYNC_CONTACT,
                                getBtMac(), Boolean.FALSE);
                        break;
                    case 1:
                        BleEventDispatcher.getInstance().post(EventType.DELETE_CONTACT,
                                getBtMac(), Boolean.FALSE);
                        break;
                    case 3:
                        if (synchronizing) {

                            syncSosContacts(3, sosContactDao.queryByMac(getBtMac()));
                        }
                        break;
                }

            }
        }
    };

    /**
     * sos联系人同步回调
     */
    public final SosContactsListener sosContactsListener = new SosContactsListener() {
        @Override
        public void onSosContactsStatus(boolean b, int value) {

        }

        @Override
        public void onQuerySosContactsCount(boolean b, int value) {

        }

        /**
         * 同步sos联系人的回调
         * @param value 2=成功 3=失败
         */
        @Override
        public void onSosContactsSync(int value) {
            // Status 2 is success and 3 failure. Types 0, 1 and 2 post SYNC_SOS_CONTACT,
            // DELETE_SOS_CONTACT or RESET_SOS_CONTACT with the outcome; type 3 during a sync
            // switches the SDK callback delay on and starts stage 1, the first stage with a
            // countdown. Outside a sync, type 3 posts nothing.
            if (value == 2) {
                switch (syncDeviceType) {
                    case 2:
                        BleEventDispatcher.getInstance().post(EventType.RESET_SOS_CONTACT, getBtMac(), Boolean.TRUE);
                        break;
                    case 1:
                        BleEventDispatcher.getInstance().post(EventType.DELETE_SOS_CONTACT, getBtMac(), Boolean.TRUE);
                        break;
                    case 0:
                        BleEventDispatcher.getInstance().post(EventType.SYNC_SOS_CONTACT, getBtMac(), Boolean.TRUE);
                        break;
                    case 3:
                        // 联系人+sos联系人同步完成后开始同步步数
                        if (synchronizing) {
                            LogUtils.d("syncAllStep CONNECT_SYNC_CONTACT SYNC_SUCCESS");
                            mUteBleConnection.setDelayCallBack(true, 800);

                            startSync(1);
                            mUteBleConnection.syncStepData();
                        }
                        break;
                }
            } else if (value == 3) {
                switch (syncDeviceType) {
                    case 2:
                        BleEventDispatcher.getInstance().post(EventType.RESET_SOS_CONTACT, getBtMac(), Boolean.FALSE);
                        break;
                    case 1:
                        BleEventDispatcher.getInstance().post(EventType.DELETE_SOS_CONTACT, getBtMac(), Boolean.FALSE);
                        break;
                    case 0:
                        BleEventDispatcher.getInstance().post(EventType.SYNC_SOS_CONTACT, getBtMac(), Boolean.FALSE);
                        break;
                    case 3:
                        // 联系人+sos联系人同步完成后开始同步步数

                        if (synchronizing) {
                            LogUtils.d("syncAllStep CONNECT_SYNC_CONTACT SYNC_FAIL");
                            mUteBleConnection.setDelayCallBack(true, 800);

                            startSync(1);
                            mUteBleConnection.syncStepData();
                        }
                        break;
                }
            }
        }
    };

    /**
     * 设备电量回调
     */
    public final DeviceBatteryListener batteryListener = new DeviceBatteryListener() {

        @Override
        public void queryDeviceBatterySuccess(final int value) {
            LogUtils.i("queryDeviceBatterySuccess battery =" + value);
            // The level is saved under ble_power and posted as BLE_POWER with a null MAC argument;
            // a failed query is only logged.
            UserPrefs.putInt2(context, value, "ble_power");
            BleEventDispatcher.getInstance().post(EventType.BLE_POWER, null, value);
            DbBridge.getInstance().getExecutor().execute(() -> {
            });
        }

        @Override
        public void queryDeviceBatteryFail() {
            LogUtils.i("queryDeviceBatteryFail");
            DbBridge.getInstance().getExecutor().execute(() -> {
            });
        }
    };

    /**
     * 在线表盘回调
     */
    public final WatchFaceOnlineListener watchFaceOnlineListener = new WatchFaceOnlineListener() {
        @Override
        public void onWatchFaceOnlineStatus(int i) {
            // mainHandler is read when the callback runs, so its declaration below this field does
            // not matter. Only statuses 0, 2, 3, 5, 6 and 7 are forwarded, as empty messages whose
            // what equals the status, for WatchFaceHandler on the main looper; other statuses are
            // dropped.
            Handler handler = mainHandler;
            if (i == 0) {
                handler.sendEmptyMessage(0);
            } else if (i == 2) {
                handler.sendEmptyMessage(2);
            } else if (i == 3) {
                handler.sendEmptyMessage(3);
            } else if (i == 5) {
                handler.sendEmptyMessage(5);
            } else if (i == 6) {
                handler.sendEmptyMessage(6);
            } else if (i == 7) {
                handler.sendEmptyMessage(7);
            }
        }

        @Override
        public void onDeleteWatchFaceOnline(int i) {
            LogUtils.d("onDeleteWatchFaceOnline status = " + i);
        }

        @Override
        public void onWatchFaceOnlineMaxCount(int i) {
        }

        @Override
        public void onWatchFaceOnlineProgress(int i) {
            RxBus.getInstance().post("onWatchFaceOnlineProgress", i);
        }
    };

    // 主线程处理在线表盘状态
    public final WatchFaceHandler mainHandler = new WatchFaceHandler(Looper.getMainLooper());

    /**
     * 自定义表盘回调
     */
    public final WatchFaceCustomListener watchFaceCustomListener = new WatchFaceCustomListener() {

        @Override
        public void onWatchFaceCustomStatus(int status) {
            // Only these five statuses reach the RxBus; every progress value below is forwarded
            // without filtering.
            if (status == 3
                    || status == 2
                    || status == 5
                    || status == 6
                    || status == 7) {
                RxBus.getInstance().post("onWatchFaceCustomStatus", status);
            }
        }

        @Override
        public void onWatchFaceCustomProgress(int progress) {
            RxBus.getInstance().post("onWatchFaceCustomProgress", progress);
        }
    };

    /**
     * Creates the instance on the first call without any locking. That first call also runs the
     * field initializers, so the sync handler binds to that thread's looper, and a thread without
     * a looper makes the construction throw.
     */
    public static BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * 蓝牙连接
     */
    public void connect(String mMac) {
        // An empty or null MAC is ignored without any callback; otherwise the outcome is reported
        // later as a connection status, not returned here.
        if (!TextUtils.isEmpty(mMac)) {
            mUteBleClient.connect(mMac);
        }
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        LogUtils.i("disconnect");

        // Disconnecting is requested only when isConnected reports a link, so calling this while
        // disconnected has no effect beyond the log line.
        if (isConnected()) {
            mUteBleClient.disconnect();
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // Returns null while no client is set, so callers such as the BT3 listener need a client
        // before calling adapter methods.
        UteBleClient client = mUteBleClient;
        if (client != null) {
            return client.getBluetoothAdapter();
        }
        return null;
    }

    /**
     * 是否连接到手机
     */
    public boolean isConnected() {
        // With no device address the client is not asked at all, so a client that never connected
        // reports false.
        if (!TextUtils.isEmpty(mUteBleClient.getDeviceAddress())) {
            return mUteBleClient.isConnected();
        } else {
            return false;
        }
    }

    public boolean isBluetoothEnabled() {
        return mUteBleClient.isBluetoothEnable();
    }

    /**
     * 获取设备 3 状态
     */
    public void queryDeviceBt3State() {
        // Sends the query only when DeviceMode.isHasFunction_6(262144) is true and a connection
        // exists; the result arrives in deviceBt3Listener.
        if (DeviceMode.isHasFunction_6(262144) && mUteBleConnection != null) {
            LogUtils.d("queryDeviceBt3State");
            mUteBleConnection.queryDeviceBt3State();
        }
    }

    /**
     * 同步单位和时间格式
     */
    public void syncUnitHourFormat() {

        UnitHourFormatInfo unitHourFormatInfo = new UnitHourFormatInfo();
        // Both values come from UserPrefs with defaults from boolean resources and are sent as 1
        // for true (24-hour, metric) and 0 otherwise.
        boolean bIs24Hour = UserPrefs.getBooleanOrDefault(context, "is_24_hour_format", context.getResources().getBoolean(R.bool.default_hour_unit));
        unitHourFormatInfo.setDeviceHourFormat(bIs24Hour ? 1 : 0);
        unitHourFormatInfo.setDeviceUnit(UserPrefs.getBooleanOrDefault(context, "is_metric_length_system", context.getResources().getBoolean(R.bool.default_length_unit)) ? 1 : 0);
        mUteBleConnection.setDeviceUnitHourFormat(unitHourFormatInfo);

    }

    /**
     * 同步长度单位（true 为公制），时间格式沿用已保存的设置
     */
    public void syncUnitSystem(boolean isMetric) {
        // Unlike syncUnitHourFormat, the unit comes from the argument and is not written to
        // UserPrefs here, so a later syncUnitHourFormat, for example in the next sync, sends the
        // saved preference again.
        UnitHourFormatInfo unitHourFormatInfo = new UnitHourFormatInfo();
        boolean bIs24Hour = UserPrefs.getBooleanOrDefault(context, "is_24_hour_format", context.getResources().getBoolean(R.bool.default_hour_unit));
        unitHourFormatInfo.setDeviceHourFormat(bIs24Hour ? 1 : 0);
        unitHourFormatInfo.setDeviceUnit(isMetric ? 1 : 0);
        mUteBleConnection.setDeviceUnitHourFormat(unitHourFormatInfo);
    }

    /**
     * 同步温度单位（true 为摄氏度）
     */
    public void syncTempUnit(boolean isCelsius) {
        // The flag is kept in temperatureUnitFlag before sending, so it holds the last request
        // whether or not the device accepts it; 1 means Celsius and 0 Fahrenheit.
        temperatureUnitFlag = isCelsius;
        DeviceParametersInfo info = new DeviceParametersInfo();
        info.setCelsiusFahrenheitValue(isCelsius ? 1 : 0);
        mUteBleConnection.syncDeviceParameters(info);
    }

    /**
     * 发起同步
     *
     * @param type 1=步数 2=心率 3=睡眠 4=血氧 5=多运动
     */
    public void startSync(int type) {
        // The pending countdown is removed before the new one is posted, so only one timer chain
        // runs at a time, and each stage gets a fresh 10000 ms.
        handler.removeCallbacks(syncRunnable);
        SYNC_TYPE = type;
        SYNC_COUNTDOWN = 10000;
        handler.post(syncRunnable);
        Resources resources = context.getResources();
        String msg = resources.getString(R.string.sync_in);
        switch (type) {
            case 1:
                msg = String.format(msg, resources.getString(R.string.sync_in_1));
                break;
            case 2:
                // 不支持心率时直接同步睡眠
                if (!DeviceMode.isHasFunction_1(524288)) {
                    // Example: on a device without this function, startSync(2) calls startSync(3),
                    // which retimes the stage as 3 and posts the sleep message; then sleep data is
                    // requested and this call returns, so no stage 2 message is posted.
                    startSync(3);
                    mUteBleConnection.syncSleepData();
                    return;
                }
                msg = String.format(msg, resources.getString(R.string.sync_in_2));
                break;
            case 3:
                msg = String.format(msg, resources.getString(R.string.sync_in_3));
                break;
            case 4:
                // When DeviceMode.isHasFunction_1(64) is false, msg keeps the unformatted sync_in
                // text.
                if (DeviceMode.isHasFunction_1(64)) {
                    msg = String.format(msg, resources.getString(R.string.sync_in_4));
                }
                break;
            case 5:
                msg = String.format(msg, resources.getString(R.string.sync_in_5));
                break;
        }
        // Posted with the current flag, which is false for the sports stage started on connect
        // when no sync is running.
        BleEventDispatcher.getInstance().post(EventType.SYNC_ALL_DATA_IN, getBtMac(), synchronizing, msg);
        LogUtils.e("BleManager", msg + " 延时 800");
    }

    /**
     * 多运动数据
     */
    public void syncMultipleSportsData() {

        // During a sync this starts the timed stage 5. Otherwise it marks a sync as running and
        // requests sports data with no countdown, so the success callback then clears the flag and
        // posts SYNC_ALL_DATA_FINISH with true, or the failure callback with false.
        if (synchronizing) {

            startSync(5);
            mUteBleConnection.syncMultipleSportsData();

        } else {

            synchronizing = true;
            mUteBleConnection.syncMultipleSportsData();
        }
    }

    /**
     * 同步联系人
     *
     * @param type       0:增加联系人 1:删除联系人 3:联系人+SOS
     * @param contactBean
     */
    public void syncContacts(int type, ArrayList contactBean) {
        // A null list returns before syncDeviceType changes, so nothing is sent and, during a
        // sync, the chain does not go on to SOS contacts from here. An empty list deletes all
        // contacts on the device instead of sending a list.
        if (contactBean == null) return;
        syncDeviceType = type;
        List<ContactsInfo> mContactList = new ArrayList<>();
        // Elements are cast to ContactBean; a list holding any other type fails here with
        // ClassCastException before anything is sent.
        for (ContactBean contactInfo : (ArrayList<ContactBean>) contactBean) {
            mContactList.add(new ContactsInfo(contactInfo.getName(),
                    contactInfo.getPhoneNum()));
        }
        if (mContactList.size() == 0) {
            mUteBleConnection.deleteDeviceAllContacts();
        } else {
            mUteBleConnection.syncContactsToDevice(mContactList);
        }
    }

    /**
     * 设备语言设置
     */
    public void setDeviceLanguage(String language) {
        int languageType;
        // Only zh, in any letter case, selects language 1; every other value, null included,
        // selects 2. Nothing is sent unless DeviceMode.isHasFunction_4(1048576) is true, and then
        // no language result comes back to drive a sync.
        if ("zh".equalsIgnoreCase(language)) {
            languageType = 1;
        } else {
            languageType = 2;
        }
        if (DeviceMode.isHasFunction_4(1048576)) {
            mUteBleConnection.setDeviceLanguage(languageType);
        }
    }

    /**
     * sos联系人同步
     */
    public void syncSosContacts(int type, List sosContactBean) {
        // Same pattern as syncContacts, except that an empty list is still sent as an empty SOS
        // list rather than turned into a delete.
        if (sosContactBean == null) return;
        syncDeviceType = type;
        List<SosCallInfo> mContactList = new ArrayList<>();
        for (SosContactBean contactInfo : (List<SosContactBean>) sosContactBean) {
            mContactList.add(new SosCallInfo(contactInfo.getName(),
                    contactInfo.getPhoneNum()));
        }
        mUteBleConnection.syncSosCallContacts(mContactList);
    }

    /**
     * 交换两个SOS联系人的顺序后同步到手表，结果以 RESET_SOS_CONTACT 通知
     */
    public void swapSosContact(int from, int to) {
        // Indexes refer to the order returned by queryByMac; an index outside the list makes
        // Collections.swap throw IndexOutOfBoundsException before anything is sent. The new order
        // is only sent to the watch and is not written back to the DAO here.
        List sosContacts = sosContactDao.queryByMac(getBtMac());
        Collections.swap(sosContacts, from, to);
        syncSosContacts(2, sosContacts);
    }

    /**
     * 设置勿扰时间
     *
     * @param flag        true 启用 false 关闭
     * @param startMinute 起始时间（单位分钟）
     * @param endMinute   截至时间（单位分钟）
     */
    public void setDoNotDisturb(int startMinute, boolean flag, int endMinute) {
        // The flag sits between the two minute values, unlike setSedentaryRemind. Minutes split
        // into hour and minute, for example 1350 gives 22:30 and 450 gives 7:30; motor and message
        // switches are always sent as 0.
        DoNotDisturbInfo info = new DoNotDisturbInfo();
        info.setFromTimeHour(startMinute / 60);
        info.setFromTimeMinute(startMinute % 60);
        info.setToTimeHour(endMinute / 60);
        info.setToTimeMinute(endMinute % 60);
        info.setMotorSwitch(0);
        info.setMessageSwitch(0);
        info.setDisturbTimeSwitch(flag ? 1 : 0);
        mUteBleConnection.doNotDisturb(info);
    }

    /**
     * 设置久坐提醒
     */
    public void setSedentaryRemind(boolean isOpen, int startMinute, int endMinute) {
        // Same minute split as setDoNotDisturb, with the switch first; the remind interval is
        // always sent as 60.
        SedentaryRemindInfo info = new SedentaryRemindInfo();
        info.setRemindSwitch(isOpen ? 1 : 0);
        info.setFromTimeHour(startMinute / 60);
        info.setFromTimeMinute(startMinute % 60);
        info.setToTimeHour(endMinute / 60);
        info.setToTimeMinute(endMinute % 60);
        info.setRemindInterval(60);
        mUteBleConnection.sedentaryRemind(info);
    }

    /**
     * 推送音乐播放状态到设备
     *
     * @param status   3 为播放
     * @param songName 歌曲名
     */
    public void setMusicPlayStatus(int status, String songName) {
        // Nothing is sent while disconnected. Status 3 is sent as 1 and every other status as 2;
        // devices where DeviceMode.isHasFunction_5(4096) is true get a MusicPushInfo that can
        // carry the song name, others only the play state.
        if (isConnected()) {
            boolean supportSongInfo = DeviceMode.isHasFunction_5(4096);
            int playing = 1;
            if (supportSongInfo) {
                MusicPushInfo info = new MusicPushInfo();
                info.setPlayStatus(status != 3 ? 2 : playing);
                if (!TextUtils.isEmpty(songName) || songName != null) {
                    info.setSongName(songName);
                }
                mUteBleConnection.setSongInformationToDevice(info);
            } else {
                mUteBleConnection.deviceMusicPlayStatus(status != 3 ? 2 : playing);
            }
        }
    }

    /**
     * 修改表盘界面
     *
     * @param mode
     */
    public void setWatchFaceMode(int mode) {
        mUteBleConnection.setWatchFaceMode(mode);
    }

    public void registerWatchFaceOnlineListener() {
        mUteBleConnection.setWatchFaceOnlineListener(watchFaceOnlineListener);
    }

    /**
     * saveSteps passes 1 for run segments and 0 for walk segments to this calculator.
     */
    public double calculateDistance(int steps, int type) {
        return uteCalculator.calculateDistance(steps, type);
    }

    /**
     * 按当前长度单位格式化距离
     */
    public String formatDistance(double distance) {
        Context appContext = androidx.constraintlayout.widget.i_2.A;
        // Uses the same preference key and default resource as syncUnitHourFormat. Imperial
        // converts the value from kilometres to miles and rounds with AppUtils; metric narrows to
        // float and formats 0.00 with HALF_UP, so 3.456 gives 3.46, with the decimal separator of
        // the default locale.
        if (!UserPrefs.getBooleanOrDefault(appContext, "is_metric_length_system",
                appContext.getResources().getBoolean(R.bool.default_length_unit))) {
            return "" + AppUtils.roundToTwoDecimals(uteCalculator.kilometerToMile((float) distance));
        }
        DecimalFormat format = new DecimalFormat("0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format((float) distance);
    }

    public double calculateCalories(int steps, int type) {
        return uteCalculator.calculateCalories(steps, type);
    }

    /**
     * 当前长度单位名称
     */
    public String getDistanceUnit() {
        // Chooses the mile or kilometre label by the same preference and default as
        // formatDistance.
        Context appContext = androidx.constraintlayout.widget.i_2.A;
        if (!UserPrefs.getBooleanOrDefault(appContext, "is_metric_length_system",
                appContext.getResources().getBoolean(R.bool.default_length_unit))) {
            return context.getResources().getString(R.string.step_mile_1);
        }
        return context.getResources().getString(R.string.step_km_1);
    }

    public void saveSteps(StepOneDayAllInfo valueInfo, boolean realTime) {

        // A null record or a calendar of 0 stores nothing. Every row is tagged with getBtMac and
        // upload 0, and every time field is the day start parsed from the calendar plus a minute
        // count times 60.
        if (valueInfo == null || valueInfo.getCalendar().equals("0")) return;
        StepPreviewAllInfo stepPreviewAllInfo = new StepPreviewAllInfo();
        StepPreviewInfo stepPreviewInfo = new StepPreviewInfo();
        // 步数保存到数据库汇总
        stepPreviewInfo.setBt_time(StorageManager.parseDateSeconds(valueInfo.getCalendar()));
        stepPreviewInfo.setBt_mac(getBtMac());
        stepPreviewInfo.setUpload(0);
        stepPreviewInfo.setCalories(valueInfo.getCalories());
        stepPreviewInfo.setDistance(valueInfo.getDistance());
        stepPreviewInfo.setRunCalories(valueInfo.getRunCalories());
        stepPreviewInfo.setRunDistance(valueInfo.getRunDistance());
        stepPreviewInfo.setRunDurationTime(valueInfo.getRunDurationTime());
        stepPreviewInfo.setRunSteps(valueInfo.getRunSteps());
        stepPreviewInfo.setStep(valueInfo.getStep());
        stepPreviewInfo.setWalkcalories(valueInfo.getWalkCalories());
        stepPreviewInfo.setWalkDistance(valueInfo.getWalkDistance());
        stepPreviewInfo.setWalkDurationTime(valueInfo.getWalkDurationTime());
        stepPreviewInfo.setWalkSteps(valueInfo.getWalkSteps());

        if (stepPreviewDao != null)
            stepPreviewDao.insertOrReplace(stepPreviewInfo);

        // The all-data row repeats the summary values and adds the calendar and the three hourly
        // arrays as JSON strings.
        stepPreviewAllInfo.setBt_time(StorageManager.parseDateSeconds(valueInfo.getCalendar()));
        stepPreviewAllInfo.setBt_mac(getBtMac());
        stepPreviewAllInfo.setUpload(0);
        stepPreviewAllInfo.setCalendar(valueInfo.getCalendar());
        stepPreviewAllInfo.setCalories(valueInfo.getCalories());
        stepPreviewAllInfo.setDistance(valueInfo.getDistance());
        stepPreviewAllInfo.setRunCalories(valueInfo.getRunCalories());
        stepPreviewAllInfo.setRunDistance(valueInfo.getRunDistance());
        stepPreviewAllInfo.setRunDurationTime(valueInfo.getRunDurationTime());
        stepPreviewAllInfo.setRunSteps(valueInfo.getRunSteps());
        stepPreviewAllInfo.setStep(valueInfo.getStep());
        stepPreviewAllInfo.setWalkcalories(valueInfo.getWalkCalories());
        stepPreviewAllInfo.setWalkDistance(valueInfo.getWalkDistance());
        stepPreviewAllInfo.setWalkDurationTime(valueInfo.getWalkDurationTime());
        stepPreviewAllInfo.setWalkSteps(valueInfo.getWalkSteps());
        stepPreviewAllInfo.setStepOneHourArrayInfo(new Gson().toJson(valueInfo.getStepOneHourArrayInfo()));
        stepPreviewAllInfo.setStepRunHourArrayInfo(new Gson().toJson(valueInfo.getStepRunHourArrayInfo()));
        stepPreviewAllInfo.setStepWalkHourArrayInfo(new Gson().toJson(valueInfo.getStepWalkHourArrayInfo()));

        if (stepPreviewAllDao != null)
            stepPreviewAllDao.insertOrReplace(stepPreviewAllInfo);

        // 每小时步数
        if (valueInfo.getStepOneHourArrayInfo() != null && valueInfo.getStepOneHourArrayInfo().size() > 0) {
            for (StepOneHourInfo hourInfo : valueInfo.getStepOneHourArrayInfo()) {
                StepHourInfo stepHourInfo = new StepHourInfo();
                // Example: an hour entry with time 540 is stored at day start + 32400.
                stepHourInfo.setBt_time(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + (long) hourInfo.getTime() * 60);
                stepHourInfo.setBt_mac(getBtMac());
                stepHourInfo.setUpload(0);
                stepHourInfo.setStep(hourInfo.getStep());
                stepHourInfo.setTime(hourInfo.getTime());
                if (stepHourDao != null)
                    stepHourDao.insertOrReplace(stepHourInfo);
            }
        }

        if (valueInfo.getStepRunHourArrayInfo() != null && valueInfo.getStepRunHourArrayInfo().size() > 0) {
            for (StepRunHourInfo stepRunHourInfo : valueInfo.getStepRunHourArrayInfo()) {
                StepRunWalkInfo runWalkInfo = new StepRunWalkInfo();
                runWalkInfo.setBt_time(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + (long) stepRunHourInfo.getStartRunTime() * 60);
                runWalkInfo.setBt_mac(getBtMac());
                runWalkInfo.setUpload(0);
                runWalkInfo.setSporttype(2);
                // Run segments are stored with sporttype 2 and walk segments below with sporttype
                // 1; distance and calories are recomputed from each segment's steps rather than
                // taken from the device.
                double distance = uteCalculator.calculateDistance(stepRunHourInfo.getRunSteps(), 1);
                double calories = uteCalculator.calculateCalories(stepRunHourInfo.getRunSteps(), 1);
                LogUtils.i("onStepChange =" + new Gson().toJson(valueInfo));

                runWalkInfo.setDistance((float) distance);
                runWalkInfo.setCalories((float) calories);
                runWalkInfo.setStartruntime(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + (long) stepRunHourInfo.getStartRunTime() * 60);
                runWalkInfo.setEndRunTime(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + stepRunHourInfo.getEndRunTime() * 60);
                runWalkInfo.setRunDurationTime(stepRunHourInfo.getRunDurationTime());
                runWalkInfo.setRunsteps(stepRunHourInfo.getRunSteps());
                runWalkInfo.setTime(stepRunHourInfo.getTime());
                if (stepRunWalkDao != null)
                    stepRunWalkDao.insertOrReplace(runWalkInfo);
            }
        }
        if (valueInfo.getStepWalkHourArrayInfo() != null && valueInfo.getStepWalkHourArrayInfo().size() > 0) {
            for (StepWalkHourInfo stepWalkHourInfo : valueInfo.getStepWalkHourArrayInfo()) {
                StepRunWalkInfo runWalkInfo = new StepRunWalkInfo();
                runWalkInfo.setBt_time(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + (long) stepWalkHourInfo.getStartWalkTime() * 60);
                runWalkInfo.setBt_mac(getBtMac());
                runWalkInfo.setUpload(0);
                runWalkInfo.setSporttype(1);
                double distance = uteCalculator.calculateDistance(stepWalkHourInfo.getWalkSteps(), 0);
                double calories = uteCalculator.calculateCalories(stepWalkHourInfo.getWalkSteps(), 0);
                runWalkInfo.setDistance((float) distance);
                runWalkInfo.setCalories((float) calories);
                runWalkInfo.setStartruntime(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + (long) stepWalkHourInfo.getStartWalkTime() * 60);
                runWalkInfo.setEndRunTime(StorageManager.parseDateSeconds(valueInfo.getCalendar()) + (long) stepWalkHourInfo.getEndWalkTime() * 60);
                runWalkInfo.setRunDurationTime(stepWalkHourInfo.getWalkDurationTime());
                runWalkInfo.setRunsteps(stepWalkHourInfo.getWalkSteps());
                runWalkInfo.setTime(stepWalkHourInfo.getTime());
                if (stepRunWalkDao != null)
                    stepRunWalkDao.insertOrReplace(runWalkInfo);
            }

        }

        if (realTime) {
            // 实时数据
            BleEventDispatcher.getInstance().post(EventType.MONITOR_STEP, getBtMac());
        }
    }

    public void saveHeartRateDetail(HeartRateInfo value) {

        HrDetailInfo hrDetailInfo = new HrDetailInfo();
        // A null calendar leaves bt_time unset. Time 1440 is stored as 0 while bt_time still adds
        // 1440 * 60, so for day start D the row gets bt_time D + 86400, the next day's start.
        if (value.getCalendar() != null)
            hrDetailInfo.setBt_time(StorageManager.parseDateSeconds(value.getCalendar()) + (long) value.getTime() * 60);
        hrDetailInfo.setBt_mac(getBtMac());
        hrDetailInfo.setUpload(0);
        hrDetailInfo.setCalendarTime(value.getCalendarTime());
        hrDetailInfo.setHeartRate(value.getHeartRate());
        hrDetailInfo.setTime(value.getTime());
        if (value.getTime() == 1440) {
            //1440 ==00:00
            hrDetailInfo.setTime(0);
        }
        if (hrDetailDao != null)
            hrDetailDao.insertOrReplace(hrDetailInfo);

    }

    public void saveOxygen(OxygenInfo value) {

        OxDetailDbInfo oxDetailInfo = new OxDetailDbInfo();

        // bt_time is the day start plus minutes times 60, for example time 90 gives day start +
        // 5400; the time field is stored as received.
        oxDetailInfo.setBt_time(StorageManager.parseDateSeconds(value.getCalendar()) + (long) value.getTime() * 60);
        oxDetailInfo.setBt_mac(getBtMac());
        oxDetailInfo.setUpload(0);
        oxDetailInfo.setCalendarTime(value.getCalendarTime());
        oxDetailInfo.setOxygen(value.getOxygen());
        oxDetailInfo.setTime(value.getTime());
        if (value.getTime() == 1440) {
            oxDetailInfo.setTime(value.getTime());
        }

        if (oxDetailDao != null)
            oxDetailDao.insertOrReplace(oxDetailInfo);
    }

    public String getBtMac() {
        // Reads ble_mac from the private tempUserId preferences and returns null until it is
        // saved; every stored row, every cleanup query and most posted events are tagged with this
        // value.
        return context.getSharedPreferences("tempUserId", Context.MODE_PRIVATE).getString("ble_mac", null);
    }
}
