/*
 * Connects the activity's @BindView fields to views in the inflated layout. The constructor finds
 * each view by id, casts it to the field's type and assigns it; unbind later clears the same ten
 * fields. The target is released in unbind, so a second call throws.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;

public class SleepReminderActivity_ViewBinding implements Unbinder {
  /**
   * This field is set to null in unbind and serves as the marker that the bindings were already
   * cleared.
   */
  public SleepReminderActivity target;

  public SleepReminderActivity_ViewBinding(SleepReminderActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView throws if the id is missing from source, and castView throws
    // if the view is not of the given class. The field description string is used in those error
    // messages.
    target.rlReminderTimeLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_reminder_time_layout, "field 'rlReminderTimeLayout'"), R.id.rl_reminder_time_layout, "field 'rlReminderTimeLayout'", ConstraintLayout.class);
    target.rlReminderCycleLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_reminder_cycle_layout, "field 'rlReminderCycleLayout'"), R.id.rl_reminder_cycle_layout, "field 'rlReminderCycleLayout'", RelativeLayout.class);
    target.rlTitleLayout = Utils.castView(Utils.findRequiredView(source, R.id.rl_title_layout, "field 'rlTitleLayout'"), R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.rvCycle = Utils.castView(Utils.findRequiredView(source, R.id.rv_cycle, "field 'rvCycle'"), R.id.rv_cycle, "field 'rvCycle'", RecyclerView.class);
    target.cbToggle = Utils.castView(Utils.findRequiredView(source, R.id.cb_toggle, "field 'cbToggle'"), R.id.cb_toggle, "field 'cbToggle'", CheckBox.class);
    target.tvHourTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_hour_time, "field 'tvHourTime'"), R.id.tv_hour_time, "field 'tvHourTime'", TextView.class);
    target.tvMinuteTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_minute_time, "field 'tvMinuteTime'"), R.id.tv_minute_time, "field 'tvMinuteTime'", TextView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDaily = Utils.castView(Utils.findRequiredView(source, R.id.tv_daily, "field 'tvDaily'"), R.id.tv_daily, "field 'tvDaily'", TextView.class);
    target.txtDeleteCalendar = Utils.castView(Utils.findRequiredView(source, R.id.txt_delete_calendar, "field 'txtDeleteCalendar'"), R.id.txt_delete_calendar, "field 'txtDeleteCalendar'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepReminderActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so code that runs later, such
    // as the animation listeners, must check them before use.
    target.rlReminderTimeLayout = null;
    target.rlReminderCycleLayout = null;
    target.rlTitleLayout = null;
    target.rvCycle = null;
    target.cbToggle = null;
    target.tvHourTime = null;
    target.tvMinuteTime = null;
    target.tvTitle = null;
    target.tvDaily = null;
    target.txtDeleteCalendar = null;
  }
}
