/*
 * Keeps the SoundMoreActivity it was built with and passes the tapped view of every reported click
 * to that activity's shared handler, which tells the controls apart by view.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

/**
 * Forwards onDebouncedClick on the common-problem item to the activity's shared onViewClicked
 * handler.
 */
public final class SoundMoreCommonProblemClickListener extends DebouncedClickListener {
  public final SoundMoreActivity activity;

  public SoundMoreCommonProblemClickListener(SoundMoreActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
