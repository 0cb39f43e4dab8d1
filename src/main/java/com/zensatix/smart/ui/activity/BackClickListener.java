/*
 * Forwards each debounced click on the view it is attached to into FeedBackActivity.onViewClicked,
 * passing that same view along.
 */
package com.zensatix.smart.ui.activity;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class BackClickListener extends DebouncingOnClickListener {
    public final FeedBackActivity activity;

    public BackClickListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
