/*
 * Forwards each click the DebouncedClickListener base delivers through onDebouncedClick to
 * LogcatActivity.onViewClicked, which picks the action by the clicked view's id.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class CaptureClickListener extends DebouncedClickListener {
    public final LogcatActivity activity;

    public CaptureClickListener(LogcatActivity logcatActivity) {
        super();
        this.activity = logcatActivity;
    }

    @Override
    public final void onDebouncedClick(View View) {
        activity.onViewClicked(View);
    }
}
