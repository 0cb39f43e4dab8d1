package com.zensatix.smart.ui.activity;

import android.view.View;

public final class CommonProblemClickListener extends j1.b_2 {
    public final FeedBackActivity activity;

    public CommonProblemClickListener(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Forwards a common problem click to the activity's shared onViewClicked handler.
     */
    @Override
    public final void a(View v) {
        activity.onViewClicked(v);
    }
}
