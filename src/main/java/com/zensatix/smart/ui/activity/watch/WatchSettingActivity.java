/*
 * Settings screen for a paired watch that shows and changes heart-rate, blood-oxygen,
 * raise-to-wake, call and SMS reminder switches and opens the related sub-screens. onPreCreate
 * loads each switch from UserPrefs into a boolean field and its checkbox, setupViews adapts rows
 * to AccountSession.deviceType, and onPostCreate routes all toggles and rows to onCheckedChanged
 * and onClick. Each field holds the last accepted state: a refused change puts the checkbox back
 * to the field, and an accepted one updates the field and its pref key, and for the first three
 * switches also sends a command through BleManager. The call reminder walks a chain of permission
 * prompts that ends in setCallRemindEnabled, while the SMS reminder depends on
 * notification-listener access, checked again in onResume and for request code 5000. The static
 * helpers show or hide the firmware "new" tag from FirmwareUpgradeManager.
 */
package com.zensatix.smart.ui.activity.watch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.activity.k_2;
import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.l1_2;

import butterknife.BindView;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.mvp.watch.presenter.NotificationPresenter;
import com.zensatix.smart.ui.activity.DeviceUpgradeActivity;
import com.zensatix.smart.ui.activity.GuideActivity;
import com.zensatix.smart.ui.activity.watch.dial_setting.DialSettingNewActivity;
import com.zensatix.smart.utils.FirmwareUpgradeManager;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.ble.open.UteBleClient;

import app.base.AppDialog;
import app.base.ResultDispatcher;
import app.callbacks.ContactsBinder;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.misc.MediaSessionHelper;
import notification.NotificationPermissionUtil;
import androidx.core.content.ContextCompat;
import app.prefs.UserPrefs;
import app.log.StorageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Also the shared listener for every toggle and clickable row, so both callbacks dispatch on the
 * view id.
 */
