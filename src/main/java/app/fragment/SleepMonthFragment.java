/*
 * Shows sleep across a six-month span. A SleepMonthPresenter created in onCreateView builds the
 * month charts and calls back showSleepMonth for the chart and showMonthSelected for one month's
 * figures. On each resume the fragment blanks the totals, picks January–June or July–December from
 * presenter.currentMonthTime, moves that field to the start of the half-year and asks the
 * presenter to build the six months. The arrows call shiftMonth on the presenter, and onDestroy
 * clears presenter.view.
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
import com.zensatix.smart.mvp.watch.interfaces.ISleepMonthPresenter;
import com.zensatix.smart.mvp.watch.presenter.SleepMonthPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.SleepMonthView;

import java.util.ArrayList;
import java.util.List;

import app.log.StorageManager;
import ui.base.BaseFragment;

public class SleepMonthFragment extends BaseFragment implements SleepMonthView.SleepMonthTouchCallback, ISleepMonthPresenter {
    public TextView timeTV;
    public SleepMonthView sleepMonthView;
    /**
     * Total for the selected month; made INVISIBLE when there is no data.
     */
    public TextView totalTV;
    public TextView dayAvailTV;
    /**
     * showMonthSelected writes chartInfo's getDeepVail value into this view and getLightVail into
     * lightTV.
     */
    public TextView awakeTV;
    public TextView lightTV;
    public ImageView subIV, addIV;
    public TextView noDataTV;
    /**
     * These four views hold formatDurationLong text for the start, night start, end and night end
     * times.
     */
    public CustomTextView sleepStartTimeTV;
    public CustomTextView sleepStartLazyTimeTV;
    public CustomTextView sleepEndTimeTV;
    public CustomTextView sleepEndLazyTimeTV;
    /**
     * Holds currentMonthTime, which onResume reads and then overwrites, and the view reference
     * that onDestroy clears.
     */
    public SleepMonthPresenter presenter;

    /**
     * Only logs; unlike the day fragment, it does not check rootView first.
     */
    @Override
    public void lazyLoad(boolean isVisibleToUser) {
        Log.i("SleepMonthFragment", "onFragmentVisibleChange: isVisible :" + isVisibleToUser);
    }


    /**
     * Inflates and binds only while rootView is null, so a recreated view reuses the same
     * presenter and listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sleep_month, null);
            getActivity();
            presenter = new SleepMonthPresenter(this);
            sleepMonthView = rootView.findViewById(R.id.sleep_detail_month_view);
            LinearLayout shareLinearLayout = rootView.findViewById(R.id.sleep_month_detail_share_li);
            totalTV = rootView.findViewById(R.id.sleep_month_detail_value);
            subIV = rootView.findViewById(R.id.sleep_month_detail_time_sub);
            addIV = rootView.findViewById(R.id.sleep_month_detail_time_add);
            timeTV = rootView.findViewById(R.id.sleep_month_detail_time_tv);
            noDataTV = rootView.findViewById(R.id.sleep_month_detail_no_data);

            dayAvailTV = rootView.findViewById(R.id.sleep_month_detail_dav_vail);
            awakeTV = rootView.findViewById(R.id.sleep_detail_month_tv_1);
            lightTV = rootView.findViewById(R.id.sleep_detail_month_tv_2);

            sleepStartTimeTV = rootView.findViewById(R.id.sleep_detail_month_tv_3);
            sleepStartLazyTimeTV = rootView.findViewById(R.id.sleep_detail_month_tv_4);
            sleepEndTimeTV = rootView.findViewById(R.id.sleep_detail_month_tv_5);
            sleepEndLazyTimeTV = rootView.findViewById(R.id.sleep_detail_month_tv_6);
            // Both arrows are handled by onClick below, by view id.
            subIV.setOnClickListener(this);
            addIV.setOnClickListener(this);
            sleepMonthView.setOnTouchCallBack(this);

        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();
    }

    /**
     * With data, the chart, total and day labels are shown, and the chart gets the selected index,
     * the sleep time strings and the entries, in that order. Without data, the chart and total
     * become INVISIBLE and keep their layout space. The awake, light and four time labels get zero
     * placeholders, and dayAvailTV keeps whatever visibility it had.
     */
    @Override
    public void showSleepMonth(boolean hasData, List<ChartInfo> chartInfos, int index, String date, String[] sleepTimes) {
        timeTV.setText(date);
        if (hasData) {
            dayAvailTV.setVisibility(View.VISIBLE);
            totalTV.setVisibility(View.VISIBLE);
            sleepMonthView.setVisibility(View.VISIBLE);
            noDataTV.setVisibility(View.GONE);

            sleepMonthView.setInitIndex(index);
            sleepMonthView.setSleepTime(sleepTimes);
            sleepMonthView.setSleepDayInfoList(chartInfos);
        } else {
            sleepMonthView.setVisibility(View.INVISIBLE);
            noDataTV.setVisibility(View.VISIBLE);
            totalTV.setVisibility(View.INVISIBLE);
            // Built with the same m/ss formatting, black colour and 1.78f scale as
            // showMonthSelected, so the placeholder matches the style of a real value.
            String hour = StorageManager.formatTimestamp("m", 0);
            String minute = StorageManager.formatTimestamp("ss", 0);
            String appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                    .append(getActivity().getResources().getString(R.string.text_minute)).toString();
            c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                    , getActivity().getResources().getColor(R.color.black), 1.78f, awakeTV);

            hour = StorageManager.formatTimestamp("m", 0);
            minute = StorageManager.formatTimestamp("ss", 0);
            appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                    .append(getActivity().getResources().getString(R.string.text_minute)).toString();
            c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                    , getActivity().getResources().getColor(R.color.black), 1.78f, lightTV);

            sleepStartTimeTV.setText(StorageManager.formatDurationLong(0));
            sleepStartLazyTimeTV.setText(StorageManager.formatDurationLong(0));
            sleepEndTimeTV.setText(StorageManager.formatDurationLong(0));
            sleepEndLazyTimeTV.setText(StorageManager.formatDurationLong(0));

        }
    }

    /**
     * chartInfo must not be null. value goes into totalTV in color_333333 at 2.1f. The deep and
     * light values go into awakeTV and lightTV in black at 1.78f, followed by the four time
     * fields.
     */
    @Override
    public void showMonthSelected(int value, ChartInfo chartInfo) {
        String hour = StorageManager.formatTimestamp("m", value);
        String minute = StorageManager.formatTimestamp("ss", value);
        String appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.color_333333), 2.1f, totalTV);

        hour = StorageManager.formatTimestamp("m", chartInfo.getDeepVail());
        minute = StorageManager.formatTimestamp("ss", chartInfo.getDeepVail());
        appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.black), 1.78f, awakeTV);

        hour = StorageManager.formatTimestamp("m", chartInfo.getLightVail());
        minute = StorageManager.formatTimestamp("ss", chartInfo.getLightVail());
        appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.black), 1.78f, lightTV);

        sleepStartTimeTV.setText(StorageManager.formatDurationLong(chartInfo.getAtTheStartTime()));
        sleepStartLazyTimeTV.setText(StorageManager.formatDurationLong(chartInfo.getAtTheNightStartTime()));
        sleepEndTimeTV.setText(StorageManager.formatDurationLong(chartInfo.getAtTheEndTime()));
        sleepEndLazyTimeTV.setText(StorageManager.formatDurationLong(chartInfo.getAtTheNightEndTime()));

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

    @Override
    public void onDestroy() {
        // Cleared before the superclass call so the presenter no longer holds this fragment as its
        // view.
        presenter.view = null;
        super.onDestroy();
    }

    /**
     * Blanks totalTV in white and the awake and light labels in black, then derives the half-year
     * to build from presenter.currentMonthTime.
     */
    @Override
    public void onResume() {
        super.onResume();

        String hour = StorageManager.formatTimestamp("m", 0);
        String minute = StorageManager.formatTimestamp("ss", 0);
        String appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.white), 2.1f, totalTV);

        hour = StorageManager.formatTimestamp("m", 0);
        minute = StorageManager.formatTimestamp("ss", 0);
        appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.black), 1.78f, awakeTV);

        hour = StorageManager.formatTimestamp("m", 0);
        minute = StorageManager.formatTimestamp("ss", 0);
        appendContent = b0_2.e(hour).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minute)
                .append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), appendContent, getActivity().getResources().getString(R.string.text_hour_1), hour, minute
                , getActivity().getResources().getColor(R.color.black), 1.78f, lightTV);

        // Only a month part of 1 selects January to June; any other value selects July to December
        // of the same year. Example: a currentMonthTime in March builds July–December.
        int year = StorageManager.datePart("y", presenter.currentMonthTime);
        int month = StorageManager.datePart("m", presenter.currentMonthTime);
        ArrayList<Long> monthStarts = new ArrayList<>();
        int[] months;
        long endTime;
        long startTime;
        // The end time is the last second of June (30 days) or of December (31 days).
        if (month == 1) {
            startTime = StorageManager.monthStart(year, 1);
            endTime = StorageManager.monthStart(year, 6) + 2591999L;
            months = new int[]{1, 2, 3, 4, 5, 6};
            // currentMonthTime moves to the first month of the chosen half, so the next resume
            // starts from January or July.
            presenter.currentMonthTime = startTime;
        } else {
            startTime = StorageManager.monthStart(year, 7);
            endTime = StorageManager.monthStart(year, 12) + 2678399L;
            months = new int[]{7, 8, 9, 10, 11, 12};
            presenter.currentMonthTime = startTime;
        }
        // months always holds six entries, so monthStarts gets one start per month, in the same
        // order.
        for (int i = 0; i < 6; i++) {
            monthStarts.add(StorageManager.monthStart(year, months[i]));
        }
        // The presenter receives the year, the span bounds, the month numbers and their start
        // times together.
        presenter.buildMonthCharts(year, startTime, endTime, months, monthStarts);
    }

    /**
     * Moves the presenter one month back or forward; unlike the day fragment, no listener is
     * notified.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sleep_month_detail_time_sub:
                presenter.shiftMonth(-1);
                break;
            case R.id.sleep_month_detail_time_add:
                presenter.shiftMonth(1);
                break;
        }
    }

}
