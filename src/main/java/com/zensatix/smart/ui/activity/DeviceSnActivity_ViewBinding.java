package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import app.binding.ViewBindingUtils;

/**
 * Connects the three text fields of DeviceSnActivity to their views, and clears them in unbind.
 */
public class DeviceSnActivity_ViewBinding implements Unbinder {
  public DeviceSnActivity target;

  public DeviceSnActivity_ViewBinding(DeviceSnActivity target, View source) {
    this.target = target;

    target.tvTitle = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeftSn = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_left_sn, source, "field 'tvLeftSn'"), R.ViewIds.tv_left_sn, "field 'tvLeftSn'", TextView.class);
    target.tvRightSn = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_right_sn, source, "field 'tvRightSn'"), R.ViewIds.tv_right_sn, "field 'tvRightSn'", TextView.class);
  }

  @Override
  public final void unbind() {
    DeviceSnActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer keeps the layout reachable.
    target.tvTitle = null;
    target.tvLeftSn = null;
    target.tvRightSn = null;
  }
}
