/*
 * Lets the user turn the watch's do-not-disturb mode on or off and pick its start and end times.
 * State lives in the UserPrefs keys "disturb_switch", "disturb_start_time" and "disturb_end_time".
 * onCreate loads it into fields, and BleManager.setDoNotDisturb sends the switch and both times to
 * the device. Each time row opens a dialog with hour and minute pickers whose listeners receive
 * this activity. When the device reports its own switch state, the preference is rewritten and
 * SwitchHandler updates the checkbox and the visibility of the time settings.
 */
package com.zensatix.smart.ui.activity.watch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.i_2;

import app.callbacks.DismissDialogClickListenerOne;
import app.callbacks.DismissDialogListener2;
import app.callbacks.DisturbEndConfirmListener;
import app.callbacks.DisturbHourListener;
import app.callbacks.DisturbSetSaveClickListener;
import app.callbacks.DisturbStartMinutePickerListener;
import app.callbacks.DisturbStartPickerListener;
import app.callbacks.DisturbValueListener;
import app.callbacks.HourAdapter;
import app.callbacks.HourPickerAdapterTwo;
import app.callbacks.ItemHeightUpdaterSix;
import app.callbacks.MinutePickerAdapter2;
import app.callbacks.MinutePickerAdapterTwo;
import app.callbacks.PickerItemHeightListener;
import app.callbacks.PickerItemHeightListener5;
import app.callbacks.PickerItemHeightListenerB;
import app.device.BleManager;
import app.log.StorageManager;
import app.misc.ActivityWindowHelper;
import app.prefs.UserPrefs;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.utils.SessionUtils;
import com.zensatix.smart.utils.ToastUtils;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.listener.DeviceShortcutSwitchListener;

