/*
 * Passes debounced clicks on the send button to GsensorTestActivity.onViewClicked for the activity
 * given at construction.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class SendClickListener extends DebouncedClickListener {
  public final GsensorTestActivity activity;

  public SendClickListener(GsensorTestActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    activity.onViewClicked();
  }
}
