package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;

/**
 * Binds the nine annotated views into DeviceConnectionActivity. Clicks on the help icon and the
 * settings button go to onViewClicked through debounced listeners.
 */
public class DeviceConnectionActivity_ViewBinding implements Unbinder {
  public DeviceConnectionActivity target;

  public View ivIconHelpView;

  public View btEnterSettingView;

  public DeviceConnectionActivity_ViewBinding(final DeviceConnectionActivity target, View source) {
    this.target = target;

    target.ivConnectGif = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.iv_connect_gif, source, "field 'ivConnectGif'"), R.ViewIds.iv_connect_gif, "field 'ivConnectGif'", ImageView.class);
    View view;
    view = ViewBindingUtils.findRequiredView(R.ViewIds.iv_icon_help, source, "field 'ivIconHelp' and method 'onViewClicked'");
    target.ivIconHelp = ViewBindingUtils.findRequiredViewAsType(view, R.ViewIds.iv_icon_help, "field 'ivIconHelp'", ImageView.class);
    // The views are kept so unbind can detach their listeners after the target fields are nulled.
    ivIconHelpView = view;
    view.setOnClickListener(new IconHelpClickListener(target));
    view = ViewBindingUtils.findRequiredView(R.ViewIds.bt_enter_setting, source, "field 'btEnterSetting' and method 'onViewClicked'");
    target.btEnterSetting = ViewBindingUtils.findRequiredViewAsType(view, R.ViewIds.bt_enter_setting, "field 'btEnterSetting'", Button.class);
    btEnterSettingView = view;
    view.setOnClickListener(new EnterSettingClickListener(target));
    target.ivBack = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.iv_back, source, "field 'ivBack'"), R.ViewIds.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDeviceName = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.tv_device_name, source, "field 'tvDeviceName'"), R.ViewIds.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.rlConnect = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.rl_connect, source, "field 'rlConnect'"), R.ViewIds.rl_connect, "field 'rlConnect'", RelativeLayout.class);
    target.llBluetoothSet = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.ll_bluetooth_set, source, "field 'llBluetoothSet'"), R.ViewIds.ll_bluetooth_set, "field 'llBluetoothSet'", LinearLayout.class);
    target.ivBluetooth = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.iv_bluetooth, source, "field 'ivBluetooth'"), R.ViewIds.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    target.tvHint = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.ViewIds.tv_hint, source, "field 'tvHint'"), R.ViewIds.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public final void unbind() {
    DeviceConnectionActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivConnectGif = null;
    target.ivIconHelp = null;
    target.btEnterSetting = null;
    target.ivBack = null;
    target.tvDeviceName = null;
    target.rlConnect = null;
    target.llBluetoothSet = null;
    target.ivBluetooth = null;
    target.tvHint = null;

    // Removing the listeners drops their reference to the activity.
    ivIconHelpView.setOnClickListener(null);
    ivIconHelpView = null;
    btEnterSettingView.setOnClickListener(null);
    btEnterSettingView = null;
  }
}
