/*
 * Binds the title, the four menu rows and the 24-hour check box of WatchMoreSettingActivity by id,
 * and clears them again in unbind.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import butterknife.internal.Utils;

public class WatchMoreSettingActivity_ViewBinding implements Unbinder {
    public WatchMoreSettingActivity target;

    public WatchMoreSettingActivity_ViewBinding(WatchMoreSettingActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field when the id is not in
        // source, and castView throws when the view is not of the given class. A layout change
        // that breaks a binding therefore fails here at bind time rather than later at first use.
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_person_info = Utils.castView(Utils.findRequiredView(source, R.id.rl_person_info, "field 'rl_person_info'"), R.id.rl_person_info, "field 'rl_person_info'", RelativeLayout.class);
        target.rl_target_step = Utils.castView(Utils.findRequiredView(source, R.id.rl_target_step, "field 'rl_target_step'"), R.id.rl_target_step, "field 'rl_target_step'", RelativeLayout.class);
        target.rl_unit_setting = Utils.castView(Utils.findRequiredView(source, R.id.rl_unit_setting, "field 'rl_unit_setting'"), R.id.rl_unit_setting, "field 'rl_unit_setting'", RelativeLayout.class);
        target.rl_common_problem = Utils.castView(Utils.findRequiredView(source, R.id.rl_common_problem, "field 'rl_common_problem'"), R.id.rl_common_problem, "field 'rl_common_problem'", RelativeLayout.class);
        target.cbUnitHourFormat = Utils.castView(Utils.findRequiredView(source, R.id.cb_unit_hour_format, "field 'cbUnitHourFormat'"), R.id.cb_unit_hour_format, "field 'cbUnitHourFormat'", CheckBox.class);
    }

    @Override
    public void unbind() {
        // The held target is cleared along with the fields, so a second unbind sees null and
        // throws IllegalStateException instead of clearing again.
        final WatchMoreSettingActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tv_title = null;
            target.rl_person_info = null;
            target.rl_target_step = null;
            target.rl_unit_setting = null;
            target.rl_common_problem = null;
            target.cbUnitHourFormat = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
