/*
 * Picker listener that copies the picked value into the activity's endMinute, which
 * DisturbEndConfirmListener folds into endTimeMinutes on confirm.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.DisturbSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class DisturbHourListener implements PickerView.PickerValueListener {
    public final DisturbSetActivity disturbSetActivity;

    public DisturbHourListener(DisturbSetActivity disturbSetActivity) {
        this.disturbSetActivity = disturbSetActivity;
    }

    @Override
    public void onValueChanged(int pickerView) {
        disturbSetActivity.endMinute = pickerView;
    }
}
