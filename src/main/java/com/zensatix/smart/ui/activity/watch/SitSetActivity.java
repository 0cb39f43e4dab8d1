/*
 * Shows and edits the sedentary reminder: an on/off switch, a start and end time kept as minutes
 * after midnight, and a sleep do-not-disturb switch. onCreate loads every value from UserPrefs,
 * falling back to resource defaults, fills the text views and splits each time into hour and
 * minute fields. Tapping a time row opens a dialog with hour and minute PickerViews whose listener
 * objects are handed this activity. Each check box change is accepted only when the device is
 * connected and not busy; the change is then stored and the switch and times are pushed to the
 * device through syncSitSettings.
 */
package com.zensatix.smart.ui.activity.watch;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;


import app.callbacks.DismissDialogClickListenerThree;
import app.callbacks.DismissDialogListener4;
import app.callbacks.EmptyCallbackListener2;
import app.callbacks.HeightPickerAdapter;
import app.callbacks.HourPickerAdapter;
import app.callbacks.ItemHeightUpdaterSeven;
import app.callbacks.ItemHeightUpdaterThree;
import app.callbacks.MinutePickerAdapter;
import app.callbacks.MinuteAdapter;
import app.callbacks.NoopListenerFive;
import app.callbacks.PickerHeightListener;
import app.callbacks.PickerItemHeightListener3;
import app.callbacks.SitSetConfirmClickListener;
import app.callbacks.SitSetHPickerListener;
import app.callbacks.SitSetHourListener;
import app.callbacks.SitSetPickerListener;
import app.callbacks.SitSetSaveClickListener;
import app.callbacks.SitSetValueListener;

import app.device.BleManager;
import app.log.StorageManager;
import app.misc.ActivityWindowHelper;
import app.prefs.UserPrefs;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.ble.open.DeviceMode;

/**
 * 久坐提醒
 */
