/*
 * Picker callback that stores each picked value in DisturbSetActivity.startMinute, which
 * DisturbSetSaveClickListener later adds to startHour*60.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.DisturbSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class DisturbStartPickerListener implements PickerView.PickerValueListener {
    public final DisturbSetActivity activity;

    public DisturbStartPickerListener(DisturbSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        activity.startMinute = value;
    }
}
