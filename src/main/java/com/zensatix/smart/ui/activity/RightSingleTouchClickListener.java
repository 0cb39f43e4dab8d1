/*
 * Routes clicks reaching onDebouncedClick on the cl_right_single_touch layout into
 * OE10SetActivity.onViewClicked, passing that view so the shared handler can branch on it.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class RightSingleTouchClickListener extends DebouncedClickListener {
  public final OE10SetActivity activity;

  public RightSingleTouchClickListener(OE10SetActivity activity) {
    this.activity = activity;
  }

  @Override public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
