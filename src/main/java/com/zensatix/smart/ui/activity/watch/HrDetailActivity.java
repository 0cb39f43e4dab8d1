/*
 * Shows one day of heart-rate readings: a chart, a two-column grid of summary stats, a list of
 * zone sections and a readout for the touched chart point. initData finds the views and creates
 * the HrDayPresenter, the calendar popup and the chart settings. onPageResumed then seeds the
 * presenter's stat and section lists, binds adapters to those same list objects and asks the
 * presenter to load the day. Results come back through the IHrDayPresenter methods, while the
 * previous/next buttons and the calendar work on the presenter's currentDate. onDestroy sets
 * presenter.view to null, which onChartIndexSelected checks before updating.
 */
package com.zensatix.smart.ui.activity.watch;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.watch.adapter.HrDetailStaAdapter;
import app.watch.adapter.HrSectionAdapter;
import app.log.StorageManager;
import app.popup.HrCalendarPopup;

import com.zensatix.smart.AccountSession;
import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.HrDetailStaInfo;
import com.zensatix.smart.bean.watch.HrSectionInfo;
import com.zensatix.smart.mvp.watch.interfaces.IHrDayPresenter;
import com.zensatix.smart.mvp.watch.presenter.HrDayPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.HrDayView;
import com.zensatix.smart.utils.StatusBarUtils;

import ui.base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.event.BleEventDispatcher;

import java.util.ArrayList;
import java.util.List;

