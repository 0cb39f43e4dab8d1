/*
 * Debounced click listener whose accepted clicks go to RW40MoreActivity.onViewClicked, which picks
 * the action by view id.
 */
package com.zensatix.smart.ui.activity.rw40;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class CommonProblemClickListener extends DebouncedClickListener {
    public final RW40MoreActivity activity;

    public CommonProblemClickListener(RW40MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        activity.onViewClicked(view);
    }
}
