/*
 * Butter Knife binder for DeviceOtaAcitivity. The constructor finds each of the nine annotated
 * views by id inside source and stores it in the matching activity field. unbind clears those
 * fields again, and only one unbind is allowed for each binder.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.GradientProgressBar;
import butterknife.internal.Utils;

public class DeviceOtaAcitivity_ViewBinding implements Unbinder {
  public DeviceOtaAcitivity target;

  public DeviceOtaAcitivity_ViewBinding(DeviceOtaAcitivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source. castView throws if the view's class
    // does not match the field type. The text 'field ivBack' names the field in those messages.
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.pbProgess = Utils.castView(Utils.findRequiredView(source, R.id.pb_progess, "field 'pbProgess'"), R.id.pb_progess, "field 'pbProgess'", GradientProgressBar.class);
    target.tvProgess = Utils.castView(Utils.findRequiredView(source, R.id.tv_progess, "field 'tvProgess'"), R.id.tv_progess, "field 'tvProgess'", TextView.class);
    target.btUpgrade = Utils.castView(Utils.findRequiredView(source, R.id.bt_upgrade, "field 'btUpgrade'"), R.id.bt_upgrade, "field 'btUpgrade'", Button.class);
    target.tvCurrentVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion'"), R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvNewVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_version, "field 'tvNewVersion'"), R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvVersionDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_version_desc, "field 'tvVersionDesc'"), R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
    target.ivHelp = Utils.castView(Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivHeadset = Utils.castView(Utils.findRequiredView(source, R.id.iv_headset, "field 'ivHeadset'"), R.id.iv_headset, "field 'ivHeadset'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    DeviceOtaAcitivity target = this.target;
    // A second unbind throws here because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the views from the activity after unbinding.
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
