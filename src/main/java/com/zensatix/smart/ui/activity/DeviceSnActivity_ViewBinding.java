/*
 * Butter Knife binder for DeviceSnActivity. The constructor finds the title and the two
 * serial-number text views by id in source. unbind nulls those fields, and a second unbind on the
 * same binder throws IllegalStateException.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import butterknife.internal.Utils;

public class DeviceSnActivity_ViewBinding implements Unbinder {
  public DeviceSnActivity target;

  public DeviceSnActivity_ViewBinding(DeviceSnActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // TextView.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeftSn = Utils.castView(Utils.findRequiredView(source, R.id.tv_left_sn, "field 'tvLeftSn'"), R.id.tv_left_sn, "field 'tvLeftSn'", TextView.class);
    target.tvRightSn = Utils.castView(Utils.findRequiredView(source, R.id.tv_right_sn, "field 'tvRightSn'"), R.id.tv_right_sn, "field 'tvRightSn'", TextView.class);
  }

  @Override
  public final void unbind() {
    DeviceSnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeftSn = null;
    target.tvRightSn = null;
  }
}