public class DisturbSetActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public TextView tvDisturbStartTime, tvDisturbEndTime;
    public CheckBox cbDisturb;
    public LinearLayout llDisturbOtherSet;
    /**
     * Mirrors the checkbox and the "disturb_switch" preference; it is the value put back into the
     * checkbox whenever a toggle is refused.
     */
    public boolean disturbEnabled;
    /**
     * Start of the quiet period in minutes from midnight, as sent to the device: 1350 splits into
     * startHour 22 and startMinute 30, and StorageManager.formatDurationInt turns it into the
     * label text.
     */
    public int startTimeMinutes;
    /**
     * End of the quiet period in the same minutes-from-midnight form; it is passed as the last
     * argument of setDoNotDisturb.
     */
    public int endTimeMinutes;
    /**
     * Hour and minute parts of the start time, recomputed from the stored preference each time the
     * start dialog opens and used as the pickers' initial positions.
     */
    public int startHour;
    public int startMinute;
    public int endHour;
    public int endMinute;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages run on the thread that built the activity; the device status callback posts here
     * instead of touching views directly.
     */
    @SuppressLint("HandlerLeak")
    public final SwitchHandler switchHandler = new SwitchHandler();

    /**
     * Applies a switch state reported by the device: message 100101 sets field, checkbox and
     * layout to off, 100102 to on, and other codes do nothing. Because setChecked here is not a
     * user press, onCheckedChanged ignores it and nothing is sent back to the device.
     */
    public final class SwitchHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100101) {
                disturbEnabled = false;
                cbDisturb.setChecked(false);
                setOtherSetVisible(false);
            } else if (msg.what == 100102) {
                disturbEnabled = true;
                cbDisturb.setChecked(true);
                setOtherSetVisible(true);
            }
        }
    }

    /**
     * Shows the time rows only while do-not-disturb is on; GONE rather than INVISIBLE, so the
     * hidden block takes no space.
     */
    public final void setOtherSetVisible(boolean visible) {
        if (visible) {
            llDisturbOtherSet.setVisibility(View.VISIBLE);
        } else {
            llDisturbOtherSet.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the switch and both time fields to the watch in one call, in the argument order start,
     * enabled, end. It reads startTimeMinutes and endTimeMinutes as they are, so they must already
     * hold the values to apply.
     */
    public final void saveDisturbSettings() {
        BleManager.getInstance().setDoNotDisturb(startTimeMinutes, disturbEnabled, endTimeMinutes);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses on the disturb checkbox count. Calls to setChecked from code also fire this
        // listener, but isPressed is false then, which keeps the resets below from re-entering
        // this method.
        if (buttonView.isPressed() && buttonView.getId() == R.id.cb_disturb) {
            // When StorageManager.isRapidCallDefault() returns true, the toggle is undone
            // silently, with no message.
            if (StorageManager.isRapidCallDefault()) {
                cbDisturb.setChecked(disturbEnabled);
                return;
            }
            // The change goes through only with a connected device that is not synchronizing;
            // otherwise the box is put back to disturbEnabled and a toast explains why.
            if (BleManager.getInstance().isConnected()) {
                BleManager.getInstance().getClass();
                if (BleManager.getInstance().synchronizing) {
                    cbDisturb.setChecked(disturbEnabled);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                    return;
                }
                // Field, preference, device and layout are updated in that order;
                // saveDisturbSettings reads disturbEnabled, so it must be set first.
                disturbEnabled = isChecked;
                cbDisturb.setChecked(isChecked);
                UserPrefs.putBoolean2(this, "disturb_switch", disturbEnabled);
                saveDisturbSettings();
                setOtherSetVisible(disturbEnabled);
            } else {
                cbDisturb.setChecked(disturbEnabled);
                ToastUtils.showToastById(R.string.device_not_connect);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }

        if (view.getId() == R.id.rl_disturb_start_time) {
            // The start dialog reads the saved preference again rather than startTimeMinutes,
            // falling back to the default_disturb_start_time resource; 1350 gives hour 22 and
            // minute 30.
            int defaultStartTime = getResources().getInteger(R.integer.default_disturb_start_time);
            int savedStartTime = UserPrefs.getInt2(this, defaultStartTime, "disturb_start_time");
            startHour = savedStartTime / 60;
            startMinute = savedStartTime % 60;

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_time_chose, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window content is set, because AlertDialog builds its
            // own content when first shown; setting the inflated layout afterwards makes it the
            // one displayed.
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(dialogView);
            // A transparent background, zero decor padding and MATCH_PARENT width let the inflated
            // layout fill the screen width with its own styling.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            TextView tvHour = dialogView.findViewById(R.id.tv_time_title);
            tvHour.setText(R.string.start_time);

            HourAdapter hourAdapter = new HourAdapter();
            PickerView hourPickerView = dialogView.findViewById(R.id.picker_view_hour);
            hourPickerView.setTextSize(70);
            hourPickerView.setAdapter(hourAdapter);
            // The saved hour and minute are used directly as item positions, so position n of each
            // adapter is selected for the value n.
            hourPickerView.setSelectedItemPosition(startHour);
            hourPickerView.setDialogCallBack(new PickerItemHeightListener5(hourPickerView));
            // Touch callbacks get empty lambdas; selection changes go to listener objects that
            // receive this activity.
            hourPickerView.setDialogTouchCallBack(() -> { });
            hourPickerView.setOnSelectedItemChangedListener(new DisturbValueListener(this));

            MinutePickerAdapter2 minuteAdapter = new MinutePickerAdapter2();
            PickerView minutePickerView = dialogView.findViewById(R.id.picker_view_minute);
            minutePickerView.setTextSize(70);
            minutePickerView.setAdapter(minuteAdapter);
            minutePickerView.setSelectedItemPosition(startMinute);
            minutePickerView.setDialogCallBack(new PickerItemHeightListenerB(minutePickerView));
            minutePickerView.setDialogTouchCallBack(() -> { });
            minutePickerView.setOnSelectedItemChangedListener(new DisturbStartPickerListener(this));

            TextView cancelBtn = dialogView.findViewById(R.id.dialog_cancel_time_tv);
            TextView confirmBtn = dialogView.findViewById(R.id.dialog_again_time_tv);

            cancelBtn.setOnClickListener(new DismissDialogClickListenerOne(dialog));
            // Cancel only dismisses the dialog; confirm is handled by DisturbSetSaveClickListener,
            // which gets both this activity and the dialog.
            confirmBtn.setOnClickListener(new DisturbSetSaveClickListener(this, dialog));
            return;
        }

        if (view.getId() == R.id.rl_disturb_end_time) {
            // The end dialog mirrors the start dialog with the end preference, the end_time title,
            // and its own adapter and listener classes; the same show-then-set-content order
            // applies.
            int defaultEndTime = getResources().getInteger(R.integer.default_disturb_end_time);
            int savedEndTime = UserPrefs.getInt2(this, defaultEndTime, "disturb_end_time");
            endHour = savedEndTime / 60;
            endMinute = savedEndTime % 60;

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_time_chose, null);
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();

            Window window = dialog.getWindow();
            window.setContentView(dialogView);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            TextView tvHour = dialogView.findViewById(R.id.tv_time_title);
            tvHour.setText(R.string.end_time);

            HourPickerAdapterTwo hourAdapter = new HourPickerAdapterTwo();
            PickerView hourPickerView = dialogView.findViewById(R.id.picker_view_hour);
            hourPickerView.setTextSize(70);
            hourPickerView.setAdapter(hourAdapter);
            hourPickerView.setSelectedItemPosition(endHour);
            hourPickerView.setDialogCallBack(new ItemHeightUpdaterSix(hourPickerView));
            hourPickerView.setDialogTouchCallBack(() -> { });
            hourPickerView.setOnSelectedItemChangedListener(new DisturbStartMinutePickerListener(this));

            MinutePickerAdapterTwo minuteAdapter = new MinutePickerAdapterTwo();
            PickerView minutePickerView = dialogView.findViewById(R.id.picker_view_minute);
            minutePickerView.setTextSize(70);
            minutePickerView.setAdapter(minuteAdapter);
            minutePickerView.setSelectedItemPosition(endMinute);
            minutePickerView.setDialogCallBack(new PickerItemHeightListener(minutePickerView));
            minutePickerView.setDialogTouchCallBack(() -> { });
            minutePickerView.setOnSelectedItemChangedListener(new DisturbHourListener(this));

            TextView cancelBtn = dialogView.findViewById(R.id.dialog_cancel_time_tv);
            TextView confirmBtn = dialogView.findViewById(R.id.dialog_again_time_tv);

            cancelBtn.setOnClickListener(new DismissDialogListener2(dialog));
            confirmBtn.setOnClickListener(new DisturbEndConfirmListener(this, dialog));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated from saved state, SessionUtils.onSavedStateRestored is
        // called before the layout is set.
        if (savedInstanceState != null) {
            SessionUtils.getInstance().getClass();
            SessionUtils.onSavedStateRestored();
        }
        setContentView(R.layout.activity_device_set_disturb);
        ActivityWindowHelper.initWindow(this);
        ActivityWindowHelper.initLayout(this);

        cbDisturb = findViewById(R.id.cb_disturb);
        // The listener is attached before the setChecked call below; that programmatic change is
        // ignored by onCheckedChanged because it is not a press.
        cbDisturb.setOnCheckedChangeListener(this);

        llDisturbOtherSet = findViewById(R.id.ll_disturb_other_set);

        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.disturb_mode);

        tvDisturbStartTime = findViewById(R.id.tv_disturb_start_time);
        tvDisturbEndTime = findViewById(R.id.tv_disturb_end_time);

        View rlStartTime = findViewById(R.id.rl_disturb_start_time);
        rlStartTime.setOnClickListener(this);

        View rlEndTime = findViewById(R.id.rl_disturb_end_time);
        rlEndTime.setOnClickListener(this);

        // The switch state comes from the "disturb_switch" preference, or from the
        // default_disturb_switch resource when none is stored.
        disturbEnabled = UserPrefs.getBooleanOrDefault(this, "disturb_switch",
                getResources().getBoolean(R.bool.default_disturb_switch));
        cbDisturb.setChecked(disturbEnabled);
        setOtherSetVisible(disturbEnabled);

        int defaultStart = getResources().getInteger(R.integer.default_disturb_start_time);
        // Both times are loaded once here into the minute fields, the labels and the hour and
        // minute parts; an end of 420 is shown via formatDurationInt(420) and split into 7 and 0.
        startTimeMinutes = UserPrefs.getInt2(this, defaultStart, "disturb_start_time");
        tvDisturbStartTime.setText(StorageManager.formatDurationInt(startTimeMinutes));
        startHour = startTimeMinutes / 60;
        startMinute = startTimeMinutes % 60;

        int defaultEnd = getResources().getInteger(R.integer.default_disturb_end_time);
        endTimeMinutes = UserPrefs.getInt2(this, defaultEnd, "disturb_end_time");
        tvDisturbEndTime.setText(StorageManager.formatDurationInt(endTimeMinutes));
        endHour = endTimeMinutes / 60;
        endMinute = endTimeMinutes % 60;

        // Registers for shortcut switch reports from the device; only the status callback acts on
        // them.
        UteBleClient.initialize(this).getUteBleConnection().setDeviceShortcutSwitchListener(new DeviceShortcutSwitchListener() {
            @Override
            public final void onDeviceShortcutSwitch(boolean success, byte[] data) {
            }

            @Override
            public final void onDeviceShortcutSwitchStatus(boolean success, byte[] data) {
                // Failed or empty reports are ignored. For example, a first byte of 12 gives (12
                // >> 3) & 1 = 1, which means on, while 4 gives 0, which means off. Masking with
                // 255 reads the byte as 0 to 255.
                if (success && data != null && data.length > 0) {
                    // bit 3 of the first byte carries the do-not-disturb switch
                    if ((((data[0] & 255) >> 3) & 1) == 1) {
                        // The device's state overwrites the "disturb_switch" preference, and the
                        // view update is posted to switchHandler after 10 ms rather than done
                        // inside this callback.
                        UserPrefs.putBoolean2(i_2.A, "disturb_switch", true);
                        switchHandler.sendEmptyMessageDelayed(100102, 10L);
                    } else {
                        UserPrefs.putBoolean2(i_2.A, "disturb_switch", false);
                        switchHandler.sendEmptyMessageDelayed(100101, 10L);
                    }
                }
            }
        });
    }
}