public class WatchSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.cb_heart_toggle)
    CheckBox cb_heart;
    @BindView(R.id.cb_oxygen_toggle)
    CheckBox cb_oxygen;
    @BindView(R.id.rl_bluetooth_call)
    RelativeLayout rl_bluetooth_call;
    @BindView(R.id.cb_wrist_bright_toggle)
    CheckBox cb_wrist_bright;
    @BindView(R.id.rl_find_watch)
    RelativeLayout rl_find_watch;
    @BindView(R.id.rl_sedentary_remind)
    RelativeLayout rl_sedentary_remind;
    @BindView(R.id.rl_not_disturb)
    RelativeLayout rl_not_disturb;
    @BindView(R.id.rl_sos)
    RelativeLayout rl_sos;
    @BindView(R.id.rl_more_setting)
    RelativeLayout rl_more_setting;
    @BindView(R.id.rl_call_remind)
    RelativeLayout rl_call_remind;
    @BindView(R.id.cb_call_remind_toggle)
    CheckBox cb_call_remind_toggle;
    @BindView(R.id.tv_call_remind_desc)
    TextView tv_call_remind_desc;
    @BindView(R.id.rl_device_language)
    RelativeLayout rl_device_language;
    @BindView(R.id.tvShowLanguage)
    TextView tvShowLanguage;
    @BindView(R.id.rl_device_upgrade)
    RelativeLayout rl_device_upgrade;
    @BindView(R.id.rl_product_guide)
    RelativeLayout rl_product_guide;
    @BindView(R.id.rl_dial_setting)
    RelativeLayout rl_dial_setting;
    @BindView(R.id.rl_message_notification)
    RelativeLayout rl_message_notification;
    @BindView(R.id.cb_sms_remind_toggle)
    CheckBox cb_sms_remind_toggle;


    @BindView(R.id.ll_bluetooth_call)
    LinearLayout ll_bluetooth_call;
    @BindView(R.id.ll_sos)
    LinearLayout ll_sos;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Last accepted heart-rate auto-test state, stored under "hr_switch"; the checkbox is reset to
     * it whenever a change is refused.
     */
    public boolean heartRateSwitch;
    /**
     * Last accepted blood-oxygen auto-test state, stored under "spo_switch".
     */
    public boolean oxygenSwitch;
    /**
     * Last accepted raise-to-wake state, stored under "wrist_bright_switch" and copied to
     * BleManager.wristBrightEnabled when changed.
     */
    public boolean wristBrightSwitch;
    /**
     * Last accepted call-reminder state, stored under "call_switch"; it is forced to false
     * whenever any entry of PERMISSIONS_PHONE_CALL is not granted.
     */
    public boolean callRemindSwitch;
    /**
     * Last accepted SMS reminder state, stored under "sms_switch"; onResume forces it to false
     * when notification-listener access is off.
     */
    public boolean smsRemindSwitch;
    /**
     * checkPermissionsGranted is true only when all four of these are granted; both the call
     * toggle and onPreCreate decide on that result.
     */
    public static final String[] PERMISSIONS_PHONE_CALL = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.ANSWER_PHONE_CALLS
    };
    @BindView(R.id.ll_not_disturb)
    LinearLayout ll_not_disturb;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.iv_newTag)
    ImageView iv_newTag;

    @Override
    public final boolean isConnectHelpPage() {
        return false;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_watch_setting_acitivity;
    }


    @Override
    public final void setupViews() {
        tv_title.setText(R.string.setting);
        if (AccountSession.deviceType == 12) {
            ll_bluetooth_call.setVisibility(View.VISIBLE);
            ll_sos.setVisibility(View.VISIBLE);
            // Padding order is left, top, right, bottom: 14 dp on all sides while the description
            // line is visible.
            rl_call_remind.setPadding(c0_2.dpToPx(activity, 14.0F), c0_2.dpToPx(activity, 14.0F), c0_2.dpToPx(activity, 14.0F), c0_2.dpToPx(activity, 14.0F));
            tv_call_remind_desc.setVisibility(View.VISIBLE);
        } else {
            ll_bluetooth_call.setVisibility(View.GONE);
            ll_sos.setVisibility(View.GONE);
            // Without the description the call row gets 24 dp at top and bottom and 14 dp at the
            // sides.
            rl_call_remind.setPadding(c0_2.dpToPx(activity, 14.0F), c0_2.dpToPx(activity, 24.0F), c0_2.dpToPx(activity, 14.0F), c0_2.dpToPx(activity, 24.0F));
            tv_call_remind_desc.setVisibility(View.GONE);
        }
        if (AccountSession.deviceType == 12) {
            ll_not_disturb.setVisibility(View.GONE);
        } else {
            ll_not_disturb.setVisibility(View.VISIBLE);
        }

        // 使用 PermissionUtils 注册权限请求回调
        PermissionUtils.registerPermissionLauncher(this, new PermissionUtils.ActivityResultCallback() {
            @Override
            public void onGranted() {
                // Granted recomputes the switch from all four permissions, which also saves the
                // result.
                refreshCallRemindState();
            }

            @Override
            public void onDenied() {
                // Denial clears only the field and checkbox; "call_switch" is not written here, so
                // the saved value stays until refreshCallRemindState or setCallRemindEnabled
                // writes it.
                callRemindSwitch = false;
                cb_call_remind_toggle.setChecked(false);
            }
        });
    }

    /**
     * 检查给定的权限数组中是否全部授予
     *
     * @param permissions 要检查的权限数组
     * @return 如果所有权限都被授予，返回true；否则返回false
     */
    public final boolean checkPermissionsGranted(String[] permissions) {
        // 创建一个新的列表来存放未授予的权限
        List<String> permissionsNotGranted = new ArrayList<>();

        // 遍历所有权限
        for (String permission : permissions) {
            // 检查权限是否未被授予
            if (permission != null && ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // Null entries are skipped and so never make the result false; an empty array also
                // yields true.
                permissionsNotGranted.add(permission);
            }
        }

        // 如果没有未授予的权限，则返回true；否则返回false
        return permissionsNotGranted.isEmpty();
    }


    /**
     * Applies the requested call-reminder state only while BleManager reports a connection, and
     * then only locally: checkbox, field and "call_switch", with no command sent from here. When
     * disconnected the checkbox goes back to callRemindSwitch and a toast is shown, so the saved
     * value is unchanged.
     */
    public final void setCallRemindEnabled(boolean enabled) {
        if (BleManager.getInstance().isConnected()) {
            cb_call_remind_toggle.setChecked(enabled);
            callRemindSwitch = enabled;
            UserPrefs.putBoolean2(activity, "call_switch", enabled);
        } else {
            cb_call_remind_toggle.setChecked(callRemindSwitch);
            ToastUtils.showToastById(R.string.device_not_connect);
        }
    }

    /**
     * Derives the switch purely from permissions and saves it either way: all four granted gives
     * true, any one missing gives false. It can therefore turn the reminder on even if the user
     * had left it off.
     */
    public final void refreshCallRemindState() {
        if (!checkPermissionsGranted(PERMISSIONS_PHONE_CALL)) {
            callRemindSwitch = false;
            cb_call_remind_toggle.setChecked(callRemindSwitch);
            UserPrefs.putBoolean2(activity, "call_switch", callRemindSwitch);
        } else {
            callRemindSwitch = true;
            cb_call_remind_toggle.setChecked(callRemindSwitch);
            UserPrefs.putBoolean2(activity, "call_switch", callRemindSwitch);
        }
    }

    /**
     * 检查读取通话记录的权限，已授予时直接设置来电提醒开关，否则先弹窗请求权限。
     *
     * @param isChecked 来电提醒开关要设置的状态。
     */
    public final void checkCallLogPermission(boolean isChecked) {
        // 检查是否有读取通话记录的权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            // 已授予权限，直接设置来电提醒开关
            setCallRemindEnabled(isChecked);
        } else {
            // 未授予权限，展示一个对话框请求权限
            PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.call_remind_tip),
                    getString(R.string.call_log_permissions), new PermissionUtils.PermissionCallback() {
                        // Last step of the chain; setCallRemindEnabled still refuses the change
                        // when the watch is disconnected.
                        @Override
                        public void onGranted() {
                            // 如果用户授予了权限，现在重新尝试设置设备开关
                            setCallRemindEnabled(isChecked);
                        }

                        // Puts the checkbox back to the last accepted state so the UI never shows
                        // a change that was not applied.
                        @Override
                        public void onDenied() {
                            // 如果用户拒绝了权限，恢复开关之前的状态
                            cb_call_remind_toggle.setChecked(callRemindSwitch);
                        }
                    }, true, Manifest.permission.READ_CALL_LOG);
        }
    }

    /**
     * 检查并处理联系人权限的请求。此方法首先检查READ_CONTACTS权限是否已经被授予。
     * 如果未授予，则尝试请求权限。如果用户拒绝了权限请求，则更新UI。
     *
     * @param isChecked 来电提醒开关要设置的状态。
     */
    public final void checkContactsPermission(boolean isChecked) {
        // 检查是否已经授予了READ_CONTACTS权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // 如果权限已经被授予，继续执行其他必要的操作
            checkCallLogPermission(isChecked);
        } else {
            // 使用PermissionUtils类来尝试请求READ_CONTACTS权限
            PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.call_remind_tip),
                    getString(R.string.read_your_contacts_permissions), new PermissionUtils.PermissionCallback() {
                        // Contacts granted moves on to the call-log step, so one tap can lead to
                        // up to three prompts: phone, contacts, call log.
                        @Override
                        public void onGranted() {
                            // 如果用户授予了权限，继续执行其他必要的操作
                            checkCallLogPermission(isChecked);
                        }

                        @Override
                        public void onDenied() {
                            // 如果用户拒绝了权限，更新UI以反映这一变化
                            cb_call_remind_toggle.setChecked(callRemindSwitch);
                        }
                    }, true, Manifest.permission.READ_CONTACTS);
        }
    }


    @Override
    public final void onPostCreate() {
        // Listeners are attached here; any later programmatic setChecked calls reach
        // onCheckedChanged but are filtered out by its isPressed check.
        cb_heart.setOnCheckedChangeListener(this);
        cb_oxygen.setOnCheckedChangeListener(this);
        rl_bluetooth_call.setOnClickListener(this);
        rl_sos.setOnClickListener(this);
        rl_not_disturb.setOnClickListener(this);
        cb_wrist_bright.setOnCheckedChangeListener(this);
        rl_find_watch.setOnClickListener(this);
        rl_more_setting.setOnClickListener(this);
        rl_sedentary_remind.setOnClickListener(this);
        rl_device_language.setOnClickListener(this);
        cb_call_remind_toggle.setOnCheckedChangeListener(this);
        rl_device_upgrade.setOnClickListener(this);
        rl_product_guide.setOnClickListener(this);
        rl_dial_setting.setOnClickListener(this);
        rl_message_notification.setOnClickListener(this);
        cb_sms_remind_toggle.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Programmatic setChecked calls (the reverts below, onPreCreate, onResume,
        // onActivityResult) also fire this listener, but the button is not pressed then; without
        // this check each revert would be handled again as a user change.
        if (!compoundButton.isPressed()) {
            return;
        }
        switch (compoundButton.getId()) {
            // Each toggle runs the same guards in order, rapid click, ongoing sync, then (for the
            // first three) connection; a failed guard resets the checkbox to its field and
            // returns.
            case R.id.cb_heart_toggle:
                //是否快速点击
                if (StorageManager.isRapidCallDefault()) {
                    cb_heart.setChecked(heartRateSwitch);
                    return;
                }
                //检查是否有数据在同步
                if (BleManager.getInstance().synchronizing) {
                    cb_heart.setChecked(heartRateSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                if (BleManager.getInstance().isConnected()) {
                    heartRateSwitch = isChecked;
                    // The pref is written before the command is sent, and nothing here reads back
                    // a reply from the watch.
                    UserPrefs.putBoolean2(activity, "hr_switch", isChecked);
                    cb_heart.setChecked(isChecked);
                    BleManager.getInstance().mUteBleConnection.autoTestHeartRate(isChecked);
                } else {
                    cb_heart.setChecked(heartRateSwitch);
                    ToastUtils.showToastById(R.string.device_not_connect);
                }
                break;
            case R.id.cb_oxygen_toggle:
                //是否快速点击
                if (StorageManager.isRapidCallDefault()) {
                    cb_oxygen.setChecked(oxygenSwitch);
                    return;
                }
                //检查是否有数据在同步
                if (BleManager.getInstance().synchronizing) {
                    cb_oxygen.setChecked(oxygenSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                if (BleManager.getInstance().isConnected()) {
                    cb_oxygen.setChecked(isChecked);
                    oxygenSwitch = isChecked;
                    UserPrefs.putBoolean2(activity, "spo_switch", oxygenSwitch);
                    // Field and pref are updated before the command goes out, the same order as
                    // the heart-rate case.
                    BleManager.getInstance().mUteBleConnection.oxygenAutomaticTest(oxygenSwitch, 10);
                } else {
                    cb_oxygen.setChecked(oxygenSwitch);
                    ToastUtils.showToastById(R.string.device_not_connect);
                }
                break;
            case R.id.cb_wrist_bright_toggle:
                //是否快速点击
                if (StorageManager.isRapidCallDefault()) {
                    cb_wrist_bright.setChecked(wristBrightSwitch);
                    return;
                }
                //检查是否有数据在同步
                if (BleManager.getInstance().synchronizing) {
                    cb_wrist_bright.setChecked(wristBrightSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                if (BleManager.getInstance().isConnected()) {
                    wristBrightSwitch = isChecked;
                    cb_wrist_bright.setChecked(isChecked);
                    UserPrefs.putBoolean2(activity, "wrist_bright_switch", wristBrightSwitch);
                    BleManager bleManager = BleManager.getInstance();
                    // The flag is kept on the shared BleManager, and the parameters object sent to
                    // the watch carries it as 1 for on and 0 for off, e.g. wristBrightSwitch true
                    // sends 1.
                    bleManager.wristBrightEnabled = wristBrightSwitch;
                    DeviceParametersInfo info = new DeviceParametersInfo();
                    info.setRaiseHandBrightScreenSwitch(bleManager.wristBrightEnabled ? 1 : 0);
                    bleManager.mUteBleConnection.syncDeviceParameters(info);
                } else {
                    cb_wrist_bright.setChecked(wristBrightSwitch);
                    ToastUtils.showToastById(R.string.device_not_connect);
                }
                break;
            // No connection check here; only setCallRemindEnabled checks, once all permissions are
            // in place.
            case R.id.cb_call_remind_toggle:
                if (StorageManager.isRapidCallDefault()) {
                    cb_call_remind_toggle.setChecked(callRemindSwitch);
                    return;
                }
                //检查是否有数据在同步
                if (BleManager.getInstance().synchronizing) {
                    cb_call_remind_toggle.setChecked(callRemindSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                //已经授权来电状态权限
                if (checkPermissionsGranted(PERMISSIONS_PHONE_CALL)) {
                    setCallRemindEnabled(isChecked);
                } else {
                    int readPhoneStatePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE);
                    int answerPhoneCallsPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.ANSWER_PHONE_CALLS);
                    // With phone state and answer-calls granted, the missing one must be contacts
                    // or call log. For example, contacts granted and call log denied leads through
                    // checkContactsPermission straight to the call-log prompt.
                    if (readPhoneStatePermission == PackageManager.PERMISSION_GRANTED && answerPhoneCallsPermission == PackageManager.PERMISSION_GRANTED) {
                        checkContactsPermission(isChecked);
                    } else {
                        // Otherwise both phone permissions are requested together and
                        // WatchSettingCallback receives the requested state.
                        PermissionUtils.showClassicPermissionDialogRetry(this, getString(R.string.call_remind_tip),
                                getString(R.string.phone_permissions),
                                new WatchSettingCallback(this, isChecked),
                                true, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
                    }
                }
                break;
            // No connection check for SMS; the switch is purely local and gated on
            // notification-listener access.
            case R.id.cb_sms_remind_toggle:
                if (StorageManager.isRapidCallDefault()) {
                    cb_sms_remind_toggle.setChecked(smsRemindSwitch);
                    return;
                }
                //检查是否有数据在同步
                if (BleManager.getInstance().synchronizing) {
                    cb_sms_remind_toggle.setChecked(smsRemindSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                //已经授权了通知栏权限
                if (NotificationPermissionUtil.isNotificationListenerEnabled(getApplication())) {
                    cb_sms_remind_toggle.setChecked(isChecked);
                    smsRemindSwitch = isChecked;
                    UserPrefs.putBoolean2(activity, "sms_switch", isChecked);
                } else {
                    // Without access a non-cancelable bottom dialog is shown and smsRemindSwitch
                    // stays unchanged; onResume and the request-code 5000 result derive it again
                    // from listener access.
                    BottomSelectDialog dialog = new BottomSelectDialog();
                    dialog.layoutId = R.layout.dialog_cancel_comfrim;
                    dialog.selectListener = new ResultDispatcher(8, this);
                    dialog.margin = 30;
                    dialog.cancelable = false;
                    dialog.show(getSupportFragmentManager());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // The rapid-click guard covers every row, including those that only open another screen.
        if (StorageManager.isRapidCallDefault()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_sedentary_remind:
                startActivity(new Intent(activity, SitSetActivity.class));
                break;
            case R.id.rl_find_watch:
                // Find watch needs a connection and no sync in progress before it asks the watch
                // to vibrate and shows the confirmation dialog.
                if (BleManager.getInstance().isConnected()) {
                    // 判断是否有数据在同步
                    if (BleManager.getInstance().synchronizing) {
                        ToastUtils.showToast(getString(R.string.synchronizing));
                        return;
                    }

                    // Uses the connection from UteBleClient directly, not
                    // BleManager.mUteBleConnection as the toggles do.
                    UteBleClient.getUteBleClient().getUteBleConnection().makeDeviceVibration(2);
                    BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
                    bottomSelectDialog.layoutId = R.layout.dialog_already_find_watch;
                    bottomSelectDialog.selectListener = new ContactsBinder(2);
                    bottomSelectDialog.margin = 50;
                    bottomSelectDialog.cancelable = true;
                    bottomSelectDialog.show(getSupportFragmentManager());
                } else {
                    ToastUtils.showToastById(R.string.device_not_connect);
                }

                break;
            case R.id.rl_bluetooth_call:
                // The Bluetooth-call and SOS rows both send a state query through BleManager
                // before opening their screens.
                BleManager.getInstance().queryDeviceBt3State();
                startActivity(new Intent(activity, BluetoothCallActivity.class));
                break;
            case R.id.rl_sos:
                BleManager.getInstance().queryDeviceBt3State();
                startActivity(new Intent(activity, SosContactActivity.class));
                break;
            case R.id.rl_not_disturb:
                startActivity(new Intent(activity, DisturbSetActivity.class));
                break;
            case R.id.rl_more_setting:
                startActivity(new Intent(activity, WatchMoreSettingActivity.class));
                break;
            case R.id.rl_device_language:
                startActivity(new Intent(activity, WatchLanguageSetActivity.class));
                break;
            case R.id.rl_device_upgrade:
                //查询耳机固件版本号
                if (DeviceUpgradeActivity.speakerProductCode != null) {
                    DeviceUpgradeActivity.checkSpeakerVersion(new l1_2(7, this), new k_2(5, this), this);
                } else {
                    ToastUtils.showToast(getString(R.string.the_headset_firmware_version_is_not_obtained));
                }
                break;
            case R.id.rl_product_guide:
                startActivity(new Intent(activity, GuideActivity.class));
                break;
            case R.id.rl_dial_setting:
                // Dial settings need a connection and no running sync, the same guards as find
                // watch.
                if (BleManager.getInstance().isConnected()) {
                    if (BleManager.getInstance().synchronizing) {
                        ToastUtils.showToast(getString(R.string.synchronizing));
                        return;
                    }
                    startActivity(new Intent(this, DialSettingNewActivity.class));
                } else {
                    ToastUtils.showToastById(R.string.device_not_connect);
                }
                break;
            case R.id.rl_message_notification:
                startActivity(new Intent(this, AppRemindActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPreCreate() {
        // Each switch falls back to a boolean resource when its pref is missing, e.g. no
        // "hr_switch" saved gives R.bool.default_hr_switch.
        heartRateSwitch = UserPrefs.getBooleanOrDefault(activity, "hr_switch", getResources().getBoolean(R.bool.default_hr_switch));
        cb_heart.setChecked(heartRateSwitch);
        oxygenSwitch = UserPrefs.getBooleanOrDefault(activity, "spo_switch", getResources().getBoolean(R.bool.default_spo_switch));
        cb_oxygen.setChecked(oxygenSwitch);
        wristBrightSwitch = UserPrefs.getBooleanOrDefault(activity, "wrist_bright_switch", getResources().getBoolean(R.bool.default_wrist_bright));
        cb_wrist_bright.setChecked(wristBrightSwitch);
        callRemindSwitch = UserPrefs.getBooleanOrDefault(activity, "call_switch", getResources().getBoolean(R.bool.default_call_switch));
        // Without all four permissions the switch is turned off and saved. With them granted the
        // stored "call_switch" value is kept.
        if (!checkPermissionsGranted(PERMISSIONS_PHONE_CALL)) {
            refreshCallRemindState();
        } else {
            cb_call_remind_toggle.setChecked(callRemindSwitch);
        }
        // SMS has a literal false default instead of a resource, and onResume may force it off
        // again right after.
        smsRemindSwitch = UserPrefs.getBooleanOrDefault(activity, "sms_switch", false);
        cb_sms_remind_toggle.setChecked(smsRemindSwitch);

        tv_version.setText(DeviceUpgradeActivity.speakerProductCode);
        // Same version check as on return from request code 3000, run only when a product code is
        // known.
        if (DeviceUpgradeActivity.speakerProductCode != null) {
            DeviceUpgradeActivity.checkSpeakerVersion(new f1_2(5, this), new androidx.activity.e(8, this), this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String languageStr = "";
        // Maps the saved watch language to a label: "" gives "follow system", "en" English, "zh"
        // Chinese; any other code leaves languageStr empty, so the label is blank.
        String locale = (String) PreferenceHelper.getValue(activity, "watch_locale_language", "");
        switch (locale) {
            case "":
                languageStr = activity.getString(R.string.follow_system);
                break;
            case "en":
                languageStr = activity.getResources().getString(R.string.english);
                break;
            case "zh":
                languageStr = activity.getResources().getString(R.string.chinese);
                break;
            default:
                break;
        }
        tvShowLanguage.setText(languageStr);
        // If listener access was revoked while away the switch is turned off and saved; if access
        // is on, the checkbox only mirrors the field and is not turned on.
        if (!NotificationPermissionUtil.isNotificationListenerEnabled(activity)) {
            smsRemindSwitch = false;
            cb_sms_remind_toggle.setChecked(smsRemindSwitch);
            UserPrefs.putBoolean2(activity, "sms_switch", smsRemindSwitch);
        } else {
            cb_sms_remind_toggle.setChecked(smsRemindSwitch);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3000 is the request code checkFirmwareUpdate uses for DeviceUpdateActivity, so coming
        // back from it refreshes the version text and check.
        if (requestCode == 3000) {
            tv_version.setText(DeviceUpgradeActivity.speakerProductCode);
            if (DeviceUpgradeActivity.speakerProductCode != null) {
                DeviceUpgradeActivity.checkSpeakerVersion(new f1_2(5, this), new androidx.activity.e(8, this), this);
            }
        } else if (requestCode == 5000) {
            // Access granted turns SMS on, saves it, registers the media callback and pushes the
            // current playback state.
            if (NotificationPermissionUtil.isNotificationListenerEnabled(activity)) {
                smsRemindSwitch = true;
                cb_sms_remind_toggle.setChecked(true);
                UserPrefs.putBoolean2(activity, "sms_switch", smsRemindSwitch);
                NotificationPresenter.getInstance().registerMediaCallback();
                PlaybackState playbackState2 = MediaSessionHelper.getInstance().getPlaybackState2();
                MediaMetadata metadata2 = MediaSessionHelper.getInstance().getMetadata2();
                if (playbackState2 != null) {
                    // isStartMusic is true only for STATE_PLAYING, and nothing is sent when there
                    // is no playback state.
                    BleManager.getInstance().isStartMusic = playbackState2.getState() == PlaybackState.STATE_PLAYING;
                    NotificationPresenter.getInstance().sendMusicInfo(metadata2, playbackState2.getState());
                }
            } else {
                // Denial is not saved here, but onResume runs after this result and, with access
                // still off, writes "sms_switch" as false.
                smsRemindSwitch = false;
                cb_sms_remind_toggle.setChecked(false);
            }
        }
    }

    /**
     * 检查固件升级
     *
     * @param activity 当前活动的实例，用于触发UI更新和显示提示信息。
     *                 <p>
     *                 此方法检查是否有可用的固件升级。如果存在升级选项，它将更新UI以显示新标签，
     *                 并启动一个活动来显示升级详情。如果没有可用的升级，它会显示一条消息告知用户固件已是最新版本。
     */
    public static void checkFirmwareUpdate(WatchSettingActivity activity) {
        // 检查是否有可用的硬件升级
        if (FirmwareUpgradeManager.hasWatchUpgrade()) {
            // 启动设备升级活动
            if (activity.iv_newTag != null) {
                // The tag-view null check wraps both the tag and the launch, so with no tag view
                // the upgrade screen is not opened.
                activity.iv_newTag.setVisibility(View.VISIBLE);
                activity.startActivityForResult(
                        new Intent(activity.activity, DeviceUpdateActivity.class),
                        3000
                );
            }
        } else {
            // 没有可用的升级，显示固件已是最新的消息
            if (activity.iv_newTag != null) {
                // Likewise the "latest version" toast appears only when the tag view exists.
                activity.iv_newTag.setVisibility(View.GONE);
                ToastUtils.showToast(activity.getString(R.string.is_the_latest_version));
            }
        }
    }

    /**
     * 更新新标签的可见性。
     *
     * @param activity 当前活动的实例，用于更新新标签。
     *                 <p>
     *                 此方法首先检查是否有可用的硬件升级。如果有升级，它将使新标签可见；
     *                 否则，它将隐藏新标签。这确保了用户界面反映最新的硬件升级状态。
     */
    public static void updateNewTagVisibility(WatchSettingActivity activity) {
        // 检查是否有可用的硬件升级
        if (FirmwareUpgradeManager.hasWatchUpgrade()) {
            // 有升级，显示新标签
            if (activity.iv_newTag != null) {
                // Same decision as checkFirmwareUpdate, but it only shows or hides the tag and
                // opens nothing.
                activity.iv_newTag.setVisibility(View.VISIBLE);
            }
        } else {
            // 没有升级，隐藏新标签
            if (activity.iv_newTag != null) {
                activity.iv_newTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Puts the SMS checkbox back to the last accepted state and dismisses the given dialog; the
     * setChecked call is programmatic, so onCheckedChanged ignores it.
     */
    public static void restoreSmsToggle(WatchSettingActivity activity, AppDialog dialog) {
        activity.cb_sms_remind_toggle.setChecked(activity.smsRemindSwitch);
        dialog.dismiss();
    }
}
