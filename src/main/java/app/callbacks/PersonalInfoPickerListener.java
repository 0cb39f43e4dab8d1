package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoPickerListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoPickerListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }

    @Override // com.zensatix.smart.ui.view.picker.PickerView.PickerValueListener
    public final void onValueChanged(int i) {
        // Stores the picker position unchecked. The save listener later combines it with footPickerPos
        // into inches.
        this.activity.inchPickerPos = i;
    }
}
