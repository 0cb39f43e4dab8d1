/*
 * Draws a one-day sleep chart as a row of colored bars on the bezier chart base class, with start
 * and end time labels and a red dashed marker at curX. setSleepDayParts stores the segments and
 * requests a redraw. onDraw lays the segments out left to right by their rate. It reports the
 * segment under the marker, or the total sleep when the marker sits on a segment's right edge, to
 * the SleepDayFragment held in touchCallback. onMeasure positions the bars vertically and resets
 * the marker to the right end.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.activity.c0_2;

import app.chart.DefaultTextBezierView;
import app.fragment.SleepDayFragment;
import app.log.StorageManager;
import app.unit.AppUtils;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.ArrayList;
import java.util.List;

public class SleepDayView extends DefaultTextBezierView {
    /**
     * Pixel height of the bounds of "0", added to viewHeight / 9 to place the time labels below
     * their boundary lines.
     */
    public float textHeight2 = 0;
    public String startTimeText="00:00", endTimeText="00:00";
    public float digitWidth = 0f;
    public List<ChartInfo> dayParts;
    /**
     * Must be a SleepDayFragment before any draw, because onDraw casts it in every branch.
     */
    public TouchCallback touchCallback;

    public void setLineVisibility(boolean visibility) {
    }

    public SleepDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        Paint labelPaint = this.labelPaint;
        // "00:001" is one digit wider than a time label, so drawing a label at startX -
        // timeTextWidth leaves a one-digit gap before the first boundary line. digitWidth gives
        // the same gap after the last boundary line.
        timeTextWidth = labelPaint.measureText("00:001");
        digitWidth = labelPaint.measureText("1");
        labelPaint.measureText("00/00");
        setSleepTime(new String[]{"20:00", "02:00", "08:00", "14:00", "20:00"});
        Rect rect = new Rect();
        labelPaint.getTextBounds("0",0,1,rect);
        textHeight2 = rect.height();
        labelPaint.setColor(getResources().getColor(R.color.black));
        showGrid=false; // 不显示网格
    }

    @Override
    public final void onDraw(Canvas canvas) {
        resetPending = false;
        super.onDraw(canvas);
        if (dayParts != null && dayParts.size() > 0) {
            // lastStartX stays 0 only on the first segment
            float lastStartX = 0, startX = 0, stopX = 0;
            // Sum of every segment's value, shown as the total sleep when the marker sits on a
            // right edge.
            int totalSleepValue = 0;
            for (int i = 0; i < dayParts.size(); i++) {
                totalSleepValue += dayParts.get(i).getValue();
            }
            for (int i = 0; i < dayParts.size(); i++) {
                ChartInfo part = dayParts.get(i);
                float rate = part.getRate();
                int sleepType = part.getSleepType();
                Paint labelPaint=this.labelPaint;
                // The first segment starts at minX and gets a vertical boundary line with the
                // start time label to its left.
                if (lastStartX == 0) {
                    startX = minX;
                    float height = viewHeight / 9f;
                    canvas.drawLine(startX - labelStrokePaint.getStrokeWidth() / 2, height, startX - labelStrokePaint.getStrokeWidth() / 2, textHeight + labelOffset, labelStrokePaint);
                    // 显示时间段
                    canvas.drawText(startTimeText, startX - timeTextWidth, viewHeight / 9f + textHeight2, labelPaint);
                }
                // Width is proportional to rate across the plot. For example, minX 40, maxX 340
                // and rate 0.25 give stopX = 300 * 0.25 + 40 = 115.
                stopX = (maxX - minX) * rate + startX;
                if (stopX>maxX){
                    stopX = maxX;
                }
                //last
                if (i == dayParts.size() - 1){
                    // The last segment is stretched or cut to end at maxX whatever its rate, so
                    // the bars always span the full plot. Its boundary line and the end label go
                    // on the right.
                    stopX = maxX;
                    float height = viewHeight / 9f;
                    canvas.drawLine(stopX + labelStrokePaint.getStrokeWidth() / 2, height, stopX + labelStrokePaint.getStrokeWidth() / 2, textHeight + labelOffset, labelStrokePaint);
                    // 显示时间段
                    canvas.drawText(endTimeText, stopX + labelStrokePaint.getStrokeWidth() / 2 + digitWidth, viewHeight / 9f + textHeight2, labelPaint);
                }
                // The marker selects the segment whose half-open range [startX, stopX) contains
                // curX, and the fragment shows that segment's value.
                if (startX<=curX && curX<stopX){
                    ((SleepDayFragment) touchCallback).updateDayValue(i);
                }
                // A marker exactly on a right edge shows the total instead. After each measure
                // curX is maxX, which matches the last segment. At an interior boundary the next
                // segment's range also matches, so updateDayValue for it runs later in the same
                // pass.
                if (startX<=curX && curX==stopX){
                    SleepDayFragment sleepDayFragment = ((SleepDayFragment) touchCallback);
                    sleepDayFragment.dayStageTV.setText(R.string.total_sleep);
                    String hourString = StorageManager.formatTimestamp("m", totalSleepValue);
                    String minString = StorageManager.formatTimestamp("ss", totalSleepValue);
                    String totalStr = new StringBuilder(hourString)
                            .append(sleepDayFragment.getActivity().getResources().getString(R.string.text_hour_1))
                            .append(minString)
                            .append(sleepDayFragment.getActivity().getResources().getString(R.string.text_minute))
                            .toString();
                    c0_2.styleTwoSubstrings(sleepDayFragment.getActivity(), totalStr,sleepDayFragment.getActivity().getResources().getString(R.string.text_hour_1)
                            , hourString, minString
                            , sleepDayFragment.getActivity().getResources().getColor(R.color.color_333333), 2.1f, sleepDayFragment.dayStageValueTV);
                }
                // Zero-rate segments are not painted. Sleep types other than 1, 2 and 3 keep
                // whatever color tickPaint last had.
                if (rate > 0) {
                    switch(sleepType){
                        case 1:
                            tickPaint.setColor(context.getResources().getColor(R.color.color_845ef7));
                            break;
                        case 2:
                            tickPaint.setColor(context.getResources().getColor(R.color.color_bac8ff));
                            break;
                        case 3:
                            tickPaint.setColor(context.getResources().getColor(R.color.color_ffa8a8));
                            break;
                        default:break;
                    }
                    // Each bar runs vertically from 0.95 * labelOffset down to rowHeight + 0.05 *
                    // labelOffset, with square corners.
                    canvas.drawRoundRect(startX, labelOffset - labelOffset * 0.05f, stopX, labelOffset * 0.05f + rowHeight, 0.0f, 0.0f, tickPaint);
                }
                lastStartX = startX;
                startX = stopX;
            }
            // Drawn after the loop so the marker lies above every bar.
            canvas.drawLine(curX, rowHeight, curX, labelOffset, redDashPaint);

        } else {
            ((SleepDayFragment) touchCallback).updateDayValue(-1);
        }
    }

    public void setOnTouchCallBack(TouchCallback callback) {
        touchCallback = callback;
    }

    public interface TouchCallback {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Places the bars near the bottom. For example, viewHeight 200 and textHeight 20 give
        // round(0.9 * 180) = 162.
        labelOffset = AppUtils.roundToInt(0.9f * (viewHeight - textHeight));
        unusedScale = this.maxX - this.minX;
        // Horizontal spacing between adjacent sleepTimes labels: the plot width divided by one
        // less than their count.
        unusedScale /= sleepTimes.length - 1;
        // Every measure moves the marker back to the right end, which selects the total-sleep
        // display in onDraw.
        curX = maxX;
    }

    public void set_slide(boolean slide_){
        // Stores the flag in the base class's canSwipe and redraws.
        canSwipe = slide_;
        invalidate();
    }

    public void setSleepDayParts(List<ChartInfo> dayParts) {
        // A null list is replaced by an empty one, so onDraw reports index -1 instead of keeping
        // stale parts.
        if (dayParts != null) {
            this.dayParts = dayParts;
        } else {
            this.dayParts = new ArrayList<>();
        }
        invalidate();
    }
}
