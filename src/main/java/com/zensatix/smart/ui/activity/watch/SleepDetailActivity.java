/*
 * Sleep detail screen with a ViewPager of day, week and month fragments linked to a TabLayout, a
 * back button and a calendar icon that opens a SleepCalendarPopup. Time reports arriving through
 * the IFragmentDetail callbacks are stored in selectedTime. The calendar click splits that value
 * into year, month and day for the popup. The calendar icon is shown only while the first tab is
 * selected.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.n_2;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.fragment.SleepDayFragment;
import app.fragment.SleepMonthFragment;
import app.fragment.SleepWeekFragment;
import app.log.StorageManager;
import app.popup.SleepCalendarPopup;
import app.watch.adapter.StepPagerAdapter;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.mvp.watch.interfaces.IFragmentDetail;
import com.zensatix.smart.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ui.base.BaseActivity;
import androidx.core.content.ContextCompat;

/**
 * 睡眠详情页
 */
public class SleepDetailActivity extends BaseActivity implements SleepCalendarPopup.SleepPopupHost, IFragmentDetail {

    public ImageView mBackImg;
    public ImageView mCalendarImg;
    public TabLayout mTLSleepDetail;
    public ViewPager mVpSleepDetail;

    public ArrayList<Fragment> fragments;
    public SleepDayFragment dayFragment;
    public SleepWeekFragment weekFragment;
    public SleepMonthFragment monthFragment;
    /**
     * These titles are built when the activity object is constructed, so AppApplication.instance
     * must already be set. The array length of three controls how many tabs receive titles.
     */
    public final String[] tabTitles = {
            AppApplication.instance.getString(R.string.day),
            AppApplication.instance.getString(R.string.week),
            AppApplication.instance.getString(R.string.month)};
    public int selectedTab = 0;
    /**
     * This holds the milliseconds used to set the popup date. It stays 0 until onTimeChanged or
     * onDateChanged runs.
     */
    public long selectedTime = 0;

    public SleepCalendarPopup popup;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sleep_detail;
    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_white));
    }

    @Override
    public final void initData() {
        mBackImg = (ImageView) findViewById(R.id.sleep_detail_back);
        mTLSleepDetail = (TabLayout) findViewById(R.id.sleep_detail_tab);
        mVpSleepDetail = (ViewPager) findViewById(R.id.sleep_detail_vp);
        mCalendarImg = (ImageView) findViewById(R.id.sleep_detail_calendar);

        dayFragment = new SleepDayFragment();
        // Only the day fragment gets this activity as detailCallback; the week and month fragments
        // are not given it.
        dayFragment.detailCallback = this;

        weekFragment = new SleepWeekFragment();
        monthFragment = new SleepMonthFragment();

        // The list order is the page order: index 0 is day, 1 is week and 2 is month. This matches
        // tabTitles and the selectedTab == 0 check.
        fragments = new ArrayList<>();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);


        for (int i = 0; i < tabTitles.length; i++) {
            mTLSleepDetail.addTab(mTLSleepDetail.newTab());
        }
        // Titles are applied after the adapter is attached, because the linked TabLayout builds
        // its tabs from the pager's pages. getTabAt(i) relies on there being one tab per fragment.
        mTLSleepDetail.setupWithViewPager(mVpSleepDetail, false);
        StepPagerAdapter stepPagerAdapter = new StepPagerAdapter(getSupportFragmentManager(), fragments);
        mVpSleepDetail.setAdapter(stepPagerAdapter);
        for (int i = 0; i < tabTitles.length; i++) {
            mTLSleepDetail.getTabAt(i).setText(tabTitles[i]);
        }
        mTLSleepDetail.post(new n_2(6, this));

        mBackImg.setOnClickListener(this);

        mTLSleepDetail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the day page, the only page on which the calendar icon is visible.
                selectedTab = tab.getPosition();
                if (selectedTab == 0) {
                    mCalendarImg.setVisibility(View.VISIBLE);
                } else {
                    mCalendarImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mCalendarImg.setOnClickListener(this);

        // One popup is created here and reused on every calendar click. Its host is this activity,
        // and its arrow buttons get the previous and next images.
        popup = new SleepCalendarPopup(SleepDetailActivity.this);
        popup.host = this;
        popup.subButton.setImageResource(R.mipmap.hr_button_before);
        popup.addButton.setImageResource(R.mipmap.hr_button_next);
    }


    @Override
    public final void onPageResumed() {

    }

    @Override
    public final void handleClick(View view) {

        // Clicks are told apart by view id. The back and calendar images both register this
        // activity as their click listener.
        switch (view.getId()) {
            case R.id.sleep_detail_back:
                finish();
                break;
            case R.id.sleep_detail_calendar:
                // selectedTime is split into year, month and day for the popup. With the initial
                // value 0, the popup opens on the date of millisecond 0.
                popup.setDate(StorageManager.datePart("y", selectedTime), StorageManager.datePart("m", selectedTime), StorageManager.datePart("d", selectedTime));
                popup.showAtLocation((View) findViewById(R.id.sleep_detail_calendar), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                SleepCalendarPopup.dimBackground(SleepDetailActivity.this, true);
                break;
        }
    }

    @Override
    public final void onTimeChanged(long time) {
        selectedTime = time;
    }

    @Override
    public final void onDateChanged(long time) {
        selectedTime = time;
        // Unlike onTimeChanged, this also moves the popup's shown date to the new time.
        popup.setDate(StorageManager.datePart("y", time), StorageManager.datePart("m", time), StorageManager.datePart("d", time));
    }
}
