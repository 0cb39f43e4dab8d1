/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the command side of the
 * watch link. Each command goes to the simulated watch (com.yc.utesdk.sim.SimulatedWatch), which
 * stores settings, returns its records and answers through the listeners set here, posted on the
 * main looper the way the SDK's BLE callbacks arrive. A command sent while no watch is connected is
 * never answered, so the SDK's CommandTimeOutUtils reports it as failed after its 3 s timeout.
 */
package com.yc.utesdk.ble.open;

import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.bean.DeviceBt3StateInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.bean.SosCallInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.command.CommandTimeOutUtils;
import com.yc.utesdk.listener.BleConnectStateListener;
import com.yc.utesdk.listener.CallSmsAppRemindListener;
import com.yc.utesdk.listener.ContactsSyncListener;
import com.yc.utesdk.listener.DeviceBatteryListener;
import com.yc.utesdk.listener.DeviceBt3Listener;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;
import com.yc.utesdk.listener.DeviceLanguageListener;
import com.yc.utesdk.listener.DeviceMusicListener;
import com.yc.utesdk.listener.DeviceShortcutSwitchListener;
import com.yc.utesdk.listener.HeartRateChangeListener;
import com.yc.utesdk.listener.MultiSportsListener;
import com.yc.utesdk.listener.OxygenChangeListener;
import com.yc.utesdk.listener.SimpleCallbackListener;
import com.yc.utesdk.listener.SleepChangeListener;
import com.yc.utesdk.listener.SosContactsListener;
import com.yc.utesdk.listener.StepChangeListener;
import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.listener.WatchFaceCustomListener;
import com.yc.utesdk.listener.WatchFaceOnlineListener;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.sim.SimulatedWatch;
import com.yc.utesdk.utils.open.SPUtil;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each command here first asks connected() for a linked simulated watch, then changes that watch's
 * in-memory fields and queues its replies through answer() on the main handler, where a real link
 * would send packets to a device. The listener setters only store into the shared
 * UteListenerManager, so a later setter replaces an earlier listener of the same kind. The sync
 * methods hand back records the watch computes from its simulated clock.
 */
public class UteBleConnection {
    /** Milliseconds between the answers of one command, like the packets of a BLE transfer. */
    static final int ANSWER_GAP_MS = 50;
    /** Largest watch-face file the simulated watch accepts. */
    static final long MAX_WATCH_FACE_BYTES = 2L * 1024 * 1024;

    final Handler main = new Handler(Looper.getMainLooper());
    final UteListenerManager listeners = UteListenerManager.getInstance();
    private final UteBleClient client;
    private boolean delayCallBack;
    private int delayMs;

    UteBleConnection(UteBleClient client) {
        this.client = client;
    }

    /** The connected watch, or null: then the command is left to time out as failed. */
    private SimulatedWatch connected(int commandType) {
        SimulatedWatch watch = client.watch;
        if (watch != null && watch.connected) {
            return watch;
        }
        LogUtils.i("no watch connected, command " + commandType + " will time out");
        CommandTimeOutUtils.getInstance().setCommandTimeOut(commandType);
        return null;
    }

    /** Posts the answers in order, ANSWER_GAP_MS apart, after the delay asked by setDelayCallBack. */
    void answer(Runnable... steps) {
        // With setDelayCallBack(true, 1000), three steps fire at 1000, 1050 and 1100 ms; with the
        // delay off they fire at 50, 100 and 150 ms, so the delay takes the place of the first gap
        // rather than adding to it.
        long at = delayCallBack ? delayMs : ANSWER_GAP_MS;
        for (Runnable step : steps) {
            main.postDelayed(step, at);
            at += ANSWER_GAP_MS;
        }
    }

    // ---- listeners ----

    public void setConnectStateListener(BleConnectStateListener l) {
        listeners.bleConnectStateListener = l;
    }

    public void setDeviceMusicListener(DeviceMusicListener l) {
        listeners.deviceMusicListener = l;
    }

    public void setSimpleCallbackListener(SimpleCallbackListener l) {
        listeners.simpleCallbackListener = l;
    }

    public void setCallSmsAppRemindListener(CallSmsAppRemindListener l) {
        listeners.callSmsAppRemindListener = l;
    }

    public void setDeviceLanguageListener(DeviceLanguageListener l) {
        listeners.deviceLanguageListener = l;
    }

    public void setDeviceBt3Listener(DeviceBt3Listener l) {
        listeners.deviceBt3Listener = l;
    }

    public void setStepChangeListener(StepChangeListener l) {
        listeners.stepChangeListener = l;
    }

