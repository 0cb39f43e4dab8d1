/*
 * Lays out one month as a grid of square cells whose row count follows from the weekday of the 1st
 * and the month's length. showMonth sets year, month, firstWeekday and dayCount, which onMeasure,
 * onDraw and cellAt all read; the constructor runs it for the current month so these are always
 * set. Touches map back to a day through cellAt, and a tap fires only when down and up land on the
 * same day.
 */
package com.zensatix.smart.ui.view.watch.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.calendar.CalendarDay;

/**
 * One month as a grid of seven columns (Sunday first). Days listed as marked ("yyyy-MM-dd") get a
 * dot below the number, the checked day a filled circle; tapping a day reports its date.
 */
public class CalendarView extends View {

    public interface DateSelectListener {
        void onDateSelected(Date date);
    }

    private static final int COLUMNS = 7;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final List<String> markedDates = new ArrayList<>();
    private DateSelectListener listener;
    private CalendarDay checkDay;
    private int year;
    private int month;
    /**
     * Empty cells before the 1st: 0 when the month starts on Sunday, 6 when it starts on Saturday.
     */
    private int firstWeekday;
    private int dayCount;
    /**
     * Day under the last ACTION_DOWN, or -1; it lets ACTION_UP tell a tap from a slide onto
     * another day.
     */
    private int downCell = -1;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(Color.parseColor("#3D7BF7"));
        Calendar now = Calendar.getInstance();
        showMonth(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, null);
    }

    /** Shows the month (1-12; 0 and 13 roll into the neighbouring year) with its marked days. */
    public void showMonth(int year, int month, List<String> marked) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so only the set date counts; the lenient Calendar
        // rolls month 0 back to December of the year before.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        markedDates.clear();
        if (marked != null) {
            markedDates.addAll(marked);
        }
        // The number of rows, and so the height, can change between months.
        requestLayout();
        invalidate();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setCheckDay(CalendarDay checkDay) {
        this.checkDay = checkDay;
        invalidate();
    }

    public void setOnItemClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    private int rows() {
        // Ceiling of the cells used divided by seven. A 31-day month starting on Saturday needs (6
        // + 31 + 6) / 7 = 6 rows; a 28-day month starting on Sunday needs (0 + 28 + 6) / 7 = 4.
        return (firstWeekday + dayCount + COLUMNS - 1) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = width / COLUMNS;
        // Cells are square at width / 7; resolveSize lets an exact or smaller parent limit
        // override cell × rows.
        setMeasuredDimension(width, resolveSize(cell * rows(), heightMeasureSpec));
    }

    private boolean isChecked(int day) {
        // The day number is a cheap first filter; year and month come from timeMillis in the
        // default time zone.
        if (checkDay == null || checkDay.day != day) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(checkDay.timeMillis);
        return calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) Math.max(1, rows());
        float radius = Math.min(cellWidth, cellHeight) * 0.4F;
        Calendar calendar = Calendar.getInstance();
        for (int day = 1; day <= dayCount; day++) {
            // Cell index in reading order: the column is index % 7 and the row index / 7.
            int cell = firstWeekday + day - 1;
            float cx = (cell % COLUMNS + 0.5F) * cellWidth;
            float cy = (cell / COLUMNS + 0.5F) * cellHeight;
            boolean checked = isChecked(day);
            if (checked) {
                canvas.drawCircle(cx, cy, radius, markPaint);
            }
            textPaint.setColor(checked ? Color.WHITE : Color.parseColor("#333333"));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs on cy instead of putting
            // the baseline there.
            canvas.drawText(String.valueOf(day), cx, cy - (fm.ascent + fm.descent) / 2F, textPaint);
            calendar.clear();
            calendar.set(year, month - 1, day);
            // Marks match by exact string, so list entries must use the same zero-padded
            // yyyy-MM-dd form; on the checked day the filled circle replaces the dot.
            if (!checked && markedDates.contains(dayFormat.format(calendar.getTime()))) {
                canvas.drawCircle(cx, cy + radius * 0.75F, radius * 0.1F, markPaint);
            }
        }
    }

    private int cellAt(float x, float y) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) Math.max(1, rows());
        // Touches in leading blanks give day < 1, and touches in trailing blanks or below the last
        // row give a day beyond dayCount; both return -1.
        int cell = (int) (y / cellHeight) * COLUMNS + (int) (x / cellWidth);
        int day = cell - firstWeekday + 1;
        return day >= 1 && day <= dayCount ? day : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downCell = cellAt(event.getX(), event.getY());
                // Returning false for a blank cell gives up the gesture, so its ACTION_UP never
                // arrives here.
                return downCell != -1;
            case MotionEvent.ACTION_UP:
                int day = cellAt(event.getX(), event.getY());
                if (day != -1 && day == downCell && listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    // The reported Date is local midnight of that day, since the time fields were
                    // cleared.
                    calendar.set(year, month - 1, day);
                    // Sends the click and accessibility event before the listener runs.
                    performClick();
                    listener.onDateSelected(calendar.getTime());
                }
                downCell = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
