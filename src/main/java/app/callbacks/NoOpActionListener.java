package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

/**
 * Picker action callback whose onAction does nothing when invoked.
 */
public final class NoOpActionListener implements ActionCallback {

    @Override
    public void onAction() {
    }
}
