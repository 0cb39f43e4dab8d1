/*
 * Debounced click listener for the help icon that forwards each accepted click to the activity's
 * onViewClicked.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class IconHelpClickListener extends DebouncedClickListener {
  public final DeviceConnectionActivity activity;

  public IconHelpClickListener(DeviceConnectionActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    // onViewClicked matches the help icon's id and opens the help page.
    activity.onViewClicked(v);
  }
}
