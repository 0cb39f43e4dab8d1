package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoRPickerListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoRPickerListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the picker position in agePickerPos only; nothing is saved or shown on change.
     */
    @Override
    public final void onValueChanged(int value) {
        activity.agePickerPos = value;
    }
}
