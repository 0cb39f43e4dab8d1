/*
 * Forwards each debounced click on the commit button to the feedback screen's onViewClicked, which
 * then branches on the clicked view's id.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class CommitClickListener extends DebouncedClickListener {
  public final FeedBackCommitActivity activity;

  public CommitClickListener(FeedBackCommitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
