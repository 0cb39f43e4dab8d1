/*
 * Stores the given activity and, on each onDebouncedClick, passes the view to its onViewClicked.
 * The binding attaches it to the siv_guide view.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;

import app.binding.DebouncedClickListener;

public final class DeviceManagerActivity_ViewBinding$GuideClickListener extends DebouncedClickListener {
  public final DeviceManagerActivity activity;

  public DeviceManagerActivity_ViewBinding$GuideClickListener(DeviceManagerActivity delegate) {
    activity = delegate;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onViewClicked(view);
  }
}
