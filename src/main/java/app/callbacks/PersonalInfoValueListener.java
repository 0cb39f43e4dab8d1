/*
 * Picker listener bound to one PersonalInfoActivity. Each scroll of the picker it is attached to
 * hands the new position to that activity as the inch picker's position.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoValueListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity personalInfoActivity;

    public PersonalInfoValueListener(PersonalInfoActivity personalInfoActivity) {
        this.personalInfoActivity = personalInfoActivity;
    }

    @Override
    public void onValueChanged(int pickerView) {
        // Only inchPickerPos changes; nothing is saved or redrawn here.
        personalInfoActivity.inchPickerPos = pickerView;
    }
}
