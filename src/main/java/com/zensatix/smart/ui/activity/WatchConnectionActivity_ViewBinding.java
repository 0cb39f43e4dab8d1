/*
 * Binds each layout view into the activity's fields, failing with the field's name in the message
 * when a required view is missing or of the wrong type, and sends taps on the help icon and the
 * settings button through a DebouncedClickListener to onViewClicked. unbind clears the fields and
 * both listeners; a second call throws.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import app.binding.DebouncedClickListener;
import butterknife.internal.Utils;

public class WatchConnectionActivity_ViewBinding implements Unbinder {
    public WatchConnectionActivity target;

    /**
     * Both clickable views are kept here only so unbind can detach their listeners.
     */
    public View ivIconHelpView;

    public View btEnterSettingView;

    public WatchConnectionActivity_ViewBinding(final WatchConnectionActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_icon_help, "field 'ivIconHelp' and method 'onViewClicked'");
        target.ivIconHelp = Utils.castView(view, R.id.iv_icon_help, "field 'ivIconHelp'", ImageView.class);
        ivIconHelpView = view;
        // The help icon and the settings button both forward to the same onViewClicked, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tvDeviceName = Utils.castView(Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName'"), R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.ivConnectGif = Utils.castView(Utils.findRequiredView(source, R.id.iv_connect_gif, "field 'ivConnectGif'"), R.id.iv_connect_gif, "field 'ivConnectGif'", ImageView.class);
        target.tvConnect = Utils.castView(Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'"), R.id.tv_connect, "field 'tvConnect'", TextView.class);
        target.rlConnect = Utils.castView(Utils.findRequiredView(source, R.id.rl_connect, "field 'rlConnect'"), R.id.rl_connect, "field 'rlConnect'", RelativeLayout.class);
        target.ivBluetooth = Utils.castView(Utils.findRequiredView(source, R.id.iv_bluetooth, "field 'ivBluetooth'"), R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
        target.tvHint = Utils.castView(Utils.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_enter_setting, "field 'btEnterSetting' and method 'onViewClicked'");
        target.btEnterSetting = Utils.castView(view, R.id.bt_enter_setting, "field 'btEnterSetting'", Button.class);
        btEnterSettingView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBluetoothSet = Utils.castView(Utils.findRequiredView(source, R.id.ll_bluetooth_set, "field 'llBluetoothSet'"), R.id.ll_bluetooth_set, "field 'llBluetoothSet'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        WatchConnectionActivity target = this.target;
        // A null target means unbind already ran, so a second call throws IllegalStateException
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivIconHelp = null;
        target.tv_title = null;
        target.tvDeviceName = null;
        target.ivConnectGif = null;
        target.tvConnect = null;
        target.rlConnect = null;
        target.ivBluetooth = null;
        target.tvHint = null;
        target.btEnterSetting = null;
        target.llBluetoothSet = null;

        // Removing the listeners drops the anonymous classes' reference to the activity held
        // through the views.
        ivIconHelpView.setOnClickListener(null);
        ivIconHelpView = null;
        btEnterSettingView.setOnClickListener(null);
        btEnterSettingView = null;
    }
}
