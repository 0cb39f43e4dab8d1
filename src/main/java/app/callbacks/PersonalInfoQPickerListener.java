/*
 * Picker callback that stores each picked value in PersonalInfoActivity.genderIndex.
 * SaveGenderClickListener later reads that value, with 0 meaning male.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoQPickerListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoQPickerListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int value) {
        activity.genderIndex = value;
    }
}
