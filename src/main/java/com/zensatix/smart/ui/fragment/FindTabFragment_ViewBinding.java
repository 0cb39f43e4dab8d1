package com.zensatix.smart.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import app.binding.ViewBindingUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.ui.view.custom_tab_layout.SlidingTabLayout;
import com.youth.banner.Banner;

/**
 * Binds the five views of FindTabFragment by id and clears them again in unbind.
 */
public class FindTabFragment_ViewBinding implements Unbinder {
    public FindTabFragment target;

    public FindTabFragment_ViewBinding(FindTabFragment target, View source) {
        this.target = target;

        // Each view is looked up by id and cast to the field's type, with the field's name passed
        // alongside.
        target.tabLayout = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.find_tab, source, "field 'tabLayout'"), R.id.find_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.find_viewpager, source, "field 'viewPager'"), R.id.find_viewpager, "field 'viewPager'", ViewPager.class);
        target.banner = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.find_banner, source, "field 'banner'"), R.id.find_banner, "field 'banner'", Banner.class);
        target.clContent = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.find_cl_content, source, "field 'clContent'"), R.id.find_cl_content, "field 'clContent'", ConstraintLayout.class);
        target.ivSearch = ViewBindingUtils.castRequiredView(ViewBindingUtils.findRequiredView(R.id.iv_search, source, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'", ImageView.class);
    }

    @Override
    public void unbind() {
        FindTabFragment target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later call fails at the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.banner = null;
        target.clContent = null;
        target.ivSearch = null;
    }
}
