/*
 * Bridges the debounce base class to the activity. DebouncedClickListener decides which clicks
 * pass, and each one that does reaches onViewClicked with the same view.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

/**
 * Forwards debounced clicks on iv_back to onViewClicked, which calls finish.
 */
public final class FeedBackCommitBackClickListener extends DebouncedClickListener {
  public final FeedBackCommitActivity activity;

  public FeedBackCommitBackClickListener(FeedBackCommitActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