    public void setHeartRateChangeListener(HeartRateChangeListener l) {
        listeners.heartRateChangeListener = l;
    }

    public void setOxygenChangeListener(OxygenChangeListener l) {
        listeners.oxygenChangeListener = l;
    }

    public void setSleepChangeListener(SleepChangeListener l) {
        listeners.sleepChangeListener = l;
    }

    public void setMultiSportsListener(MultiSportsListener l) {
        listeners.multiSportsListener = l;
    }

    public void setContactsSyncListener(ContactsSyncListener l) {
        listeners.contactsSyncListener = l;
    }

    public void setSosContactsListener(SosContactsListener l) {
        listeners.sosContactsListener = l;
    }

    public void setWatchFaceOnlineListener(WatchFaceOnlineListener l) {
        listeners.watchFaceOnlineListener = l;
    }

    public void setWatchFaceCustomListener(WatchFaceCustomListener l) {
        listeners.watchFaceCustomListener = l;
    }

    public void setDeviceShortcutSwitchListener(DeviceShortcutSwitchListener l) {
        listeners.deviceShortcutSwitchListener = l;
    }

    // ---- data sync: the watch's records of the last days, computed from the simulated clock ----

    /** With true, every answer waits delayMs first (the app turns it on while a sync chain runs). */
    public void setDelayCallBack(boolean delay, int delayMs) {
        this.delayCallBack = delay;
        this.delayMs = delayMs;
    }

    public void syncStepData() {
        SimulatedWatch w = connected(6);
        if (w == null) {
            return;
        }
        List<StepOneDayAllInfo> days = w.stepHistory();
        StepOneDayAllInfo today = days.get(days.size() - 1);
        answer(listeners::onStepSyncing,
                () -> listeners.onStepChange(today),
                () -> listeners.onStepSyncSuccess(days));
    }

    public void syncHeartRateData() {
        SimulatedWatch w = connected(19);
        if (w == null) {
            return;
        }
        HeartRateBestValueInfo best = w.heartRateBest(0);
        answer(listeners::onHeartRateSyncing,
                () -> listeners.onHeartRateSyncSuccess(w.heartRateHistory()),
                () -> {
                    if (best != null) {
                        listeners.onHeartRateBestValue(best);
                    }
                });
    }

    public void syncSleepData() {
        SimulatedWatch w = connected(7);
        if (w == null) {
            return;
        }
        answer(listeners::onSleepSyncing, () -> listeners.onSleepSyncSuccess(w.sleepHistory()));
    }

    public void syncOxygenData() {
        SimulatedWatch w = connected(27);
        if (w == null) {
            return;
        }
        answer(listeners::onOxygenSyncing, () -> listeners.onOxygenSyncSuccess(w.oxygenHistory()));
    }

    public void syncMultipleSportsData() {
        SimulatedWatch w = connected(51);
        if (w == null) {
            return;
        }
        answer(listeners::onMultiSportsSyncing, () -> listeners.onMultiSportsSyncSuccess(w.workoutHistory()));
    }

    // ---- device info and settings ----

    public void queryFirmwareVersion(DeviceFirmwareVersionListener l) {
        listeners.deviceFirmwareVersionListener = l;
        SimulatedWatch w = connected(1);
        if (w == null) {
            return;
        }
        answer(() -> listeners.queryFirmwareVersionSuccess(w.firmwareVersion));
    }

    public void queryDeviceBattery(DeviceBatteryListener l) {
        listeners.deviceBatteryListener = l;
        SimulatedWatch w = connected(3);
        if (w == null) {
            return;
        }
        answer(() -> listeners.queryDeviceBatterySuccess(w.battery));
    }

    /** The account id binds the watch to the user; the watch confirms with simple callback 2. */
    public void sendAccountId(int accountId) {
        // This method and makeDeviceVibration check the watch directly instead of calling
        // connected(), so with no watch they return without arming the command timeout.
        SimulatedWatch w = client.watch;
        if (w == null || !w.connected) {
            return;
        }
        w.accountId = accountId;
        answer(() -> listeners.onSimpleCallback(true, 2));
    }

    /** "Find watch": the motor runs count times. */
    public void makeDeviceVibration(int count) {
        SimulatedWatch w = client.watch;
        if (w == null || !w.connected) {
            return;
        }
        w.vibrations.add(count);
        LogUtils.i("watch " + w.name + " vibrates " + count + " times");
    }

