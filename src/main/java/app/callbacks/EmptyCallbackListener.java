package app.callbacks;

import app.listener.ActionCallback;

/**
 * ActionCallback whose onEmpty has no effect; it holds no state.
 */
public final class EmptyCallbackListener implements ActionCallback {
    public EmptyCallbackListener() {
    }

    @Override
    public void onEmpty() {
    }
}
