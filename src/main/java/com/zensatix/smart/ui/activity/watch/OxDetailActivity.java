/*
 * Shows one selected day's oxygen readings as a chart, minimum and maximum labels and a list of
 * records, and lets the user start or stop a measurement on the connected device.
 * OxDetailPresenter does the loading and measuring and reports back through the IOxDetailPresenter
 * methods implemented here (showOxDetail, showOxDay, showOxList, showOxDate, showOxTitle,
 * showLoading, onPrevDay, onNextDay). The activity also reads presenter state directly: testing,
 * selectedTime, chartList, dbRecords and view. initData must run before onPageResumed, because it
 * creates the presenter, views and popup used there. onDestroy detaches the activity from the
 * presenter.
 */
package com.zensatix.smart.ui.activity.watch;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.activity.z_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.watch.adapter.OxDetailAdapter;
import ui.base.BaseActivity;
import androidx.core.content.ContextCompat;
import app.device.BleManager;
import app.dialog.BottomSelectDialog;
import app.event.BleEventDispatcher;
import app.ime.MultiCallback;
import app.popup.LoadingDialog;
import app.popup.OxCalendarPopup;
import app.popup.TipsDialog;
import app.log.StorageManager;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.mvp.watch.interfaces.IOxDetailPresenter;
import com.zensatix.smart.mvp.watch.presenter.OxDetailPresenter;
import com.zensatix.smart.ui.view.CustomTextView;
import com.zensatix.smart.ui.view.watch.OxDayView;
import com.zensatix.smart.utils.ImageLoadUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import com.zensatix.smart.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the chart's touch callback and as the calendar popup's host, so
 * all three report into this one instance.
 */
public class OxDetailActivity extends BaseActivity implements IOxDetailPresenter, OxDayView.TouchCallBack, OxCalendarPopup.OxPopupHost {
    public TextView moreView;
    public TextView timeView;
    public TextView checkStartView;
    public OxDayView dayView;
    public ImageView testImageView;
    public TextView dayTimeView;
    public CustomTextView valueView;
    public LinearLayout cardLayout;
    public RelativeLayout testLayout;
    public TextView todayView;
    public TextView minView;
    public TextView maxView;
    public RecyclerView dayRecyclerView;
    public OxDetailAdapter dayAdapter;
    /**
     * Raw list handed to dayAdapter by reference; it is refilled in place with clear and addAll
     * rather than replaced, so the adapter keeps showing the same object.
     */
    public ArrayList dataList;
    public ImageView timeSubView;
    public ImageView timeAddView;
    public TextView unitView;


