/*
 * Wires up SoundConnectionActivity's views once its layout exists. The constructor looks up each
 * view in the source view, casts it and stores it in the activity's fields. It also hooks the help
 * icon and the enter-setting button to click listeners built with the activity. unbind reverses
 * this: it nulls the activity's fields and detaches both listeners, and it can succeed only once
 * per binding.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class SoundConnectionActivity_ViewBinding implements Unbinder {
  public SoundConnectionActivity target;

  /**
   * Kept apart from target.ivIconHelp so that unbind can still detach the listener after the
   * activity's field has been nulled.
   */
  public View ivIconHelpView;

  public View btEnterSettingView;

  public SoundConnectionActivity_ViewBinding(SoundConnectionActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlConnect = Utils.castView(Utils.findRequiredView(source, R.id.rl_connect, "field 'rlConnect'"), R.id.rl_connect, "field 'rlConnect'", RelativeLayout.class);
    target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivConnectGif = Utils.castView(Utils.findRequiredView(source, R.id.iv_connect_gif, "field 'ivConnectGif'"), R.id.iv_connect_gif, "field 'ivConnectGif'", ImageView.class);
    // The description only feeds the error that findRequiredView raises when the layout lacks this
    // id, so a missing view fails at bind time rather than later as a null.
    View view = Utils.findRequiredView(source, R.id.iv_icon_help, "field 'ivIconHelp' and method 'onViewClicked'");
    target.ivIconHelp = Utils.castView(view, R.id.iv_icon_help, "field 'ivIconHelp'", ImageView.class);
    ivIconHelpView = view;
    // One lookup serves both as the stored field and as the click source, so the field and the
    // listener always refer to the same view.
    view.setOnClickListener(new SoundConnectionIconHelpClickListener(target));
    target.tvConnect = Utils.castView(Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'"), R.id.tv_connect, "field 'tvConnect'", TextView.class);
    target.llBluetoothSet = Utils.castView(Utils.findRequiredView(source, R.id.ll_bluetooth_set, "field 'llBluetoothSet'"), R.id.ll_bluetooth_set, "field 'llBluetoothSet'", LinearLayout.class);
    target.ivBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'ivBluetooth'"), R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    target.tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_enter_setting, "field 'btEnterSetting' and method 'onViewClicked'");
    target.btEnterSetting = Utils.castView(view, R.id.bt_enter_setting, "field 'btEnterSetting'", Button.class);
    btEnterSettingView = view;
    view.setOnClickListener(new SoundConnectionEnterSettingClickListener(target));
  }

  @Override
  public final void unbind() {
    SoundConnectionActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so the binding stops referring to the activity even while
    // the rest of the teardown runs.
    this.target = null;

    target.ivBack = null;
    target.rlConnect = null;
    target.tv_title = null;
    target.tvDeviceName = null;
    target.ivConnectGif = null;
    target.ivIconHelp = null;
    target.tvConnect = null;
    target.llBluetoothSet = null;
    target.ivBluetooth = null;
    target.tvHint = null;
    target.btEnterSetting = null;

    // Listeners are detached through the kept views, because the activity's matching fields are
    // already null at this point.
    ivIconHelpView.setOnClickListener(null);
    ivIconHelpView = null;
    btEnterSettingView.setOnClickListener(null);
    btEnterSettingView = null;
  }
}
