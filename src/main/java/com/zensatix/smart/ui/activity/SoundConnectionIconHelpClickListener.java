/*
 * Keeps the SoundConnectionActivity it was built with and passes every click the base class
 * reports, with its view, to the activity's single handler, which tells the controls apart.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

/**
 * Forwards onDebouncedClick on the help icon to the activity's shared onViewClicked handler.
 */
public final class SoundConnectionIconHelpClickListener extends DebouncedClickListener {
  public final SoundConnectionActivity activity;

  public SoundConnectionIconHelpClickListener(SoundConnectionActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
