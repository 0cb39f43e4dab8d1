/*
 * Shows three tabbed pages in a ViewPager2 with a tab strip, titled dial market, my dials and
 * custom dial. It posts the current page index on RxBus under the DialSettingNewActivity class
 * key: 0 at start, then each newly selected page. Selected tabs are shown in bold through their
 * custom views. The tab and page listeners added in loadData are removed in onDestroy.
 */
package com.zensatix.smart.ui.activity.watch.dial_setting;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseDataBindingActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.base.ResultDispatcher;
import app.databinding.TabPagerBinding;
import app.ui.tabs.LegacyFragmentStateAdapter;

import bus.RxBus;

import java.util.ArrayList;

@Deprecated
public class DialSettingActivity extends BaseDataBindingActivity<TabPagerBinding> implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    public ArrayList<String> tabTitles;
    public PageChangeCallback pageChangeCallback;

    public static final int defaultIndex = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_dial_setting;
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void loadData() {
        binding.backButton.setOnClickListener(this);
        tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.dial_market));
        tabTitles.add(getString(R.string.my_dial));
        tabTitles.add(getString(R.string.custom_dial));
        LegacyFragmentStateAdapter adapter = new LegacyFragmentStateAdapter(this);
        binding.viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive while the user switches between them.
        binding.viewPager.setOffscreenPageLimit(3);
        pageChangeCallback = new PageChangeCallback();
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new ResultDispatcher(10,this)).attach();
        // Announces the default index before any page change is reported.
        RxBus.getInstance().post(DialSettingNewActivity.class, defaultIndex);
        binding.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_text) {
            // Tab text views carry their page position as an Integer tag.
            int position = (int) v.getTag();
            binding.viewPager.setCurrentItem(position);
        } else if (id == R.id.iv_connect_back) {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        binding.tabLayout.removeOnTabSelectedListener(this);
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroy();
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Needs each tab to have a custom view containing tab_text, otherwise this lookup fails.
        AppCompatTextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.setTypeface(null, Typeface.BOLD);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        AppCompatTextView textView = tab.getCustomView().findViewById(R.id.tab_text);
        textView.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Reposts each newly selected page index to the same RxBus key as the initial post.
     */
    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            RxBus.getInstance().post(DialSettingNewActivity.class, position);
        }
    }
}
