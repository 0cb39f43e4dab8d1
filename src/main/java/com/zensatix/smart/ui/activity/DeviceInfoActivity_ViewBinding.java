/*
 * ButterKnife binding that finds and casts the title and the two MAC text views into
 * DeviceInfoActivity's fields, and clears them on unbind.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  public DeviceInfoActivity target;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeftMac = Utils.castView(Utils.findRequiredView(source, R.id.tv_left_mac, "field 'tvLeftMac'"), R.id.tv_left_mac, "field 'tvLeftMac'", TextView.class);
    target.tvRightMac = Utils.castView(Utils.findRequiredView(source, R.id.tv_right_mac, "field 'tvRightMac'"), R.id.tv_right_mac, "field 'tvRightMac'", TextView.class);
  }

  @Override
  public final void unbind() {
    DeviceInfoActivity target = this.target;
    // unbind may be called only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeftMac = null;
    target.tvRightMac = null;
  }
}
