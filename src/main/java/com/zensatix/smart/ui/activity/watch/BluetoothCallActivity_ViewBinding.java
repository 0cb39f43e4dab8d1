/*
 * Binds the four BluetoothCallActivity view fields from a source view by id and clears them again
 * on unbind. Each lookup uses Butter Knife's Utils, which throw an IllegalStateException naming
 * the field when the id is missing or the view has a different type.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

import butterknife.internal.Utils;

public class BluetoothCallActivity_ViewBinding implements Unbinder {
    public BluetoothCallActivity target;

    public BluetoothCallActivity_ViewBinding(BluetoothCallActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rl_sync_contact = Utils.castView(Utils.findRequiredView(source, R.id.rl_sync_contact, "field 'rl_sync_contact'"), R.id.rl_sync_contact, "field 'rl_sync_contact'", RelativeLayout.class);
        target.rl_enable_bluetooth_call = Utils.castView(Utils.findRequiredView(source, R.id.rl_enable_bluetooth_call, "field 'rl_enable_bluetooth_call'"), R.id.rl_enable_bluetooth_call, "field 'rl_enable_bluetooth_call'", RelativeLayout.class);
        target.rl_disable_bluetooth_call = Utils.castView(Utils.findRequiredView(source, R.id.rl_disable_bluetooth_call, "field 'rl_disable_bluetooth_call'"), R.id.rl_disable_bluetooth_call, "field 'rl_disable_bluetooth_call'", RelativeLayout.class);
    }

    @Override
    public final void unbind() {
        BluetoothCallActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.rl_sync_contact = null;
        target.rl_enable_bluetooth_call = null;
        target.rl_disable_bluetooth_call = null;
    }
}
