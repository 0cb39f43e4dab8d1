/*
 * Passes clicks that reach onDebouncedClick on the v_right_three_touch_mask view to
 * OE10SetActivity.onViewClicked, handing over the view so the shared handler can identify it.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class RightThreeTouchMaskClickListener extends DebouncedClickListener {
  public final OE10SetActivity activity;

  public RightThreeTouchMaskClickListener(OE10SetActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
