/*
 * Picker listener that stores each picked value in the activity's startHour field; it neither
 * shows nor saves anything itself.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.DisturbSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class DisturbValueListener implements PickerView.PickerValueListener {
    public final DisturbSetActivity disturbSetActivity;

    public DisturbValueListener(DisturbSetActivity disturbSetActivity) {
        this.disturbSetActivity = disturbSetActivity;
    }

    @Override
    public void onValueChanged(int pickerView) {
        disturbSetActivity.startHour = pickerView;
    }
}
