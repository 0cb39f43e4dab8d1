/*
 * Holds final references to a TabLayout and a ViewPager, set once in the constructor, with zero
 * observable fields passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBindingBase extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabPagerBindingBase(Object _bindingComponent, View _root
        , TabLayout tabLayout, ViewPager viewPager
    ) {
        super(_bindingComponent, _root, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
