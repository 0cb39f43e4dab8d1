/*
 * Debounced click listener for the settings button that forwards each accepted click to the
 * activity's onViewClicked.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class EnterSettingClickListener extends DebouncedClickListener {
  public final DeviceConnectionActivity activity;

  public EnterSettingClickListener(DeviceConnectionActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    // The activity decides what to do by comparing the view's id.
    activity.onViewClicked(v);
  }
}
