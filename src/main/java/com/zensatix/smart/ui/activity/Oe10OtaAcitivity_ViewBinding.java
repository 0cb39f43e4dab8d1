/*
 * Binds the nine view fields of Oe10OtaAcitivity from an inflated layout and clears them again.
 * The constructor looks up each id in source as a required view and casts it to the field's type,
 * so a missing id or a wrong view class fails at binding time. unbind may be called only once.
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

public class Oe10OtaAcitivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  public Oe10OtaAcitivity target;

  /**
   * The description strings only name the field in the error raised when a lookup or cast fails.
   */
  public Oe10OtaAcitivity_ViewBinding(Oe10OtaAcitivity target, View source) {
    this.target = target;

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
    Oe10OtaAcitivity target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer holds references to the bound views.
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
