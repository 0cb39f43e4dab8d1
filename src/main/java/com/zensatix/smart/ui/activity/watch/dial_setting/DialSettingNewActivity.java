/*
 * Shows three pages in a ViewPager driven by a TabLayout whose tabs carry custom text views.
 * loadData builds the titles, adapter, tabs and listeners in that order, because the tabs are
 * created from the adapter and the tab callbacks read the custom views. Tapping a tab's text jumps
 * the pager straight to the index stored in that view's tag. Selecting a tab switches its text
 * between bold and normal, and each selected page index is posted on RxBus keyed by this activity
 * class. onDestroy removes the tab-selection and page-change listeners that loadData added.
 */
package com.zensatix.smart.ui.activity.watch.dial_setting;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import app.databinding.TabPagerBindingBase;
import app.log.StorageManager;
import app.ui.tabs.TabFragmentPagerAdapter;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import bus.RxBus;

public class DialSettingNewActivity extends BaseDataBindingActivity<TabPagerBindingBase> implements View.OnClickListener,
        TabLayout.OnTabSelectedListener {
    /**
     * Kept in a field so onDestroy can remove the same instance it registered.
     */
    public PageChangeListener pageChangeListener;
    public ArrayList<String> tabTitles;

    @Override
    public final void setupViews() {

    }

    @Override
    public final void loadData() {
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.dial_market));
        tabTitles.add(getString(R.string.my_dial));
        tabTitles.add(getString(R.string.custom_dial));
        TabFragmentPagerAdapter beatRateFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), tabTitles);
        binding.viewPager.setAdapter(beatRateFragmentPagerAdapter);
        // Equal to the page count, 3, so every page stays retained while the user moves between
        // tabs.
        int offscreenPageLimit = tabTitles.size();
        binding.viewPager.setOffscreenPageLimit(offscreenPageLimit);
        pageChangeListener = new PageChangeListener();
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        // Creates one tab per adapter page, so the loop below can only run after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager, false);
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabItem = binding.tabLayout.getTabAt(i);
            tabItem.view.setOnClickListener(this);
            View item = LayoutInflater.from(activity).inflate(R.layout.item_dial_custom_tab, null);
            AppCompatTextView tabText = item.findViewById(R.id.tab_text);
            // Only the first tab's text starts in the selected state, matching the pager's first
            // page.
            tabText.setSelected(i == 0);
            tabText.setText(tabTitles.get(i));
            // The index stored here is what onClick reads back to pick the page.
            tabText.setTag(i);
            tabText.setOnClickListener(this);
            tabItem.setCustomView(tabText);
        }
        // Registered after the custom views are set, because both callbacks look up tab_text
        // inside the tab's custom view.
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dial_setting_new;
    }

    @Override
    public void onClick(View v) {
        // While StorageManager.isRapidCallDefault() returns true, every tap is ignored.
        if (StorageManager.isRapidCallDefault())
            return;
        if (v.getId() == R.id.tab_text) {
            int position = (int) v.getTag();
            // Switches pages without the scroll animation; the PageChangeListener then posts the
            // new index.
            binding.viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    public final void onDestroy() {
        binding.tabLayout.removeOnTabSelectedListener(this);
        binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The custom view is the tab_text view itself, and findViewById returns the view it is
        // called on when the id matches.
        AppCompatTextView tvTitle = tab.getCustomView().findViewById(R.id.tab_text);
        tvTitle.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        AppCompatTextView tvTitle = tab.getCustomView().findViewById(R.id.tab_text);
        tvTitle.setTypeface(null, Typeface.NORMAL);
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            RxBus.getInstance().post(DialSettingNewActivity.class, position);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }
    }
}
