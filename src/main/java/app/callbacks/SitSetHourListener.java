/*
 * Picker listener that copies the picked value into the SitSetActivity's startMinute field;
 * nothing is saved or shown from here.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.SitSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class SitSetHourListener implements PickerView.PickerValueListener {
    public final SitSetActivity sitSetActivity;

    public SitSetHourListener(SitSetActivity sitSetActivity) {
        this.sitSetActivity = sitSetActivity;
    }

    @Override
    public void onValueChanged(int pickerView) {
        sitSetActivity.startMinute = pickerView;
    }
}
