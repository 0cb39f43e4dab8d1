/*
 * Shows and edits a sleep reminder: it loads the stored time ("sleep_remind_time" as "HH:mm") and
 * day list ("remind_cycle", indexes 0 = Monday to 6 = Sunday) into two labels and a frozen
 * horizontal day row, and mirrors the stored on/off flag in a checkbox when both calendar
 * permissions are granted. setReminderEnabled(true) slides the time and day panels into view and
 * calls updateCalendarEvent, which writes a weekly recurring event plus an alert into the system
 * calendar and keeps its id. setReminderEnabled(false) slides the panels away and deletes that
 * event and its reminders, using the id cached in CalendarEventManager or stored under
 * "calendar_event_id". The panel animations need measured heights, so they are built once during
 * creation and rebuilt after the first layout pass. Clicking the time panel opens a dialog with an
 * hour picker and a minute picker, and clicking the day panel opens a bottom dialog.
 */
package com.zensatix.smart.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BottomSelectDialog;
import app.log.StorageManager;
import app.util2.CalendarConstants;

import butterknife.BindView;

import calendar.CalendarEventManager;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.base.BaseActivity;
import com.zensatix.smart.bean.RemindCycleBean;
import com.zensatix.smart.ui.adapter.RemindCycleAdapter;
import com.zensatix.smart.ui.view.picker.PickerView;
import com.zensatix.smart.utils.PermissionUtils;
import com.zensatix.smart.utils.PreferenceHelper;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

