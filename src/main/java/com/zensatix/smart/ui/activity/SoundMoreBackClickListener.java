/*
 * Keeps the SoundMoreActivity it was built with and hands each click the base class reports,
 * together with the tapped view, to that activity's one shared handler.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

/**
 * Forwards onDebouncedClick on the back icon to the activity's shared onViewClicked handler.
 */
public final class SoundMoreBackClickListener extends DebouncedClickListener {
  public final SoundMoreActivity activity;

  public SoundMoreBackClickListener(SoundMoreActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
