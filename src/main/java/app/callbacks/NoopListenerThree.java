package app.callbacks;

import app.picker.ActionCallback;

/**
 * Action callback whose handler does nothing when the action fires.
 */
public final class NoopListenerThree implements ActionCallback {
    @Override
    public final void onAction() {}
}
