/*
 * Picker listener that stores the picked index in the activity's heightCmPickerPos; it records a
 * position, not a height, and neither saves nor redraws anything.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoHeightListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity personalInfoActivity;

    public PersonalInfoHeightListener(PersonalInfoActivity personalInfoActivity) {
        this.personalInfoActivity = personalInfoActivity;
    }

    @Override
    public void onValueChanged(int pickerView) {
        personalInfoActivity.heightCmPickerPos = pickerView;
    }
}
