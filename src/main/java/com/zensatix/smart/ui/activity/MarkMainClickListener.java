/*
 * Forwards clicks on the mark-main row to DeveloperOptionActivity.onViewClicked from the
 * onDebouncedClick hook of its DebouncedClickListener base.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class MarkMainClickListener extends DebouncedClickListener {
  public final DeveloperOptionActivity activity;

  public MarkMainClickListener(DeveloperOptionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
