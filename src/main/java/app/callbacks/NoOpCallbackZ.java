package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

/**
 * Picker action callback that does nothing when onAction fires.
 */
public final class NoOpCallbackZ implements ActionCallback {
    
    @Override
    public void onAction() {
    }
}
