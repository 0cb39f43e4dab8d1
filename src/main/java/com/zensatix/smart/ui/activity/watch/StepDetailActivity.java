/*
 * Shows step details for day, week and month in a ViewPager driven by a TabLayout, with a calendar
 * popup for choosing a date. initData finds the views and builds the three fragments. It then
 * attaches the pager adapter and tab titles, and wires tab selection so the calendar button
 * appears only on the day tab. currentTime holds the time last passed to onTimeChanged or
 * onDateChanged and sets the popup's date each time it opens. onDateChanged also writes into the
 * popup, which initData creates, so it needs initData to have run first.
 */
package com.zensatix.smart.ui.activity.watch;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.n_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.watch.adapter.StepPagerAdapter;
import app.log.StorageManager;
import app.fragment.StepDayFragment;
import app.fragment.StepMonthFragment;
import app.fragment.StepWeekFragment;
import app.popup.StepCalendarPopup;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.mvp.watch.interfaces.IFragmentDetail;
import com.zensatix.smart.utils.StatusBarUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ui.base.BaseActivity;

public class StepDetailActivity extends BaseActivity implements IFragmentDetail, StepCalendarPopup.StepPopupHost {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public StepDayFragment dayFragment;
    public StepWeekFragment weekFragment;
    public StepMonthFragment monthFragment;
    public ImageView backButton, calendarButton;
    /**
     * Read during construction from AppApplication.instance, so the application instance must be
     * set before this activity is created; the order gives the titles for tab indices 0 to 2.
     */
    public final String[] tabTitles = {
            AppApplication.instance.getString(R.string.day),
            AppApplication.instance.getString(R.string.week),
            AppApplication.instance.getString(R.string.month),
    };
    public ArrayList<Fragment> fragments;
    /**
     * Index of the selected tab; 0 is the day tab.
     */
    public int currentTab = 0;
    /**
     * Last time passed to onTimeChanged or onDateChanged; it stays 0 until one of them is called.
     */
    public long currentTime = 0;
    public StepCalendarPopup calendarPopup;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_step_detail;
    }

    @Override
    public final void onPageResumed() {

    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public final void initData() {
        tabLayout = (TabLayout) findViewById(R.id.step_detail_tab);
        viewPager = (ViewPager) findViewById(R.id.step_detail_vp);
        backButton = (ImageView) findViewById(R.id.step_detail_back);
        calendarButton = (ImageView) findViewById(R.id.step_detail_calendar);
        calendarButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        dayFragment = new StepDayFragment();
        // Only the day fragment gets this activity as its detail listener.
        dayFragment.detailListener = this;
        weekFragment = new StepWeekFragment();
        monthFragment = new StepMonthFragment();
        fragments = new ArrayList<>();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        //Tab 的个数
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        //给Tabs 关联 ViewPager
        tabLayout.setupWithViewPager(viewPager, false);
        ArrayList<Fragment> fragments = this.fragments;
        FragmentManager fm = getSupportFragmentManager();
        StepPagerAdapter viewPagerAdapter = new StepPagerAdapter(fm, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        //设置Tab 的标题
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        // Posted so the tabs are stretched once the tab layout has been laid out.
        tabLayout.post(new n_2(7, this));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: selecting the week tab sets currentTab to 1 and hides the calendar
                // button; going back to the day tab shows it again.
                currentTab = tab.getPosition();
                if (currentTab == 0) {
                    calendarButton.setVisibility(View.VISIBLE);
                } else {
                    calendarButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The popup reports back through host, and its two step buttons get previous and next
        // arrow images.
        calendarPopup = new StepCalendarPopup(this);
        calendarPopup.host = this;
        calendarPopup.subButton.setImageResource(R.mipmap.hr_button_before);
        calendarPopup.addButton.setImageResource(R.mipmap.hr_button_next);

    }

    @Override
    public final void handleClick(View view) {
        switch (view.getId()) {
            case R.id.step_detail_back:
                finish();
                break;
            case R.id.step_detail_calendar:
                // Splits currentTime into year, month and day for the popup. It then shows the
                // popup anchored at the calendar button, top and horizontally centred, and dims
                // the rest of the screen.
                calendarPopup.setDate(StorageManager.datePart("y", currentTime), StorageManager.datePart("m", currentTime), StorageManager.datePart("d", currentTime));
                calendarPopup.showAtLocation((View) findViewById(R.id.step_detail_calendar), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                StepCalendarPopup.dimBackground(this, true);
                break;
        }
    }

    @Override
    public final void onTimeChanged(long time) {
        currentTime = time;
    }

    @Override
    public final void onDateChanged(long date) {
        // Unlike onTimeChanged, this also updates the date the popup shows.
        currentTime = date;
        calendarPopup.setDate(StorageManager.datePart("y", date), StorageManager.datePart("m", date), StorageManager.datePart("d", date));
    }
}
