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
 * Binds the annotated view fields of Oe10OtaAcitivity to views found under the given root view.
 */
public class Oe10OtaAcitivity_ViewBinding implements Unbinder {
  public Oe10OtaAcitivity target;

  public Oe10OtaAcitivity_ViewBinding(Oe10OtaAcitivity target, View source) {
    this.target = target;

    // Each lookup is given the view id, the field description and the expected class, so a missing
    // or mistyped view can be reported by field name.
    target.ivBack = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_back, source, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.pbProgess = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.pb_progess, source, "field 'pbProgess'"), R.id.pb_progess, "field 'pbProgess'", GradientProgressBar.class);
    target.tvProgess = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_progess, source, "field 'tvProgess'"), R.id.tv_progess, "field 'tvProgess'", TextView.class);
    target.btUpgrade = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.bt_upgrade, source, "field 'btUpgrade'"), R.id.bt_upgrade, "field 'btUpgrade'", Button.class);
    target.tvCurrentVersion = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_current_version, source, "field 'tvCurrentVersion'"), R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    target.tvNewVersion = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_new_version, source, "field 'tvNewVersion'"), R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
    target.tvVersionDesc = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.tv_version_desc, source, "field 'tvVersionDesc'"), R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
    target.ivHelp = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_help, source, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivHeadset = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(R.id.iv_headset, source, "field 'ivHeadset'"), R.id.iv_headset, "field 'ivHeadset'", AppCompatImageView.class);
  }

  @Override
  public final void unbind() {
    Oe10OtaAcitivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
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
