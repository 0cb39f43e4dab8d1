/*
 * Draws a stacked sleep chart of seven daily entries with a selection marker, in the same way as
 * the monthly chart. initPaints sets seven default date labels, onMeasure derives slot spacing and
 * bar scale, and onDraw stacks deep, light and awake segments. The bar under the marker reports
 * its raw value to the presenter's view through the SleepWeekFragment that touchCallBack must be.
 * Unlike the monthly chart, the marker line can be hidden through setLineVisibility.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.activity.c0_2;

import app.chart2.AxisChartView;
import app.fragment.SleepWeekFragment;
import app.unit.AppUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.mvp.watch.presenter.SleepWeekPresenter;

import java.util.ArrayList;
import java.util.List;

public class SleepWeekView extends AxisChartView {


    /**
     * 缩放度
     */
    public int barScale = 0;
    public SleepWeekTouchCallback touchCallBack;
    public List<ChartInfo> sleepDayInfoList;
    /**
     * Checked on every draw; setLineVisibility only stores it, so the change shows on the next
     * redraw.
     */
    public Boolean lineVisible = true;

    public SleepWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        timeTextWidth = labelPaint.measureText("4/26");
        valueTextWidth = AppUtils.dpToPx(getResources(), 8.0F);
        // Seven labels give six gaps for the spacing computed in onMeasure.
        String[] str = new String[]{"4/26", "4/27", "4/28", "4/29", "4/30", "5/01", "5/02"};
        setSleepTime(str);
    }


    @Override
    public final void resetCurX() {
        // Snaps the marker to the nearest of seven slot centres. For example, with minX=0 and
        // scrollRate=60, curX=95 goes to 120 (25 away) rather than 60 (35 away).
        float distance = 10000f;
        float target = 0f;
        for (int i = 0; i < 7; i++) {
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
        if (sleepTimes != null) {
            for (int i = 0; i < sleepTimes.length; i++) {
                timeTextWidth = labelPaint.measureText(sleepTimes[i]);
                float haflWidth = (int) (minX - timeTextWidth / 2);
                float startX = haflWidth + unusedScale * i;
                canvas.drawText(sleepTimes[i], startX, labelY + c0_2.dpToPx(AppApplication.instance, 15.0F), labelPaint);
            }
        }

        if (sleepDayInfoList != null && sleepDayInfoList.size() > 0) {

            for (int i = 0; i < sleepDayInfoList.size(); i++) {
                ChartInfo sleepDaysInfo = sleepDayInfoList.get(i);
                float deepRate = sleepDaysInfo.getDeepRate();
                float lightRate = sleepDaysInfo.getLightRate();
                float awakeRate = sleepDaysInfo.getAwakeRate();
                // Bar i is centred on slot i and is valueTextWidth wide.
                leftOffset = (int) (minX - valueTextWidth / 2.0F + scrollRate * i);
                rightOffset = (int) (minX + valueTextWidth / 2.0F + scrollRate * i);
                bottomOffset = bottomLineY;
                // Deep sits on bottomLineY, light above it and awake on top, each barScale*rate
                // tall; their boundaries are kept in base-class fields between steps.
                topOffset = (int) (bottomOffset - barScale * deepRate);
                labelCount = topOffset;
                tickCount = (int) (labelCount - barScale * lightRate);
                barIndex = tickCount;
                barCount = (int) (barIndex - barScale * awakeRate);
                if (leftOffset <= curX && rightOffset >= curX) {
                    SleepWeekFragment sleepWeekFragment = (SleepWeekFragment) touchCallBack;
                    SleepWeekPresenter presenter = sleepWeekFragment.presenter;
                    // The value is reported unaveraged and read with the same index i, so
                    // chartInfos must match sleepDayInfoList's order.
                    if (presenter.chartInfos != null && presenter.chartInfos.size() > 0) {
                        if (presenter.view != null) {
                            presenter.view.showWeekSelected(presenter.chartInfos.get(i).getValue());
                        }

                    }

                    firstBarPaint.setColor(getResources().getColor(R.color.color_845ef7));

                    secondBarPaint.setColor(getResources().getColor(R.color.color_bac8ff));

                    thirdBarPaint.setColor(getResources().getColor(R.color.color_ffa8a8));


                } else {
                    firstBarPaint.setColor(getResources().getColor(R.color.color_845ef7));

                    secondBarPaint.setColor(getResources().getColor(R.color.color_bac8ff));

                    thirdBarPaint.setColor(getResources().getColor(R.color.color_ffa8a8));
                }

                // Zero-rate segments are not drawn.
                if (deepRate != 0) {
                    canvas.drawRect(leftOffset, topOffset, rightOffset, bottomOffset, firstBarPaint);
                }
                if (lightRate != 0) {
                    canvas.drawRect(leftOffset, tickCount, rightOffset, labelCount, secondBarPaint);
                }
                if (awakeRate != 0) {
                    canvas.drawRect(leftOffset, barCount, rightOffset, barIndex, thirdBarPaint);
                }


            }
        }
        if(lineVisible) {
            canvas.drawLine(curX, viewHeight / 7.0F, curX, labelY, redDashPaint);
        }
    }

    public void setLineVisibility(boolean lineVisibility) {
        this.lineVisible = lineVisibility;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The span is divided by six gaps for seven labels, e.g. 600 px gives 100 px per day.
        unusedScale = (maxX - minX) / (sleepTimes.length - 1);
        scrollRate = (maxX - minX) / (sleepTimes.length - 1);
        // Unlike the monthly view, the full bar height reaches up to viewHeight/7 plus half a row.
        barScale = bottomLineY - (int) (viewHeight / 7.0F + rowHeight / 2.0F);
        curX = minX + initIndex * scrollRate;
    }

    /**
     * 设置监听
     *
     * @param touchCallBack
     */
    public void setOnTouchCallBack(SleepWeekTouchCallback touchCallBack) {
        this.touchCallBack = touchCallBack;
    }


    /**
     * 设置list
     *
     * @param sleepDayInfolist
     */
    public void setSleepDayInfoList(List<ChartInfo> sleepDayInfolist) {
        // Null becomes an empty list so onDraw's size check can run.
        if (sleepDayInfolist != null) {
            this.sleepDayInfoList = sleepDayInfolist;
        } else {
            this.sleepDayInfoList = new ArrayList<>();
        }
        invalidate();
    }


    public void set_slide(boolean _slide) {
        this.canSwipe = _slide;
        invalidate();
    }


    public interface SleepWeekTouchCallback {

    }


}
