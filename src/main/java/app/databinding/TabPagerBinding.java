/*
 * Abstract binding that exposes a back button, a TabLayout and a ViewPager2 handed in by a
 * subclass; the 0 passed to the base constructor means it observes no fields, and it has no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(Object _bindingComponent, View _root, AppCompatImageButton imageButton,
                           TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.backButton = imageButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
