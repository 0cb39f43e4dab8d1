/*
 * Passes each debounced click on its view straight to FeedBackActivity.onViewClicked, which
 * decides what to do from the view's id.
 */
package com.zensatix.smart.ui.activity;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class CategoryClickListener extends DebouncingOnClickListener {
    public final FeedBackActivity activity;

    public CategoryClickListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
