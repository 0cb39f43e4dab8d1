package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoWheelListener implements PickerView.PickerValueListener {
    public final PersonalInfoActivity activity;
    public final PickerView picker;

    public PersonalInfoWheelListener(PersonalInfoActivity activity, PickerView pickerView) {
        this.activity = activity;
        this.picker = pickerView;
    }

    @Override
    public final void onValueChanged(int value) {
        // getDaysInMonth gives the day count for the newly picked year.
        activity.birthYearPos = value;
        activity.daysInMonth = activity.getDaysInMonth();
        // The day adapter is reset only when the day count changed, for example 29 to 28.
        if (activity.daysInMonthSel == activity.daysInMonth) {
            activity.daysInMonthSel = activity.daysInMonth;
        } else {
            // Clamp the selected day when the new month is shorter
            if (activity.birthDayPos + 1 > activity.daysInMonth) {
                activity.birthDayPos = activity.daysInMonth - 1;
            }
            PickerView pickerView = picker;
            PickerView.PickerAdapter adapter = activity.dayAdapter;
            pickerView.setAdapter(adapter);
            // Reselect after setAdapter so the picker stays on birthDayPos, clamped if needed.
            picker.setSelectedItemPosition(activity.birthDayPos);
            activity.daysInMonthSel = activity.daysInMonth;
        }
    }
}