    public static final int DEFAULT_CODE = 0;
    public OxDetailPresenter presenter;
    public OxCalendarPopup calendarPopup;
    /**
     * One reusable dialog for short messages; some branches create a fresh TipsDialog instead.
     */
    public TipsDialog toast;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ox_detail;
    }


    @Override
    public final void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_fafafa));
    }

    @Override
    public final void initData() {
        dayRecyclerView = findViewById(R.id.ox_detail_day_rcv);

        presenter = new OxDetailPresenter(this, this);
        toast = new TipsDialog(this);
        moreView = findViewById(R.id.ox_detail_more);
        minView = findViewById(R.id.ox_detail_min);
        maxView = findViewById(R.id.ox_detail_max);
        dayView = findViewById(R.id.ox_detail_day_view);
        valueView = findViewById(R.id.ox_detail_value);
        dayTimeView = findViewById(R.id.ox_detail_day_time);
        timeView = findViewById(R.id.ox_detail_time_tv);
        LinearLayout shareLayout = findViewById(R.id.ox_detail_share_li);
        checkStartView = findViewById(R.id.ox_detail_check_start);
        testImageView = findViewById(R.id.iv_test_ox);
        cardLayout = findViewById(R.id.ox_detail_card_li);
        testLayout = findViewById(R.id.ox_detail_test_li);
        todayView = findViewById(R.id.ox_detail_today_tv);
        unitView = findViewById(R.id.ox_detail_unit);
        timeSubView = findViewById(R.id.ox_detail_time_sub);
        timeAddView = findViewById(R.id.ox_detail_time_add);
        checkStartView.setOnClickListener(this);
        findViewById(R.id.ox_detail_back).setOnClickListener(this);
        findViewById(R.id.ox_detail_calendar).setOnClickListener(this);
        findViewById(R.id.ox_detail_time_sub).setOnClickListener(this);
        findViewById(R.id.ox_detail_time_add).setOnClickListener(this);
        moreView.setOnClickListener(this);
        dayView.setOnTouchCallBack(this);
        // The list must exist before the adapter is built, since the adapter is given this exact
        // instance.
        dataList = new ArrayList();
        dayAdapter = new OxDetailAdapter(this, dataList);
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dayRecyclerView.setAdapter(dayAdapter);

        calendarPopup = new OxCalendarPopup(this);
        // Setting host lets the popup call back into this activity; the arrow images are set on
        // the popup's own buttons.
        calendarPopup.host = this;
        calendarPopup.subButton.setImageResource(R.mipmap.hr_button_before);
        calendarPopup.addButton.setImageResource(R.mipmap.hr_button_next);
    }

    @Override
    public final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ox_detail_back:
                // While the presenter reports a running test, leaving is blocked and a message is
                // shown; the hardware back key is handled the same way in onKeyDown.
                if (presenter.testing) {
                    toast.showMessage(R.string.text_test_ing);
                } else {
                    finish();
                }
                break;
            case R.id.ox_detail_time_sub:
                // Steps the selected day back by one; the add button below steps it forward by
                // one.
                presenter.changeDay(-1);
                break;
            case R.id.ox_detail_time_add:
                presenter.changeDay(1);
                break;
            case R.id.ox_detail_check_start:
                // When StorageManager.isRapidCallDefault() returns true, the start button does
                // nothing.
                if (StorageManager.isRapidCallDefault()) return;
                if (!BleManager.getInstance().isConnected()) {
                    new TipsDialog(this).showMessageFor(getResources().getString(R.string.ble_disconnect), 1000L);
                } else {
                    // The button's label doubles as its state: emotion_check starts a test,
                    // emotion_stop_check stops it, and emotion_check_finish resets the screen to
                    // the card view. onNextDay switches the label to emotion_stop_check, and
                    // showOxDate sets it back.
                    if (checkStartView.getText().toString().equals(getResources().getString(R.string.emotion_check))) {
                        // The "is_ox_test_hint" preference defaults to true, so the guide dialog
                        // appears until that preference is set to false; otherwise the test starts
                        // straight away.
                        if ((boolean) PreferenceHelper.getValue(AppApplication.instance, "is_ox_test_hint", true)) {
                            BottomSelectDialog guideDialog = new BottomSelectDialog();
                            guideDialog.layoutId = R.layout.dialog_ox_test_guide;
                            guideDialog.selectListener = (holder, dialog) -> {
                                    // "I am ready", "Do not show again" and the picture (MultiCallback's default binder)
                                    new MultiCallback(8, OxDetailActivity.this).onItemSelected(holder, dialog);
                                    // Confirming closes the guide, shows the loading dialog and
                                    // starts the test; the loading dialog is later dismissed by
                                    // onNextDay, onPrevDay or showOxTitle.
                                    holder.findView(R.id.btn_confirm).setOnClickListener(v1 -> {
                                        dialog.dismiss();
                                        LoadingDialog.showLoading(OxDetailActivity.this);
                                        presenter.startTest(true);
                                    });
                            };
                            guideDialog.margin = 27;
                            guideDialog.cancelable = true;
                            guideDialog.show(getSupportFragmentManager());

                        } else {
                            LoadingDialog.showLoading(OxDetailActivity.this);
                            presenter.startTest(true);
                        }
                    } else if (checkStartView.getText().toString().equals(getResources().getString(R.string.emotion_stop_check))) {
                        presenter.startTest(false);
                    } else if (checkStartView.getText().toString().equals(getResources().getString(R.string.emotion_check_finish))) {
                        checkStartView.setText(getResources().getString(R.string.emotion_check));
                        cardLayout.setVisibility(View.VISIBLE);
                        testLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ox_detail_calendar:
                // The popup is reset to the presenter's selected day before it opens, so it always
                // starts on the day currently shown; dimWindow darkens the activity behind it.
                long time1 = presenter.selectedTime;
                calendarPopup.initDay(StorageManager.datePart("y", time1), StorageManager.datePart("m", time1), StorageManager.datePart("d", time1));
                calendarPopup.showAtLocation((View) findViewById(R.id.ox_detail_calendar), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                OxCalendarPopup.dimWindow(this, true);
                break;
            case R.id.ox_detail_more:
                // "More" hides itself and swaps the list rows for the presenter's full dbRecords,
                // using the same callback path the presenter uses.
                moreView.setVisibility(View.GONE);
                OxDetailPresenter oxPresenter = presenter;
                IOxDetailPresenter callback = oxPresenter.view;
                if (callback != null) {
                    callback.showOxList(oxPresenter.dbRecords);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onPageResumed() {
        // Data is reloaded on every resume, and the calendar is re-synced to selectedTime after
        // loadData is called.
        presenter.loadData();
        // The chart gets 120 * 24 = 2880 sections and right-axis labels from 100 down to 70.
        dayView.setSection(120 * 24);
        dayView.setRightTexts(new String[]{"100", "90", "80", "70"});
        long time2 = presenter.selectedTime;
        calendarPopup.initDay(StorageManager.datePart("y", time2), StorageManager.datePart("m", time2), StorageManager.datePart("d", time2));
    }

    @Override
    public final void showOxDetail(List<ChartInfo> chartList, long selectDate, int dayMax, int dayMin, int position, List<OxDetailDbInfo> showList, List<OxDetailDbInfo> todayList) {
        // The More link appears only when today has more than five records, e.g. six records show
        // it and five hide it.
        if (todayList != null && todayList.size() > 5) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        String s = String.format(getResources().getString(R.string.today_data), todayList.size() + "");
        // The chart starts at the presenter's position only when today has records; otherwise it
        // starts at index 0.
        if (todayList.size() > 0) {
            dayView.setInitIndex(position);
        } else {
            dayView.setInitIndex(0);
        }
        todayView.setText(s);
        dayView.setOsInfoList(chartList);
        // Both labels are first reset to the "- -" placeholder, then overwritten only for positive
        // values, so a minimum or maximum of 0 keeps the placeholder; dayMin 95 becomes "95%".
        c0_2.styleSubstring(this, "- -", "- -", 1.78f, minView);
        c0_2.styleSubstring(this, "- -", "- -", 1.78f, maxView);
        if (dayMin > 0) {
            c0_2.styleSubstring(this, dayMin + "%", z_2.g("", dayMin), 1.78f, minView);
        }
        if (dayMax > 0) {
            c0_2.styleSubstring(this, dayMax + "%", z_2.g("", dayMax), 1.78f, maxView);
        }
        // The selected date is shown as year/month/day with no leading zeros on month or day.
        timeView.setText(StorageManager.formatTimestamp("yyyy/M/d", selectDate));
        // The adapter's shared list is refilled in place, so the adapter sees the new rows without
        // being replaced.
        dataList.clear();
        dataList.addAll(showList);
        dayAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showOxDate(String time) {
        // Returns the screen from the test view to the card view; an empty or null time also shows
        // the emotion_error_9 message for 1500 ms.
        checkStartView.setText(getResources().getString(R.string.emotion_check));
        cardLayout.setVisibility(View.VISIBLE);
        testLayout.setVisibility(View.GONE);
        if (TextUtils.isEmpty(time)) {
            new TipsDialog(this).showMessageFor(getResources().getString(R.string.emotion_error_9), 1500L);
        }
    }

    @Override
    public final void showOxTitle(String title) {
        // Clears any loading dialog left by starting a test before showing the title for 1500 ms.
        LoadingDialog.dismissLoading(this);
        toast.showMessageFor(title, 1500L);
    }

    @Override
    public final void showOxDay(String oxValue, long dayTime) {
        // A positive dayTime shows the value, the formatted duration in parentheses and the unit;
        // 0 or less shows the "- -" placeholder and hides the unit, which is the case
        // onPositionSelected produces with 0L.
        if (dayTime > 0) {
            dayTimeView.setText("(" + StorageManager.formatDurationLong(dayTime) + ")");
            valueView.setText(oxValue);
            unitView.setVisibility(View.VISIBLE);
        } else {
            dayTimeView.setText("");
            valueView.setText("- -");
            unitView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showOxList(List<OxDetailDbInfo> list) {
        dataList.clear();
        dataList.addAll(list);
        dayAdapter.notifyDataSetChanged();
    }

    @Override
    public final void showLoading(boolean hasRight) {
        // The previous-day arrow is always visible; the next-day arrow shows only when hasRight is
        // true.
        if (hasRight) {
            timeSubView.setVisibility(View.VISIBLE);
            timeAddView.setVisibility(View.VISIBLE);
        } else {
            timeSubView.setVisibility(View.VISIBLE);
            timeAddView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPrevDay() {
        Log.e("OxDetailActivity", "停止测量：超时");

        // Reports a measurement timeout: the loading dialog is closed and the text_time_out
        // message is shown.
        LoadingDialog.dismissLoading(this);
        toast.showMessage(R.string.text_time_out);
    }

    @Override
    public final void onNextDay() {
        Log.e("OxDetailActivity", "开始测量");
        // Switches to the running-test view: the button label becomes the stop label, the animated
        // image loads, and the card is swapped for the test layout.
        LoadingDialog.dismissLoading(this);
        checkStartView.setText(getResources().getString(R.string.emotion_stop_check));
        ImageLoadUtils.loadGifImage(this, R.mipmap.test_ox, testImageView);
        cardLayout.setVisibility(View.GONE);
        testLayout.setVisibility(View.VISIBLE);
    }

    // Shows the value of the touched chart point, or a placeholder when the position has none.
    public final void onPositionSelected(int position) {
        // Reads the presenter's chartList directly and does nothing when it is null or empty. With
        // ten points, positions 1 to 9 show that point's value and timestamp, while 0, 10 or
        // higher get "--" with 0L. The result goes through presenter.view, which is null after
        // onDestroy.
        OxDetailPresenter oxPresenter = this.presenter;
        ArrayList chartList = oxPresenter.chartList;
        if (chartList != null && chartList.size() > 0) {
            if (position < oxPresenter.chartList.size() && position > 0) {
                IOxDetailPresenter callback = oxPresenter.view;
                if (callback != null) {
                    callback.showOxDay("" + ((ChartInfo) oxPresenter.chartList.get(position)).getValue(),
                            ((ChartInfo) oxPresenter.chartList.get(position)).getTimestamp());
                }
            } else {
                IOxDetailPresenter callback = oxPresenter.view;
                if (callback != null) {
                    callback.showOxDay("--", 0L);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        OxDetailPresenter oxPresenter = this.presenter;
        // Nulling view stops the callback paths here, which check it for null, from reaching a
        // destroyed activity; the presenter is also removed from BLE event delivery before the
        // superclass tears down.
        oxPresenter.view = null;
        BleEventDispatcher.getInstance().unregister(oxPresenter);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed (true) while a test runs; otherwise the activity finishes before the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (presenter.testing) {
                toast.showMessage(R.string.text_test_ing);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


}
