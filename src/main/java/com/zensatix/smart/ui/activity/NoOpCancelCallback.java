/*
 * ActionCallback whose onAction does nothing, for places that need a callback but no reaction.
 */
package com.zensatix.smart.ui.activity;

import com.zensatix.smart.ui.view.picker.PickerView.ActionCallback;

/**
 * No-op dismiss callback.
 */
public final class NoOpCancelCallback implements ActionCallback {
    @Override
    public void onAction() {
    }
}
