/*
 * Shows one week of sleep data, with a chart, two formatted durations, four summary lines and a
 * selected-value line. onCreateView builds the widgets and a SleepWeekPresenter once and reuses
 * them through rootView. onResume resets the value line and asks the presenter to load data. The
 * presenter then calls back showSleepWeek, showLoading and showWeekSelected. The previous and next
 * buttons move the week through presenter.shiftWeek, and onDestroy detaches the fragment from the
 * presenter.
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
import com.zensatix.smart.mvp.watch.interfaces.ISleepWeekPresenter;
import com.zensatix.smart.mvp.watch.presenter.SleepWeekPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.SleepWeekView;

import java.util.List;

import app.log.StorageManager;
import ui.base.BaseFragment;

/**
 * 睡眠周详情
 */
public class SleepWeekFragment extends BaseFragment implements ISleepWeekPresenter, SleepWeekView.SleepWeekTouchCallback {

    public TextView timeTextView;
    public TextView noDataTextView;
    public TextView weekTextView1;
    public TextView weekTextView2;
    public CustomTextView summaryTextOne;
    public CustomTextView summaryTextTwo;
    public CustomTextView summaryTextThree;
    public CustomTextView summaryTextFour;
    public SleepWeekView sleepWeekView;
    public ImageView timeAddButton;
    public ImageView timeSubButton;
    /**
     * Value line for the chosen duration: reset on every resume, refreshed by showWeekSelected,
     * and hidden while the week has no data.
     */
    public TextView valueTextView;
    /**
     * Created together with the first inflate of rootView; its view field is cleared in onDestroy.
     */
    public SleepWeekPresenter presenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lookups, listeners and the presenter are set up only the first time; later calls return
        // the cached rootView with the same widgets and presenter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_sleep_week, null);
            getActivity();
            presenter = new SleepWeekPresenter(this);
            sleepWeekView = rootView.findViewById(R.id.sleep_detail_week_view);
            timeSubButton = rootView.findViewById(R.id.sleep_week_detail_time_sub);
            timeTextView = rootView.findViewById(R.id.sleep_week_detail_time_tv);
            noDataTextView = rootView.findViewById(R.id.sleep_week_detail_no_data);
            LinearLayout shareLl = rootView.findViewById(R.id.sleep_week_detail_share_li);
            weekTextView1 = rootView.findViewById(R.id.sleep_detail_week_tv_1);
            weekTextView2 = rootView.findViewById(R.id.sleep_detail_week_tv_2);
            summaryTextOne = rootView.findViewById(R.id.sleep_detail_week_tv_3);
            summaryTextTwo = rootView.findViewById(R.id.sleep_detail_week_tv_4);
            summaryTextThree = rootView.findViewById(R.id.sleep_detail_week_tv_5);
            summaryTextFour = rootView.findViewById(R.id.sleep_detail_week_tv_6);
            timeAddButton = rootView.findViewById(R.id.sleep_week_detail_time_add);
            valueTextView = rootView.findViewById(R.id.sleep_week_detail_value);
            // Both arrow buttons route to this fragment's onClick, which tells them apart by view
            // id.
            timeSubButton.setOnClickListener(this);
            timeAddButton.setOnClickListener(this);
            // Touch events on the chart come back to this fragment through SleepWeekTouchCallback.
            sleepWeekView.setOnTouchCallBack(this);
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
        // Apart from the null guard, the visibility change is only logged; nothing is loaded here.
        Log.i("SleepWeekFragment", "onFragmentVisibleChange: isVisible :" + isVisible);
    }

    @Override
    public final void onClick(View v) {
        // The add arrow moves the presenter one week forward and the sub arrow one week back; any
        // other id is ignored.
        switch (v.getId()) {
            case R.id.sleep_week_detail_time_add:
                presenter.shiftWeek(1);
                break;
            case R.id.sleep_week_detail_time_sub:
                presenter.shiftWeek(-1);
                break;

        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        // Before data arrives, the value line shows a zero duration, so the previous week's
        // selection is not left on screen.
        String hourValue = StorageManager.formatTimestamp("m", 0L);
        String minuteValue = StorageManager.formatTimestamp("ss", 0L);
        // The text is hour value, hour label, minute value, minute label; it is passed to
        // c0_2.styleTwoSubstrings with the hour label, both values, white and 2.1f.
        c0_2.styleTwoSubstrings(getActivity(), b0_2.e(hourValue).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minuteValue).append(getActivity().getResources().getString(R.string.text_minute)).toString(), getActivity().getResources().getString(R.string.text_hour_1), hourValue, minuteValue, getActivity().getResources().getColor(R.color.white), 2.1f, valueTextView);
        // Runs on every resume, so returning to the fragment reloads the current week.
        presenter.loadData();
    }

    @Override
    public final void onDestroy() {
        // Nulling the presenter's view before super lets presenter code find no view after
        // destruction; StepDayFragment's onClick shows the null check on presenter.view.
        presenter.view = null;
        super.onDestroy();
    }

    @Override
    public final void showSleepWeek(boolean hasData, List<ChartInfo> infoList, int initIndex, String[] weekDays, int firstDuration, int secondDuration, String summaryOne, String summaryTwo, String summaryThree, String summaryFour) {
        // The title is the first chart entry's timestamp in yyyy/M/d, a dash, then the last label
        // in weekDays; an empty infoList or weekDays throws here.
        timeTextView.setText(StorageManager.formatTimestamp("yyyy/M/d", infoList.get(0).getTimestamp()) +
                "-" + weekDays[weekDays.length - 1]);

        String value = "";
        // Widened to long for formatTimestamp; the second duration below takes the same path with
        // an explicit cast.
        long duration = firstDuration;
        String hourValue = StorageManager.formatTimestamp("m", duration);
        String minuteValue = StorageManager.formatTimestamp("ss", duration);
        value = b0_2.e(hourValue).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minuteValue).
                append(getActivity().getResources().getString(R.string.text_minute)).toString();
        // Same text layout as in onResume, but black and 1.78f, for the first weekly figure.
        c0_2.styleTwoSubstrings(getActivity(), value, getActivity().getResources().getString(R.string.text_hour_1), hourValue, minuteValue, getActivity().getResources().getColor(R.color.black), 1.78f, weekTextView1);

        hourValue = StorageManager.formatTimestamp("m", (long) secondDuration);
        minuteValue = StorageManager.formatTimestamp("ss", (long) secondDuration);
        value = b0_2.e(hourValue).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minuteValue).
                append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), value, getActivity().getResources().getString(R.string.text_hour_1), hourValue, minuteValue, getActivity().getResources().getColor(R.color.black), 1.78f, weekTextView2);


        // Summaries are set before the hasData check, so they show even for a week with no sleep.
        summaryTextOne.setText(summaryOne);
        summaryTextTwo.setText(summaryTwo);
        summaryTextThree.setText(summaryThree);
        summaryTextFour.setText(summaryFour);

        //本周无睡眠
        if (!hasData) {
            // INVISIBLE rather than GONE keeps the chart's and value line's space in the layout
            // while the no-data text shows.
            sleepWeekView.setVisibility(View.INVISIBLE);
            noDataTextView.setVisibility(View.VISIBLE);
            valueTextView.setVisibility(View.INVISIBLE);
        } else {
            sleepWeekView.setVisibility(View.VISIBLE);
            valueTextView.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
            // The chart gets its day labels and initial index before the data list.
            sleepWeekView.setSleepTime(weekDays);
            sleepWeekView.setInitIndex(initIndex);
            sleepWeekView.setSleepDayInfoList(infoList);
        }
    }

    @Override
    public final void showLoading(boolean isNew) {
        // Both arrows show when isNew is true; otherwise the forward arrow is removed (GONE) and
        // only the back arrow stays.
        if (isNew) {
            timeSubButton.setVisibility(View.VISIBLE);
            timeAddButton.setVisibility(View.VISIBLE);
        } else {
            timeSubButton.setVisibility(View.VISIBLE);
            timeAddButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showWeekSelected(int value) {

        String text = "";
        // The selected value is formatted like the weekly figures, but drawn in color_333333 at
        // 2.1f into the value line.
        long duration = value;
        String hourValue = StorageManager.formatTimestamp("m", duration);
        String minuteValue = StorageManager.formatTimestamp("ss", duration);
        text = b0_2.e(hourValue).append(getActivity().getResources().getString(R.string.text_hour_1)).append(minuteValue).
                append(getActivity().getResources().getString(R.string.text_minute)).toString();
        c0_2.styleTwoSubstrings(getActivity(), text, getActivity().getResources().getString(R.string.text_hour_1), hourValue, minuteValue, getActivity().getResources().getColor(R.color.color_333333), 2.1f, valueTextView);
    }
}
