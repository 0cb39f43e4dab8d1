/*
 * Draws a day's step counts as hourly bars with rounded tops, a dashed reference line labelled
 * 3000 and a vertical selection marker. initPaints sets five time labels, and onMeasure spaces the
 * labels over four gaps and the bars over 24 hourly gaps. onDraw reports the step value of the
 * slot under the marker to the presenter's view, or "0" past the last entry, through the
 * StepDayFragment that touchCallBack must be. resetCurX snaps the marker to one of 25 slot
 * positions. setStepDayInfoList and setStandardRate each trigger a redraw.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import androidx.activity.c0_2;

import app.chart2.GoalLineView;
import app.fragment.StepDayFragment;
import app.unit.AppUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.mvp.watch.presenter.StepDayPresenter;

import java.util.ArrayList;
import java.util.List;

public class StepDayView extends GoalLineView {

    public StepDayTouchCallback touchCallBack;
    public List<ChartInfo> stepDayInfoList;

    /**
     * Fraction of the chart height where the reference line sits while no bar exceeds 3000.
     */
    public float standardRate = 1;


    public StepDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override

    public final void initPaints() {
        super.initPaints();
        String[] str = new String[]{"00:00", "06:00", "12:00", "18:00", "00:00"};
        setSleepTime(str);
        timeTextWidth = labelPaint.measureText("00:00");
        // Bars span two valueTextWidths on either side of their slot, making them four of these
        // units wide.
        valueTextWidth = AppUtils.dpToPx(getResources(), 2.0F);

        labelPaint.setColor(getResources().getColor(R.color.color_cccccc));
    }


    @Override
    public final void resetCurX() {

        Log.e("StepDayView", "== redirectTouchX ==");
        float distance = 10000f;
        float target = 0f;
        // Slots 0 through 24 inclusive give 25 snap positions: one per hour plus the closing 00:00
        // mark.
        for (int i = 0; i <= 24; i++) {
            float selectedPointX = minX + scrollRate * i;
            if (distance > Math.abs(curX - selectedPointX)) {
                distance = Math.abs(curX - selectedPointX);
                target = selectedPointX;
            }
        }
        curX = (int) target;

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("StepDayView", "== onDraw ==");
        if (sleepTimes != null) {
            for (int i = 0; i < sleepTimes.length; i++) {
                // Uses the width measured from "00:00" in initPaints, so every label is centred as
                // if it had that width.
                float haflWidth = (int) (minX - timeTextWidth / 2);
                float startX = haflWidth + unusedScale * i;
                canvas.drawText(sleepTimes[i], startX, labelY, labelPaint);
            }
        }

        int max = 0;
        if (stepDayInfoList != null) {
            // Runs one slot past the data so a marker on the slot after the last entry still
            // reports; that extra pass draws no bar.
            for (int i = 0; i < stepDayInfoList.size() + 1; i++) {

                startOffset = (int) (minX - 2 * valueTextWidth + scrollRate * i);

                gapOffset = (int) (minX + 2 * valueTextWidth + scrollRate * i);

                // Inclusive hit test against the bar's horizontal span.
                if (startOffset <= curX && gapOffset >= curX) {
                    StepDayFragment step = (StepDayFragment) touchCallBack;
                    StepDayPresenter presenter = step.presenter;
                    if (presenter.chartInfos != null && presenter.chartInfos.size() > 0) {
                        // Inside the presenter's list, the slot's value is shown; past its end,
                        // "0" is shown.
                        if (i < presenter.chartInfos.size()) {
                            if (presenter.view != null) {
                                presenter.view.showStepDate(presenter.chartInfos.get(i).getValue() + "");
                            }
                        } else {//没有数据的时候
                            if (presenter.view != null) {
                                presenter.view.showStepDate("0");
                            }

                        }
                    }
                    goalPaint.setColor(getResources().getColor(R.color.color_38d9a9));
                } else {
                    goalPaint.setColor(getResources().getColor(R.color.color_38d9a9));
                }
                if (i != stepDayInfoList.size()) {
                    // Tracks the largest step value drawn so far, to place the reference line
                    // after the loop.
                    if (max < stepDayInfoList.get(i).getValue()) {
                        max = stepDayInfoList.get(i).getValue();
                    }
                    lineOffset = bottomLineY;
                    float heightRate = stepDayInfoList.get(i).getRate();

                    // Bar height is the chart height times the rate. With bottomLineY=400,
                    // topLineY=100 and rate 0.5, the top is at 250.
                    endOffset = lineOffset - ((lineOffset - topLineY) * heightRate);

                    // The rectangle is shortened by the cap radius and a half-oval cap is drawn
                    // above it, so the rounded top still reaches the computed height. With
                    // valueTextWidth 5 the rectangle starts at 260 and the cap rises to 250. The
                    // shift is skipped when it would pass the baseline.
                    if (!((endOffset + 2 * valueTextWidth) > lineOffset)) {
                        endOffset = endOffset + 2 * valueTextWidth;
                    }
                    if (heightRate != 0) {

                        canvas.drawRect(startOffset, endOffset, gapOffset, lineOffset, goalPaint);
                        // A sweep from -180 to 180 degrees covers the upper half of the oval,
                        // giving the rounded cap.
                        canvas.drawArc(startOffset, endOffset - 2 * valueTextWidth, gapOffset, endOffset + 2 * valueTextWidth, -180, 180, false, goalPaint);
                    }
                }
            }
        }

        // While no value exceeds 3000, the line sits at standardRate of the height; above that it
        // sits at 3000/max, so a maximum of 6000 puts it at half height.
        if (max <= 3000) {
            endOffset = (int) (lineOffset - ((lineOffset - topLineY) * standardRate));
        } else {
            endOffset = (int) (lineOffset - ((lineOffset - topLineY) * (3000.0F / max)));
        }
        canvas.drawLine(leftX, endOffset, rightX, endOffset, dashPaint);
        // The label is drawn just left of the right edge and half a text height above the line.
        canvas.drawText("3000", rightX - c0_2.dpToPx(AppApplication.instance, 10.0F), endOffset - textHeight / 2, labelPaint);
        // The marker extends 20% of a row beyond both the top and bottom lines.
        canvas.drawLine(curX, (float) (topLineY - rowHeight * 0.2), curX, (float) (bottomLineY + rowHeight * 0.2), redDashPaint);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Label spacing uses four gaps and bar spacing uses 24 gaps: over 480 px these are 120 px
        // and 20 px.
        unusedScale = (maxX - minX) / (sleepTimes.length - 1);
        scrollRate = (maxX - minX) / 24.0F;
        // The marker starts on slot initIndex of the hourly grid.
        curX = minX + initIndex * scrollRate;
    }

    /**
     * 设置监听
     *
     * @param touchCallBack
     */
    public void setOnTouchCallBack(StepDayTouchCallback touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    public void setStandardRate(float rate) {
        // Redraws so the reference line moves at once.
        standardRate = rate;
        invalidate();
    }


    /**
     * 设置list
     *
     * @param stepDayInfo
     */
    public void setStepDayInfoList(List<ChartInfo> stepDayInfo) {
        // A null list becomes an empty one; onDraw then still runs one pass, which reports "0"
        // when the marker sits on the first slot.
        if (stepDayInfo != null) {

            this.stepDayInfoList = stepDayInfo;
        } else {
            this.stepDayInfoList = new ArrayList<>();
        }

        invalidate();
    }


    public interface StepDayTouchCallback {

    }
}
