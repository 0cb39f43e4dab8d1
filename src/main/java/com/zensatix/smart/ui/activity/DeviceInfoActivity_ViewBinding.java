package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;

/**
 * Binds the title and the two MAC text views; this screen has no click bindings.
 */
public class DeviceInfoActivity_ViewBinding implements Unbinder {
  public DeviceInfoActivity target;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target, View source) {
    this.target = target;

    target.tvTitle = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.tv_title, source, "field 'tvTitle'"), R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeftMac = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.tv_left_mac, source, "field 'tvLeftMac'"), R.ViewIds.tv_left_mac, "field 'tvLeftMac'", TextView.class);
    target.tvRightMac = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.tv_right_mac, source, "field 'tvRightMac'"), R.ViewIds.tv_right_mac, "field 'tvRightMac'", TextView.class);
  }

  @Override
  public final void unbind() {
    DeviceInfoActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeftMac = null;
    target.tvRightMac = null;
  }
}
