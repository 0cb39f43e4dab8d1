/*
 * Records the picker position on the personal info screen as the birth day, keeping both the
 * zero-based position and the one-based day, so position 0 gives day 1.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonInfoCountListener implements PickerView.PickerValueListener {
    
    public final PersonalInfoActivity activity;
    
    public PersonInfoCountListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onValueChanged(int position) {
        activity.birthDayPos = position;
        activity.birthDay = position + 1;
    }
}
