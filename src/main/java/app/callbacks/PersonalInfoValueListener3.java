/*
 * Stores the picker's selected position as footPickerPos on the personal info screen, with no
 * conversion and no other side effect.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoValueListener3 implements PickerView.PickerValueListener {
    
    public final PersonalInfoActivity activity;
    
    public PersonalInfoValueListener3(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onValueChanged(int selectedValue) {
        activity.footPickerPos = selectedValue;
    }
}
