/*
 * Keeps the goal screen's step index, step goal and label in line with the picker selection, so
 * index 0 becomes 2000 steps and index 8 becomes (8+2)*1000 = 10000.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.GoalSetActivity;
import com.zensatix.smart.ui.view.picker.PickerView;

public final class GoalSetValueListener implements PickerView.PickerValueListener {

    public final GoalSetActivity activity;

    public GoalSetValueListener(GoalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(int selectedIndex) {
        activity.stepIndex = selectedIndex;
        // First entry is 2000 steps, increasing by 1000 per position
        activity.goalStep = (selectedIndex + 2) * 1000;
        activity.tvGoalStep.setText("" + activity.goalStep);
    }
}
