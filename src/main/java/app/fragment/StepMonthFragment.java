/*
 * Shows steps for a half-year as a month chart plus total steps, valid steps, distance and
 * calories. onCreateView builds the widgets and a StepMonthPresenter once. onResume works out
 * January–June or July–December from presenter.monthStartTime, stores that half's start back in
 * the presenter and asks it to load the chart. The presenter answers through showStepMonth,
 * showStepSummary and showLoading, and the arrows call shiftMonth with plus or minus one.
 */
package app.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.b0_2;
import androidx.activity.c0_2;
import androidx.activity.z_2;

import app.callbacks.WatchFaceHelper;

import com.zensatix.smart.R;
import com.zensatix.smart.mvp.watch.interfaces.IStepMonthPresenter;
import com.zensatix.smart.mvp.watch.presenter.StepMonthPresenter;
import com.zensatix.smart.ui.view.watch.StepMonthView;

import java.util.ArrayList;
import java.util.List;

import app.log.StorageManager;
import ui.base.BaseFragment;

/**
 * 步数月
 */
public class StepMonthFragment extends BaseFragment implements IStepMonthPresenter, StepMonthView.MonthTouchCallBack {
    public StepMonthView monthView;
    public TextView valueText;
    public ImageView timeAddButton;
    public ImageView timeSubButton;
    public TextView timeText;
    public StepMonthPresenter presenter;
    public TextView validText;
    public TextView distanceText;
    public TextView kcalText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only on the first inflate; later calls reuse rootView, the widgets and the
        // presenter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_month, null);
            monthView = rootView.findViewById(R.id.fm_step_month_view);
            timeSubButton = rootView.findViewById(R.id.step_detail_month_time_sub);
            timeAddButton = rootView.findViewById(R.id.step_detail_month_time_add);
            timeText = rootView.findViewById(R.id.step_detail_month_time_tv);
            valueText = rootView.findViewById(R.id.step_detail_month_value);
            validText = rootView.findViewById(R.id.step_month_vail);
            distanceText = rootView.findViewById(R.id.step_month_dis);
            kcalText = rootView.findViewById(R.id.step_month_kcal);
            monthView.setOnTouchCallBack(this);
            timeSubButton.setOnClickListener(this);
            timeAddButton.setOnClickListener(this);
            getActivity();
            presenter = new StepMonthPresenter(this);
        }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();
    }

    /**
     * onFragmentVisibleChange
     *
     * @param isVisible 是否可见
     */
    @Override
    public final void lazyLoad(boolean isVisible) {
        if (rootView == null) {//避免调用上下时fragment没有被初始化导致空指针
            return;
        }
        Log.i("SleepWeekFragment", "onFragmentVisibleChange: isVisible" + isVisible);
    }

    @Override
    public final void showLoading(boolean isNew) {
        if (isNew) {
            timeSubButton.setVisibility(View.VISIBLE);
            timeAddButton.setVisibility(View.VISIBLE);
        } else {
            timeSubButton.setVisibility(View.VISIBLE);
            timeAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showStepSummary(String step, String distance, float cal, String distanceUnit) {
        valueText.setText(step);
        // validText gets the step string plus the step unit, styled with z_2.h("", step) at 2.0f,
        // while valueText shows the step string alone.
        c0_2.styleSubstring(getActivity(), b0_2.e(step).append(getResources().getString(R.string.step_detail_unit)).toString(), z_2.h("", step),
                2.0f, validText);

        c0_2.styleSubstring(getActivity(), WatchFaceHelper.concat(distance, distanceUnit), distance, 1.78f, distanceText);

        // The float cal turns into text by concatenation, so 12.5f becomes "12.5" plus the unit;
        // "" + cal gives the same form for the styled part.
        c0_2.styleSubstring(getActivity(), cal + getResources().getString(R.string.step_kcal_unit), "" + cal, 1.78f, kcalText);

    }

    @Override
    public final void showStepMonth(List infoList, int maxSteps, int xMax, float standardRate, String time, String[] monthDays) {
        timeText.setText(time);
        // standardRate goes to currentRatio, xMax to currentValue and maxSteps to setInitIndex;
        // the data list is set last.
        monthView.currentRatio = standardRate;
        monthView.currentValue = xMax;
        monthView.setSleepTime(monthDays);
        monthView.setInitIndex(maxSteps);
        monthView.setStepDayInfoList(infoList);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Year and month both come from the presenter's current start time, so the half-year
        // follows where shiftMonth left it.
        int year = StorageManager.datePart("y", presenter.monthStartTime);
        int month = StorageManager.datePart("m", presenter.monthStartTime);
        long monthStartTime;
        long monthEndTime;
        ArrayList<Long> monthStartTimeList = new ArrayList<Long>();
        int[] sixMonth;
        //第一半年
        if (month == 1) {
            monthStartTime = StorageManager.monthStart(year, 1);
            // The end is June's start plus 30 × 86,400 = 2,592,000 (60·60·24 per day) minus 1, the
            // last unit before the thirtieth day ends.
            monthEndTime = StorageManager.monthStart(year, 6) + 60L * 60 * 24 * 30 - 1;

            sixMonth = new int[]{1, 2, 3, 4, 5, 6};
            for (int i = 0; i < 6; i++) {
                monthStartTimeList.add(StorageManager.monthStart(year, sixMonth[i]));
            }
            // Stores the half-year start, so the next resume gets the same month from datePart and
            // picks the same half.
            presenter.monthStartTime = monthStartTime;
        }
        //第二半年
        else {
            monthStartTime = StorageManager.monthStart(year, 7);
            // December gets 31 days: 31 × 86,400 = 2,678,400 added, minus 1.
            monthEndTime = StorageManager.monthStart(year, 12) + 60L * 60 * 24 * 31 - 1;
            sixMonth = new int[]{7, 8, 9, 10, 11, 12};
            for (int i = 0; i < 6; i++) {
                monthStartTimeList.add(StorageManager.monthStart(year, sixMonth[i]));
            }
            presenter.monthStartTime = monthStartTime;
        }
        // The presenter gets the year, the inclusive range, the six month numbers and the six
        // month starts, listed in the same order.
        presenter.loadChartData(year, monthStartTime, monthEndTime, sixMonth, monthStartTimeList);
    }

    @Override
    public final void onDestroy() {
        presenter.view = null;
        super.onDestroy();
    }


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_detail_month_time_add:
                presenter.shiftMonth(1);
                break;
            case R.id.step_detail_month_time_sub:
                presenter.shiftMonth(-1);
                break;
        }
    }
}
