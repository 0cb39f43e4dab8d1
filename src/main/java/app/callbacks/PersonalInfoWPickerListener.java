package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoWPickerListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoWPickerListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the picker position in kgDecimalPos only; nothing is saved or shown on change.
     */
    @Override
    public final void onValueChanged(int value) {
        activity.kgDecimalPos = value;
    }
}
