/*
 * Shows a full-width month calendar popup that marks days holding step records for the connected
 * watch and moves back and forward by month, stopping at the current month, while fading the host
 * StepDetailActivity's window. setDate must run before the month buttons, since they use the year,
 * month, todayKey and selectedDates it sets. Day taps go to a StepDateListener, which reloads the
 * activity's day and dismisses this popup.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.zensatix.smart.bean.watch.StepRunWalkInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.StepRunWalkDao;
import com.zensatix.smart.ui.activity.watch.StepDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class StepCalendarPopup extends PopupWindow implements View.OnClickListener {

    public static interface StepPopupHost {}

    /**
     * Cast to StepDetailActivity in dismiss and in StepDateListener, so it must be that activity
     * before either runs.
     */
    public StepPopupHost host;
    public CalendarView calendarView;
    public TextView timeText;
    public ImageView subButton;
    public ImageView addButton;

    public int year;
    public int month;

    public ArrayList selectedDates = null;

    public int currentYear = 0;
    public int currentMonth = 0;

    /**
     * Key for the first of the current month, set by setDate and compared with the next month's
     * key when moving forward.
     */
    public long todayKey = 0;
    public CalendarDay checkDay;
    public StepRunWalkDao stepDao;
    public View contentView;


    public StepCalendarPopup(Context context) {
        super(context);

        this.contentView = LayoutInflater.from(context).inflate(
                R.layout.pop_calendarview, null);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(false);

        stepDao = BaseDaoFactory.INSTANCE.getDao(StepRunWalkDao.class, StepRunWalkInfo.class);

        RelativeLayout pop_rl = contentView.findViewById(R.id.pop_rl);
        subButton = contentView.findViewById(R.id.pop_time_sub);
        addButton = contentView.findViewById(R.id.pop_time_add);

        timeText = contentView.findViewById(R.id.pop_time_tv);
        calendarView = contentView.findViewById(R.id.pop_calendarview);

        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        contentView.findViewById(R.id.pop_cancel).setOnClickListener(this);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendarView.setOnItemClickListener(new StepDateListener(this));
        // 设置SelectPicPopupWindow的View
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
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
     * Wraps the month into the neighbouring year and refreshes the label, so 0 gives 12 of the
     * previous year and 13 gives 1 of the next; an in-range argument leaves this.month unchanged.
     */
    public final void normalizeMonth(int month) {
        // 当月份小于1时自动往前调整
        if (month < 1) {
            this.month = 12;
            this.year--;
        }
        // 当月份大于12时自动往后调整
        if (month > 12) {
            this.month = 1;
            this.year++;
        }
        timeText.setText(year + "/" + this.month);
    }

    public final ArrayList getRecordedDates(int year, int month) {
        int[] pattern = StorageManager.daysOfMonth(year, month);

        // Months below 10 are zero-padded, so month 4 yields a string ending in -04-01.
        long startTm = StorageManager.parseDateSecondsWithPattern(year + "-" + (month > 9 ? "" : "0") + month + "-01", "yyyy-MM-dd");
        // The end is the parse of the month's last day plus 86400 seconds, one day, and the query
        // uses < on it, so the last day's records are included through its end.
        long endTm = StorageManager.parseDateSecondsWithPattern(year + "-" + (month > 9 ? "" : "0") + month + "-" + (pattern.length), "yyyy-MM-dd") + 86400;
        // Only rows for the MAC that BleManager reports are returned, ordered by bt_time.
        List<StepRunWalkInfo> stepRunWalkData = stepDao.query(" bt_time >= " + startTm + " and bt_time < " + endTm + " and bt_mac = '" + BleManager.getInstance().getBtMac() + "' order by bt_time");
        ArrayList<String> dates = new ArrayList<>();

        Set<String> dateSet = new HashSet<>();
        if (stepRunWalkData.size() > 0) {
            for (int i = 0; i < stepRunWalkData.size(); i++) {
                // Each bt_time is formatted to yyyy-MM-dd, parsed and formatted again, leaving its
                // day string; the set collapses several records on one day to one entry.
                String date = StorageManager.formatDate("yyyy-MM-dd", StorageManager.parseDateSecondsWithPattern(StorageManager.formatDate("yyyy-MM-dd", stepRunWalkData.get(i).getBt_time()), "yyyy-MM-dd"));
                dateSet.add(date);
            }
            // HashSet order is not bt_time order; with no rows the list is empty, never null.
            dates.addAll(dateSet);
        }
        return dates;
    }

    //目前选中时间
    public final void setDate(int year, int month, int day) {
        currentYear = StorageManager.datePart("y", System.currentTimeMillis() / 1000);
        currentMonth = StorageManager.datePart("m", System.currentTimeMillis() / 1000);

        // Both keys are the year, the two-digit month and a trailing 1 parsed with yyyyMMdd,
        // letting the current and requested months compare numerically; forward shows only for
        // earlier months.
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
        // Epoch milliseconds of the selected day: year, padded month and padded day parsed to
        // seconds, times 1000; day 5 becomes 05.
        checkDay.timeMillis = StorageManager.parseDateSecondsWithPattern(year + "" + (month > 9 ? month + "" : "0" + month) + (day > 9 ? day+"" : "0" + day), "yyyyMMdd") * 1000;

        this.year = year;
        this.month = month;

        selectedDates = getRecordedDates(year, month);
        calendarView.showMonth(year, month, selectedDates);
        calendarView.setCheckDay(checkDay);

        this.timeText.setText(this.year + "/" + this.month);
    }

    /**
     * Fades the window alpha over 400 ms, one run, 1 to 0.7 on open and 0.7 to 1 on close;
     * AnimUpdateListener in mode 0 writes each value into the window's attributes and reapplies
     * them.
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
        valueAnimator.addUpdateListener(new AnimUpdateListener(0, layoutParams, activity));
        valueAnimator.start();
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        StepDetailActivity activity = (StepDetailActivity)host;
        // Restores full opacity on every dismiss, including the one StepDateListener makes after a
        // day is chosen.
        dimBackground(activity, false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
       case R.id.pop_cancel:
           dismiss();
           break;
       case R.id.pop_time_sub: {
           selectedDates.clear();
           // --month updates the field before the query, so the query and showMonth use the new
           // month; year wrapping comes afterwards via normalizeMonth on the month the calendar
           // view reports.
           ArrayList date = getRecordedDates(year, --month);
           selectedDates = date;
           calendarView.showMonth(year, month, selectedDates);
           year = calendarView.getYear();
           month = calendarView.getMonth();
           normalizeMonth(month);
           addButton.setVisibility(View.VISIBLE);
           break;
       }
       case R.id.pop_time_add:

           // The next month's key is checked before moving: later than the current month hides
           // forward and leaves the view as is; equal hides forward but moves; earlier leaves it
           // visible.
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
    }
}
