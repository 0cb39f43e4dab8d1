/*
 * Watches each command sent to the device with a 3-second countdown and reports a failure if no
 * reply cancels it in time. A caller stores a command code and starts the timer through
 * setCommandTimeOut. The reply path stops the timer with cancelCommandTimeOut. If neither happens
 * first, the timer's finish callback hands the stored code to handleTimeOut. One shared instance
 * holds the timer, the current code and a timeout counter, so only one command is watched at a
 * time and each new start overwrites the previous code. handleTimeOut maps the code through a
 * large switch to the matching failure callback on UteListenerManager, and codes without a case
 * produce only a log line.
 */
package com.yc.utesdk.command;

import android.os.CountDownTimer;

import com.yc.utesdk.listener.UteListenerManager;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;

/**
 * 发送命令后，固件端必须返回数据，否则就是超时
 */
public class CommandTimeOutUtils {
    /**
     * Total run is 3000 ms with a 1000 ms tick; onTick does nothing, so only the finish matters.
     * This one timer object is built once with the instance and reused for every command, so there
     * is never more than one timer per instance.
     */
    public final TimeOutTimer timer = new TimeOutTimer(3000L, 1000L);
    /**
     * Code of the command being watched, 0 until the first setCommandTimeOut; 0 has no case in
     * handleTimeOut. The timer reads this field when it finishes, not when it starts, so the code
     * reported is whichever one was set last.
     */
    public int commandType = 0;
    /**
     * Raised by handleTimeOut for its log line and cleared back to 0 in the same call.
     */
    public int timeOutCount = 0;

    /**
     * Shared instance; its timer and command code are what every caller reads and writes.
     */
    public static CommandTimeOutUtils instance;


    /**
     * Returns the one shared instance, creating it on first use. Callers must go through here so
     * that setCommandTimeOut, cancelCommandTimeOut and the timer all act on the same commandType
     * field.
     */
    public static CommandTimeOutUtils getInstance() {
        if (instance == null) {
            instance = new CommandTimeOutUtils();
        }
        return instance;
    }

    /**
     * 关闭命令
     */
    public void cancelCommandTimeOut() {
        LogUtils.i("关闭命令 commandType = " + commandType);
        // Cancelling stops the pending finish callback but leaves commandType unchanged, so
        // getCommandType still returns the last command afterwards.
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 获取命令类型
     */
    public int getCommandType() {
        // Returns the last code given to setCommandTimeOut, whether the timer is still running,
        // was cancelled or has already finished.
        return commandType;
    }

    /**
     * 设置命令开始
     */
    public void setCommandTimeOut(int commandType) {
        // The code is stored before the timer starts, so the finish callback reports this command.
        // A second call within the 3000 ms overwrites it, and the earlier command can then no
        // longer be reported.
        this.commandType = commandType;
        LogUtils.i("开启命令 commandType=" + commandType);
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null) {
            // If cancelCommandTimeOut is not called within 3000 ms, onFinish runs and
            // handleTimeOut sends the failure for the stored code.
            countDownTimer.start();
        }
    }


