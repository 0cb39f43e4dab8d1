/*
 * Routes a click by the kind fixed at construction, casting target and argument to the types that
 * kind expects. For kind 0 the dialog's choices are saved, the reminder screen is redrawn and the
 * dialog closes. For any other kind the wrapped listener in argument runs first, and the Snackbar
 * in target is dismissed after it returns.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import com.zensatix.smart.ui.adapter.RemindCycleAdapter;
import com.zensatix.smart.utils.PreferenceHelper;
import com.google.android.material.snackbar.Snackbar;
import app.base.AppDialog;

/**
 * One listener class serves several targets, picked by kind. Kind 0 confirms the sleep-reminder
 * cycle dialog. Every other kind is a Snackbar action: it runs the listener, then dismisses the
 * Snackbar.
 */
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Cast in onClick by kind: kind 0 needs a SleepReminderActivity and an AppDialog, other kinds
     * need a Snackbar and a View.OnClickListener; a mismatched pair throws ClassCastException on
     * click.
     */
    public final Object target, argument;
    public final int kind;

    public ActionClickListener3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        int i = 0;
        switch (kind) {
            case 0:
                SleepReminderActivity activity = (SleepReminderActivity) target;
                // 对话框
                AppDialog dialog = (AppDialog) argument;
                int zeroValue = SleepReminderActivity.ZERO_VALUE;

                // Collects the indexes of selected cycle items, comma-separated: with items 0, 2
                // and 5 selected the result is "0,2,5", and with none it is an empty string.
                StringBuilder selected = new StringBuilder();
                while (i < activity.cycleList.size()) {
                    if (activity.cycleList.get(i).isSelect()) {
                        if (selected.length() == 0) {
                            selected.append(i);
                        } else {
                            selected.append(",");
                            selected.append(i);
                        }
                    }
                    i++;
                }
                // Saved before the list is rebuilt and the calendar event updated, so those later
                // steps run after the new choice is stored.
                PreferenceHelper.putValue(activity.activity, "remind_cycle", selected.toString());
                activity.rvCycle.setAdapter(new RemindCycleAdapter(activity.getSelectedCycles()));
                activity.updateCalendarEvent();
                // When all seven cycles are selected, the daily label replaces the list of cycles.
                if (activity.getSelectedCycles().size() == 7) {
                    activity.tvDaily.setVisibility(View.VISIBLE);
                    activity.rvCycle.setVisibility(View.GONE);
                } else {
                    activity.tvDaily.setVisibility(View.GONE);
                    activity.rvCycle.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
                return;
        }
        ((View.OnClickListener) argument).onClick(view);
        ((Snackbar) target).dismiss();
    }
}
