/*
 * Stand-in for the vendor's watch SDK (com.yc.utesdk), which is not served: the registry of the
 * listeners the app set on UteBleConnection. The simulated watch answers through it, and the SDK's
 * CommandTimeOutUtils reports an unanswered command through its failure methods.
 */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.DeviceBt3StateInfo;
import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateHourBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.HeartRateRestInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.log.LogUtils;

import java.util.List;

public final class UteListenerManager {
    private static UteListenerManager instance;

    public BleConnectStateListener bleConnectStateListener;
    public CallSmsAppRemindListener callSmsAppRemindListener;
    public ContactsSyncListener contactsSyncListener;
    public DeviceBatteryListener deviceBatteryListener;
    public DeviceBt3Listener deviceBt3Listener;
    public DeviceFirmwareVersionListener deviceFirmwareVersionListener;
    public DeviceLanguageListener deviceLanguageListener;
    public DeviceMusicListener deviceMusicListener;
    public DeviceShortcutSwitchListener deviceShortcutSwitchListener;
    public HeartRateChangeListener heartRateChangeListener;
    public MultiSportsListener multiSportsListener;
    public OxygenChangeListener oxygenChangeListener;
    public SimpleCallbackListener simpleCallbackListener;
    public SleepChangeListener sleepChangeListener;
    public SosContactsListener sosContactsListener;
    public StepChangeListener stepChangeListener;
    public WatchFaceCustomListener watchFaceCustomListener;
    public WatchFaceOnlineListener watchFaceOnlineListener;

