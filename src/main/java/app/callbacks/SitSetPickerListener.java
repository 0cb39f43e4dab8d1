/*
 * Picker callback that stores each picked value in SitSetActivity.endHour, which
 * SitSetSaveClickListener multiplies by 60 for sitEndTime.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.SitSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class SitSetPickerListener implements PickerView.PickerValueListener {
    public final SitSetActivity activity;

    public SitSetPickerListener(SitSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        activity.endHour = value;
    }
}
