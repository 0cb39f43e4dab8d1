/*
 * ButterKnife binding for DeviceConnectionActivity: it finds each required view in the source,
 * casts it into the activity's fields, and wires the help icon and settings button to debounced
 * listeners that call onViewClicked. unbind reverses all of this and may run only once.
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

public class DeviceConnectionActivity_ViewBinding implements Unbinder {
  public DeviceConnectionActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View ivIconHelpView;

  public View btEnterSettingView;

  public DeviceConnectionActivity_ViewBinding(final DeviceConnectionActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // has a different class.
    target.ivConnectGif = Utils.castView(Utils.findRequiredView(source, R.id.iv_connect_gif, "field 'ivConnectGif'"), R.id.iv_connect_gif, "field 'ivConnectGif'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon_help, "field 'ivIconHelp' and method 'onViewClicked'");
    target.ivIconHelp = Utils.castView(view, R.id.iv_icon_help, "field 'ivIconHelp'", ImageView.class);
    ivIconHelpView = view;
    // The listener holds the activity and forwards debounced clicks to onViewClicked.
    view.setOnClickListener(new IconHelpClickListener(target));
    view = Utils.findRequiredView(source, R.id.bt_enter_setting, "field 'btEnterSetting' and method 'onViewClicked'");
    target.btEnterSetting = Utils.castView(view, R.id.bt_enter_setting, "field 'btEnterSetting'", Button.class);
    btEnterSettingView = view;
    view.setOnClickListener(new EnterSettingClickListener(target));
    target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.rlConnect = Utils.castView(Utils.findRequiredView(source, R.id.rl_connect, "field 'rlConnect'"), R.id.rl_connect, "field 'rlConnect'", RelativeLayout.class);
    target.llBluetoothSet = Utils.castView(Utils.findRequiredView(source, R.id.ll_bluetooth_set, "field 'llBluetoothSet'"), R.id.ll_bluetooth_set, "field 'llBluetoothSet'", LinearLayout.class);
    target.ivBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'ivBluetooth'"), R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    target.tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public final void unbind() {
    DeviceConnectionActivity target = this.target;
    // A second unbind call fails here because the first one has already cleared target.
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

    // Removes the click listeners so the views no longer hold listeners that reference the
    // activity.
    ivIconHelpView.setOnClickListener(null);
    ivIconHelpView = null;
    btEnterSettingView.setOnClickListener(null);
    btEnterSettingView = null;
  }
}
