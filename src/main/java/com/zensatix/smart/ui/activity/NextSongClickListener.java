/*
 * Forwards clicks reaching onDebouncedClick on the img_next_song view to
 * OE10SetActivity.onViewClicked, passing that view so the shared handler can identify it.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class NextSongClickListener extends DebouncedClickListener {
  public final OE10SetActivity activity;

  public NextSongClickListener(OE10SetActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
