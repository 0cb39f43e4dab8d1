/*
 * Month calendar popup over HrDetailDao records: it shows one month in a CalendarView, passes it
 * the days that hold records for the connected device, and lets the user page back and forward by
 * month. initDay must run first; it seeds year, month and markedDays, which the month buttons then
 * change and re-query. Paging forward stops at the current month, tracked through todayMillis and
 * the add button's visibility. A DatePickListener handles date taps, and dismissing fades the host
 * window back in through dimWindow.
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
import com.zensatix.smart.bean.watch.HrDetailInfo;
import com.zensatix.smart.db.watch.BaseDaoFactory;
import com.zensatix.smart.db.watch.HrDetailDao;
import com.zensatix.smart.ui.activity.watch.HrDetailActivity;
import com.zensatix.smart.ui.view.watch.calendar.CalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;

public final class HrCalendarPopup extends PopupWindow implements View.OnClickListener {
    /**
     * host must be set to an HrDetailActivity before dismiss runs, because dismiss casts it to
     * that type.
     */
    public HrPopupHost host; public View contentView;
    public HrDetailDao dao;
    public ImageView subButton; public ImageView addButton;
    public TextView timeText; public CalendarView calendarView; public TextView cancelButton;
    public CalendarDay checkDay;
    /**
     * markedDays holds distinct yyyy-MM-dd strings and stays null until initDay runs; the back
     * button clears it, so it must not be pressed before then.
     */
    public int year; public ArrayList markedDays = null; public int curYear = 0;
    /**
     * todayMillis holds seconds, not milliseconds: the start of day 1 of the current month, used
     * as the upper limit for paging forward.
     */
    public int curMonth = 0; public long todayMillis = 0L; public int month;

    public HrCalendarPopup(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_calendarview, null);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(false);
        dao = BaseDaoFactory.INSTANCE.getDao(HrDetailDao.class, HrDetailInfo.class);
        RelativeLayout layout = contentView.findViewById(R.id.pop_rl);
        subButton = contentView.findViewById(R.id.pop_time_sub);
        addButton = contentView.findViewById(R.id.pop_time_add);
        timeText = contentView.findViewById(R.id.pop_time_tv);
        calendarView = contentView.findViewById(R.id.pop_calendarview);
        cancelButton = contentView.findViewById(R.id.pop_cancel);
        subButton.setOnClickListener(this); addButton.setOnClickListener(this); cancelButton.setOnClickListener(this);
        final String str = "yyyy-MM-dd";
        new SimpleDateFormat(str);
        calendarView.setOnItemClickListener(new DatePickListener(this));
        setContentView(contentView);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and the content's height.
        setWidth(-1); setHeight(-2); setFocusable(true);
        setAnimationStyle(R.style.pop_calendar_anim_style);
        // -1 as an ARGB int is opaque white.
        setBackgroundDrawable(new ColorDrawable(-1));
    }

    /**
     * Fades the activity window's alpha over 400 ms, from 1.0 to 0.7 when dimming is true and from
     * 0.7 back to 1.0 when false; the update listener applies each frame.
     */
    public static void dimWindow(Activity activity, boolean dimming) {
        float from = dimming ? 1.0f : 0.7f;
        float to = dimming ? 0.7f : 1.0f;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{from, to});
        valueAnimator.setDuration(400); valueAnimator.setRepeatCount(0);
        valueAnimator.addUpdateListener(new DialogDimAnimator(params, activity));
        valueAnimator.start();
    }

    /**
     * Wraps the month field into 1..12 and carries into year, then refreshes the label; for
     * example 0 becomes month 12 of the previous year and 13 becomes month 1 of the next. A value
     * already in range leaves month and year unchanged.
     */
    public final void changeMonth(int month) {
        if (month < 1) { this.month = 12; year--; }
        if (month > 12) { this.month = 1; year++; }
        timeText.setText(year + "/" + this.month);
    }

    /**
     * Returns the distinct days, as yyyy-MM-dd strings, that have at least one record for the
     * current device's MAC within the month; the list is empty when there are none, and its order
     * follows the HashSet, not time.
     */
    public final ArrayList queryMarkedDays(int year, int month) {
        ArrayList result = new ArrayList();
        int[] days = StorageManager.daysOfMonth(year, month);
        // Zero-pads the month so the prefix parses as yyyy-MM-dd: month 3 gives "Y-03", month 11
        // gives "Y-11".
        String monthPrefix = year + "-" + (month > 9 ? "" : "0") + month;
        long start = StorageManager.parseDateSecondsWithPattern(monthPrefix + "-01", "yyyy-MM-dd");
        // exclusive end: one day after the last day of the month
        long end = StorageManager.parseDateSecondsWithPattern(monthPrefix + "-" + days.length, "yyyy-MM-dd") + 86400L;
        // The query covers bt_time in the half-open range [start, end) for the connected device;
        // days.length serves as the last day number, so a 30-entry array gives end = seconds of
        // day 30 plus 86400.
        ArrayList<HrDetailInfo> records = (ArrayList<HrDetailInfo>) dao.query(" bt_time >=" + start + " and bt_time < " + end + " and bt_mac = '" + BleManager.getInstance().getBtMac() + "' order by bt_time");
        HashSet set = new HashSet();
        if (records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                // Each bt_time is formatted to a date, parsed back and formatted again, so all
                // records of one day reduce to the same string and the set keeps one entry per
                // day.
                set.add(StorageManager.formatDate("yyyy-MM-dd",
                        StorageManager.parseDateSecondsWithPattern(
                                StorageManager.formatDate("yyyy-MM-dd", records.get(i).getBt_time()),
                                "yyyy-MM-dd"
                        )
                ));
            }
            result.addAll(set);
        }
        return result;
    }

    /**
     * Prepares the popup for a given date: records the current month, decides whether the forward
     * button shows, builds the selected day, loads the month's marked days into the calendar view
     * and sets the label.
     */
    public final void initDay(int year, int month, int day) {
        curYear = StorageManager.datePart("y", System.currentTimeMillis()/1000L);
        curMonth = StorageManager.datePart("m", System.currentTimeMillis()/1000L);
        // Seconds at the start of day 1 of the current month; months below 10 get a leading zero
        // so the string fits yyyyMMdd.
        todayMillis = StorageManager.parseDateSecondsWithPattern(
                curYear + "" + (curMonth > 9 ? "" : "0") + curMonth + "1","yyyyMMdd");
        long chooseDate = StorageManager.parseDateSecondsWithPattern(
                year + "" + (month > 9 ? "" : "0") + month + "1","yyyyMMdd");
        // The forward button shows only when the chosen month starts before the current month; it
        // hides for the current month and any later one.
        if (chooseDate <= todayMillis) {
            if (chooseDate == todayMillis) addButton.setVisibility(View.INVISIBLE);
            else addButton.setVisibility(View.VISIBLE);
        } else addButton.setVisibility(View.INVISIBLE);

        checkDay = new CalendarDay();
        checkDay.day = day;
        // The date is parsed to seconds and multiplied by 1000, so timeMillis is in milliseconds,
        // unlike todayMillis.
        checkDay.timeMillis = StorageManager.parseDateSecondsWithPattern(year + "" + (month > 9 ? month + "" : "0" + month) + (day > 9 ? z_2.g("", day) : z_2.g("0", day)),"yyyyMMdd") * 1000L;
        this.year = year; this.month = month;
        markedDays = queryMarkedDays(year, month);
        calendarView.showMonth(year, month, markedDays);
        Log.e("HrCalendarViewPop", "initDay: " + checkDay.toString());
        calendarView.setCheckDay(checkDay);
        timeText.setText(year + "/" + month);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // Restores the host window to full alpha after the popup closes.
        dimWindow((HrDetailActivity)this.host, false);
    }

    @Override
    public final void onClick(View v) {
        switch(v.getId()) {
            case R.id.pop_cancel:
                this.dismiss();
                break;
            case R.id.pop_time_add:
                // Start of the month after the shown one, compared with the current month's start
                // to decide whether stepping forward is allowed.
                long chooseDate = StorageManager.parseDateSecondsWithPattern(year + "" + (month + 1 > 9 ? "" : "0") + (month + 1) + "1","yyyyMMdd");
                if (chooseDate <= todayMillis) {
                    // Reaching the current month hides the button, since no later month may be
                    // shown.
                    if (chooseDate == todayMillis) addButton.setVisibility(View.INVISIBLE);
                    else addButton.setVisibility(View.VISIBLE);
                    ++month;
                    markedDays = queryMarkedDays(year, month);
                    calendarView.showMonth(this.year, this.month, markedDays);
                    // Year and month are read back from the calendar view after showMonth, then
                    // changeMonth wraps any out-of-range month and updates the label.
                    this.year = calendarView.getYear();
                    this.month = calendarView.getMonth();
                    this.changeMonth(this.month);
                    break;
                }
                // Next month is past the current one: no step is taken and the button hides.
                addButton.setVisibility(View.INVISIBLE);
                break;
            case R.id.pop_time_sub:
                // Needs initDay to have set markedDays, which starts null.
                markedDays.clear();
                --month;
                markedDays = queryMarkedDays(year, month);
                calendarView.showMonth(this.year, this.month, markedDays);
                this.year = calendarView.getYear();
                this.month = calendarView.getMonth();
                this.changeMonth(this.month);
                // Any earlier month lies before the current one, so forward is possible again.
                addButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface HrPopupHost {}
}
