package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.GradientProgressBar;
import app.binding.ViewBindingUtils;

/**
 * Connects each annotated view field of DeviceOtaAcitivity to its view in the inflated layout, and
 * clears them again in unbind.
 */
public class DeviceOtaAcitivity_ViewBinding implements Unbinder {
  public DeviceOtaAcitivity target;

  public DeviceOtaAcitivity_ViewBinding(DeviceOtaAcitivity target, View source) {
    this.target = target;

    // Each field is looked up by id in source and cast to its declared type. The quoted field name
    // travels with the id for error reporting.
    target.ivBack = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.iv_back, source, "field 'ivBack'"), R.ViewIds.iv_back, "field 'ivBack'", ImageView.class);
    target.pbProgess = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.pb_progess, source, "field 'pbProgess'"), R.ViewIds.pb_progess, "field 'pbProgess'", GradientProgressBar.class);
    target.tvProgess = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_progess, source, "field 'tvProgess'"), R.ViewIds.tv_progess, "field 'tvProgess'", TextView.class);
    target.btUpgrade = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.bt_upgrade, source, "field 'btUpgrade'"), R.ViewIds.bt_upgrade, "field 'btUpgrade'", Button.class);
    target.tvCurrentVersion = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_current_version, source, "field 'tvCurrentVersion'"), R.ViewIds.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvNewVersion = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_new_version, source, "field 'tvNewVersion'"), R.ViewIds.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvVersionDesc = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.tv_version_desc, source, "field 'tvVersionDesc'"), R.ViewIds.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
    target.ivHelp = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.iv_help, source, "field 'ivHelp'"), R.ViewIds.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivHeadset = ViewBindingUtils.castView(ViewBindingUtils.requireView(R.ViewIds.iv_headset, source, "field 'ivHeadset'"), R.ViewIds.iv_headset, "field 'ivHeadset'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    DeviceOtaAcitivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views stops the activity from keeping the destroyed view tree reachable.
    target.ivBack = null;
    target.pbProgess = null;
    target.tvProgess = null;
    target.btUpgrade = null;
    target.tvCurrentVersion = null;
    target.tvNewVersion = null;
    target.tvVersionDesc = null;
    target.ivHelp = null;
    target.ivHeadset = null;
  }
}
