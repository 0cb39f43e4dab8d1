/*
 * Shows SelectSosContactActivity's tv_cancel while the view this listener is set on has focus, and
 * removes it from layout with GONE when focus leaves.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;

public final class SelectSosContactFocusListener implements View.OnFocusChangeListener {
    public final SelectSosContactActivity activity;

    public SelectSosContactFocusListener(SelectSosContactActivity selectSosContactActivity) {
        this.activity = selectSosContactActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // tv_cancel is read on every change, so it must be set first.
        if (z) {
            this.activity.tv_cancel.setVisibility(View.VISIBLE);
        } else {
            this.activity.tv_cancel.setVisibility(View.GONE);
        }
    }
}
