/*
 * Shows one week of steps: a chart, a date range, valid steps, distance and calories. onCreateView
 * binds the widgets, wires the arrows and chart to this fragment and makes a StepWeekPresenter.
 * onResume calls loadWeekData, and the presenter fills the screen through showStepWeek,
 * showStepDate and showLoading. The arrows call changeWeek with minus or plus one, and onDestroy
 * detaches the fragment from the presenter.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.activity.z_2;

import app.callbacks.WatchFaceHelper;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.mvp.watch.interfaces.IStepWeekPresenter;
import com.zensatix.smart.mvp.watch.presenter.StepWeekPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.StepWeekView;

import java.util.List;

import app.log.StorageManager;
import ui.base.BaseFragment;

/**
 * 步数周
 */
public class StepWeekFragment extends BaseFragment implements IStepWeekPresenter, StepWeekView.WeekTouchCallBack {
    public StepWeekPresenter presenter;
    public StepWeekView weekView;
    public ImageView timeAddButton;
    public ImageView timeSubButton;
    public TextView timeText;
    public CustomTextView valueText;
    public TextView validText;
    public TextView distanceText;
    public TextView kcalText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the inflate is guarded; lookups, listeners and a new presenter run on every call,
        // even when rootView is reused.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_step_week, null);
        }
        getActivity();
        presenter = new StepWeekPresenter(this);
        valueText = rootView.findViewById(R.id.step_detail_week_value);
        validText = rootView.findViewById(R.id.step_week_vail);
        distanceText = rootView.findViewById(R.id.step_week_dis);
        kcalText = rootView.findViewById(R.id.step_week_kcal);
        weekView = rootView.findViewById(R.id.fm_step_week_view);
        timeText = rootView.findViewById(R.id.step_detail_week_time_tv);
        timeSubButton = rootView.findViewById(R.id.step_detail_week_time_sub);
        timeAddButton = rootView.findViewById(R.id.step_detail_week_time_add);
        timeSubButton.setOnClickListener(this);
        timeAddButton.setOnClickListener(this);
        weekView.setOnTouchCallBack(this);
        return rootView;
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
        // Reloads the week on every resume.
        presenter.loadWeekData();
    }

    @Override
    public final void onDestroy() {
        presenter.view = null;
        super.onDestroy();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public final void showStepWeek(List<ChartInfo> infoList, int initIndex, float rate, int xMax, String[] timeText, int validStep, String distance, float kcal, String distanceUnit) {
        // The title is the first entry's timestamp in yyyy/M/d, a dash and the last label of the
        // timeText array; either being empty throws.
        this.timeText.setText(StorageManager.formatTimestamp("yyyy/M/d", infoList.get(0).getTimestamp()) +
                "-" + timeText[timeText.length - 1]);
        // The chart's index, ratio, value and labels are set before its data list.
        weekView.setInitIndex(initIndex);
        weekView.currentRatio = rate;
        weekView.currentValue = xMax;
        weekView.setSleepTime(timeText);
        weekView.setStepDayInfoList(infoList);
        //设值和高亮
        c0_2.styleSubstring(getActivity(), validStep + getResources().getString(R.string.step_detail_unit), z_2.g("", validStep), 1.78f, validText);

        //设置距离
        c0_2.styleSubstring(getActivity(), WatchFaceHelper.concat(distance, distanceUnit), z_2.h("", distance), 1.78f, distanceText);

        //设置能量
        c0_2.styleSubstring(getActivity(), kcal + getResources().getString(R.string.step_kcal_unit), "" + kcal, 1.78f, kcalText);

    }

    @Override
    public final void showStepDate(String value) {
        // Shows the string the presenter passes in, in the large value line.
        valueText.setText(value);
    }


    @Override
    public final void onClick(View v) {
        // The sub arrow moves one week back and the add arrow one week forward; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.step_detail_week_time_sub:
                presenter.changeWeek(-1);
                break;
            case R.id.step_detail_week_time_add:
                presenter.changeWeek(1);
                break;
        }
    }
}
