/*
 * Draws a stacked sleep chart of up to six monthly entries on the axis chart base, with a vertical
 * marker at curX that picks one entry. initPaints installs six default labels, onMeasure turns the
 * plotted width and height into slot spacing and bar scale, and onDraw stacks deep, light and
 * awake segments for each entry. When the marker falls inside a bar, onDraw sends that entry's
 * averaged value to the presenter's view. touchCallBack must be the SleepMonthFragment, because
 * onDraw casts it to reach the presenter. setSleepDayInfoList supplies the data and triggers the
 * redraw.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.activity.c0_2;

import app.chart2.AxisChartView;
import app.fragment.SleepMonthFragment;
import app.unit.AppUtils;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.mvp.watch.presenter.SleepMonthPresenter;

import java.util.ArrayList;
import java.util.List;

public class SleepMonthView extends AxisChartView {


    /**
     * 缩放度
     */
    public int barScale = 0;
    public SleepMonthTouchCallback touchCallBack;
    public List<ChartInfo> sleepDayInfoList;

    public SleepMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        timeTextWidth = labelPaint.measureText("4/26");
        valueTextWidth = AppUtils.dpToPx(getResources(), 8.0F);
        // Default labels keep sleepTimes non-null before onMeasure divides by its length minus
        // one; six labels give five gaps.
        String[] str = new String[]{"1月", "2月", "3月", "4月", "5月", "6月"};
        setSleepTime(str);
    }

    @Override
    public final void resetCurX() {
        // Scans the six slot centres minX + scrollRate*i and keeps the nearest. With minX=100,
        // scrollRate=50 and curX=180, slot 1 at 150 is 30 away and slot 2 at 200 is 20 away, so
        // 200 wins. The strict comparison keeps the lower index on ties.
        float distance = 10000f;
        float target = 0f;
        for (int i = 0; i < 6; i++) {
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
                // Each label is re-measured so that labels of different widths are all centred on
                // their slot.
                timeTextWidth = labelPaint.measureText(sleepTimes[i]);
                float haflWidth = (int) (minX - timeTextWidth / 2);
                float startX = haflWidth + unusedScale * i;
                canvas.drawText(sleepTimes[i], startX, labelY + c0_2.dpToPx(AppApplication.instance, 15.0F), labelPaint);
            }
        }

        if (sleepDayInfoList != null && sleepDayInfoList.size() > 0) {

            for (int i = 0; i < sleepDayInfoList.size(); i++) {
                ChartInfo sleepInfo = sleepDayInfoList.get(i);
                float deepRate = sleepInfo.getDeepRate();
                float lightRate = sleepInfo.getLightRate();
                float awakeRate = sleepInfo.getAwakeRate();
                // The bar is valueTextWidth wide and centred on slot i.
                leftOffset = (int) (minX - valueTextWidth / 2.0F + scrollRate * i);
                rightOffset = (int) (minX + valueTextWidth / 2.0F + scrollRate * i);
                bottomOffset = bottomLineY;
                // Segments stack upward from bottomLineY, each barScale*rate tall: deep, then
                // light, then awake. With bottomLineY=400, barScale=200 and rates 0.5/0.3/0.2,
                // they span 300–400, 240–300 and 200–240.
                topOffset = (int) (bottomOffset - barScale * deepRate);
                labelCount = topOffset;
                tickCount = (int) (labelCount - barScale * lightRate);
                barIndex = tickCount;
                barCount = (int) (barIndex - barScale * awakeRate);
                // The hit test includes both edges, so a marker snapped to a slot centre always
                // selects that bar.
                if (leftOffset <= curX && rightOffset >= curX) {
                    SleepMonthFragment sleepMonthFragment = (SleepMonthFragment) touchCallBack;
                    SleepMonthPresenter presenter = sleepMonthFragment.presenter;
                    if (presenter.chartInfos != null && presenter.chartInfos.size() > 0) {
                        // presenter.chartInfos is read with the same index i as sleepDayInfoList,
                        // so the two lists have to line up entry for entry.
                        int showTotal = presenter.chartInfos.get(i).getValue();
                        if (presenter.chartInfos.get(i).getSleepList() != null
                                && presenter.chartInfos.get(i).getSleepList().size() > 0) {
                            // The total is divided by the number of sleep records and rounded,
                            // e.g. 2100 over 7 records shows 300. When there are no records, the
                            // raw value is kept.
                            showTotal = AppUtils.roundToInt((float) showTotal / (float) presenter.chartInfos.get(i).getSleepList().size());
                        }

                        if (presenter.view != null) {
                            presenter.view.showMonthSelected(showTotal, presenter.chartInfos.get(i));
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

                // Segments whose rate is zero are skipped, so no zero-height rectangles are drawn.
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
        // The marker runs from one seventh of the view height down to the label baseline.
        canvas.drawLine(curX, viewHeight / 7.0F, curX, labelY, redDashPaint);
    }

    public void setLineVisibility(boolean visibility) {

    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Slot spacing is the plotted span divided by the gaps between labels: six labels over 500
        // px give 100 px.
        unusedScale = (maxX - minX) / (sleepTimes.length - 1);
        scrollRate = (maxX - minX) / (sleepTimes.length - 1);
        // Full bar height runs from the bottom line up to viewHeight/6 plus half a row.
        barScale = bottomLineY - (int) (viewHeight / 6.0F + rowHeight / 2.0F);
        // The marker starts on slot initIndex.
        curX = minX + initIndex * scrollRate;
    }

    /**
     * 设置监听
     *
     * @param touchCallBack
     */
    public void setOnTouchCallBack(SleepMonthTouchCallback touchCallBack) {
        this.touchCallBack = touchCallBack;
    }


    /**
     * 设置list
     *
     * @param sleepDayInfolist
     */
    public void setSleepDayInfoList(List<ChartInfo> sleepDayInfolist) {
        // A null list is replaced with an empty one, so onDraw draws no bars rather than reading
        // null.
        if (sleepDayInfolist != null) {
            this.sleepDayInfoList = sleepDayInfolist;
        } else {
            this.sleepDayInfoList = new ArrayList<>();
        }
        invalidate();
    }


    public void set_slide(boolean _slide) {
        // Stores the swipe flag on the base view and redraws.
        this.canSwipe = _slide;
        invalidate();
    }


    public interface SleepMonthTouchCallback {

    }


}
