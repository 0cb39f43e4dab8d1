package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoValueListener2 implements PickerView.PickerValueListener {
    public final PersonalInfoActivity personalInfoActivity;

    public PersonalInfoValueListener2(PersonalInfoActivity personalInfoActivity) {
        this.personalInfoActivity = personalInfoActivity;
    }

    @Override
    public void onValueChanged(int pickerView) {
        // Writes the picked value to secondValue only; nothing is saved or redrawn here.
        personalInfoActivity.secondValue = pickerView;
    }
}
