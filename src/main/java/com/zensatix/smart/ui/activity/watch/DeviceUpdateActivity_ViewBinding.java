/*
 * Binds the upgrade screen's nine views. The constructor finds each view by id in source, casts it
 * to its expected class and writes it into the activity's field. unbind() clears those fields and
 * the stored activity.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.GradientProgressBar;

public class DeviceUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null value marks the binding as already
     * cleared.
     */
    public DeviceUpdateActivity target;

    /**
     * Every lookup is required: a missing id or a view of another class throws, naming the field
     * in the message.
     */
    public DeviceUpdateActivity_ViewBinding(DeviceUpdateActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        // pb_progess must be the custom GradientProgressBar, because the activity calls its
        // setPercent method.
        target.pbProgess = Utils.castView(Utils.findRequiredView(source, R.id.pb_progess, "field 'pbProgess'"), R.id.pb_progess, "field 'pbProgess'", GradientProgressBar.class);
        target.tvProgess = Utils.castView(Utils.findRequiredView(source, R.id.tv_progess, "field 'tvProgess'"), R.id.tv_progess, "field 'tvProgess'", TextView.class);
        target.btUpgrade = Utils.castView(Utils.findRequiredView(source, R.id.bt_upgrade, "field 'btUpgrade'"), R.id.bt_upgrade, "field 'btUpgrade'", Button.class);
        target.tvCurrentVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_current_version, "field 'tvCurrentVersion'"), R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        target.tvNewVersion = Utils.castView(Utils.findRequiredView(source, R.id.tv_new_version, "field 'tvNewVersion'"), R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvVersionDesc = Utils.castView(Utils.findRequiredView(source, R.id.tv_version_desc, "field 'tvVersionDesc'"), R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
        target.ivHelp = Utils.castView(Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.ivPic = Utils.castView(Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'", AppCompatImageView.class);
    }

    @Override
    public final void unbind() {
        DeviceUpdateActivity target = this.target;
        // A second unbind() throws because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        this.target = null;

        // After this, every view field of the activity is null, so any code that still touches
        // those fields would fail.
        target.ivBack = null;
        target.pbProgess = null;
        target.tvProgess = null;
        target.btUpgrade = null;
        target.tvCurrentVersion = null;
        target.tvNewVersion = null;
        target.tvVersionDesc = null;
        target.ivHelp = null;
        target.ivPic = null;
    }
}
