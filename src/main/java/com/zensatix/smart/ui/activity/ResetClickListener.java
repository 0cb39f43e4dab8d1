/*
 * Relays clicks that reach onDebouncedClick on the iv_reset image to
 * OE10SetActivity.onViewClicked, passing the clicked view so the handler can identify it.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class ResetClickListener extends DebouncedClickListener {
  public final OE10SetActivity activity;

  public ResetClickListener(OE10SetActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
