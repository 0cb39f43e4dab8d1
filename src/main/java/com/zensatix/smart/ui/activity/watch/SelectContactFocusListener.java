/*
 * Shows the activity's tv_cancel view while the view this listener is set on holds focus, and
 * hides it with GONE, freeing its layout space, when focus leaves.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;

public final class SelectContactFocusListener implements View.OnFocusChangeListener {
    public final SelectContactActivity activity;

    public SelectContactFocusListener(SelectContactActivity selectContactActivity) {
        this.activity = selectContactActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            this.activity.tv_cancel.setVisibility(View.VISIBLE);
        } else {
            this.activity.tv_cancel.setVisibility(View.GONE);
        }
    }
}