    public void openDeviceBt3(boolean open) {
        SimulatedWatch w = connected(open ? 88 : 89);
        if (w == null) {
            return;
        }
        w.bt3Open = open;
        answer(() -> listeners.onDeviceBt3Switch(true, open ? 1 : 0));
    }

    public void queryDeviceBt3State() {
        SimulatedWatch w = connected(87);
        if (w == null) {
            return;
        }
        DeviceBt3StateInfo info = new DeviceBt3StateInfo(w.name + "-CALL", w.bt3Address);
        answer(() -> listeners.onDeviceBt3State(true, info));
    }

    public void setDeviceUnitHourFormat(UnitHourFormatInfo info) {
        SimulatedWatch w = connected(8);
        if (w == null) {
            return;
        }
        w.unitHourFormat = info;
        answer(() -> listeners.onSimpleCallback(true, 14));
    }

    /** 1 = Chinese, 2 = English (any other language). */
    public void setDeviceLanguage(int language) {
        SimulatedWatch w = connected(79);
        if (w == null) {
            return;
        }
        w.language = language;
        answer(() -> listeners.onDeviceLanguageStatus(true, language));
    }

    public void syncDeviceParameters(DeviceParametersInfo info) {
        SimulatedWatch w = connected(63);
        if (w == null) {
            return;
        }
        // the watch takes the fields the app set and keeps its own values for the others
        DeviceParametersInfo kept = w.parameters;
        if (info.getBodyHeight() != DeviceParametersInfo.UNSET) kept.setBodyHeight(info.getBodyHeight());
        if (info.getBodyWeight() != DeviceParametersInfo.UNSET) kept.setBodyWeight(info.getBodyWeight());
        if (info.getBodyAge() != DeviceParametersInfo.UNSET) kept.setBodyAge(info.getBodyAge());
        if (info.getBodyGender() != DeviceParametersInfo.UNSET) kept.setBodyGender(info.getBodyGender());
        if (info.getStepTask() != DeviceParametersInfo.UNSET) kept.setStepTask(info.getStepTask());
        if (info.getRaiseHandBrightScreenSwitch() != DeviceParametersInfo.UNSET) kept.setRaiseHandBrightScreenSwitch(info.getRaiseHandBrightScreenSwitch());
        if (info.getCelsiusFahrenheitValue() != DeviceParametersInfo.UNSET) kept.setCelsiusFahrenheitValue(info.getCelsiusFahrenheitValue());
        SPUtil.getInstance().setBody(kept.getBodyHeight(), kept.getBodyWeight());
        answer(() -> listeners.onSimpleCallback(true, 15));
    }

    /** Also reported as the shortcut switches: bit 3 of byte 0 is do-not-disturb. */
    public void doNotDisturb(DoNotDisturbInfo info) {
        SimulatedWatch w = connected(64);
        if (w == null) {
            return;
        }
        w.doNotDisturb = info;
        byte[] shortcuts = new byte[]{(byte) (info.getDisturbTimeSwitch() == 1 ? 8 : 0), 0};
        answer(() -> listeners.onSimpleCallback(true, 16),
                () -> listeners.onDeviceShortcutSwitchStatus(true, shortcuts));
    }

    public void sedentaryRemind(SedentaryRemindInfo info) {
        SimulatedWatch w = connected(67);
        if (w == null) {
            return;
        }
        w.sedentaryRemind = info;
        answer(() -> listeners.onSimpleCallback(true, 19));
    }

    /** Status 1 = automatic test on, 2 = off. */
    public void autoTestHeartRate(boolean open) {
        SimulatedWatch w = connected(open ? 20 : 21);
        if (w == null) {
            return;
        }
        w.autoHeartRate = open;
        answer(() -> listeners.onHeartRateStatus(true, open ? 1 : 2));
    }

    /** Status 6 = switch set, 7 = interval set. */
    public void oxygenAutomaticTest(boolean open, int minutes) {
        SimulatedWatch w = connected(30);
        if (w == null) {
            return;
        }
        w.autoOxygen = open;
        w.oxygenIntervalMinutes = minutes;
        answer(() -> listeners.onOxygenStatus(true, 6), () -> listeners.onOxygenStatus(true, 7));
    }

