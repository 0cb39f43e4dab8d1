/*
 * Shows one day of sleep data. A SleepDayPresenter created in onCreateView loads the day and calls
 * back showSleepDay and showSleepScore, which fill the chart, the three stage rings with their
 * durations, the date label and a short analysis. The arrows and chart touches go back to the
 * presenter, whose chartInfos, totalInfo, view and currentDayTime the fragment reads directly.
 * onResume resets the score text and asks the presenter to load, and onDestroy clears
 * presenter.view. An optional IFragmentDetail is told the current day after each load request and
 * each arrow press.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.b0_2;
import androidx.activity.c0_2;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.mvp.watch.interfaces.IFragmentDetail;
import com.zensatix.smart.mvp.watch.interfaces.ISleepDayPresenter;
import com.zensatix.smart.mvp.watch.presenter.SleepDayPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.SleepDayView;
import com.zensatix.smart.ui.watch.StepProgessView;

import java.util.List;

import app.log.StorageManager;
import ui.base.BaseFragment;

public class SleepDayFragment extends BaseFragment implements ISleepDayPresenter, SleepDayView.TouchCallback {
    public TextView timeTV;
    public SleepDayView sleepDayView;
    public TextView dayStageTV;
    public StepProgessView stepProgressView1, stepProgressView2, stepProgressView3;
    public CustomTextView dayStageValueTV;
    public ImageView subIV, addIV;
    public TextView step1TV, step2TV, step3TV;
    public TextView noDataTV;
    public LinearLayout analysisLinLayout;
    public LinearLayout tooLateLayout;
    public LinearLayout sleepDeepLayout;
    public TextView normalSleepTv;
    /**
     * Created once with the root view; holds the day's chart entries, totals, current day and the
     * view reference that updateDayValue reports through.
     */
    public SleepDayPresenter presenter;

    /**
     * Optional listener set from outside; every use is null-checked, so leaving it unset only
     * skips the notifications.
     */
    public IFragmentDetail detailCallback;

    /**
     * Inflates and binds only while rootView is still null, so a recreated view reuses the same
     * views, listeners and presenter instead of building a second presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sleep_day, null);
            getActivity();
            // The presenter is built before any view is bound and receives this fragment as its
            // view callback.
            presenter = new SleepDayPresenter(this);
            sleepDayView = rootView.findViewById(R.id.sleep_detail_day_view);
            dayStageTV = rootView.findViewById(R.id.sleep_day_detail_stage_value);
            stepProgressView1 = rootView.findViewById(R.id.sleep_detail_day_awake);
            stepProgressView2 = rootView.findViewById(R.id.sleep_detail_day_light);
            stepProgressView3 = rootView.findViewById(R.id.sleep_detail_day_deep);
            dayStageValueTV = rootView.findViewById(R.id.sleep_day_detail_value);
            tooLateLayout = rootView.findViewById(R.id.ll_sleep_too_later);
            sleepDeepLayout = rootView.findViewById(R.id.ll_deep_sleep);
            normalSleepTv = rootView.findViewById(R.id.tv_normal_sleep_desc);
            step1TV = rootView.findViewById(R.id.sleep_detail_day_awake_tv);
            step2TV = rootView.findViewById(R.id.sleep_detail_day_light_tv);
            step3TV = rootView.findViewById(R.id.sleep_detail_day_deep_tv);
            subIV = rootView.findViewById(R.id.sleep_detail_time_sub);
            addIV = rootView.findViewById(R.id.sleep_detail_time_add);
            timeTV = rootView.findViewById(R.id.sleep_detail_time_tv);
            noDataTV = rootView.findViewById(R.id.sleep_day_detail_no_data);
            analysisLinLayout = rootView.findViewById(R.id.sleep_day_detail_analysis_li);
            // Both arrows share this fragment's onClick, which tells them apart by view id.
            subIV.setOnClickListener(this);
            addIV.setOnClickListener(this);
            sleepDayView.setOnTouchCallBack(this);
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();
    }

    /**
     * Shows the score for a touched chart entry. An index inside chartInfos shows that entry's
     * value; an index past the end, or an empty or null list, shows 0. Example: with 3 entries,
     * index 2 shows entry 2 and index 3 shows 0. The value goes through presenter.view rather than
     * straight to showSleepScore, so nothing is shown once onDestroy has cleared it.
     */
    public void updateDayValue(int index) {
        if (presenter.chartInfos != null && presenter.chartInfos.size() > 0) {
            if (index < presenter.chartInfos.size()) {
                if (index <= presenter.chartInfos.size() - 1 && index >= 0) {
                    if (presenter.view != null)
                        presenter.view.showSleepScore(presenter.chartInfos.get(index).getValue());
                } else {
                    if (presenter.totalInfo != null) {
                        if (presenter.view != null)
                            presenter.view.showSleepScore(presenter.totalInfo.getTotalsleeptime());
                    }
                }
            } else {
                if (presenter.view != null)
                    presenter.view.showSleepScore(0);
            }
        } else {
            if (presenter.view != null)
                presenter.view.showSleepScore(0);
        }
        // Runs on every path, even when presenter.view is null.
        dayStageTV.setText(R.string.stage_sleep_time);
    }

    /**
     * Fills the whole day screen. states must not be null. The chart and rings are always updated,
     * but with totalInfo null the method shows the no-data text, writes 0 into the three stage
     * labels and returns before the analysis. deep sets the deep ring and also drives the
     * deep-sleep advice below.
     */
    @Override
    public void showSleepDay(final List<ChartInfo> states, SleepDBTotalInfo totalInfo, int deep, int light, int awake
            , String startTime, String endTime
            , long statTime) {
        timeTV.setText(StorageManager.formatTimestamp("yyyy/M/d", statTime));
        // sweepAngle is a plain field, so each view needs invalidate() to redraw.
        stepProgressView1.sweepAngle = awake;
        stepProgressView1.invalidate();
        stepProgressView2.sweepAngle = light;
        stepProgressView2.invalidate();
        stepProgressView3.sweepAngle = deep;
        stepProgressView3.invalidate();
        sleepDayView.startTimeText = startTime;
        sleepDayView.endTimeText = endTime;
        sleepDayView.setSleepDayParts(states);
        // Preselects the last chart entry; with an empty list the index passed is -1.
        sleepDayView.setInitIndex(states.size() - 1);

        if (totalInfo == null) {
            noDataTV.setVisibility(View.VISIBLE);
            analysisLinLayout.setVisibility(View.GONE);

            // Zero placeholders keep the stage labels from showing the previous day's durations.
            c0_2.styleSubstring(getActivity(), "0", "0", 1.78f, step1TV);
            c0_2.styleSubstring(getActivity(), "0", "0", 1.78f, step2TV);
            c0_2.styleSubstring(getActivity(), "0", "0", 1.78f, step3TV);

            return;
        } else {
            analysisLinLayout.setVisibility(View.VISIBLE);
            noDataTV.setVisibility(View.GONE);
        }

        /**
         * 判断睡眠时间
         */
        long startSleepTime;
        // Rebuilds the sleep start in seconds: the record's calendar day plus getStartsleeptime
        // minutes times 60. A start of 1080 minutes (18:00) or later is counted as the evening
        // before, so one day of 86400 seconds is taken off. Example: a start of 1380 (23:00) gives
        // the calendar day plus 82800 minus 86400, which is 23:00 on the previous day.
        startSleepTime = StorageManager.parseDateSeconds(totalInfo.getCalendar());
        startSleepTime += totalInfo.getStartsleeptime() * 60;
        if (totalInfo.getStartsleeptime() >= 1080)
            startSleepTime = startSleepTime - 86400;

        // Advice shows when sleep began no earlier than one hour before statTime, or when deep is
        // under 90. Each advice row is toggled on its own condition, so both can show together,
        // and the normal summary is hidden. statTime must use the same seconds scale as
        // startSleepTime. Example: a statTime of 23:00 flags any start from 22:00 on.
        if (startSleepTime >= statTime - 60 * 60 || deep < 90) {
            if (startSleepTime >= statTime - 60 * 60) { // 晚睡
                tooLateLayout.setVisibility(View.VISIBLE);
            } else {
                tooLateLayout.setVisibility(View.GONE);
            }

            if (deep < 90) { //深睡
                sleepDeepLayout.setVisibility(View.VISIBLE);
            } else {
                sleepDeepLayout.setVisibility(View.GONE);
            }
            normalSleepTv.setVisibility(View.GONE);
        } else { //正常睡眠
            normalSleepTv.setVisibility(View.VISIBLE);
            tooLateLayout.setVisibility(View.GONE);
            sleepDeepLayout.setVisibility(View.GONE);

            String hour1 = StorageManager.formatTimePart("h", totalInfo.getTotalsleeptime());
            String minute1 = StorageManager.formatTimePart("m", totalInfo.getTotalsleeptime());
            String hour2 = StorageManager.formatTimePart("h", totalInfo.getTotaldeepsleeptime());
            String minute2 = StorageManager.formatTimePart("m", totalInfo.getTotaldeepsleeptime());
            // normal_sleep_desc takes five values in order: the start time text, then the hours
            // and minutes of total sleep, then the hours and minutes of deep sleep.
            String desc = String.format(getString(R.string.normal_sleep_desc), startTime, hour1, minute1,hour2,minute2);
            normalSleepTv.setText(desc);
        }

        // Reached only with a non-null totalInfo; writes the awake, light and deep totals into the
        // three labels in black.
        c0_2.styleMinutesSeconds(getActivity(), totalInfo.getTotalawakesleeptime(), getResources().getColor(R.color.black), step1TV);
        c0_2.styleMinutesSeconds(getActivity(), totalInfo.getTotallightsleeptime(), getResources().getColor(R.color.black), step2TV);
        c0_2.styleMinutesSeconds(getActivity(), totalInfo.getTotaldeepsleeptime(), getResources().getColor(R.color.black), step3TV);
    }

    /**
     * Only logs the visibility change, and only after the view exists.
     */
    @Override
    public void lazyLoad(boolean isVisibleToUser) {
        if (rootView == null) {
            return;
        }
        Log.i("SleepDayFragment", "onFragmentVisibleChange: isVisible :" + isVisibleToUser);
    }

    /**
     * The sub arrow stays visible either way; the add arrow is shown only while isShow is true.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            subIV.setVisibility(View.VISIBLE);
            addIV.setVisibility(View.VISIBLE);
        } else {
            subIV.setVisibility(View.VISIBLE);
            addIV.setVisibility(View.GONE);
        }
    }

    /**
     * Formats value with the patterns "m" and "ss" into number, hour label, number, minute label.
     * The two numbers and the hour label then go to c0_2 for styling in color_333333 at a 2.1f
     * scale.
     */
    @Override
    public void showSleepScore(int value) {
        dayStageValueTV.setText("" + value);
        String hour = StorageManager.formatTimestamp("m", value);
        String minute = StorageManager.formatTimestamp("ss", value);
        String appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.color_333333), 2.1f, dayStageValueTV);
    }

    /**
     * Clearing presenter.view before the superclass call keeps updateDayValue from reaching
     * showSleepScore after destruction.
     */
    @Override
    public void onDestroy() {
        presenter.view = null;
        super.onDestroy();
    }

    /**
     * On each resume the score text is reset to a zero value in white, and only then does the
     * presenter reload, so a loaded score replaces the placeholder. Last, the listener gets
     * presenter.currentDayTime through onDateChanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        String hour = StorageManager.formatTimestamp("m", 0);
        String minute = StorageManager.formatTimestamp("ss", 0);
        String appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.white), 2.1f, dayStageValueTV);
        presenter.loadData();
        if (detailCallback != null)
            detailCallback.onDateChanged(presenter.currentDayTime);
    }

    /**
     * Moves the presenter one day back or forward. It then reports the new currentDayTime through
     * onTimeChanged, not through onDateChanged as onResume does.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sleep_detail_time_sub:
                presenter.shiftDay(-1);
                if (detailCallback != null)
                    detailCallback.onTimeChanged(presenter.currentDayTime);
                break;
            case R.id.sleep_detail_time_add:
                presenter.shiftDay(1);
                if (detailCallback != null)
                    detailCallback.onTimeChanged(presenter.currentDayTime);
                break;
        }
    }
}
