package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zensatix.smart.R;

/**
 * Binds the back icon, name, enter button and icon of EnterGuideActivity; unbind releases all four
 * and may run only once.
 */
public class EnterGuideActivity_ViewBinding implements Unbinder {
    public EnterGuideActivity target;

    public EnterGuideActivity_ViewBinding(EnterGuideActivity target, View source) {
        this.target = target;

        target.ivBack = j1.c_2.a(j1.c_2.b(R.ViewIds.iv_back, source, "field 'ivBack'"), R.ViewIds.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = j1.c_2.a(j1.c_2.b(R.ViewIds.tv_name, source, "field 'tvName'"), R.ViewIds.tv_name, "field 'tvName'", TextView.class);
        target.btEnterGuide = j1.c_2.a(j1.c_2.b(R.ViewIds.bt_enter_guide, source, "field 'btEnterGuide'"), R.ViewIds.bt_enter_guide, "field 'btEnterGuide'", Button.class);
        target.ivIcon = j1.c_2.a(j1.c_2.b(R.ViewIds.iv_icon, source, "field 'ivIcon'"), R.ViewIds.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    public final void unbind() {
        EnterGuideActivity target = this.target;
        // A second unbind throws because the first cleared the target before the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.btEnterGuide = null;
        target.ivIcon = null;
    }
}
