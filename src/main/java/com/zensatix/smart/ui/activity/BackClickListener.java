package com.zensatix.smart.ui.activity;

import android.view.View;

public final class BackClickListener extends j1.b_2 {
    public final FeedBackActivity activity;

    public BackClickListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Forwards a back icon click to the activity's onViewClicked handler.
     */
    @Override
    public final void a(View v) {
        activity.onViewClicked(v);
    }
}