    /** A measurement: status 1 (started), one reading a second for 5 s, then status 4 (done, with values); false stops it (3, no value). */
    public void startTestOxygen(boolean start) {
        SimulatedWatch w = connected(start ? 28 : 29);
        if (w == null) {
            return;
        }
        // Cancels the readings and final status of an earlier measurement that is still queued;
        // the opening status 1 is posted without the token, so a pending one still fires.
        main.removeCallbacksAndMessages(oxygenToken);
        if (!start) {
            answer(() -> listeners.onOxygenStatus(true, 3));
            return;
        }
        main.postDelayed(() -> listeners.onOxygenStatus(true, 1), ANSWER_GAP_MS);
        for (int i = 1; i <= 5; i++) {
            int sample = i;
            main.postAtTime(() -> listeners.onOxygenRealTime(w.measureOxygen(sample)), oxygenToken,
                    android.os.SystemClock.uptimeMillis() + i * 1000L);
        }
        main.postAtTime(() -> listeners.onOxygenStatus(true, 4), oxygenToken,
                android.os.SystemClock.uptimeMillis() + 5000L + ANSWER_GAP_MS);
    }

    private final Object oxygenToken = new Object();

    public void setDeviceWeather(WeatherInfoResult weather) {
        SimulatedWatch w = connected(70);
        if (w == null) {
            return;
        }
        w.weather = weather;
        answer(() -> listeners.onSimpleCallback(true, 22));
    }

    // ---- contacts ----

    public void deleteDeviceAllContacts() {
        SimulatedWatch w = connected(140);
        if (w == null) {
            return;
        }
        w.contacts.clear();
        answer(() -> listeners.onContactsSyncStatus(4));
    }

    /** Progress in steps of ten contacts, then status 1. */
    public void syncContactsToDevice(List<ContactsInfo> contacts) {
        SimulatedWatch w = connected(84);
        if (w == null) {
            return;
        }
        List<ContactsInfo> copy = new ArrayList<>(contacts);
        List<Runnable> steps = new ArrayList<>();
        // Progress is reported every ten contacts: 25 contacts give 40, 80 and 100 before status
        // 1, and an empty list gives a single 100. The watch's list is replaced only in the last
        // step.
        for (int sent = Math.min(10, copy.size()); ; sent = Math.min(sent + 10, copy.size())) {
            int progress = copy.isEmpty() ? 100 : sent * 100 / copy.size();
            steps.add(() -> listeners.onContactsSyncProgress(progress));
            if (sent >= copy.size()) {
                break;
            }
        }
        steps.add(() -> {
            w.contacts.clear();
            w.contacts.addAll(copy);
            listeners.onContactsSyncStatus(1);
        });
        answer(steps.toArray(new Runnable[0]));
    }

    /** The watch keeps at most 5 SOS contacts; status 2 = synced, 3 = refused. */
    public void syncSosCallContacts(List<SosCallInfo> contacts) {
        SimulatedWatch w = connected(110);
        if (w == null) {
            return;
        }
        boolean fits = contacts.size() <= 5;
        if (fits) {
            w.sosContacts.clear();
            w.sosContacts.addAll(contacts);
        }
        answer(() -> listeners.onSosContactsSync(fits ? 2 : 3));
    }

    // ---- reminders and music ----

    public void appRemind(int type, String message) {
        SimulatedWatch w = connected(98);
        if (w == null) {
            return;
        }
        SPUtil.getInstance().setRemindMessageType(type);
        w.reminders.add("app:" + type + ":" + message);
        answer(() -> listeners.onSmsAppRemindStatus(true, type));
    }

    public void smsRemind(String number, String content) {
        SimulatedWatch w = connected(98);
        if (w == null) {
            return;
        }
        SPUtil.getInstance().setRemindMessageType(3);
        w.reminders.add("sms:" + number + ":" + content);
        answer(() -> listeners.onSmsAppRemindStatus(true, 3));
    }

    public void callRemind(String nameOrNumber) {
        SimulatedWatch w = connected(98);
        if (w == null) {
            return;
        }
        SPUtil.getInstance().setRemindMessageType(0);
        w.reminders.add("call:" + nameOrNumber);
        answer(() -> listeners.onCallRemindStatus(true, 0));
    }

    public void callerInterfaceDisappears() {
        SimulatedWatch w = connected(97);
        if (w == null) {
            return;
        }
        w.reminders.add("call:end");
        answer(() -> listeners.onCallRemindStatus(true, 1003));
    }

    public void setSongInformationToDevice(MusicPushInfo info) {
        SimulatedWatch w = connected(61);
        if (w == null) {
            return;
        }
        w.song = info;
        w.musicPlayStatus = info.getPlayStatus();
        answer(() -> listeners.onDeviceMusicStatus(true, 3));
    }

    /** 1 = playing, 2 = paused. */
    public void deviceMusicPlayStatus(int status) {
        SimulatedWatch w = connected(60);
        if (w == null) {
            return;
        }
        w.musicPlayStatus = status;
        answer(() -> listeners.onDeviceMusicStatus(true, 1));
    }

