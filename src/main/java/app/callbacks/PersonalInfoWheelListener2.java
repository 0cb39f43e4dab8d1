/*
 * Reacts to a year change on the birth date pickers by recomputing the month's day count. Only
 * when that count differs from the previous one does it clamp the chosen day and reload the day
 * picker.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.PersonalInfoActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class PersonalInfoWheelListener2 implements PickerView.PickerValueListener {
    
    public final PersonalInfoActivity activity;
    public final PickerView view;
    
    public PersonalInfoWheelListener2(PersonalInfoActivity activity, PickerView view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onValueChanged(int newValue) {
        int minValue = newValue;
        activity.birthYearPos = minValue;
        int currentDayCount = activity.getDaysInMonth();
        activity.daysInMonth = currentDayCount;
        int oldMonthDays = activity.daysInMonthSel;
        if (oldMonthDays != currentDayCount) {
            int selectedDay = activity.birthDayPos + 1;
            int dayCount = activity.daysInMonth;
            // Clamp the selected day when the new month is shorter
            if (selectedDay > dayCount) {
                // Example: day 31 (position 30) with only 30 days now available moves the position
                // to 29, which is day 30.
                activity.birthDayPos = dayCount - 1;
            }
            PickerView.PickerAdapter adapter = activity.dayAdapter;
            view.setAdapter(adapter);
            int dayPosition = activity.birthDayPos;
            view.setSelectedItemPosition(dayPosition);
        }
        // This update runs on every call, so the next change is compared against the current month
        // length.
        activity.daysInMonthSel = activity.daysInMonth;
    }
}
