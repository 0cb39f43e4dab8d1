/*
 * Wires FindNoDeviceActivity's two view fields to the views found under source by id, and clears
 * them again on unbind. Construction must come before the activity reads either field.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class FindNoDeviceActivity_ViewBinding implements Unbinder {
  public FindNoDeviceActivity target;

  public FindNoDeviceActivity_ViewBinding(FindNoDeviceActivity target, View source) {
    this.target = target;

    // findRequiredView fails here if the layout lacks the id, and castView fails if the view is
    // not a TextView; the quoted field name labels either error.
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public final void unbind() {
    FindNoDeviceActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
  }
}