public class SitSetActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public TextView tvSitStartTime;
    public TextView tvSitEndTime;
    public CheckBox cbSit;
    public CheckBox cbSleepDisturb;
    public LinearLayout llSitOtherSet;

    /**
     * Times are minutes after midnight, and the hour and minute fields are the same value split by
     * 60. The pickers open at the hour and minute fields. The listener objects built in onClick
     * are given this activity, and through it they reach these public fields.
     */
    public int sitStartTime, sitEndTime, startHour, startMinute, endHour, endMinute;
    /**
     * These are the last accepted switch states. onCheckedChanged puts a check box back to them
     * when it refuses a change.
     */
    public boolean sitSwitch, sleepDisturbSwitch;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the activity is being recreated, so SessionUtils drops its
        // auto-saved fragment before the layout is inflated.
        if (savedInstanceState != null) {
            SessionUtils.getInstance();
            SessionUtils.removeAutoSaveFragment();
        }
        setContentView(R.layout.activity_device_set_sit);
        ActivityWindowHelper.initWindow(this);
        ActivityWindowHelper.initLayout(this);

        tvSitStartTime = findViewById(R.id.tv_sit_start_time);
        tvSitEndTime = findViewById(R.id.tv_sit_end_time);
        cbSit = findViewById(R.id.cb_sit);
        cbSit.setOnCheckedChangeListener(this);
        cbSleepDisturb = findViewById(R.id.cb_sleep_disturb);
        cbSleepDisturb.setOnCheckedChangeListener(this);
        llSitOtherSet = findViewById(R.id.ll_sit_other_set);

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.sedentary_remind);
        findViewById(R.id.rl_sit_start_time).setOnClickListener(this);
        findViewById(R.id.rl_sit_end_time).setOnClickListener(this);

        // The stored start time is read, or the integer resource default if none is stored. For
        // example, 540 splits into startHour 9 and startMinute 0, and the text view shows it
        // through formatDurationInt.
        int sit_start_time = UserPrefs.getInt2(this, getResources().getInteger(R.integer.default_sit_start_time), "sit_start_time");
        sitStartTime = sit_start_time;
        tvSitStartTime.setText(StorageManager.formatDurationInt(sit_start_time));
        startHour = sitStartTime / 60;
        startMinute = sitStartTime % 60;

        // The end time is loaded the same way under its own key. For example, 1290 gives endHour
        // 21 and endMinute 30.
        int sit_end_time = UserPrefs.getInt2(this, getResources().getInteger(R.integer.default_sit_end_time), "sit_end_time");
        sitEndTime = sit_end_time;
        tvSitEndTime.setText(StorageManager.formatDurationInt(sit_end_time));
        endHour = sitEndTime / 60;
        endMinute = sitEndTime % 60;

        sitSwitch = UserPrefs.getBooleanOrDefault(this, "sit_switch", getResources().getBoolean(R.bool.default_sit_switch));
        // This setChecked call does not save or send anything, because onCheckedChanged ignores
        // changes made while the box is not pressed.
        cbSit.setChecked(sitSwitch);
        BleManager.getInstance();
        // The extra settings block is visible only when DeviceMode.isHasFunction_2(16) is true and
        // the reminder is on. onCheckedChanged repeats the same check, so the block follows the
        // switch.
        if (DeviceMode.isHasFunction_2(16)) {
            if (sitSwitch) {
                llSitOtherSet.setVisibility(View.VISIBLE);
            } else {
                llSitOtherSet.setVisibility(View.GONE);
            }
        } else {
            llSitOtherSet.setVisibility(View.GONE);
        }
        sleepDisturbSwitch = UserPrefs.getBooleanOrDefault(this, "sleep_disturb_switch", getResources().getBoolean(R.bool.default_sleep_disturb_switch));
        cbSleepDisturb.setChecked(sleepDisturbSwitch);
    }

    /**
     * This sends the current sitSwitch, sitStartTime and sitEndTime fields, not the stored prefs.
     * Callers must update the fields first, as onCheckedChanged does before calling it.
     */
    public final void syncSitSettings() {
        BleManager.getInstance().setSedentaryRemind(sitSwitch, sitStartTime, sitEndTime);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_sit_start_time) {
            // The saved start time is read again instead of using the fields, so startHour and
            // startMinute are reset and the picker opens at the stored value.
            int sit_start_time = UserPrefs.getInt2(this, getResources().getInteger(R.integer.default_sit_start_time), "sit_start_time");
            startHour = sit_start_time / 60;
            startMinute = sit_start_time % 60;

            View diaView = LayoutInflater.from(SitSetActivity.this).inflate(R.layout.dialog_time_chose, null);
            AlertDialog dialog = new AlertDialog.Builder(SitSetActivity.this).create();
            // The window is customised only after show(), because the AlertDialog builds its own
            // content on first show and would otherwise replace diaView.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(diaView);
            // A transparent background, zero decor padding and MATCH_PARENT width let the custom
            // layout span the full width without the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            TextView tv_time_title = (TextView) diaView.findViewById(R.id.tv_time_title);
            tv_time_title.setText(R.string.start_time);

            HourPickerAdapter hourListAdapter = new HourPickerAdapter();
            PickerView pvHour = (PickerView) diaView.findViewById(R.id.picker_view_hour);
            pvHour.setTextSize(70);
            pvHour.setAdapter(hourListAdapter);
            // The hour is used directly as the item position, as the minute is below. So 9:05
            // selects hour item 9 and minute item 5.
            pvHour.setSelectedItemPosition(startHour);
            pvHour.setDialogCallBack(new ItemHeightUpdaterSeven(pvHour));
            pvHour.setDialogTouchCallBack(new NoopListenerFive());
            pvHour.setOnSelectedItemChangedListener(new SitSetValueListener(this));

            MinuteAdapter minuteListAdapter = new MinuteAdapter();
            PickerView pvMinute = (PickerView) diaView.findViewById(R.id.picker_view_minute);
            pvMinute.setTextSize(70);
            pvMinute.setAdapter(minuteListAdapter);
            pvMinute.setSelectedItemPosition(startMinute);
            pvMinute.setDialogCallBack(new PickerItemHeightListener3(pvMinute));
            pvMinute.setDialogTouchCallBack(new EmptyCallbackListener2());
            pvMinute.setOnSelectedItemChangedListener(new SitSetHourListener(this));

            TextView cancelTime = (TextView) diaView.findViewById(R.id.dialog_cancel_time_tv);
            TextView againTime = (TextView) diaView.findViewById(R.id.dialog_again_time_tv);
            // Cancel is given only the dialog. The confirm listener also receives this activity,
            // along with the dialog.
            cancelTime.setOnClickListener(new DismissDialogListener4(dialog));
            againTime.setOnClickListener(new SitSetConfirmClickListener(this, dialog));

        } else if (v.getId() == R.id.rl_sit_end_time) {
            // The end dialog mirrors the start dialog: the stored end time is re-read into endHour
            // and endMinute, which set the initial picker positions.
            int sit_end_time = UserPrefs.getInt2(this, getResources().getInteger(R.integer.default_sit_end_time), "sit_end_time");
            endHour = sit_end_time / 60;
            endMinute = sit_end_time % 60;

            View diaView = LayoutInflater.from(SitSetActivity.this).inflate(R.layout.dialog_time_chose, null);
            AlertDialog dialog = new AlertDialog.Builder(SitSetActivity.this).create();
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(diaView);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);

            TextView tv_time_title = (TextView) diaView.findViewById(R.id.tv_time_title);
            tv_time_title.setText(R.string.end_time);

            // This uses the end-time adapter, dialog and listener classes, with the end_time
            // title.
            HeightPickerAdapter hourListAdapter = new HeightPickerAdapter();
            PickerView pvHour = (PickerView) diaView.findViewById(R.id.picker_view_hour);
            pvHour.setTextSize(70);
            pvHour.setAdapter(hourListAdapter);
            pvHour.setSelectedItemPosition(endHour);
            pvHour.setDialogCallBack(new PickerHeightListener(pvHour));
            // The touch callbacks here are empty lambdas.
            pvHour.setDialogTouchCallBack(() -> { });
            pvHour.setOnSelectedItemChangedListener(new SitSetPickerListener(this));

            MinutePickerAdapter minuteListAdapter = new MinutePickerAdapter();
            PickerView pvMinute = (PickerView) diaView.findViewById(R.id.picker_view_minute);
            pvMinute.setTextSize(70);
            pvMinute.setAdapter(minuteListAdapter);
            pvMinute.setSelectedItemPosition(endMinute);
            pvMinute.setDialogCallBack(new ItemHeightUpdaterThree(pvMinute));
            pvMinute.setDialogTouchCallBack(() -> { });
            pvMinute.setOnSelectedItemChangedListener(new SitSetHPickerListener(this));

            TextView cancelTime = (TextView) diaView.findViewById(R.id.dialog_cancel_time_tv);
            TextView againTime = (TextView) diaView.findViewById(R.id.dialog_again_time_tv);
            cancelTime.setOnClickListener(new DismissDialogClickListenerThree(dialog));
            againTime.setOnClickListener(new SitSetSaveClickListener(this, dialog));

        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made while the button is pressed continue. Programmatic setChecked calls,
        // such as those in onCreate and the reverts below, end here.
        if (!buttonView.isPressed()) return;
        if (buttonView.getId() == R.id.cb_sit) {
            // A change is accepted only when the device is connected, isRapidCallDefault is false
            // and no sync is running. Every refusal restores the box to sitSwitch.
            if(BleManager.getInstance().isConnected()){
                // This refusal is silent. The not-connected and syncing refusals show a toast.
                if(StorageManager.isRapidCallDefault()){
                    cbSit.setChecked(sitSwitch);
                    return;
                }
                BleManager.getInstance();
                if (BleManager.getInstance().synchronizing){
                    cbSit.setChecked(sitSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                // The field is set before syncSitSettings so that the device receives the new
                // switch value together with the current start and end minutes.
                sitSwitch = isChecked;
                UserPrefs.putBoolean2(this, "sit_switch", isChecked);
                cbSit.setChecked(isChecked);
                syncSitSettings();
                BleManager.getInstance();
                // After an accepted change, the extra settings block is shown or hidden by the
                // same capability and switch rule as in onCreate.
                if (DeviceMode.isHasFunction_2(16)) {
                    if (sitSwitch) {
                        llSitOtherSet.setVisibility(View.VISIBLE);
                    } else {
                        llSitOtherSet.setVisibility(View.GONE);
                    }
                } else {
                    llSitOtherSet.setVisibility(View.GONE);
                }
            }else{
                cbSit.setChecked(sitSwitch);
                ToastUtils.showToastById(R.string.device_not_connect);
            }

        } else if (buttonView.getId() == R.id.cb_sleep_disturb) {
            // The sleep box follows the same connected, rapid-call and synchronizing rules, and is
            // restored to sleepDisturbSwitch on refusal.
            if (BleManager.getInstance().isConnected()){
                if (StorageManager.isRapidCallDefault()){
                    cbSleepDisturb.setChecked(sleepDisturbSwitch);
                    return;
                }
                BleManager.getInstance();
                if (BleManager.getInstance().synchronizing){
                    cbSleepDisturb.setChecked(sleepDisturbSwitch);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                sleepDisturbSwitch = isChecked;
                UserPrefs.putBoolean2(this, "sleep_disturb_switch", isChecked);
                cbSleepDisturb.setChecked(isChecked);
                syncSitSettings();
            }else {
                cbSleepDisturb.setChecked(sleepDisturbSwitch);
                ToastUtils.showToastById(R.string.device_not_connect);
            }

        }
    }
}
