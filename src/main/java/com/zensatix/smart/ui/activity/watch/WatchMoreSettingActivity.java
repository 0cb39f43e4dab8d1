/*
 * Watch settings menu: four rows open the personal info, goal, unit and help screens, and a check
 * box switches the 24-hour time format. The box starts from the stored preference. A user toggle
 * is kept only when the StorageManager check returns false, no sync is running and the watch is
 * connected; in that case the preference is stored and sent to the watch. In every other case the
 * box is set back to hour_24_format.
 */
package com.zensatix.smart.ui.activity.watch;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zensatix.smart.R;
import com.zensatix.smart.utils.ToastUtils;

import app.log.StorageManager;
import app.device.BleManager;
import app.prefs.UserPrefs;

public class WatchMoreSettingActivity extends com.zensatix.smart.base.BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.rl_person_info)
    RelativeLayout rl_person_info;

    @BindView(R.id.rl_target_step)
    RelativeLayout rl_target_step;

    @BindView(R.id.rl_unit_setting)
    RelativeLayout rl_unit_setting;

    @BindView(R.id.rl_common_problem)
    RelativeLayout rl_common_problem;

    @BindView(R.id.cb_unit_hour_format)
    CheckBox cbUnitHourFormat;

    /**
     * Last accepted 24-hour setting; the box is reset to it whenever a toggle is rejected.
     */
    public Boolean hour_24_format;


    @Override
    public void setupViews() {
        tv_title.setText(R.string.more_set);
    }

    @Override
    public void onPostCreate() {
        rl_person_info.setOnClickListener(this);
        rl_target_step.setOnClickListener(this);
        rl_unit_setting.setOnClickListener(this);
        rl_common_problem.setOnClickListener(this);

        hour_24_format = UserPrefs.getBooleanOrDefault(activity,
                "is_24_hour_format", getResources().getBoolean(R.bool.default_hour_unit));
        if (hour_24_format) {
            cbUnitHourFormat.setChecked(true);
        } else {
            cbUnitHourFormat.setChecked(false);
        }

        // Registered after the initial setChecked, so loading the stored value does not run the
        // handler.
        cbUnitHourFormat.setOnCheckedChangeListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_more_setting;
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored, and each row starts its screen with no extras.
        switch (v.getId()) {
            case R.id.rl_person_info:
                startActivity(new Intent(activity, PersonalInfoActivity.class));
                break;
            case R.id.rl_target_step:
                startActivity(new Intent(activity, GoalSetActivity.class));
                break;
            case R.id.rl_unit_setting:
                startActivity(new Intent(activity, UnitSetActivity.class));
                break;
            case R.id.rl_common_problem:
                startActivity(new Intent(activity, MineHelpActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes made while the box is pressed are handled, so programmatic setChecked calls
        // outside a press are ignored.
        if (buttonView.isPressed())
            if (buttonView.getId() == R.id.cb_unit_hour_format) {
                // When this returns true, the toggle is undone without a message and nothing is
                // saved.
                if (StorageManager.isRapidCallDefault()) {
                    cbUnitHourFormat.setChecked(hour_24_format);
                    return;
                }
                if (BleManager.getInstance().synchronizing) {
                    cbUnitHourFormat.setChecked(hour_24_format);
                    ToastUtils.showToast(getString(R.string.synchronizing));
                } else {
                    if (BleManager.getInstance().isConnected()) {
                        // The accepted value is stored before syncUnitHourFormat is called, and
                        // that call receives no argument.
                        hour_24_format = isChecked;
                        UserPrefs.putBoolean2(activity, "is_24_hour_format", isChecked);
                        cbUnitHourFormat.setChecked(isChecked);
                        BleManager.getInstance().syncUnitHourFormat();
                    } else {
                        cbUnitHourFormat.setChecked(hour_24_format);
                        ToastUtils.showToastById(R.string.device_not_connect);
                    }
                }
            }
    }

    @Override
    public boolean isConnectHelpPage() {
        return false;
    }
}
