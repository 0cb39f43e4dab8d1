/*
 * Routes debounced clicks from its view to FeedBackActivity.onViewClicked, so all three listener
 * classes end up in that single handler.
 */
package com.zensatix.smart.ui.activity;

import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

public final class CommonProblemClickListener extends DebouncingOnClickListener {
    public final FeedBackActivity activity;

    public CommonProblemClickListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onViewClicked(v);
    }
}
