/*
 * Shows one day of steps: a chart, distance, calories, the date and a list of run/walk records.
 * onCreateView binds the widgets, wires the arrows, chart and "check more" to this fragment and
 * makes a StepDayPresenter. onActivityCreated attaches a list adapter. onResume loads the day and
 * reports presenter.dayStartTime to an optional IFragmentDetail listener. The presenter fills the
 * screen through showStepDay, showStepDate, showRunWalkList and showLoading; the arrows shift the
 * day by one and report the new time.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.mvp.watch.interfaces.IFragmentDetail;
import com.zensatix.smart.mvp.watch.interfaces.IStepDayPresenter;
import com.zensatix.smart.mvp.watch.presenter.StepDayPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.StepDayView;

import app.watch.adapter.StepRunAdapter;

import java.util.ArrayList;
import java.util.List;

import app.log.StorageManager;
import ui.base.BaseFragment;

/**
 * 步数日
 */
public class StepDayFragment extends BaseFragment implements IStepDayPresenter, StepDayView.StepDayTouchCallback {


    public StepDayView stepDayView;
    public CustomTextView stepValueText;
    public ImageView timeAddButton;
    public ImageView timeSubButton;
    public TextView timeText;
    /**
     * Public and possibly null; every use checks it first.
     */
    public IFragmentDetail detailListener;
    public StepDayPresenter presenter;
    public CustomTextView distanceText;
    public CustomTextView kcalText;
    public RecyclerView stepRecyclerView;
    public StepRunAdapter stepAdapter;
    /**
     * Shared with stepAdapter: updates clear and refill this same instance, then notify the
     * adapter, so it must not be replaced.
     */
    public ArrayList stepList;
    public TextView distanceUnitText;
    public TextView checkMoreText;
    public LinearLayout moreLayout;
    public TextView todayDataText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_day, null);
        }
        // Unlike the other step fragments, lookups, listeners and presenter creation run on every
        // call, even when rootView is reused, so each call makes a new presenter.
        stepRecyclerView = rootView.findViewById(R.id.step_day_rcv);
        stepDayView = rootView.findViewById(R.id.fm_step_day_view);
        stepValueText = rootView.findViewById(R.id.step_detail_day_value);
        distanceText = rootView.findViewById(R.id.step_detail_day_dis);
        distanceUnitText = rootView.findViewById(R.id.step_detail_day_dis_util);
        kcalText = rootView.findViewById(R.id.step_detail_day_kcal);
        timeSubButton = rootView.findViewById(R.id.step_detail_time_sub);
        timeAddButton = rootView.findViewById(R.id.step_detail_time_add);
        timeText = rootView.findViewById(R.id.step_detail_time_tv);
        checkMoreText = rootView.findViewById(R.id.step_day_check_more);
        moreLayout = rootView.findViewById(R.id.step_day_more_li);
        todayDataText = rootView.findViewById(R.id.step_today_data);


        timeSubButton.setOnClickListener(this);
        timeAddButton.setOnClickListener(this);
        stepDayView.setOnTouchCallBack(this);
        checkMoreText.setOnClickListener(this);
        getActivity();
        presenter = new StepDayPresenter(this);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();
        // The list and adapter exist only from here on; showStepDay or showRunWalkList before this
        // point would find stepList null.
        stepList = new ArrayList();
        stepAdapter = new StepRunAdapter(getActivity(), stepList);
        stepRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        stepRecyclerView.setAdapter(stepAdapter);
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
    public final void onResume() {
        super.onResume();
        // dayStartTime is read only after loadDayData returns, so the listener gets the value the
        // presenter holds after loading.
        presenter.loadDayData();
        if (detailListener != null) {
            detailListener.onDateChanged(presenter.dayStartTime);
        }
    }

    @Override
    public final void onDestroy() {
        presenter.view = null;
        super.onDestroy();
    }

    @Override
    public final void showStepDate(String value) {
        stepValueText.setText(value);
    }

    @Override
    public final void showStepDay(List infoList, int index, String step, String kcal, ArrayList runWalkInfoList, ArrayList dayRunWalkInfoList,
                            long dayStartTime, String distanceUtil) {
        //步数是否能满标
        stepDayView.setStandardRate(1f);
        // Chart data is set before the initial index.
        stepDayView.setStepDayInfoList(infoList);
        stepDayView.setInitIndex(index);
        // The step argument is shown in distanceText, beside distanceUtil as its unit.
        distanceText.setText(step);
        distanceUnitText.setText(distanceUtil);
        kcalText.setText(kcal);
        timeText.setText(StorageManager.formatTimestamp("yyyy/M/d", dayStartTime));

        // The "more" row appears only when the day has over five records: 6 shows it, 5 hides it.
        if (dayRunWalkInfoList.size() > 5) {
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        // The count comes from dayRunWalkInfoList, while the list below is filled from
        // runWalkInfoList; for 6 records the string gets "6".
        String todayData = String.format(getResources().getString(R.string.today_data), dayRunWalkInfoList.size() + "");
        todayDataText.setText(todayData);
        stepList.clear();
        stepList.addAll(runWalkInfoList);
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showRunWalkList(List<StepRunWalkInfo> stepRunWalkInfoList) {
        // Replaces the shown list and hides the "more" row; the row comes back only when
        // showStepDay runs again with over five records.
        stepList.clear();
        stepList.addAll(stepRunWalkInfoList);
        stepAdapter.notifyDataSetChanged();
        moreLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_detail_time_add:
                // After the day shifts, the listener gets onTimeChanged with the new start, while
                // onResume reports through onDateChanged instead.
                presenter.shiftDay(1);
                if (detailListener != null) {
                    detailListener.onTimeChanged(presenter.dayStartTime);
                }
                break;
            case R.id.step_detail_time_sub:
                presenter.shiftDay(-1);
                if (detailListener != null) {
                    detailListener.onTimeChanged(presenter.dayStartTime);
                }
                break;

            case R.id.step_day_check_more: {
                // presenter.view is this fragment until onDestroy nulls it, so after destruction
                // the tap does nothing.
                IStepDayPresenter view = presenter.view;
                if (view != null) {
                    // Expands the list to presenter.validRecords through the same callback the
                    // presenter uses.
                    view.showRunWalkList(presenter.validRecords);
                }
                break;
            }
        }
    }

}