    public static synchronized UteListenerManager getInstance() {
        if (instance == null) {
            instance = new UteListenerManager();
        }
        return instance;
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onActivityTimeSyncFail() {
        LogUtils.i("onActivityTimeSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onBloodPressureStatus(boolean result, int status) {
        LogUtils.i("onBloodPressureStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onBloodPressureSyncFail() {
        LogUtils.i("onBloodPressureSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onBlutoothDisconnectReminder(boolean result, int status) {
        LogUtils.i("onBlutoothDisconnectReminder " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onBodyFatStatus(boolean result, int status) {
        LogUtils.i("onBodyFatStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onBreathingRateStatus(boolean result, int status) {
        LogUtils.i("onBreathingRateStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onBreathingRateSyncFail() {
        LogUtils.i("onBreathingRateSyncFail " + "");
    }

    public void onCallRemindStatus(boolean result, int messageType) {
        if (callSmsAppRemindListener != null) {
            callSmsAppRemindListener.onCallRemindStatus(result, messageType);
        } else {
            LogUtils.i("onCallRemindStatus: no CallSmsAppRemindListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onCommonInterfaceBleToSdk(int type, Object data) {
        LogUtils.i("onCommonInterfaceBleToSdk " + type + ", " + data);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onCommonInterfaceSdkToBle(int type) {
        LogUtils.i("onCommonInterfaceSdkToBle " + type);
    }

    public void onConnecteStateChange(int state) {
        if (bleConnectStateListener != null) {
            bleConnectStateListener.onConnecteStateChange(state);
        } else {
            LogUtils.i("onConnecteStateChange: no BleConnectStateListener set");
        }
    }

    public void onContactsSyncProgress(int progress) {
        if (contactsSyncListener != null) {
            contactsSyncListener.onContactsSyncProgress(progress);
        } else {
            LogUtils.i("onContactsSyncProgress: no ContactsSyncListener set");
        }
    }

    public void onContactsSyncStatus(int status) {
        if (contactsSyncListener != null) {
            contactsSyncListener.onContactsSyncStatus(status);
        } else {
            LogUtils.i("onContactsSyncStatus: no ContactsSyncListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onCsbpStatus(boolean result, int status) {
        LogUtils.i("onCsbpStatus " + result + ", " + status);
    }

    public void onDeleteWatchFaceOnline(int status) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onDeleteWatchFaceOnline(status);
        } else {
            LogUtils.i("onDeleteWatchFaceOnline: no WatchFaceOnlineListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onDeviceAlarmStatus(boolean result, int status) {
        LogUtils.i("onDeviceAlarmStatus " + result + ", " + status);
    }

    public void onDeviceBt3State(boolean result, DeviceBt3StateInfo info) {
        if (deviceBt3Listener != null) {
            deviceBt3Listener.onDeviceBt3State(result, info);
        } else {
            LogUtils.i("onDeviceBt3State: no DeviceBt3Listener set");
        }
    }

    public void onDeviceBt3Switch(boolean result, int status) {
        if (deviceBt3Listener != null) {
            deviceBt3Listener.onDeviceBt3Switch(result, status);
        } else {
            LogUtils.i("onDeviceBt3Switch: no DeviceBt3Listener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onDeviceCameraStatus(boolean result, int status) {
        LogUtils.i("onDeviceCameraStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onDeviceLabelAlarmStatus(boolean result, int status) {
        LogUtils.i("onDeviceLabelAlarmStatus " + result + ", " + status);
    }

    public void onDeviceLanguageStatus(boolean result, int language) {
        if (deviceLanguageListener != null) {
            deviceLanguageListener.onDeviceLanguageStatus(result, language);
        } else {
            LogUtils.i("onDeviceLanguageStatus: no DeviceLanguageListener set");
        }
    }

    public void onDeviceMusicStatus(boolean result, int status) {
        if (deviceMusicListener != null) {
            deviceMusicListener.onDeviceMusicStatus(result, status);
        } else {
            LogUtils.i("onDeviceMusicStatus: no DeviceMusicListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onDeviceQRCodeState(int status) {
        LogUtils.i("onDeviceQRCodeState " + status);
    }

    public void onDeviceShortcutSwitch(boolean result, byte[] data) {
        if (deviceShortcutSwitchListener != null) {
            deviceShortcutSwitchListener.onDeviceShortcutSwitch(result, data);
        } else {
            LogUtils.i("onDeviceShortcutSwitch: no DeviceShortcutSwitchListener set");
        }
    }

    public void onDeviceShortcutSwitchStatus(boolean result, byte[] data) {
        if (deviceShortcutSwitchListener != null) {
            deviceShortcutSwitchListener.onDeviceShortcutSwitchStatus(result, data);
        } else {
            LogUtils.i("onDeviceShortcutSwitchStatus: no DeviceShortcutSwitchListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onDeviceWidgetStatus(boolean result, int status) {
        LogUtils.i("onDeviceWidgetStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onEcgStatus(boolean result, int status) {
        LogUtils.i("onEcgStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onEcgSyncFail() {
        LogUtils.i("onEcgSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onElComplexStatus(boolean result, int status) {
        LogUtils.i("onElComplexStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onElHRVStatus(boolean result, int status) {
        LogUtils.i("onElHRVStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onElbpMiddleDataSyncFail() {
        LogUtils.i("onElbpMiddleDataSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onElbpPpgDataSyncFail() {
        LogUtils.i("onElbpPpgDataSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onElbpStatus(boolean result, int status) {
        LogUtils.i("onElbpStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onElbsStatus(boolean result, int status) {
        LogUtils.i("onElbsStatus " + result + ", " + status);
    }

    public void onHeartRateBestValue(HeartRateBestValueInfo info) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateBestValue(info);
        } else {
            LogUtils.i("onHeartRateBestValue: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateHourRestBestValue(HeartRateHourBestValueInfo info) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateHourRestBestValue(info);
        } else {
            LogUtils.i("onHeartRateHourRestBestValue: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateRealTime(HeartRateInfo info) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRealTime(info);
        } else {
            LogUtils.i("onHeartRateRealTime: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateRest(HeartRateRestInfo info) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRest(info);
        } else {
            LogUtils.i("onHeartRateRest: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateRestSyncFail() {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRestSyncFail();
        } else {
            LogUtils.i("onHeartRateRestSyncFail: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateRestSyncSuccess(List<HeartRateRestInfo> list) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRestSyncSuccess(list);
        } else {
            LogUtils.i("onHeartRateRestSyncSuccess: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateRestSyncing() {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateRestSyncing();
        } else {
            LogUtils.i("onHeartRateRestSyncing: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateStatus(boolean result, int status) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateStatus(result, status);
        } else {
            LogUtils.i("onHeartRateStatus: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateSyncFail() {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateSyncFail();
        } else {
            LogUtils.i("onHeartRateSyncFail: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateSyncSuccess(List<HeartRateInfo> list) {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateSyncSuccess(list);
        } else {
            LogUtils.i("onHeartRateSyncSuccess: no HeartRateChangeListener set");
        }
    }

    public void onHeartRateSyncing() {
        if (heartRateChangeListener != null) {
            heartRateChangeListener.onHeartRateSyncing();
        } else {
            LogUtils.i("onHeartRateSyncing: no HeartRateChangeListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onMoodPressureRealTime(Object info) {
        LogUtils.i("onMoodPressureRealTime " + info);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onMoodPressureSensor(Object info) {
        LogUtils.i("onMoodPressureSensor " + info);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onMoodPressureStatus(boolean result, int status) {
        LogUtils.i("onMoodPressureStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onMoodPressureSyncFail() {
        LogUtils.i("onMoodPressureSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onMultiSportTargetStatus(boolean result, int status) {
        LogUtils.i("onMultiSportTargetStatus " + result + ", " + status);
    }

    public void onMultiSportsRealData(SportsRealDataInfo info) {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsRealData(info);
        } else {
            LogUtils.i("onMultiSportsRealData: no MultiSportsListener set");
        }
    }

    public void onMultiSportsStatus(boolean result, int dataType, int sportsMode) {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsStatus(result, dataType, sportsMode);
        } else {
            LogUtils.i("onMultiSportsStatus: no MultiSportsListener set");
        }
    }

    public void onMultiSportsSyncFail() {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsSyncFail();
        } else {
            LogUtils.i("onMultiSportsSyncFail: no MultiSportsListener set");
        }
    }

    public void onMultiSportsSyncSuccess(List<SportsDataInfo> list) {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsSyncSuccess(list);
        } else {
            LogUtils.i("onMultiSportsSyncSuccess: no MultiSportsListener set");
        }
    }

    public void onMultiSportsSyncing() {
        if (multiSportsListener != null) {
            multiSportsListener.onMultiSportsSyncing();
        } else {
            LogUtils.i("onMultiSportsSyncing: no MultiSportsListener set");
        }
    }

    public void onOxygenRealTime(OxygenInfo info) {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenRealTime(info);
        } else {
            LogUtils.i("onOxygenRealTime: no OxygenChangeListener set");
        }
    }

    public void onOxygenStatus(boolean result, int status) {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenStatus(result, status);
        } else {
            LogUtils.i("onOxygenStatus: no OxygenChangeListener set");
        }
    }

    public void onOxygenSyncFail() {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenSyncFail();
        } else {
            LogUtils.i("onOxygenSyncFail: no OxygenChangeListener set");
        }
    }

    public void onOxygenSyncSuccess(List<OxygenInfo> list) {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenSyncSuccess(list);
        } else {
            LogUtils.i("onOxygenSyncSuccess: no OxygenChangeListener set");
        }
    }

    public void onOxygenSyncing() {
        if (oxygenChangeListener != null) {
            oxygenChangeListener.onOxygenSyncing();
        } else {
            LogUtils.i("onOxygenSyncing: no OxygenChangeListener set");
        }
    }

    public void onQueryCurrentLanguage(boolean result, int language) {
        if (deviceLanguageListener != null) {
            deviceLanguageListener.onQueryCurrentLanguage(result, language);
        } else {
            LogUtils.i("onQueryCurrentLanguage: no DeviceLanguageListener set");
        }
    }

    public void onQueryRemindDisplay(boolean result) {
        if (callSmsAppRemindListener != null) {
            callSmsAppRemindListener.onQueryRemindDisplay(result);
        } else {
            LogUtils.i("onQueryRemindDisplay: no CallSmsAppRemindListener set");
        }
    }

    public void onQuerySosContactsCount(boolean result, int count) {
        if (sosContactsListener != null) {
            sosContactsListener.onQuerySosContactsCount(result, count);
        } else {
            LogUtils.i("onQuerySosContactsCount: no SosContactsListener set");
        }
    }

    public void onQuerySportsMode(boolean result, int dataType, int sportsMode) {
        if (multiSportsListener != null) {
            multiSportsListener.onQuerySportsMode(result, dataType, sportsMode);
        } else {
            LogUtils.i("onQuerySportsMode: no MultiSportsListener set");
        }
    }

    public void onQuerySportsModeList(boolean result, int dataType, int dataContent, List<SportsModeInfo> list) {
        if (multiSportsListener != null) {
            multiSportsListener.onQuerySportsModeList(result, dataType, dataContent, list);
        } else {
            LogUtils.i("onQuerySportsModeList: no MultiSportsListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onQuickReplySmsStatus(boolean result, int status) {
        LogUtils.i("onQuickReplySmsStatus " + result + ", " + status);
    }

    public void onSetSportsModeList(boolean result) {
        if (multiSportsListener != null) {
            multiSportsListener.onSetSportsModeList(result);
        } else {
            LogUtils.i("onSetSportsModeList: no MultiSportsListener set");
        }
    }

    public void onSimpleCallback(boolean result, int type) {
        if (simpleCallbackListener != null) {
            simpleCallbackListener.onSimpleCallback(result, type);
        } else {
            LogUtils.i("onSimpleCallback: no SimpleCallbackListener set");
        }
    }

    public void onSleepSyncFail() {
        if (sleepChangeListener != null) {
            sleepChangeListener.onSleepSyncFail();
        } else {
            LogUtils.i("onSleepSyncFail: no SleepChangeListener set");
        }
    }

    public void onSleepSyncSuccess(List<SleepInfo> list) {
        if (sleepChangeListener != null) {
            sleepChangeListener.onSleepSyncSuccess(list);
        } else {
            LogUtils.i("onSleepSyncSuccess: no SleepChangeListener set");
        }
    }

    public void onSleepSyncing() {
        if (sleepChangeListener != null) {
            sleepChangeListener.onSleepSyncing();
        } else {
            LogUtils.i("onSleepSyncing: no SleepChangeListener set");
        }
    }

    public void onSmsAppRemindStatus(boolean result, int messageType) {
        if (callSmsAppRemindListener != null) {
            callSmsAppRemindListener.onSmsAppRemindStatus(result, messageType);
        } else {
            LogUtils.i("onSmsAppRemindStatus: no CallSmsAppRemindListener set");
        }
    }

    public void onSosContactsStatus(boolean result, int status) {
        if (sosContactsListener != null) {
            sosContactsListener.onSosContactsStatus(result, status);
        } else {
            LogUtils.i("onSosContactsStatus: no SosContactsListener set");
        }
    }

    public void onSosContactsSync(int status) {
        if (sosContactsListener != null) {
            sosContactsListener.onSosContactsSync(status);
        } else {
            LogUtils.i("onSosContactsSync: no SosContactsListener set");
        }
    }

    public void onSportStatusChange(int sportsMode, int state) {
        if (multiSportsListener != null) {
            multiSportsListener.onSportStatusChange(sportsMode, state);
        } else {
            LogUtils.i("onSportStatusChange: no MultiSportsListener set");
        }
    }

    public void onSportsLocation(boolean result, int value) {
        if (multiSportsListener != null) {
            multiSportsListener.onSportsLocation(result, value);
        } else {
            LogUtils.i("onSportsLocation: no MultiSportsListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onStandingTimeSyncFail() {
        LogUtils.i("onStandingTimeSyncFail " + "");
    }

    public void onStepChange(StepOneDayAllInfo info) {
        if (stepChangeListener != null) {
            stepChangeListener.onStepChange(info);
        } else {
            LogUtils.i("onStepChange: no StepChangeListener set");
        }
    }

    public void onStepSyncFail() {
        if (stepChangeListener != null) {
            stepChangeListener.onStepSyncFail();
        } else {
            LogUtils.i("onStepSyncFail: no StepChangeListener set");
        }
    }

    public void onStepSyncSuccess(List<StepOneDayAllInfo> list) {
        if (stepChangeListener != null) {
            stepChangeListener.onStepSyncSuccess(list);
        } else {
            LogUtils.i("onStepSyncSuccess: no StepChangeListener set");
        }
    }

    public void onStepSyncing() {
        if (stepChangeListener != null) {
            stepChangeListener.onStepSyncing();
        } else {
            LogUtils.i("onStepSyncing: no StepChangeListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onSyncHeartRateAndOxygenSuccess(boolean result, Object data) {
        LogUtils.i("onSyncHeartRateAndOxygenSuccess " + result + ", " + data);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onTemperatureStatus(boolean result, int status) {
        LogUtils.i("onTemperatureStatus " + result + ", " + status);
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onTemperatureSyncFail() {
        LogUtils.i("onTemperatureSyncFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void onTodayTargetStatus(boolean result, int status) {
        LogUtils.i("onTodayTargetStatus " + result + ", " + status);
    }

    public void onWatchFaceCustomProgress(int progress) {
        if (watchFaceCustomListener != null) {
            watchFaceCustomListener.onWatchFaceCustomProgress(progress);
        } else {
            LogUtils.i("onWatchFaceCustomProgress: no WatchFaceCustomListener set");
        }
    }

    public void onWatchFaceCustomStatus(int status) {
        if (watchFaceCustomListener != null) {
            watchFaceCustomListener.onWatchFaceCustomStatus(status);
        } else {
            LogUtils.i("onWatchFaceCustomStatus: no WatchFaceCustomListener set");
        }
    }

    public void onWatchFaceOnlineMaxCount(int count) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineMaxCount(count);
        } else {
            LogUtils.i("onWatchFaceOnlineMaxCount: no WatchFaceOnlineListener set");
        }
    }

    public void onWatchFaceOnlineProgress(int progress) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineProgress(progress);
        } else {
            LogUtils.i("onWatchFaceOnlineProgress: no WatchFaceOnlineListener set");
        }
    }

    public void onWatchFaceOnlineStatus(int status) {
        if (watchFaceOnlineListener != null) {
            watchFaceOnlineListener.onWatchFaceOnlineStatus(status);
        } else {
            LogUtils.i("onWatchFaceOnlineStatus: no WatchFaceOnlineListener set");
        }
    }

    public void queryDeviceBatteryFail() {
        if (deviceBatteryListener != null) {
            deviceBatteryListener.queryDeviceBatteryFail();
        } else {
            LogUtils.i("queryDeviceBatteryFail: no DeviceBatteryListener set");
        }
    }

    public void queryDeviceBatterySuccess(int battery) {
        if (deviceBatteryListener != null) {
            deviceBatteryListener.queryDeviceBatterySuccess(battery);
        } else {
            LogUtils.i("queryDeviceBatterySuccess: no DeviceBatteryListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void queryDeviceDspVersionFail() {
        LogUtils.i("queryDeviceDspVersionFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void queryDeviceUiVersionFail() {
        LogUtils.i("queryDeviceUiVersionFail " + "");
    }

    public void queryFirmwareVersionFail() {
        if (deviceFirmwareVersionListener != null) {
            deviceFirmwareVersionListener.queryFirmwareVersionFail();
        } else {
            LogUtils.i("queryFirmwareVersionFail: no DeviceFirmwareVersionListener set");
        }
    }

    public void queryFirmwareVersionSuccess(String version) {
        if (deviceFirmwareVersionListener != null) {
            deviceFirmwareVersionListener.queryFirmwareVersionSuccess(version);
        } else {
            LogUtils.i("queryFirmwareVersionSuccess: no DeviceFirmwareVersionListener set");
        }
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void queryLocalWatchFaceFail() {
        LogUtils.i("queryLocalWatchFaceFail " + "");
    }

    /** The app registers no listener for this function of the watch: the answer is only logged. */
    public void setLocalWatchFaceStatus(int status, int index) {
        LogUtils.i("setLocalWatchFaceStatus " + status + ", " + index);
    }
}
