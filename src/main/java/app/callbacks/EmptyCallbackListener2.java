/*
 * ActionCallback whose onAction is empty, so triggering it has no effect.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

public final class EmptyCallbackListener2 implements ActionCallback {
    public EmptyCallbackListener2() {
    }

    @Override
    public void onAction() {
    }
}
