package com.zensatix.smart.ui.activity.watch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.ViewBindingUtils;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.GradientProgressBar;

public class DeviceUpdateActivity_ViewBinding implements Unbinder {
    public DeviceUpdateActivity target;

    public DeviceUpdateActivity_ViewBinding(DeviceUpdateActivity target, View source) {
        this.target = target;

        // Field names differ from ids here, e.g. ivBack comes from R.id.iv_back. The quoted name
        // labels the field, not the id.
        target.ivBack = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.iv_back, source, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The id keeps the layout's own spelling pb_progess. The view with that id must be a
        // GradientProgressBar for the type check to pass.
        target.pbProgess = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.pb_progess, source, "field 'pbProgess'"), R.id.pb_progess, "field 'pbProgess'", GradientProgressBar.class);
        target.tvProgess = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.tv_progess, source, "field 'tvProgess'"), R.id.tv_progess, "field 'tvProgess'", TextView.class);
        target.btUpgrade = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.bt_upgrade, source, "field 'btUpgrade'"), R.id.bt_upgrade, "field 'btUpgrade'", Button.class);
        target.tvCurrentVersion = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.tv_current_version, source, "field 'tvCurrentVersion'"), R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        target.tvNewVersion = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.tv_new_version, source, "field 'tvNewVersion'"), R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        target.tvVersionDesc = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.tv_version_desc, source, "field 'tvVersionDesc'"), R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
        target.ivHelp = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.iv_help, source, "field 'ivHelp'"), R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.ivPic = ViewBindingUtils.findRequiredViewAsType(ViewBindingUtils.findRequiredView(R.id.iv_pic, source, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'", AppCompatImageView.class);
    }

    @Override
    public final void unbind() {
        DeviceUpdateActivity target = this.target;
        // unbind() may run only once. A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // target is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        // After this the activity's view fields are null and must not be used by any later
        // callback.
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
