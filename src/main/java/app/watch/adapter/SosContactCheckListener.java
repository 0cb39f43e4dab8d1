/*
 * Reports a checkbox change that the user made on an SOS contact row to the hosting
 * SelectSosContactActivity.
 */
package app.watch.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zensatix.smart.bean.watch.SosContactBean;
import com.zensatix.smart.ui.activity.watch.SelectSosContactActivity;

import holder.ActivityHolder;

public final class SosContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SosContactSelectAdapter adapter;
    public final SosContactBean contact;

    public SosContactCheckListener(SosContactSelectAdapter adapter, SosContactBean sosContactBean) {
        this.adapter = adapter;
        contact = sosContactBean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckBox checkBox = (CheckBox) buttonView;
        // isPressed filters out changes made by setChecked during binding, so only touches are
        // reported. selectListener must be an ActivityHolder whose activity is a
        // SelectSosContactActivity, or the casts throw ClassCastException.
        if (adapter.selectListener != null && checkBox.isPressed()) {
            SelectSosContactActivity.updateSelection((SelectSosContactActivity) ((ActivityHolder) adapter.selectListener).activity, contact, isChecked);
        }
    }
}
