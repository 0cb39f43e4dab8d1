package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoValueListener2 implements PickerView.PickerValueListener {
    public final PersonalInfoActivity personalInfoActivity;
    public final PickerView dayPicker;

    public PersonalInfoValueListener2(PersonalInfoActivity personalInfoActivity, PickerView dayPicker) {
        this.personalInfoActivity = personalInfoActivity;
        this.dayPicker = dayPicker;
    }

    @Override
    public void onValueChanged(int pickerView) {
        // The picked month changes the day count, as the year picker does; the day picker is
        // reset and its position clamped when the count changed (e.g. 31 to 30).
        personalInfoActivity.birthMonthPos = pickerView;
        personalInfoActivity.daysInMonth = personalInfoActivity.getDaysInMonth();
        if (personalInfoActivity.daysInMonthSel != personalInfoActivity.daysInMonth) {
            if (personalInfoActivity.birthDayPos >= personalInfoActivity.daysInMonth) {
                personalInfoActivity.birthDayPos = personalInfoActivity.daysInMonth - 1;
            }
            dayPicker.setAdapter(personalInfoActivity.dayAdapter);
            dayPicker.setSelectedItemPosition(personalInfoActivity.birthDayPos);
        }
        personalInfoActivity.daysInMonthSel = personalInfoActivity.daysInMonth;
    }
}
