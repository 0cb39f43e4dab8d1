/*
 * Picker callback that stores each picked value in DisturbSetActivity.endHour. Nothing is saved or
 * shown on change.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.DisturbSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class DisturbStartMinutePickerListener implements PickerView.PickerValueListener {
    public final DisturbSetActivity activity;

    public DisturbStartMinutePickerListener(DisturbSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        activity.endHour = value;
    }
}
