package com.zensatix.smart.ui.activity.rw40;

import android.view.View;

import app.binding.b_2;

/**
 * Forwards the clicked view to onViewClicked, which picks by view id.
 */
public final class HelpClickListener extends b_2 {
    public final RW40MoreActivity activity;

    public HelpClickListener(RW40MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(View view) {
        activity.onViewClicked(view);
    }
}
