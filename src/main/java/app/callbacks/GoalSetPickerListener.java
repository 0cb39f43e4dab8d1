/*
 * Sizes the goal screen's step picker so that five rows fill the reported height; for example, 500
 * pixels gives 100-pixel rows, and integer division drops any remainder.
 */
package app.callbacks;

import com.zensatix.smart.ui.activity.watch.GoalSetActivity;

import com.zensatix.smart.ui.view.picker.PickerView.ItemHeightCallback;

public final class GoalSetPickerListener implements ItemHeightCallback {

    public final GoalSetActivity activity;

    public GoalSetPickerListener(GoalSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeightChanged(int totalHeight) {
        int itemHeight = totalHeight / 5;
        activity.stepPickerView.setItemHeight(itemHeight);
    }
}