    public void deviceMusicVolumeStatus(int maxVolume, int percent) {
        SimulatedWatch w = connected(62);
        if (w == null) {
            return;
        }
        w.musicVolume = percent;
        answer(() -> listeners.onDeviceMusicStatus(true, 8));
    }

    /** A music key pressed on the watch: 2 play/pause, 4 volume up, 5 volume down, 6 previous, 7 next. */
    public void pressMusicKey(int key) {
        SimulatedWatch w = client.watch;
        if (w != null && w.connected) {
            answer(() -> listeners.onDeviceMusicStatus(true, key));
        }
    }

    // ---- watch faces ----

    /** 0 = online faces, 1 = custom face: picks the listener the watch-face answers go to. */
    public void setWatchFaceMode(int mode) {
        SimulatedWatch w = client.watch;
        if (w != null) {
            w.watchFaceMode = mode;
        }
    }

    void watchFaceStatus(SimulatedWatch w, int status) {
        if (w.watchFaceMode == 1 && listeners.watchFaceCustomListener != null) {
            listeners.watchFaceCustomListener.onWatchFaceCustomStatus(status);
        } else {
            listeners.onWatchFaceOnlineStatus(status);
        }
    }

    /** Status 0: the watch's face configuration (screen size, shape) has been read. */
    public void readDeviceWatchFaceConfiguration() {
        SimulatedWatch w = connected(85);
        if (w == null) {
            return;
        }
        answer(() -> {
            w.watchFaceConfigured = true;
            SPUtil.getInstance().setWatchFaceConfigurationSuccess(true);
            watchFaceStatus(w, 0);
        });
    }

    /** Status 2: the watch is ready to receive a face (3 when it has not been configured). */
    public void prepareSyncWatchFaceData() {
        SimulatedWatch w = connected(86);
        if (w == null) {
            return;
        }
        answer(() -> watchFaceStatus(w, w.watchFaceConfigured ? 2 : 3));
    }

    /**
     * Sends an online face file: false when there is no such file. The watch checks the file's
     * header, then reports progress and 5 (installed), 6 (check failed) or 7 (too large).
     */
    public boolean syncWatchFaceOnlineData(String binPath) {
        SimulatedWatch w = client.watch;
        File file = binPath == null ? null : new File(binPath);
        if (w == null || !w.connected || file == null || !file.isFile()) {
            return false;
        }
        int result;
        if (file.length() > MAX_WATCH_FACE_BYTES) {
            result = 7;
        } else {
            // The simulated watch checks only the file's first 8 bytes; a file shorter than that
            // gives an empty header.
            result = com.yc.utesdk.watchface.open.WatchFaceUtil.isWatchFaceFile(readHead(file)) ? 5 : 6;
        }
        List<Runnable> steps = new ArrayList<>();
        // All eleven progress steps, 0 to 100, are sent before the result, even when the result is
        // 6 or 7.
        for (int p = 0; p <= 100; p += 10) {
            int progress = p;
            steps.add(() -> listeners.onWatchFaceOnlineProgress(progress));
        }
        steps.add(() -> {
            if (result == 5) {
                w.installedWatchFace = file.getName();
            }
            listeners.onWatchFaceOnlineStatus(result);
        });
        answer(steps.toArray(new Runnable[0]));
        return true;
    }

    private static byte[] readHead(File file) {
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(file)) {
            int n = in.read(head);
            return n == head.length ? head : new byte[0];
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** Sends the custom face and its picture: progress, then 5. Used by WatchFaceUtil.syncCustomDialData. */
    public boolean syncCustomFace(String id, android.graphics.Bitmap picture) {
        SimulatedWatch w = client.watch;
        if (w == null || !w.connected) {
            return false;
        }
        List<Runnable> steps = new ArrayList<>();
        // Custom-face progress goes only to the custom listener, in steps of 20, and is skipped
        // when that listener is null; the picture is stored on the watch without any size check.
        for (int p = 0; p <= 100; p += 20) {
            int progress = p;
            steps.add(() -> {
                if (listeners.watchFaceCustomListener != null) {
                    listeners.watchFaceCustomListener.onWatchFaceCustomProgress(progress);
                }
            });
        }
        steps.add(() -> {
            w.installedWatchFace = "custom:" + id;
            w.customFace = picture;
            if (listeners.watchFaceCustomListener != null) {
                listeners.watchFaceCustomListener.onWatchFaceCustomStatus(5);
            }
        });
        answer(steps.toArray(new Runnable[0]));
        return true;
    }
}
