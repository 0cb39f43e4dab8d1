/*
 * Keeps the SoundbarMoreActivity it was built with and passes each reported click's view to its
 * shared handler, which tells the guide entry apart by that view.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

/**
 * Forwards debounced clicks to onViewClicked, which also drops rapidly repeated calls itself.
 */
public final class SoundbarMoreGuideClickListener extends DebouncedClickListener {
  public final SoundbarMoreActivity activity;

  public SoundbarMoreGuideClickListener(SoundbarMoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View source) {
    activity.onViewClicked(source);
  }
}