public class HrDetailActivity extends BaseActivity implements IHrDayPresenter,
        HrDayView.TouchCallBack,
        HrCalendarPopup.HrPopupHost {

    /**
     * Five axis labels handed to dayView.setRightTexts in initData, from the top value 200 down to
     * 40 in equal steps of 40.
     */
    public final String[] rightTexts = {"200","160","120","80","40"};

    public HrDayView dayView;

    public RecyclerView staRecycler,sectionRecycler;

    public List<HrDetailStaInfo> staInfoList;
    public List<HrSectionInfo>sectionInfoList;

    /**
     * Chart timestamps of the day's first and last reading, cast to int. Both are -1 until the
     * first showHeartRateDay, which resets them to 0 and then overwrites them when the chart list
     * is non-empty.
     */
    public int lastIndex = -1;
    public int firstIndex = -1;

    /**
     * Evaluates to 24 * 24 * 5 = 2880 and is handed to dayView.setSection in initData.
     */
    public final int pointsPerDay = 24*24*5;
    
    public CustomTextView valueText;
    public TextView positionText,utilText,timeText,oxNoteText;
    public ImageView timeSubButton,timeAddButton;
    
    public HrDetailStaAdapter staAdapter;
    public HrSectionAdapter sectionAdapter;
    public HrDayPresenter presenter;

    public HrCalendarPopup calendarPopup;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_hr_detail;
    }

    /**
     * Reads presenter, staRecycler, sectionRecycler and calendarPopup, which are only assigned in
     * initData, so initData must have run before this method. Each call replaces
     * presenter.detailStats and presenter.sectionInfos with fresh lists, so values from an earlier
     * load are reset until loadDayData answers again.
     */
    @Override
    public final void onPageResumed() {

        presenter.detailStats = new ArrayList<>();
        HrDetailStaInfo restingInfo = new HrDetailStaInfo();
        restingInfo.setValue(105);
        restingInfo.setTitle(AppApplication.instance.getString(R.string.resting_heart_rate));
        // Only the resting entry starts visible; the other three are created with GONE.
        restingInfo.setVisible(View.VISIBLE);
        HrDetailStaInfo averageInfo = new HrDetailStaInfo();
        averageInfo.setValue(80);
        averageInfo.setTitle(AppApplication.instance.getString(R.string.average_heart_rate));
        averageInfo.setVisible(View.GONE);
        HrDetailStaInfo minimumInfo = new HrDetailStaInfo();
        minimumInfo.setValue(68);
        minimumInfo.setTitle(AppApplication.instance.getString(R.string.minimum_heart_rate));
        minimumInfo.setVisible(View.GONE);
        HrDetailStaInfo maximumInfo = new HrDetailStaInfo();
        maximumInfo.setValue(168);
        maximumInfo.setTitle(AppApplication.instance.getString(R.string.maximum_heart_rate));
        maximumInfo.setVisible(View.GONE);
        presenter.detailStats.add(restingInfo);
        presenter.detailStats.add(averageInfo);
        presenter.detailStats.add(minimumInfo);
        presenter.detailStats.add(maximumInfo);

        // The field, the adapter and the presenter all refer to the same list object, so in-place
        // changes to presenter.detailStats appear after notifyDataSetChanged.
        staInfoList = presenter.detailStats;
        staAdapter = new HrDetailStaAdapter(this,presenter.detailStats);

        // Two columns, so the four stat entries lay out as two rows of two.
        staRecycler.setLayoutManager(new GridLayoutManager(this,2));
        staRecycler.setAdapter(staAdapter);

        presenter.sectionInfos = new ArrayList<>();
        // Section titles are read through the presenter's context, while the stat titles above use
        // AppApplication.instance.
        Context context = presenter.context;
        HrSectionInfo cvInfo = new HrSectionInfo();
        cvInfo.setTitle(context.getResources().getString(R.string.hr_cv));
        cvInfo.setValue(0.0F);
        HrSectionInfo sportInfo = new HrSectionInfo();
        sportInfo.setTitle(context.getResources().getString(R.string.hr_sport));
        sportInfo.setValue(0.0F);
        HrSectionInfo fbInfo = new HrSectionInfo();
        fbInfo.setTitle(context.getResources().getString(R.string.hr_fb));
        fbInfo.setValue(0.0F);
        HrSectionInfo hlInfo = new HrSectionInfo();
        hlInfo.setTitle(context.getResources().getString(R.string.hr_hl));
        hlInfo.setValue(0.0F);
        HrSectionInfo pwInfo = new HrSectionInfo();
        pwInfo.setTitle(context.getResources().getString(R.string.hr_pw));
        pwInfo.setValue(70.0F);
        HrSectionInfo exInfo = new HrSectionInfo();
        exInfo.setTitle(context.getResources().getString(R.string.hr_ex));
        exInfo.setValue(0.0F);
        presenter.sectionInfos.add(cvInfo);
        presenter.sectionInfos.add(sportInfo);
        presenter.sectionInfos.add(fbInfo);
        presenter.sectionInfos.add(hlInfo);
        presenter.sectionInfos.add(pwInfo);
        presenter.sectionInfos.add(exInfo);

        sectionInfoList = presenter.sectionInfos;
        sectionAdapter = new HrSectionAdapter(this,presenter.sectionInfos);

        sectionRecycler.setLayoutManager(new LinearLayoutManager(this));
        sectionRecycler.setAdapter(sectionAdapter);

        // Loading is requested only after both adapters exist, since showHeartRateDay, the method
        // that delivers a day, dereferences staAdapter and sectionAdapter.
        presenter.loadDayData();

        // The popup is set to the presenter's current date, split into year, month and day parts
        // by StorageManager.datePart.
        long curTime = presenter.currentDate;
        calendarPopup.initDay(StorageManager.datePart("y",curTime),StorageManager.datePart("m",curTime),StorageManager.datePart("d",curTime));

    }

    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.color_fafafa));
    }

    @Override
    public final void initData() {

        // Created first, because the lifecycle methods and click handlers below all go through
        // presenter.
        presenter = new HrDayPresenter(this,this);

        dayView = (HrDayView) findViewById(R.id.hr_detail_day_view);

        staRecycler = (RecyclerView) findViewById(R.id.hr_detail_day_sta_rcv);
        sectionRecycler = (RecyclerView) findViewById(R.id.hr_detail_day_section_rcv);

        positionText = (TextView) findViewById(R.id.hr_detail_time_position);
        timeText = (TextView) findViewById(R.id.hr_detail_time_tv);
        utilText = (TextView) findViewById(R.id.hr_detail_util);

        oxNoteText = (TextView) findViewById(R.id.tv_ox_note);

        TextView tips1 = (TextView) findViewById(R.id.tv_ox_tips);

        // deviceType 12 shows the note; 9 and 10 hide it and pad the tips text.
        if(AccountSession.deviceType == 12){
            oxNoteText.setVisibility(View.VISIBLE);
        }else if(AccountSession.deviceType == 9 || AccountSession.deviceType == 10){
            // Adding 0.5 before the int cast rounds the non-negative product to the nearest whole
            // pixel instead of truncating. The same value goes on all four sides. For any other
            // deviceType value neither branch runs, and oxNoteText keeps its layout
            // visibility.
            tips1.setPadding((int)(c0_2.getDensity(this)*16.0F+0.5F),
                    (int) (c0_2.getDensity(this)*16.0F+0.5F),
                    (int) (c0_2.getDensity(this)*16.0F+0.5F),
                    (int) (c0_2.getDensity(this)*16.0F+0.5F));
            oxNoteText.setVisibility(View.GONE);
        }

        valueText = (CustomTextView) findViewById(R.id.hr_detail_value);

        timeSubButton = (ImageView) findViewById(R.id.hr_detail_time_sub);
        timeAddButton = (ImageView) findViewById(R.id.hr_detail_time_add);

        findViewById(R.id.hr_detail_day_go_explain).setOnClickListener(this);
        findViewById(R.id.hr_detail_back).setOnClickListener(this);
        findViewById(R.id.hr_detail_calendar).setOnClickListener(this);

        timeSubButton.setOnClickListener(this);
        timeAddButton.setOnClickListener(this);

        // host is set so the popup can call back into this activity as its HrPopupHost. Its date
        // is set later, in onPageResumed and again before each show.
        calendarPopup = new HrCalendarPopup(this);
        calendarPopup.host = this;

        calendarPopup.subButton.setImageResource(R.mipmap.hr_button_before);
        calendarPopup.addButton.setImageResource(R.mipmap.hr_button_next);

        dayView.setOnTouchCallBack(this);

        // Chart setup is done once here; the data and indices arrive later through
        // showHeartRateDay.
        dayView.setSection(pointsPerDay);
        dayView.setRightTexts(rightTexts);
    }

    @Override
    public final void handleClick(View v) {

        switch (v.getId()){
            case R.id.hr_detail_day_go_explain:
                Intent explainIntent = new Intent(this,HrExplainActivity.class);
                // HrExplainActivity reads this extra with getIntExtra("resting", 0). A missing
                // value, or one stored under a type other than int, therefore arrives as 0 and
                // shows as "--" there.
                explainIntent.putExtra("resting",presenter.lowZoneRate);
                startActivity(explainIntent);
                break;
            case R.id.hr_detail_calendar:

                // The popup is re-seeded with currentDate on every open, because the previous/next
                // buttons may have moved the day since onPageResumed.
                long curTime = presenter.currentDate;
                calendarPopup.initDay(StorageManager.datePart("y",curTime),StorageManager.datePart("m",curTime),StorageManager.datePart("d",curTime));

                calendarPopup.showAtLocation((View) findViewById(R.id.hr_detail_calendar),Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,0);
                HrCalendarPopup.dimWindow(this,true);

                break;
            case R.id.hr_detail_back:
                finish();
                break;
            case R.id.hr_detail_time_sub:
                // Steps the shown day by -1 or +1 through the presenter.
                presenter.shiftDay(-1);
                break;
            case R.id.hr_detail_time_add:
                presenter.shiftDay(1);
                break;
        }
    }

    /**
     * Turns a chart index from dayView into the readout. A null or empty chart list changes
     * nothing, and an index outside 0..size-1 sends (0, ""), which showHeartRateStats renders as
     * "- -". For example, with 10 readings index 9 shows the last reading's value and its
     * formatted timestamp in parentheses, while index 10 clears the readout. Updates go through
     * presenter.view rather than this, so nothing is shown once onDestroy has cleared it.
     */
    public final void onChartIndexSelected(int selectedIndex) {
        ArrayList chartInfos = presenter.chartInfos;
        if (chartInfos != null && chartInfos.size() > 0) {
            if (selectedIndex < chartInfos.size() && selectedIndex >= 0) {
                IHrDayPresenter view = presenter.view;
                if (view != null) {
                    view.showHeartRateStats(((ChartInfo) chartInfos.get(selectedIndex)).getValue(),
                            "(" + StorageManager.formatDurationInt((int) ((ChartInfo) chartInfos.get(selectedIndex)).getTimestamp()) + ")");
                }
            } else {
                IHrDayPresenter view = presenter.view;
                if (view != null) {
                    view.showHeartRateStats(0, "");
                }
            }
        }
    }

    @Override
    public final void showLoading(boolean show) {
        if (show) {
            timeSubButton.setVisibility(View.VISIBLE);
            timeAddButton.setVisibility(View.VISIBLE);
        } else {
            timeSubButton.setVisibility(View.VISIBLE);
            timeAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        // The view reference is cleared before the presenter is unregistered from
        // BleEventDispatcher. From then on, null checks on presenter.view, such as the one in
        // onChartIndexSelected, see null.
        presenter.view = null;
        BleEventDispatcher.getInstance().unregister(presenter);
        super.onDestroy();
    }

    @Override
    public final void showHeartRateDay(ArrayList chartInfoList, ArrayList hrInfoList, ArrayList detailStats, ArrayList sectionInfos, long currentDate) {

        // The pattern yyyy/M/d writes month and day without leading zeros.
        timeText.setText(StorageManager.formatTimestamp("yyyy/M/d",currentDate));

        // Both indices go back to 0 first, so an empty day does not keep the previous day's range.
        firstIndex = 0;
        lastIndex = 0;

        if(chartInfoList.size() > 0){
            firstIndex = (int) ((ChartInfo) chartInfoList.get(0)).getTimestamp();
            lastIndex = (int) ((ChartInfo) chartInfoList.get(chartInfoList.size() - 1)).getTimestamp();
        }

        // The day view opens on the last reading, within the span set by firstHrIndex and
        // lastHrIndex. For example, chart timestamps running from 30 to 900 give firstIndex 30,
        // lastIndex 900 and an initial index of 900.
        dayView.setInitIndex(lastIndex);
        dayView.setFirstHrIndex(firstIndex);
        dayView.setLastHrIndex(lastIndex);

        dayView.setDataInfoList(chartInfoList);
        dayView.setHrInfoList(hrInfoList);

        staInfoList = detailStats;
        sectionInfoList = sectionInfos;

        staAdapter.notifyDataSetChanged();
        sectionAdapter.notifyDataSetChanged();

    }


    @Override
    public final void showBestStats(ArrayList detailStats) {
        staInfoList = detailStats;
        staAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showHeartRateStats(int hrValue, String time) {
        // 0 means no reading: the unit text hides, the value shows "- -" and the time clears. Any
        // other value is shown with the time string as passed, which onChartIndexSelected wraps in
        // parentheses.
        if (hrValue==0) {
            utilText.setVisibility(View.GONE);
            valueText.setText("- -");
            positionText.setText("");
        }else{
            utilText.setVisibility(View.VISIBLE);
            valueText.setText(""+hrValue);
            positionText.setText(time);
        }
    }
}