    /**
     * 超时了，按命令类型通知对应的失败回调
     */
    public final synchronized void handleTimeOut(int commandType) {
        // Synchronized on the shared instance, so two timeouts cannot interleave their counter
        // updates. The parameter shadows the field, and the timer passes in the field's value at
        // finish time. The counter is raised for the log line and then reset to 0, so with nothing
        // else here changing it, each timeout logs a count of 1.
        timeOutCount++;
        LogUtils.i("指令 " + commandType + " 超时了 " + timeOutCount + " 次");
        timeOutCount = 0;
        // Holds the remind type read from SPUtil, used only by codes 98 and 116.
        int remindMessageType;
        // Each code maps to one failure callback. Most pass false as a result flag plus a
        // sub-code, and that sub-code is usually not the command code itself: code 4 sends
        // onSimpleCallback(false, 12), while code 106 sends onMoodPressureStatus(false, 108).
        // Codes with no case, such as 0, 10, 39 or 175, reach default and notify no listener.
        switch (commandType) {
            case 1:
                // Version and battery queries have dedicated fail callbacks that take no
                // arguments.
                UteListenerManager.getInstance().queryFirmwareVersionFail();
                break;
            case 2:
                UteListenerManager.getInstance().queryDeviceUiVersionFail();
                break;
            case 3:
                UteListenerManager.getInstance().queryDeviceBatteryFail();
                break;
            case 4:
                // onSimpleCallback is shared by codes 4, 5, 8, 63, 64, 66 to 75, 172 and 173, and
                // only its second argument tells them apart. In that order it runs 12, 13, 14, 15,
                // 16, 18 to 27, 28, 29.
                UteListenerManager.getInstance().onSimpleCallback(false, 12);
                break;
            case 5:
                UteListenerManager.getInstance().onSimpleCallback(false, 13);
                break;
            case 6:
                UteListenerManager.getInstance().onStepSyncFail();
                break;
            case 7:
                UteListenerManager.getInstance().onSleepSyncFail();
                break;
            case 8:
                UteListenerManager.getInstance().onSimpleCallback(false, 14);
                break;
            case 9:
                UteListenerManager.getInstance().queryDeviceDspVersionFail();
                break;
            case 11:
                // In codes 11 to 18 the sub-code is the command code minus 10, so code 14 sends
                // onDeviceAlarmStatus(false, 4).
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 1);
                break;
            case 12:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 2);
                break;
            case 13:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 3);
                break;
            case 14:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 4);
                break;
            case 15:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 5);
                break;
            case 16:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 6);
                break;
            case 17:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 7);
                break;
            case 18:
                UteListenerManager.getInstance().onDeviceAlarmStatus(false, 8);
                break;
            case 19:
                // The measurement types follow one shape: one code reports a sync failure with no
                // arguments, and the codes after it report status failures with a sub-code. Heart
                // rate is 19 then 20 to 23, blood pressure 24 then 25 and 26, oxygen 27 then 28 to
                // 31, and temperature 32 then 33 to 38.
                UteListenerManager.getInstance().onHeartRateSyncFail();
                break;
            case 20:
                UteListenerManager.getInstance().onHeartRateStatus(false, 1);
                break;
            case 21:
                UteListenerManager.getInstance().onHeartRateStatus(false, 2);
                break;
            case 22:
                UteListenerManager.getInstance().onHeartRateStatus(false, 3);
                break;
            case 23:
                UteListenerManager.getInstance().onHeartRateStatus(false, 4);
                break;
            case 24:
                UteListenerManager.getInstance().onBloodPressureSyncFail();
                break;
            case 25:
                UteListenerManager.getInstance().onBloodPressureStatus(false, 1);
                break;
            case 26:
                UteListenerManager.getInstance().onBloodPressureStatus(false, 2);
                break;
            case 27:
                UteListenerManager.getInstance().onOxygenSyncFail();
                break;
            case 28:
                // Oxygen sub-codes are not consecutive: codes 28, 29, 30 and 31 send 1, 3, 6 and
                // 7.
                UteListenerManager.getInstance().onOxygenStatus(false, 1);
                break;
            case 29:
                UteListenerManager.getInstance().onOxygenStatus(false, 3);
                break;
            case 30:
                UteListenerManager.getInstance().onOxygenStatus(false, 6);
                break;
            case 31:
                UteListenerManager.getInstance().onOxygenStatus(false, 7);
                break;
            case 32:
                UteListenerManager.getInstance().onTemperatureSyncFail();
                break;
            case 33:
                UteListenerManager.getInstance().onTemperatureStatus(false, 1);
                break;
            case 34:
                UteListenerManager.getInstance().onTemperatureStatus(false, 3);
                break;
            case 35:
                UteListenerManager.getInstance().onTemperatureStatus(false, 4);
                break;
            case 36:
                UteListenerManager.getInstance().onTemperatureStatus(false, 5);
                break;
            case 37:
                UteListenerManager.getInstance().onTemperatureStatus(false, 6);
                break;
            case 38:
                UteListenerManager.getInstance().onTemperatureStatus(false, 7);
                break;
            case 40:
                // Body fat codes 40, 41 and 42 send sub-codes 1, 2 and 7.
                UteListenerManager.getInstance().onBodyFatStatus(false, 1);
                break;
            case 41:
                UteListenerManager.getInstance().onBodyFatStatus(false, 2);
                break;
            case 42:
                UteListenerManager.getInstance().onBodyFatStatus(false, 7);
                break;
            case 43:
            case 176:
                // Codes 43 and 176 both report an ECG sync failure. Code 176 sits apart from the
                // rest of the codes, which stop at 174.
                UteListenerManager.getInstance().onEcgSyncFail();
                break;
            case 44:
                UteListenerManager.getInstance().onEcgStatus(false, 1);
                break;
            case 45:
                UteListenerManager.getInstance().onBreathingRateSyncFail();
                break;
            case 46:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 1);
                break;
            case 47:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 2);
                break;
            case 48:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 4);
                break;
            case 49:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 5);
                break;
            case 50:
                UteListenerManager.getInstance().onBreathingRateStatus(false, 6);
                break;
            case 51:
                UteListenerManager.getInstance().onMultiSportsSyncFail();
                break;
            case 52:
                // Query callbacks that normally carry data get placeholders on timeout: -1 for
                // each numeric value, and null where a list would be, as in code 58.
                UteListenerManager.getInstance().onQuerySportsMode(false, -1, -1);
                break;
            case 53:
                // For codes 53 to 57 the sub-codes run 1, 0, 2, 3, 4, each with -1 as the third
                // argument.
                UteListenerManager.getInstance().onMultiSportsStatus(false, 1, -1);
                break;
            case 54:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 0, -1);
                break;
            case 55:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 2, -1);
                break;
            case 56:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 3, -1);
                break;
            case 57:
                UteListenerManager.getInstance().onMultiSportsStatus(false, 4, -1);
                break;
            case 58:
                UteListenerManager.getInstance().onQuerySportsModeList(false, -1, -1, null);
                break;
            case 59:
                UteListenerManager.getInstance().onSetSportsModeList(false);
                break;
            case 60:
                // Music status codes 60, 61 and 62 send 1, 3 and 8.
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 1);
                break;
            case 61:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 3);
                break;
            case 62:
                UteListenerManager.getInstance().onDeviceMusicStatus(false, 8);
                break;
            case 63:
                UteListenerManager.getInstance().onSimpleCallback(false, 15);
                break;
            case 64:
                UteListenerManager.getInstance().onSimpleCallback(false, 16);
                break;
            case 65:
                UteListenerManager.getInstance().onQueryRemindDisplay(false);
                break;
            case 66:
                UteListenerManager.getInstance().onSimpleCallback(false, 18);
                break;
            case 67:
                UteListenerManager.getInstance().onSimpleCallback(false, 19);
                break;
            case 68:
                UteListenerManager.getInstance().onSimpleCallback(false, 20);
                break;
            case 69:
                UteListenerManager.getInstance().onSimpleCallback(false, 21);
                break;
            case 70:
                UteListenerManager.getInstance().onSimpleCallback(false, 22);
                break;
            case 71:
                UteListenerManager.getInstance().onSimpleCallback(false, 23);
                break;
            case 72:
                UteListenerManager.getInstance().onSimpleCallback(false, 24);
                break;
            case 73:
                UteListenerManager.getInstance().onSimpleCallback(false, 25);
                break;
            case 74:
                UteListenerManager.getInstance().onSimpleCallback(false, 26);
                break;
            case 75:
                UteListenerManager.getInstance().onSimpleCallback(false, 27);
                break;
            case 76:
                // Camera codes are reversed relative to their order: 76 sends 2 and 77 sends 1.
                UteListenerManager.getInstance().onDeviceCameraStatus(false, 2);
                break;
            case 77:
                UteListenerManager.getInstance().onDeviceCameraStatus(false, 1);
                break;
            case 78:
                // Language query and language set failures both pass 0 as the value.
                UteListenerManager.getInstance().onQueryCurrentLanguage(false, 0);
                break;
            case 79:
                UteListenerManager.getInstance().onDeviceLanguageStatus(false, 0);
                break;
            case 80:
                // Shortcut switch query and status callbacks get null in place of their data.
                UteListenerManager.getInstance().onDeviceShortcutSwitch(false, null);
                break;
            case 81:
                UteListenerManager.getInstance().onDeviceShortcutSwitchStatus(false, null);
                break;
            case 82:
                // These callbacks take no result flag, so the failure is carried by the status
                // number alone. Code 82 sends 2, code 83 sends 4 with null data, contacts code 84
                // sends 2, and watch face codes 85 and 86 send 1 and 3.
                UteListenerManager.getInstance().onCommonInterfaceSdkToBle(2);
                break;
            case 83:
                UteListenerManager.getInstance().onCommonInterfaceBleToSdk(4, null);
                break;
            case 84:
                UteListenerManager.getInstance().onContactsSyncStatus(2);
                break;
            case 85:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(1);
                break;
            case 86:
                UteListenerManager.getInstance().onWatchFaceOnlineStatus(3);
                break;
            case 87:
                UteListenerManager.getInstance().onDeviceBt3State(false, null);
                break;
            case 88:
                // The Bt3 switch codes pass the opposite of their order: 88 sends 1 and 89 sends
                // 0.
                UteListenerManager.getInstance().onDeviceBt3Switch(false, 1);
                break;
            case 89:
                UteListenerManager.getInstance().onDeviceBt3Switch(false, 0);
                break;
            case 90:
                // Today-target codes 90 to 94 send 1 to 5. Code 143 later extends the same
                // callback with 6.
                UteListenerManager.getInstance().onTodayTargetStatus(false, 1);
                break;
            case 91:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 2);
                break;
            case 92:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 3);
                break;
            case 93:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 4);
                break;
            case 94:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 5);
                break;
            case 95:
                UteListenerManager.getInstance().onStandingTimeSyncFail();
                break;
            case 96:
                // Codes 96 and 97 send onCallRemindStatus with 1000 and 1003 rather than a small
                // sub-code.
                UteListenerManager.getInstance().onCallRemindStatus(false, 1000);
                break;
            case 97:
                UteListenerManager.getInstance().onCallRemindStatus(false, 1003);
                break;
            case 98:
                // The stored remind type decides which callback hears about the failure. A type of
                // 0 goes to onCallRemindStatus, any other value goes to onSmsAppRemindStatus, and
                // the type itself is passed as the second argument. For example, a stored 3 sends
                // onSmsAppRemindStatus(false, 3).
                remindMessageType = SPUtil.getInstance().getRemindMessageType();
                if (remindMessageType == 0) {
                    UteListenerManager.getInstance().onCallRemindStatus(false, remindMessageType);
                } else {
                    UteListenerManager.getInstance().onSmsAppRemindStatus(false, remindMessageType);
                }
                break;
            case 99:
                UteListenerManager.getInstance().onMoodPressureSyncFail();
                break;
            case 100:
                // Mood pressure sub-codes equal the command code for 100 and 102 to 104. Codes
                // 106, 107 and 108 instead send 108, 110 and 111.
                UteListenerManager.getInstance().onMoodPressureStatus(false, 100);
                break;
            case 101:
                // Codes 101 and 105 pass only null, with no false flag.
                UteListenerManager.getInstance().onMoodPressureRealTime(null);
                break;
            case 102:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 102);
                break;
            case 103:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 103);
                break;
            case 104:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 104);
                break;
            case 105:
                UteListenerManager.getInstance().onMoodPressureSensor(null);
                break;
            case 106:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 108);
                break;
            case 107:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 110);
                break;
            case 108:
                UteListenerManager.getInstance().onMoodPressureStatus(false, 111);
                break;
            case 109:
                // The SOS contact count query reports 0 as the count on timeout, and code 110
                // sends sync status 3.
                UteListenerManager.getInstance().onQuerySosContactsCount(false, 0);
                break;
            case 110:
                UteListenerManager.getInstance().onSosContactsSync(3);
                break;
            case 111:
                // Quick-reply SMS codes 111 to 115 send 1, 2, 4, 5 and 6.
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 1);
                break;
            case 112:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 2);
                break;
            case 113:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 4);
                break;
            case 114:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 5);
                break;
            case 115:
                UteListenerManager.getInstance().onQuickReplySmsStatus(false, 6);
                break;
            case 116:
                // Unlike code 98, only types 0 and 3 produce a callback here. Any other stored
                // type leaves this timeout unreported, apart from the log line.
                remindMessageType = SPUtil.getInstance().getRemindMessageType();
                if (remindMessageType == 0) {
                    UteListenerManager.getInstance().onCallRemindStatus(false, remindMessageType);
                } else if (remindMessageType == 3) {
                    UteListenerManager.getInstance().onSmsAppRemindStatus(false, remindMessageType);
                }
                break;
            case 117:
                // Label alarm codes are reversed relative to their order: 117 sends 2 and 118
                // sends 1.
                UteListenerManager.getInstance().onDeviceLabelAlarmStatus(false, 2);
                break;
            case 118:
                UteListenerManager.getInstance().onDeviceLabelAlarmStatus(false, 1);
                break;
            case 119:
                // Multi-sport target codes 119 to 122 send 1 to 4, and widget codes 123 and 124
                // send 1 and 2.
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 1);
                break;
            case 120:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 2);
                break;
            case 121:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 3);
                break;
            case 122:
                UteListenerManager.getInstance().onMultiSportTargetStatus(false, 4);
                break;
            case 123:
                UteListenerManager.getInstance().onDeviceWidgetStatus(false, 1);
                break;
            case 124:
                UteListenerManager.getInstance().onDeviceWidgetStatus(false, 2);
                break;
            case 125:
                // CSBP codes 125 to 134 send 1, 4, 5, 7, 8, 9, 14, 15, 18 and 19 in order.
                UteListenerManager.getInstance().onCsbpStatus(false, 1);
                break;
            case 126:
                UteListenerManager.getInstance().onCsbpStatus(false, 4);
                break;
            case 127:
                UteListenerManager.getInstance().onCsbpStatus(false, 5);
                break;
            case 128:
                UteListenerManager.getInstance().onCsbpStatus(false, 7);
                break;
            case 129:
                UteListenerManager.getInstance().onCsbpStatus(false, 8);
                break;
            case 130:
                UteListenerManager.getInstance().onCsbpStatus(false, 9);
                break;
            case 131:
                UteListenerManager.getInstance().onCsbpStatus(false, 14);
                break;
            case 132:
                UteListenerManager.getInstance().onCsbpStatus(false, 15);
                break;
            case 133:
                UteListenerManager.getInstance().onCsbpStatus(false, 18);
                break;
            case 134:
                UteListenerManager.getInstance().onCsbpStatus(false, 19);
                break;
            case 135:
                // ELBP status uses codes 135 to 137, 141, 142, 170 and 171, sending 3, 4, 8, 11,
                // 12, 13 and 14. Codes 138 and 139 in between use dedicated sync-fail callbacks.
                UteListenerManager.getInstance().onElbpStatus(false, 3);
                break;
            case 136:
                UteListenerManager.getInstance().onElbpStatus(false, 4);
                break;
            case 137:
                UteListenerManager.getInstance().onElbpStatus(false, 8);
                break;
            case 138:
                UteListenerManager.getInstance().onElbpPpgDataSyncFail();
                break;
            case 139:
                UteListenerManager.getInstance().onElbpMiddleDataSyncFail();
                break;
            case 140:
                // Code 140 reuses the contacts sync callback of code 84, with status 5 instead of
                // 2.
                UteListenerManager.getInstance().onContactsSyncStatus(5);
                break;
            case 141:
                UteListenerManager.getInstance().onElbpStatus(false, 11);
                break;
            case 142:
                UteListenerManager.getInstance().onElbpStatus(false, 12);
                break;
            case 143:
                UteListenerManager.getInstance().onTodayTargetStatus(false, 6);
                break;
            case 144:
                UteListenerManager.getInstance().onActivityTimeSyncFail();
                break;
            case 145:
                UteListenerManager.getInstance().queryLocalWatchFaceFail();
                break;
            case 146:
                // A failure to set a local watch face passes status 2 and -1 as the second value.
                UteListenerManager.getInstance().setLocalWatchFaceStatus(2, -1);
                break;
            case 147:
                // SOS contact status codes 147 and 148 send 4 and 5.
                UteListenerManager.getInstance().onSosContactsStatus(false, 4);
                break;
            case 148:
                UteListenerManager.getInstance().onSosContactsStatus(false, 5);
                break;
            case 149:
                // Disconnect reminder codes 149, 150 and 151 send 3, 1 and 2.
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 3);
                break;
            case 150:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 1);
                break;
            case 151:
                UteListenerManager.getInstance().onBlutoothDisconnectReminder(false, 2);
                break;
            case 152:
                // Heart rate status resumes here with sub-codes 6, 7 and 8 for codes 152, 154 and
                // 155. Code 153 between them is the resting heart rate sync failure.
                UteListenerManager.getInstance().onHeartRateStatus(false, 6);
                break;
            case 153:
                UteListenerManager.getInstance().onHeartRateRestSyncFail();
                break;
            case 154:
                UteListenerManager.getInstance().onHeartRateStatus(false, 7);
                break;
            case 155:
                UteListenerManager.getInstance().onHeartRateStatus(false, 8);
                break;
            case 156:
                // Sports location codes 156, 157 and 158 send 6, 7 and 9.
                UteListenerManager.getInstance().onSportsLocation(false, 6);
                break;
            case 157:
                UteListenerManager.getInstance().onSportsLocation(false, 7);
                break;
            case 158:
                UteListenerManager.getInstance().onSportsLocation(false, 9);
                break;
            case 159:
                UteListenerManager.getInstance().onDeleteWatchFaceOnline(7);
                break;
            case 160:
                // The combined heart rate and oxygen sync passes null data with the false flag.
                UteListenerManager.getInstance().onSyncHeartRateAndOxygenSuccess(false, null);
                break;
            case 161:
                // The ELBS, HRV and complex groups each use three codes, and every group sends the
                // sub-codes 1, 2 and 6.
                UteListenerManager.getInstance().onElbsStatus(false, 1);
                break;
            case 162:
                UteListenerManager.getInstance().onElbsStatus(false, 2);
                break;
            case 163:
                UteListenerManager.getInstance().onElbsStatus(false, 6);
                break;
            case 164:
                UteListenerManager.getInstance().onElHRVStatus(false, 1);
                break;
            case 165:
                UteListenerManager.getInstance().onElHRVStatus(false, 2);
                break;
            case 166:
                UteListenerManager.getInstance().onElHRVStatus(false, 6);
                break;
            case 167:
                UteListenerManager.getInstance().onElComplexStatus(false, 1);
                break;
            case 168:
                UteListenerManager.getInstance().onElComplexStatus(false, 2);
                break;
            case 169:
                UteListenerManager.getInstance().onElComplexStatus(false, 6);
                break;
            case 170:
                UteListenerManager.getInstance().onElbpStatus(false, 13);
                break;
            case 171:
                UteListenerManager.getInstance().onElbpStatus(false, 14);
                break;
            case 172:
                UteListenerManager.getInstance().onSimpleCallback(false, 28);
                break;
            case 173:
                UteListenerManager.getInstance().onSimpleCallback(false, 29);
                break;
            case 174:
                // The QR code state callback takes a single status, which is 3 on timeout.
                UteListenerManager.getInstance().onDeviceQRCodeState(3);
                break;
            // Unmatched codes reach no listener, so only the log line above records the timeout.
            default:
                break;
        }
    }


    /**
     * A non-static inner class, so onFinish can read the enclosing instance's commandType and call
     * its handleTimeOut.
     */
    public class TimeOutTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 计时的时间间隔
         */
        public TimeOutTimer(long millisInFuture, long countDownInterval) {
            // Both durations go straight to CountDownTimer; the field above builds this timer with
            // 3000 ms and 1000 ms.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reads commandType at finish time, so the code reported is the one set by the latest
            // setCommandTimeOut.
            handleTimeOut(commandType);
        }

        /**
         * Ticks are ignored. The 1000 ms interval only sets how often this empty callback runs
         * before the finish.
         */
        @Override
        public void onTick(long l) {
        }
    }

}
