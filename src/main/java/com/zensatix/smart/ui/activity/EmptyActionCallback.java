/*
 * A PickerView.ActionCallback whose onAction ignores every call.
 */
package com.zensatix.smart.ui.activity;

public final class EmptyActionCallback implements com.zensatix.smart.ui.view.picker.PickerView.ActionCallback {
    @Override
    public final void onAction() {
    }
}
