/*
 * Binds FindTabFragment's five annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.custom_tab_layout.SlidingTabLayout;
import com.youth.banner.Banner;

public class FindTabFragment_ViewBinding implements Unbinder {
    public FindTabFragment target;

    public FindTabFragment_ViewBinding(FindTabFragment target, View source) {
        this.target = target;

        // Each field is looked up by its id and cast to the field's declared type; the quoted
        // field name describes a failed lookup.
        target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.find_tab, "field 'tabLayout'"), R.id.find_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.find_viewpager, "field 'viewPager'"), R.id.find_viewpager, "field 'viewPager'", ViewPager.class);
        target.banner = Utils.castView(Utils.findRequiredView(source, R.id.find_banner, "field 'banner'"), R.id.find_banner, "field 'banner'", Banner.class);
        target.clContent = Utils.castView(Utils.findRequiredView(source, R.id.find_cl_content, "field 'clContent'"), R.id.find_cl_content, "field 'clContent'", ConstraintLayout.class);
        target.ivSearch = Utils.castView(Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first call clears target before it nulls the
        // fragment's fields.
        FindTabFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the references lets the fragment outlive its view without holding the old view
        // hierarchy.
        target.tabLayout = null;
        target.viewPager = null;
        target.banner = null;
        target.clContent = null;
        target.ivSearch = null;
    }
}
