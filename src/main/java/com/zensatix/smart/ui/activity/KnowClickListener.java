/*
 * Passes a tap on the help screen's confirm view, once the DebouncedClickListener base lets it
 * through, to FindEarbudHelpActivity.onViewClicked.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class KnowClickListener extends DebouncedClickListener {
    public final FindEarbudHelpActivity activity;

    public KnowClickListener(FindEarbudHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.activity.onViewClicked(view);
    }
}
