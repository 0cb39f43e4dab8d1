/*
 * Shows a full-width month calendar popup that marks the days holding sleep records for the
 * connected watch, pages back and forward by month without passing the current month, and fades
 * the host activity's window. setDate loads year, month, todayKey and selectedDates, and the month
 * buttons reuse those fields, so setDate must run first. Day taps go to a SleepDateSelectListener
 * built with this popup.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.calendar.CalendarDay;
import app.device.BleManager;
import app.log.StorageManager;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.SleepDBTotalInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.SleepTotalDao;
import com.zensatix.smart.ui.activity.watch.SleepDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SleepCalendarPopup extends PopupWindow implements View.OnClickListener {
    public View contentView;
    public static interface SleepPopupHost {}

    /**
     * Must be the SleepDetailActivity by the time dismiss runs, since dismiss casts it to that
     * class.
     */
    public SleepPopupHost host;
    public CalendarView calendarView;
    public TextView timeText;
    public ImageView subButton;
    public ImageView addButton;

    /**
     * Shown month, 1 to 12 once normalized; onClick steps it before handing it to the calendar
     * view, so it can be 0 or 13 in between.
     */
    public int year;
    public int month;

    public ArrayList selectedDates = null;
    public int currentYear = 0;
    public int currentMonth = 0;
    /**
     * Key for the first of the current month; the forward button compares the next month's key
     * with it to stop at the current month.
     */
    public long todayKey = 0;

    public CalendarDay checkDay;
    public SleepTotalDao sleepDao;


    public SleepCalendarPopup(Context context) {
        super(context);

        contentView = LayoutInflater.from(context).inflate(R.layout.pop_calendarview, null);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(false);

        sleepDao = BaseDaoFactory.INSTANCE.getDao(SleepTotalDao.class, SleepDBTotalInfo.class);

        RelativeLayout pop_rl = this.contentView.findViewById(R.id.pop_rl);

        subButton = contentView.findViewById(R.id.pop_time_sub);
        addButton = contentView.findViewById(R.id.pop_time_add);
        timeText = contentView.findViewById(R.id.pop_time_tv);
        calendarView = contentView.findViewById(R.id.pop_calendarview);

        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        this.contentView.findViewById(R.id.pop_cancel).setOnClickListener(this);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendarView.setOnItemClickListener(new SleepDateSelectListener(this));
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_calendar_anim_style);
        ColorDrawable dw = new ColorDrawable(-1);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Wraps an out-of-range month into the adjacent year and refreshes the label: month 0 becomes
     * 12 of the previous year, 13 becomes 1 of the next. An in-range argument leaves this.month as
     * it is, so callers assign the field first, as onClick does.
     */
    public final void normalizeMonth(int month) {
        // 当月份小于1时自动往前调整
        if (month < 1) {
            this.month = 12;
            this.year--;
        }
        // 当月份大于12时自动往后调整
        if (month >  12) {
            this.month = 1;
            this.year++;
        }
        timeText.setText(year + "/" + this.month);
    }

    /**
     * 获得有睡眠记录的日期列表
     */
    public final ArrayList getRecordedDates(int year, int month) {
        int[] pattern = StorageManager.daysOfMonth(year, month);
        Log.e("OxCalendarViewPop", "月天数：" + pattern.length);
        // The range runs from the parse of day 01 to the parse of the last day, taken as the
        // length of the daysOfMonth array; months below 10 get a leading zero, so 3 becomes 03.
        long startTm = StorageManager.parseDateSecondsWithPattern(year + "-" + (month > 9 ? "" : "0") + month + "-01", "yyyy-MM-dd");
        long endTm = StorageManager.parseDateSecondsWithPattern(year + "-" + (month > 9 ? "" : "0") + month + "-" + (pattern.length), "yyyy-MM-dd");
        // Matches only records of the watch whose MAC BleManager reports, with bt_time between the
        // two bounds inclusive.
        List<SleepDBTotalInfo> runWalkData = sleepDao.query(" bt_time >= " + startTm + " and bt_time <=" + endTm + " and bt_mac = '" + BleManager.getInstance().getBtMac() + "' order by bt_time");
        ArrayList<String> dates = new ArrayList<>();
        Set<String> dateSet = new HashSet<>();
        if (runWalkData.size() > 0) {
            for (int i = 0; i < runWalkData.size(); i++) {
                // Formatting, parsing and formatting again reduces each bt_time to its yyyy-MM-dd
                // string; the set keeps one entry when several records share a day.
                String date = StorageManager.formatDate("yyyy-MM-dd", StorageManager.parseDateSecondsWithPattern(StorageManager.formatDate("yyyy-MM-dd", runWalkData.get(i).getBt_time()), "yyyy-MM-dd"));
                dateSet.add(date);
            }
            // Copied from a HashSet, the days come in no set order rather than bt_time order; no
            // records gives an empty list.
            dates.addAll(dateSet);
            for (int i = 0; i < dates.size(); i++) {
                Log.e("OxCalendarViewPop", dates.get(i));
            }
        }
        return dates;
    }

    //目前选中时间
    public final void setDate(int year, int month, int day) {
        currentYear = StorageManager.datePart("y", System.currentTimeMillis() / 1000);
        currentMonth = StorageManager.datePart("m", System.currentTimeMillis() / 1000);
        // Both keys are the year, the month padded to two digits and a literal 1, parsed with
        // yyyyMMdd, so the requested and current months compare as numbers; forward is hidden for
        // the current month or later.
        todayKey = StorageManager.parseDateSecondsWithPattern(currentYear + (currentMonth > 9 ? "" : "0") + currentMonth + "1", "yyyyMMdd");
        long currentKey = StorageManager.parseDateSecondsWithPattern(year + (month > 9 ? "" : "0") + month + "1", "yyyyMMdd");
        if (currentKey > todayKey) {
            addButton.setVisibility(View.INVISIBLE);
        } else if (currentKey == todayKey) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }

        checkDay = new CalendarDay();
        checkDay.day = day;
        // Selected day in epoch milliseconds: year, padded month and padded day are parsed to
        // seconds and multiplied by 1000; day 7 is written 07.
        checkDay.timeMillis = StorageManager.parseDateSecondsWithPattern(year + "" + (month > 9 ? month + "" : "0" + month) + (day > 9 ? day+"" : "0" + day), "yyyyMMdd") * 1000;

        this.year = year;
        this.month = month;

        selectedDates = getRecordedDates(year, month);
        calendarView.showMonth(year, month, selectedDates);
        calendarView.setCheckDay(checkDay);

        this.timeText.setText(this.year + "/" + this.month);
    }

    /**
     * Fades the window alpha over 400 ms in one run, 1 to 0.7 when opening and 0.7 to 1 when
     * closing; a WindowAlphaUpdater built from the window's attributes and the activity receives
     * every frame.
     */
    public static void dimBackground(final Activity activity, final boolean isOpen) {
        float f1, f2;
        if (isOpen) {
            f1 = 1f;
            f2 = 0.7f;
        } else {
            f1 = 0.7f;
            f2 = 1f;
        }
        final WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(f1, f2);
        valueAnimator.setDuration(400);
        valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new WindowAlphaUpdater(layoutParams, activity));
        valueAnimator.start();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        dimBackground((SleepDetailActivity) host, false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_time_sub: {
                selectedDates.clear();
                // --month changes the field before the query, so the query and showMonth see the
                // new number; wrapping into the previous year happens afterwards in
                // normalizeMonth, from the month the calendar view reports.
                ArrayList date = getRecordedDates(year, --month);
                selectedDates = date;
                calendarView.showMonth(year, month, selectedDates);
                year = calendarView.getYear();
                month = calendarView.getMonth();
                normalizeMonth(month);
                addButton.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.pop_time_add: {
                // Compares the next month's key with todayKey before moving: past the current
                // month it hides forward and stays; landing on the current month it hides forward
                // and still moves; an earlier month keeps it visible.
                if (StorageManager.parseDateSecondsWithPattern(year + (month + 1 > 9 ? "" : "0") + (month + 1) + "1", "yyyyMMdd") > todayKey) {
                    addButton.setVisibility(View.INVISIBLE);
                    break;
                } else if (StorageManager.parseDateSecondsWithPattern(year + (month + 1 > 9 ? "" : "0") + (month + 1) + "1", "yyyyMMdd") == todayKey) {
                    addButton.setVisibility(View.INVISIBLE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
                ArrayList date1 = getRecordedDates(year, ++month);
                selectedDates = date1;
                calendarView.showMonth(year, month, selectedDates);
                year = calendarView.getYear();
                month = calendarView.getMonth();
                normalizeMonth(month);
                break;
            }
            case R.id.pop_cancel:
                dismiss();
                break;
        }
    }
}
