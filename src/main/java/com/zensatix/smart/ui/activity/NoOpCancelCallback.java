package com.zensatix.smart.ui.activity;

import app.dialog.ActionCallback;

/**
 * No-op dismiss callback.
 */
public final class NoOpCancelCallback implements ActionCallback {
    /**
     * Dismissal triggers no further action.
     */
    @Override
    public void onDismiss() {
    }
}
