/*
 * Binds MainActivity's menu group, pager and three tab buttons from the inflated layout, and
 * clears them again on unbind.
 */
package com.zensatix.smart.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zensatix.smart.R;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Each lookup throws if the id is missing from source, and castView throws if the view isn't
     * of the expected type, so a layout mismatch fails here at bind time rather than later.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.rgMenu = Utils.castView(Utils.findRequiredView(source, R.id.rg_menu, "field 'rgMenu'"), R.id.rg_menu, "field 'rgMenu'", RadioGroup.class);
        target.vpContent = Utils.castView(Utils.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'", ViewPager.class);
        target.rb_find = Utils.castView(Utils.findRequiredView(source, R.id.rb_find, "field 'rb_find'"), R.id.rb_find, "field 'rb_find'", RadioButton.class);
        target.rb_sleep = Utils.castView(Utils.findRequiredView(source, R.id.rb_sleep, "field 'rb_sleep'"), R.id.rb_sleep, "field 'rb_sleep'", RadioButton.class);
        target.rb_shop = Utils.castView(Utils.findRequiredView(source, R.id.rb_shop, "field 'rb_shop'"), R.id.rb_shop, "field 'rb_shop'", RadioButton.class);
    }

    /**
     * This can run only once: it clears target first, so a second call throws
     * IllegalStateException. Afterwards the activity's bound fields are null.
     */
    @Override
    public final void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rgMenu = null;
        target.vpContent = null;
        target.rb_find = null;
        target.rb_sleep = null;
        target.rb_shop = null;
    }
}