//创建提醒
public class SleepReminderActivity extends BaseActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "SleepReminderActivity";
    /**
     * The generated binding class assigns these views from the layout and sets them back to null
     * on unbind, which is why the animation listeners null-check them.
     */
    @BindView(R.id.rl_reminder_time_layout)
    ConstraintLayout rlReminderTimeLayout;
    @BindView(R.id.rl_reminder_cycle_layout)
    RelativeLayout rlReminderCycleLayout;
    @BindView(R.id.rl_title_layout)
    RelativeLayout rlTitleLayout;
    @BindView(R.id.rv_cycle)
    RecyclerView rvCycle;
    @BindView(R.id.cb_toggle)
    CheckBox cbToggle;
    @BindView(R.id.tv_hour_time)
    TextView tvHourTime;
    @BindView(R.id.tv_minute_time)
    TextView tvMinuteTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_daily)
    TextView tvDaily;
    @BindView(R.id.txt_delete_calendar)
    TextView txtDeleteCalendar;

    /**
     * 向上平移动画的AnimatorSet
     */
    public AnimatorSet hideAnimatorSet;

    /**
     * 向下平移动画的AnimatorSet
     */
    public AnimatorSet showAnimatorSet;

    /**
     * Holds seven beans in Monday-to-Sunday order, so a bean's position equals the index stored in
     * "remind_cycle" and passed to getWeekdayCode.
     */
    public ArrayList<RemindCycleBean> cycleList;
    /**
     * These are filled from the stored time each time the time dialog opens; onPreCreate uses
     * locals of the same names and leaves these fields unchanged.
     */
    public int hour;
    public int minute;
    public static final int ZERO_VALUE = 0;
    /**
     * 是否开启睡眠提醒
     */
    public boolean reminderEnabled;
    /**
     * getSelectedCycles clears and refills this one list in place, so the adapter built in
     * onPreCreate and every caller hold the same object.
     */
    public final ArrayList selectedCycles = new ArrayList();

    @Override
    public void onPreCreate() {
        // The panels have not been laid out yet, so their heights are still zero here;
        // onGlobalLayout builds the animations again with real heights.
        initAnimations();
        // The stored value must have the form "HH:mm". Splitting on ':' gives the hour at [0] and
        // the minute at [1], e.g. "22:30" gives 22 and 30.
        String sleepRemindTime = (String) PreferenceHelper.getValue(activity, "sleep_remind_time", "22:30");
        String[] data = sleepRemindTime.split(":");
        int hour = Integer.parseInt(data[0]);
        int minute = Integer.parseInt(data[1]);
        setTimeText(hour, minute);
        //一周 周期
        cycleList = new ArrayList<>();
        // The default lists all seven indexes, which means every day.
        String remindCycle = (String) PreferenceHelper.getValue(activity, "remind_cycle", "0," +
                "1,2,3,4,5,6");
        RemindCycleBean monRemindCycleBean = new RemindCycleBean(getString(R.string.monday), false);
        RemindCycleBean tueRemindCycleBean = new RemindCycleBean(getString(R.string.tuesday), false);
        RemindCycleBean wedRemindCycleBean = new RemindCycleBean(getString(R.string.wednesday),
                false);
        RemindCycleBean thurRemindCycleBean = new RemindCycleBean(getString(R.string.thursday),
                false);
        RemindCycleBean friRemindCycleBean = new RemindCycleBean(getString(R.string.friday),
                false);
        RemindCycleBean satRemindCycleBean = new RemindCycleBean(getString(R.string.saturday),
                false);
        RemindCycleBean sunRemindCycleBean = new RemindCycleBean(getString(R.string.sunday),
                false);
        cycleList.add(monRemindCycleBean);
        cycleList.add(tueRemindCycleBean);
        cycleList.add(wedRemindCycleBean);
        cycleList.add(thurRemindCycleBean);
        cycleList.add(friRemindCycleBean);
        cycleList.add(satRemindCycleBean);
        cycleList.add(sunRemindCycleBean);
        // Runs after all seven beans exist, because it indexes cycleList directly by each stored
        // number.
        applyCycleSelection(remindCycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvCycle.setLayoutManager(layoutManager);
        //禁止rcv滑动
        RemindCycleAdapter remindCycleAdapter = new RemindCycleAdapter(getSelectedCycles());
        rvCycle.setAdapter(remindCycleAdapter);
        rvCycle.setLayoutFrozen(true);

        // When all seven days are selected, the single "daily" label replaces the day row, e.g.
        // "0,1,2,3,4,5,6" shows tvDaily and hides rvCycle.
        if (getSelectedCycles().size() == 7) {
            tvDaily.setVisibility(View.VISIBLE);
            rvCycle.setVisibility(View.GONE);
        } else {
            tvDaily.setVisibility(View.GONE);
            rvCycle.setVisibility(View.VISIBLE);
        }
        // 0 is PackageManager.PERMISSION_GRANTED. Read and write must both be granted, which is
        // the same test used in setReminderEnabled and updateCalendarEvent.
        int readcheckPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR);
        int writecheckPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR);
        reminderEnabled = (boolean) PreferenceHelper.getValue(activity, "is_sleep_remind", false);
        // Without both permissions the checkbox shows off whatever the stored flag says, and
        // txtDeleteCalendar appears only when the stored flag is still on.
        if (readcheckPermission == 0 && writecheckPermission == 0) {
            cbToggle.setChecked(reminderEnabled);
        } else {
            cbToggle.setChecked(false);
            if (reminderEnabled) {
                txtDeleteCalendar.setVisibility(View.VISIBLE);
            } else {
                txtDeleteCalendar.setVisibility(View.GONE);
            }
        }
        // This runs only when the reminder is off and permissions are granted; when the reminder
        // is on, updateCalendarEvent calls ensureCalendar itself on each write.
        if (!reminderEnabled && readcheckPermission == 0 && writecheckPermission == 0) {
            if (CalendarEventManager.instance == null) {
                CalendarEventManager.instance = new CalendarEventManager();
            }
            CalendarEventManager.ensureCalendar(CalendarConstants.appLabel);
        }
        // The listener is attached after the initial setChecked calls above, so restoring the
        // state does not reach it.
        cbToggle.setOnCheckedChangeListener(new SleepReminderCheckListener(this));

        // Waits for the first layout so the hide offsets use measured panel heights;
        // onGlobalLayout removes this listener after one run.
        rvCycle.getViewTreeObserver().addOnGlobalLayoutListener(this);
        PermissionUtils.registerPermissionLauncher(this, new CalendarPermissionCallback(this));
    }

    @Override

    public void onPostCreate() {
        rlReminderTimeLayout.setOnClickListener(this);
        rlReminderCycleLayout.setOnClickListener(this);
    }

    @Override
    public void setupViews() {
        tvTitle.setText(getString(R.string.sleep_remind));
    }

    @Override
    public boolean isConnectHelpPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sleep_reminder;
    }

    /**
     * Keeps the Monday-to-Sunday order of cycleList. A caller that keeps the returned list sees it
     * change on the next call.
     */
    public ArrayList getSelectedCycles() {
        selectedCycles.clear();
        for (RemindCycleBean remindCycleBean : (ArrayList<RemindCycleBean>) cycleList) {
            if (remindCycleBean.isSelect()) {
                selectedCycles.add(remindCycleBean);
            }
        }
        return selectedCycles;
    }

    /**
     * 设置界面各个view的可见性和动画
     *
     * @param isEnable 是否启用睡眠提醒
     */
    public void setReminderEnabled(boolean isEnable) {
        reminderEnabled = isEnable;
        if (isEnable) {
            // Cancelling the hide animation fires its onAnimationCancel, which makes both panels
            // visible again before they slide in.
            if (hideAnimatorSet.isRunning()) {
                hideAnimatorSet.cancel();
            }
            showAnimatorSet.start();
            updateCalendarEvent();
        } else {
            if (showAnimatorSet.isRunning()) {
                showAnimatorSet.cancel();
            }
            hideAnimatorSet.start();
            //清空
            int readcheckPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR);
            int writecheckPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR);
            if (readcheckPermission == 0 && writecheckPermission == 0) {
                if (CalendarEventManager.instance == null) {
                    CalendarEventManager.instance = new CalendarEventManager();
                }
                CalendarEventManager calendarEventManager = CalendarEventManager.instance;
                // A negative id means there is no app calendar, so nothing is deleted.
                if (CalendarEventManager.getCalendarId() >= 0L) {
                    //事件id未缓存时从本地存储读取
                    long eventId = calendarEventManager.eventId;
                    if (eventId == -1L) {
                        eventId = (Long) PreferenceHelper.getValue(AppApplication.instance, "calendar_event_id", -1L);
                    }
                    // -1 means no event id was recorded. Otherwise the event is deleted through
                    // its content URI, which is eventsUri with the id appended.
                    if (eventId != -1L) {
                        Uri eventUri = ContentUris.withAppendedId(CalendarConstants.eventsUri, eventId);
                        AppApplication.instance.getContentResolver().delete(eventUri, null, null);
                    }
                    // Reminder rows are matched on their event_id column with the same stored
                    // event id, looked up the same way as above.
                    long reminderEventId = calendarEventManager.eventId;
                    if (reminderEventId == -1L) {
                        reminderEventId = (Long) PreferenceHelper.getValue(AppApplication.instance, "calendar_event_id", -1L);
                    }
                    if (reminderEventId != -1L) {
                        AppApplication.instance.getContentResolver().delete(CalendarConstants.remindersUri,
                                "event_id=?", new String[]{String.valueOf(reminderEventId)});
                    }
                }
            }

        }
    }

    /**
     * The hide set moves the time panel up by its own height and the cycle panel up by both
     * heights. For example, heights of 200 and 150 give offsets of -200 and -350. Each show
     * animator targets the translationY the panel had when this method ran, so the panels must be
     * at rest when the animations are built. Both sets run for 600 ms.
     */
    public void initAnimations() {
        ObjectAnimator timeAnimator = ObjectAnimator.ofFloat(rlReminderTimeLayout, "translationY", -rlReminderTimeLayout.getHeight());
        ObjectAnimator cycleAnimator = ObjectAnimator.ofFloat(rlReminderCycleLayout, "translationY", -rlReminderCycleLayout.getHeight() - rlReminderTimeLayout.getHeight());
        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.playTogether(timeAnimator, cycleAnimator);
        hideAnimatorSet.setDuration(600);
        hideAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The fields can be null if the views were unbound before the animation finished.
                if (rlReminderTimeLayout != null && rlReminderCycleLayout != null) {
                    rlReminderTimeLayout.setVisibility(View.INVISIBLE);
                    rlReminderCycleLayout.setVisibility(View.INVISIBLE);
                }
            }

            // The hide set is cancelled only in setReminderEnabled(true), just before the show set
            // starts, so the panels are made visible here.
            @Override
            public void onAnimationCancel(Animator animation) {
                if (rlReminderTimeLayout != null && rlReminderCycleLayout != null) {
                    rlReminderTimeLayout.setVisibility(View.VISIBLE);
                    rlReminderCycleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        Log.e(TAG, "initAnimation: " + rlReminderTimeLayout.getTranslationY());
        // When onGlobalLayout rebuilds the animations, this value is read before any hide
        // animation has started, so it is the resting position.
        ObjectAnimator showTimeAnimator = ObjectAnimator.ofFloat(rlReminderTimeLayout, "translationY", rlReminderTimeLayout.getTranslationY());
        ObjectAnimator showCycleAnimator = ObjectAnimator.ofFloat(rlReminderCycleLayout, "translationY", rlReminderCycleLayout.getTranslationY());
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(showTimeAnimator, showCycleAnimator);
        showAnimatorSet.setDuration(600);
        showAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (rlReminderTimeLayout != null && rlReminderCycleLayout != null) {
                    rlReminderTimeLayout.setVisibility(View.VISIBLE);
                    rlReminderCycleLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (rlReminderTimeLayout != null && rlReminderCycleLayout != null) {
                    rlReminderTimeLayout.setVisibility(View.INVISIBLE);
                    rlReminderCycleLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    public void setTimeText(int hour, int minute) {
        // Pads each value to two digits: 7 and 5 give "07" and "05", while 22 stays "22".
        String hourDesc = hour < 10 ? ("0" + hour) : ("" + hour);
        tvHourTime.setText(hourDesc);
        String minuteTime = minute < 10 ? ("0" + minute) : ("" + minute);
        tvMinuteTime.setText(minuteTime);
    }

    /**
     * Clears every bean and then selects each listed index, which must be 0 to 6. An empty string
     * leaves no day selected. For example, "0,2,4" selects Monday, Wednesday and Friday.
     */
    public void applyCycleSelection(String currentCycle) {
        for (Object item : cycleList) {
            RemindCycleBean remindCycleBean = (RemindCycleBean) item;
            remindCycleBean.setSelect(false);
        }
        if (!TextUtils.isEmpty(currentCycle)) {
            String[] split = currentCycle.split(",");
            for (String s : split) {
                final int i = Integer.parseInt(s);
                ((RemindCycleBean) cycleList.get(i)).setSelect(true);
            }
        }
    }

    /**
     * Reads the time and days from preferences, not from the fields, so a caller must store new
     * values before calling. It maps the day indexes to iCalendar day codes, picks the first
     * occurrence, inserts the event with an RRULE and a reminder, and caches the new event id.
     */
    public void updateCalendarEvent() {
        int readcheckPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR);
        int writecheckPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR);
        if (readcheckPermission == 0 && writecheckPermission == 0) {
            String sleepRemindTime = (String) PreferenceHelper.getValue(activity, "sleep_remind_time", "22:30");
            // These fallbacks apply only when the stored time is empty.
            int hour = 22;
            int minute = 30;
            if (sleepRemindTime != null && !TextUtils.isEmpty(sleepRemindTime)) {
                String[] timSplit = sleepRemindTime.split(":");
                hour = Integer.parseInt(timSplit[0]);
                minute = Integer.parseInt(timSplit[1]);
            }
            String week_cycle = (String) PreferenceHelper.getValue(activity, "remind_cycle", "0,1,2,3,4,5,6");
            StringBuilder weekSb = new StringBuilder();
            // An empty day list skips the whole write, so no event and no reminder are created.
            if (week_cycle != null && !TextUtils.isEmpty(week_cycle)) {
                String[] weekCycleSplit = week_cycle.split(",");
                for (String cycle : weekCycleSplit) {
                    int cycleCode = Integer.parseInt(cycle);
                    String weekCode = getWeekdayCode(cycleCode);
                    // Joins the codes with commas, e.g. "0,2,4" becomes "MO,WE,FR".
                    if (weekSb.length() == 0) {
                        weekSb.append(weekCode);
                    } else {
                        weekSb.append(",");
                        weekSb.append(weekCode);
                    }
                }
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                Calendar alarmCalendar = Calendar.getInstance();
                // This set call leaves the seconds and milliseconds from the current time
                // unchanged.
                alarmCalendar.set(year, month, day, hour, minute);
                //系统 周日 --  周六
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                String curDayCode;
                // Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Subtracting 2 maps
                // Monday (2) to index 0, and Sunday is mapped to index 6 separately.
                if (dayOfWeek == Calendar.SUNDAY) {
                    curDayCode = getWeekdayCode(6);
                } else {
                    curDayCode = getWeekdayCode(dayOfWeek - 2);
                }
                //本周选择包含本周X
                if (weekSb.toString().contains(curDayCode)) {
                    //如果今天 提醒时间< 当前时间 预约下一个选中日
                    if (alarmCalendar.getTimeInMillis() < System.currentTimeMillis()) {
                        // Example: at 23:00 on a Wednesday, with days MO,WE,FR and a 22:30
                        // reminder, 22:30 has passed, so countDaysToNextSelected("WE", ...)
                        // returns 2 and the first alarm is Friday at 22:30. Calendar is lenient by
                        // default, so a day past the end of the month rolls into the next month.
                        alarmCalendar.set(year, month, day + countDaysToNextSelected(curDayCode,
                                weekSb.toString()), hour, minute);
                    }
                } else {//选择中不包含今天
                    // Example: on a Tuesday with days MO,WE,FR, the count is 1, so the event
                    // starts on Wednesday at the chosen time.
                    alarmCalendar.set(year, month, day + countDaysToNextSelected(curDayCode,
                            weekSb.toString()), hour, minute);
                }
                // This produces an iCalendar rule, e.g. "FREQ=WEEKLY;BYDAY=MO,WE,FR".
                weekSb.insert(0, "FREQ=WEEKLY;BYDAY=");
                //添加
                if (CalendarEventManager.instance == null) {
                    CalendarEventManager.instance = new CalendarEventManager();
                }
                CalendarEventManager calendarEventManager = CalendarEventManager.instance;
                long startMillis = alarmCalendar.getTimeInMillis();
                long endMillis = alarmCalendar.getTimeInMillis() + 6000L;
                String rrule = weekSb.toString();
                String title = CalendarConstants.appLabel;
                CalendarEventManager.ensureCalendar(title);
                long calendarId = CalendarEventManager.getCalendarId();
                long eventId;
                // With no app calendar the id becomes -1, and neither the cache nor the stored
                // preference is updated.
                if (calendarId < 0L) {
                    eventId = -1L;
                } else {
                    //写入日历事件
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("calendar_id", calendarId);
                    eventValues.put("title", title);
                    eventValues.put("eventLocation", CalendarConstants.sleepRemindTip);
                    eventValues.put("allDay", 0);
                    eventValues.put("description", CalendarConstants.sleepRemindHint);
                    eventValues.put("eventTimezone", TimeZone.getDefault().getID());
                    eventValues.put("dtstart", startMillis);
                    // A recurring calendar event is given a duration instead of an end time. The
                    // span of 6000 ms is written as "P6S".
                    eventValues.put("duration", "P" + (int) ((endMillis - startMillis) / 1000L) + "S");
                    eventValues.put("rrule", rrule);
                    Uri eventUri = AppApplication.instance.getContentResolver().insert(CalendarConstants.eventsUri, eventValues);
                    if (eventUri == null) {
                        eventId = -1L;
                    } else {
                        // parseId reads the numeric id at the end of the returned URI.
                        eventId = ContentUris.parseId(eventUri);
                    }
                    // The id is both cached and stored so that setReminderEnabled(false) can still
                    // find the event after the process restarts.
                    calendarEventManager.eventId = eventId;
                    PreferenceHelper.putValue(AppApplication.instance, "calendar_event_id", eventId);
                }
                //为事件添加提醒
                ContentValues reminderValues = new ContentValues();
                reminderValues.put("event_id", eventId);
                // A value of 0 minutes fires the alert at the event start, and method 1 is
                // CalendarContract.Reminders.METHOD_ALERT.
                reminderValues.put("minutes", 0);
                reminderValues.put("method", 1);
                Uri reminderUri = AppApplication.instance.getContentResolver().insert(CalendarConstants.remindersUri, reminderValues);
                if (reminderUri != null) {
                    ContentUris.parseId(reminderUri);
                }
                Log.e(TAG, "eventId: " + eventId);
            }
        }
    }

    /**
     * Maps 0 to 6 onto the iCalendar day codes "MO" through "SU", in the same order as cycleList.
     * Any other value returns an empty string.
     */
    public static String getWeekdayCode(int i) {
        String weekCode = "";
        switch (i) {
            case 0:
                weekCode = "MO";
                break;
            case 1:
                weekCode = "TU";
                break;
            case 2:
                weekCode = "WE";
                break;
            case 3:
                weekCode = "TH";
                break;
            case 4:
                weekCode = "FR";
                break;
            case 5:
                weekCode = "SA";
                break;
            case 6:
                weekCode = "SU";
                break;
            default:
                break;
        }
        return weekCode;
    }

    /**
     * Walks forward from the day after curWeekDay and wraps past Sunday, returning how many days
     * ahead the first selected day is. The result is 1 to 7, and it is 7 when only today is
     * selected or no listed code matches. Examples: ("WE", "MO,FR") checks TH (1) and then FR (2),
     * so it returns 2; ("SU", "MO") wraps to MO and returns 1.
     */
    public static int countDaysToNextSelected(String curWeekDay, String selectDays) {
        int daysCount = 0;
        List<String> frequencyList = new ArrayList<>();
        frequencyList.add("MO");
        frequencyList.add("TU");
        frequencyList.add("WE");
        frequencyList.add("TH");
        frequencyList.add("FR");
        frequencyList.add("SA");
        frequencyList.add("SU");
        int indexOfCurrentDay = frequencyList.indexOf(curWeekDay);
        int weekLength = frequencyList.size();
        int dayIndex = indexOfCurrentDay;
        List<String> selectDaysList = Arrays.asList(selectDays.split(","));
        // The loop runs at most seven times, once for each following day including today a week
        // later.
        for (int i = dayIndex; i < indexOfCurrentDay + weekLength; i++) {
            int tmpIndex = i + 1;
            String day;
            if (tmpIndex < weekLength) {
                day = frequencyList.get(tmpIndex);
            } else {
                day = frequencyList.get(tmpIndex - weekLength);
            }
            daysCount++;
            //天在选中list
            if (selectDaysList.contains(day)) {
                break;
            }
        }
        return daysCount;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while StorageManager.isRapidCallDefault() returns true.
        if (StorageManager.isRapidCallDefault()) return;
        switch (view.getId()) {
            case R.id.rl_reminder_time_layout:

                // The time stored in preferences, not the last picker value, seeds the dialog
                // every time it opens.
                String sleepRemindTime = (String) PreferenceHelper.getValue(this, "sleep_remind_time", "22:30");
                String[] data = sleepRemindTime.split(":");
                hour = Integer.parseInt(data[0]);
                minute = Integer.parseInt(data[1]);
                View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_time_chose, null);
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                // show() runs first so the dialog's own layout is installed before setContentView
                // replaces it with the time layout.
                dialog.show();
                final Window window = dialog.getWindow();
                window.setContentView(inflate);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.getDecorView().setPadding(0, 0, 0, 0);
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
                TextView tvTimeTitle = inflate.findViewById(R.id.tv_time_title);
                tvTimeTitle.setText(R.string.remind_time);
                HourPickerAdapter hourPickerAdapter = new HourPickerAdapter();
                PickerView pickerViewHour = inflate.findViewById(R.id.picker_view_hour);
                pickerViewHour.setTextSize(70);
                pickerViewHour.setAdapter(hourPickerAdapter);
                // The stored hour and minute are used directly as item positions in the pickers.
                pickerViewHour.setSelectedItemPosition(hour);
                pickerViewHour.setDialogCallBack(new PickerHeightListener2(pickerViewHour));
                pickerViewHour.setDialogTouchCallBack(new NoOpCancelCallback());
                pickerViewHour.setOnSelectedItemChangedListener(new SleepReminderPickerListener2(this));

                MinutePickerAdapter minuteAdapter = new MinutePickerAdapter();
                PickerView pickerViewMinute = inflate.findViewById(R.id.picker_view_minute);
                pickerViewMinute.setTextSize(70);
                pickerViewMinute.setAdapter(minuteAdapter);
                pickerViewMinute.setSelectedItemPosition(minute);
                pickerViewMinute.setDialogCallBack(new PickerHeightListener(pickerViewMinute));
                pickerViewMinute.setDialogTouchCallBack(new EmptyActionCallback());
                pickerViewMinute.setOnSelectedItemChangedListener(new SleepReminderPickerListener(this));
                TextView dialogCancelTimeTv = inflate.findViewById(R.id.dialog_cancel_time_tv);
                TextView dialogAgainTimeTv = inflate.findViewById(R.id.dialog_again_time_tv);
                // Cancel only dismisses the dialog; the confirm listener receives both this
                // activity and the dialog.
                dialogCancelTimeTv.setOnClickListener(new DialogDismissListener(dialog));
                dialogAgainTimeTv.setOnClickListener(new SleepTimeConfirmListener(this, dialog));
                break;
            case R.id.rl_reminder_cycle_layout:
                BottomSelectDialog bottomSelectDialog = new BottomSelectDialog();
                bottomSelectDialog.layoutId = R.layout.dialog_reminder_cycle;
                // Binds the day grid: confirm (ActionClickListener3 case 0) stores "remind_cycle",
                // refreshes the day row or daily label and writes a new calendar event.
                bottomSelectDialog.selectListener = new UiEventDispatcher(5, this);
                bottomSelectDialog.cancelable = true;
                bottomSelectDialog.showBottom = false;
                bottomSelectDialog.show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Runs once, after the first layout pass, and rebuilds the animations with measured heights.
     * If the reminder is off, the hide set then starts so the panels slide away during 600 ms.
     * Removing the listener stops the animations from being rebuilt on every later layout pass.
     */
    @Override
    public void onGlobalLayout() {
        initAnimations();
        if (!reminderEnabled) {
            hideAnimatorSet.start();
        }
        rvCycle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
