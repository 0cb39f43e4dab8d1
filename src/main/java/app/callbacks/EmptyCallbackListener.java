/*
 * ActionCallback whose onAction is empty, so triggering it has no effect.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

public final class EmptyCallbackListener implements ActionCallback {
    public EmptyCallbackListener() {
    }

    @Override
    public void onAction() {
    }
}
