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
        // The value returned by hideSoftInput is taken as the day count for the newly picked year.
        activity.yearIndex = value;
        activity.daysInMonth = activity.hideSoftInput();
        // The day adapter is reset only when the day count changed, for example 29 to 28.
        if (activity.lastDaysInMonth == activity.daysInMonth) {
            activity.lastDaysInMonth = activity.daysInMonth;
        } else {
            // Clamp the selected day when the new month is shorter
            if (activity.day > activity.daysInMonth) {
                activity.day = activity.daysInMonth;
                activity.dayIndex = activity.daysInMonth - 1;
            }
            PickerView pickerView = picker;
            PickerView.PickerAdapter adapter = activity.dayAdapter;
            pickerView.setAdapter(adapter);
            // Reselect after setAdapter so the picker stays on dayIndex, clamped if needed.
            picker.setSelectedItemPosition(activity.dayIndex);
            activity.lastDaysInMonth = activity.daysInMonth;
        }
    }
}
