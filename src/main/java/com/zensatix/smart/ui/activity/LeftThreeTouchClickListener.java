/*
 * Routes clicks that reach onDebouncedClick on the cl_left_three_touch layout into
 * OE10SetActivity.onViewClicked, passing the clicked view so the handler can branch on it.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class LeftThreeTouchClickListener extends DebouncedClickListener {
  public final OE10SetActivity activity;

  public LeftThreeTouchClickListener(OE10SetActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
