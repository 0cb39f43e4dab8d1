/*
 * ActionCallback whose single method, onAction, has an empty body.
 */
package app.callbacks;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

public final class NoopListenerThree implements ActionCallback {
    @Override
    public final void onAction() {}
}
