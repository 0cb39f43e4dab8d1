package app.callbacks;

import app.listener.ActionCallback;

/**
 * ActionCallback whose onEmpty has no effect; it holds no state.
 */
public final class EmptyCallbackListener2 implements ActionCallback {
    public EmptyCallbackListener2() {
    }

    @Override
    public void onEmpty() {
    }
}
