/*
 * Picker callback that stores each picked value in SitSetActivity.endMinute, which
 * SitSetSaveClickListener adds to endHour*60.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.SitSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class SitSetHPickerListener implements PickerView.PickerValueListener {
    public final SitSetActivity activity;

    public SitSetHPickerListener(SitSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        activity.endMinute = value;
    }
}
