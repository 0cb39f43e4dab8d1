/*
 * Fills EnterGuideActivity's back icon, name text, enter button and device icon from a source
 * view, and nulls all four on unbind. A missing id or a wrong view type makes the lookup throw.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensatix.smart.R;

public class EnterGuideActivity_ViewBinding implements Unbinder {
    public EnterGuideActivity target;

    /**
     * Each field is looked up and cast together, and the description string names the field in the
     * error raised if the lookup fails.
     */
    public EnterGuideActivity_ViewBinding(EnterGuideActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.castView(Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'", TextView.class);
        target.btEnterGuide = Utils.castView(Utils.findRequiredView(source, R.id.bt_enter_guide, "field 'btEnterGuide'"), R.id.bt_enter_guide, "field 'btEnterGuide'", Button.class);
        target.ivIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        EnterGuideActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // repeating the clearing.
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.btEnterGuide = null;
        target.ivIcon = null;
    }
}
