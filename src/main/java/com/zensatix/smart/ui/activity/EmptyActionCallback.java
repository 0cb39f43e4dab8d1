package com.zensatix.smart.ui.activity;

/**
 * A no-op for callers that require an ActionCallback but need no action.
 */
public final class EmptyActionCallback implements picker.ActionCallback {
    @Override // picker.ActionCallback
    public final void onAction() {
    }
}
