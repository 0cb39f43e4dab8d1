/*
 * Month calendar popup backed by OxDetailDao records: it shows one month in a CalendarView with
 * the days that hold records for the connected device, and lets the user page by month no later
 * than the current month. initDay seeds year, month and markedDays; the back and forward buttons
 * then change month, re-query, and let changeMonth wrap it. Date taps go to an
 * OxDateSelectListener, and closing the popup fades the host window back in through dimWindow.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.z_2;

import app.calendar.CalendarDay;
import app.device.BleManager;
import app.log.StorageManager;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.OxDetailDbInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.OxDetailDao;
import com.zensatix.smart.ui.activity.watch.OxDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;

public final class OxCalendarPopup extends PopupWindow implements View.OnClickListener {
    /**
     * host is cast to OxDetailActivity in dismiss and by the date listener, so it must be set to
     * one before either runs.
     */
    public OxPopupHost host; public View contentView;
    public OxDetailDao dao;
    public ImageView subButton; public ImageView addButton;
    public TextView timeText; public CalendarView calendarView;
    public CalendarDay checkDay;
    /**
     * markedDays starts null and is filled by initDay; the back button clears it, so initDay must
     * run before any button press.
     */
    public int year; public ArrayList markedDays = null; public int curYear = 0;
    /**
     * todayMillis is in seconds despite its name: the start of day 1 of the current month, the
     * limit for paging forward.
     */
    public int curMonth = 0; public long todayMillis = 0L; public int month;


    public OxCalendarPopup(Context mContext) {
        super(mContext);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_calendarview, null);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(false);
        dao = BaseDaoFactory.INSTANCE.getDao(OxDetailDao.class, OxDetailDbInfo.class);
        RelativeLayout layout = contentView.findViewById(R.id.pop_rl);
        subButton = contentView.findViewById(R.id.pop_time_sub);
        addButton = contentView.findViewById(R.id.pop_time_add);
        timeText = contentView.findViewById(R.id.pop_time_tv);
        calendarView = contentView.findViewById(R.id.pop_calendarview);
        subButton.setOnClickListener(this); addButton.setOnClickListener(this); contentView.findViewById(R.id.pop_cancel).setOnClickListener(this);
        final String str = "yyyy-MM-dd";
        new SimpleDateFormat(str);
        calendarView.setOnItemClickListener(new OxDateSelectListener(this));
        setContentView(contentView);
        // Full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
        setWidth(-1); setHeight(-2); setFocusable(true);
        setAnimationStyle(R.style.pop_calendar_anim_style);
        // Opaque white background; -1 is 0xFFFFFFFF as ARGB.
        setBackgroundDrawable(new ColorDrawable(-1));
    }

    /**
     * dimming true animates window alpha from 1.0 to 0.7, false from 0.7 to 1.0, each over 400 ms
     * with no repeat; WindowAlphaUpdater writes every frame to the window.
     */
    public static void dimWindow(Activity activity, boolean dimming) {
        float from = dimming ? 1.0f : 0.7f;
        float to = dimming ? 0.7f : 1.0f;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{from, to});
        valueAnimator.setDuration(400); valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new WindowAlphaUpdater(params, activity));
        valueAnimator.start();
    }

    /**
     * Keeps month within 1..12 by carrying into year, then redraws the label: 0 becomes 12 of the
     * year before, 13 becomes 1 of the year after.
     */
    public final void changeMonth(int month) {
        if (month < 1) { this.month = 12; year--; }
        if (month > 12) { this.month = 1; year++; }
        timeText.setText(year + "/" + this.month);
    }

    /**
     * Builds the month's record days for the current MAC as distinct yyyy-MM-dd strings in HashSet
     * order; the list is empty when no record falls in the month.
     */
    public final ArrayList queryMarkedDays(int year, int month) {
        ArrayList result = new ArrayList();
        int[] days = StorageManager.daysOfMonth(year, month);
        Log.e("OxCalendarViewPop", "月天数：" + days.length);
        String monthPrefix = year + "-" + (month > 9 ? "" : "0") + month;
        // Start bound: seconds at the first of the month; month 7 gives the prefix "Y-07".
        long start = StorageManager.parseDateSecondsWithPattern(monthPrefix + "-01", "yyyy-MM-dd");
        // exclusive end: one day after the last day of the month
        long end = StorageManager.parseDateSecondsWithPattern(monthPrefix + "-" + days.length, "yyyy-MM-dd") + 86400;
        // Uses the half-open range [start, end); days.length serves as the last day, so for a
        // 31-entry array end is the start of day 31 plus 86400 seconds.
        ArrayList<OxDetailDbInfo> records = (ArrayList<OxDetailDbInfo>) dao.query(" bt_time >= " + start + " and bt_time < " + end + " and bt_mac = '" + BleManager.getInstance().getBtMac() + "' order by bt_time");
        HashSet set = new HashSet();
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); ++i) {
                // Round-tripping through yyyy-MM-dd drops the time of day, so records on the same
                // day collapse into one set entry.
                set.add(StorageManager.formatDate("yyyy-MM-dd",
                        StorageManager.parseDateSecondsWithPattern(
                                StorageManager.formatDate("yyyy-MM-dd", records.get(i).getBt_time()),
                                "yyyy-MM-dd"
                        )
                ));
            }
            result.addAll(set);
            for (int i = 0; i < result.size(); ++i) {
                Log.e("OxCalendarViewPop", (String) result.get(i));
            }
        }
        return result;
    }

    /**
     * Prepares the popup for year, month and day: sets the forward-paging limit and button, the
     * selected day and the month's marked days, then draws the calendar and label.
     */
    public final void initDay(int year, int month, int day) {
        curYear = StorageManager.datePart("y", System.currentTimeMillis()/1000L);
        curMonth = StorageManager.datePart("m", System.currentTimeMillis()/1000L);
        todayMillis = StorageManager.parseDateSecondsWithPattern(curYear + "" + (curMonth > 9 ? "" : "0") + curMonth + "1", "yyyyMMdd");
        long ts = StorageManager.parseDateSecondsWithPattern(year + "" + (month > 9 ? "" : "0") + month + "1", "yyyyMMdd");
        // Forward stays visible only for a month before the current one; at or after it the button
        // is hidden.
        if (ts <= todayMillis) {
            if (ts == todayMillis) addButton.setVisibility(View.INVISIBLE);
            else addButton.setVisibility(View.VISIBLE);
        } else addButton.setVisibility(View.INVISIBLE);

        checkDay = new CalendarDay();
        checkDay.day = day;
        // checkDay.timeMillis is the chosen day's start in milliseconds, seconds times 1000.
        checkDay.timeMillis = StorageManager.parseDateSecondsWithPattern(year + "" + (month > 9 ? month + "" : "0" + month)
                + (day > 9 ? z_2.g("", day) : z_2.g("0", day)), "yyyyMMdd") * 1000L;
        this.year = year; this.month = month;                               //传递初始参数
        markedDays = queryMarkedDays(year, month);
        calendarView.showMonth(year, month, markedDays);
        calendarView.setCheckDay(checkDay);                     //设置当前天是为选择
        timeText.setText(this.year + "/" + this.month);                      //设置时间
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Fades the host window back to full alpha once the popup is gone.
        dimWindow((OxDetailActivity) this.host, false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop_cancel:
                this.dismiss();
                break;
            case R.id.pop_time_add:
                // Seconds at the first of the next month; the step is taken only if that is not
                // after the current month's start.
                long ts = StorageManager.parseDateSecondsWithPattern(year + "" + (month + 1 > 9 ? "" : "0") + (month + 1) + "1", "yyyyMMdd");
                if (ts <= todayMillis) {
                    // Landing on the current month hides forward, since nothing later may be
                    // shown.
                    if (ts == todayMillis) {
                        addButton.setVisibility(View.INVISIBLE);
                    } else {
                        addButton.setVisibility(View.VISIBLE);
                    }
                    ++month;
                    markedDays = queryMarkedDays(year, month);
                    calendarView.showMonth(this.year, this.month, markedDays);
                    // The view's year and month are read back after showMonth and passed through
                    // changeMonth, which wraps 13 to 1 of the next year.
                    this.year = calendarView.getYear();
                    this.month = calendarView.getMonth();
                    this.changeMonth(this.month);
                    break;
                }
                // Next month lies in the future: no step, and forward is hidden.
                addButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.pop_time_sub:
                // Previous month: re-query and redraw, then changeMonth wraps 0 to 12 of the year
                // before.
                markedDays.clear();
                --month;
                markedDays = queryMarkedDays(year, month);
                calendarView.showMonth(this.year, this.month, markedDays);
                this.year = calendarView.getYear();
                this.month = calendarView.getMonth();
                this.changeMonth(this.month);
                // Every earlier month is before the current one, so forward becomes available
                // again.
                addButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface OxPopupHost {}

}
