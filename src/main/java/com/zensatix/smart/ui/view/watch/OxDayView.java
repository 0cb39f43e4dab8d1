/*
 * Draws a day blood-oxygen chart on OsDotChartView: time labels, one red dot for each slot with a
 * nonzero rate, and a vertical cursor line. onMeasure derives the label spacing and the pixel step
 * per slot from section, then places the cursor at initIndex. setOsInfoList stores the slots and
 * triggers a redraw. Each onDraw converts pointX to a slot, moves it to a nearby nonzero slot when
 * the slot under it is empty, snaps pointX onto that slot and reports it through touchCallBack
 * cast to OxDetailActivity.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.ui.activity.watch.OxDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.chart.OsDotChartView;
import app.chart.OxDayNextIndex;
import app.chart.OxDayOffsetFunction;
import app.unit.AppUtils;

/**
 * Day blood-oxygen dot chart with 1440 slots. Here pointX is the cursor x, leftBound is the left edge,
 * and rightBound - leftBound is the axis width.
 */
public class OxDayView extends OsDotChartView {
    /**
     * Value that marks an empty slot.
     */
    public static final int ZERO = 0;

    public final int pointCount = 1440;
    /**
     * Must be at least 2 before layout, as section / 2 divides the axis width.
     */
    public int section;
    public TouchCallBack touchCallBack;
    /**
     * One entry per slot, read by position; the dot for entry i sits at leftBound + i *
     * scaleFactor.
     */
    public List<ChartInfo> osInfos;

    public OxDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Label spacing: five labels over an 800 px axis sit 200 px apart.
        timeStartX = (rightBound - leftBound) / (sleepTimes.length - 1);
        // Integer division: section 2880 on a 720 px axis gives 1440 steps of 0.5 px.
        scaleFactor = (rightBound - leftBound) / (section / 2);
        pointX = (initIndex * scaleFactor) + leftBound;
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        setSleepTime(new String[]{
            "00:00", "06:00", "12:00", "18:00", "00:00"
        });
        setBgColor(R.color.color_f4f4f4);
        osDotPaint.setColor(getResources().getColor(R.color.color_e60012));
        int color = context.getResources().getColor(R.color.color_cccccc);
        textPaint.setColor(color);
        // Label width, halved in onDraw to centre each label on its tick.
        timeTextWidth = textPaint.measureText("00:00");
        AppUtils.dpToPx(getResources(), 2f);
    }

    /**
     * 设置触摸回调
     * @param touchCallBack TouchCallBack
     */
    public void setOnTouchCallBack(TouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    @Override
    public final void resetPointX() {
        float x = 0;
        float dis = 10000;
        // Snaps pointX to the nearest slot step for i from 0 through osInfos.size(); a tie keeps
        // the earlier step, and the result is cut to a whole pixel.
        for (int i = 0; i < osInfos.size() + 1; i++) {
            float cx = leftBound + (i * scaleFactor);
            if (dis > Math.abs(pointX - cx)) {
                dis = Math.abs(pointX - cx);
                x = cx;
            }
        }
        pointX = (int) x;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Cleared before super.onDraw runs, so the base class sees it for this frame.
        showRightTexts = false;
        super.onDraw(canvas);
        if (sleepTimes != null) {
            for (int i = 0; i < sleepTimes.length; i++) {
                float sx = (int) (leftBound - timeTextWidth / 2f);
                float start = sx + (i * timeStartX);
                canvas.drawText(sleepTimes[i], start, labelY, textPaint);
            }
        }
        if (osInfos != null && osInfos.size() > 0) {
            for (int i = 0; i < osInfos.size(); i++) {
                final ChartInfo chartInfo = osInfos.get(i);
                scaleX = leftBound + (i * scaleFactor);
                baseOffset = line2Y;
                // Zero-rate slots are empty and get no dot.
                if (chartInfo.getRate() != 0) {
                    scaleY = baseOffset - chartInfo.getRate() * (baseOffset - topY);
                    // This stretches the top 30% of the range over the plot. Rate 1 stays at
                    // topY. With topY 20 and line2Y 320, rate 0.7 gives 110 and then
                    // 320, which is line2Y. Lower rates fall below it.
                    scaleY = (scaleY - topY) * 100f / 30f + topY;
                    int color = context.getColor(R.color.color_e60012);
                    osDotPaint.setColor(color);
                    canvas.drawCircle(scaleX, scaleY, AppUtils.dpToPx(getResources(), 1), osDotPaint);
                }
            }
            // Cursor to slot: on a 720 px axis, pointX 100 px right of leftBound gives 201; the
            // result is capped at 1439.
            int nearTheValue = (int) (pointCount / (rightBound - leftBound) * (pointX - leftBound)) + 1;
            if (nearTheValue > pointCount - 1) {
                nearTheValue = pointCount - 1;
            }
            // For an empty slot, candidates from 60 steps of OxDayNextIndex starting at 2, each
            // mapped through OxDayOffsetFunction, are tried in order. The first one in range with
            // a nonzero value replaces the slot; if none qualifies, the slot is kept.
            if (osInfos.get(nearTheValue).getValue() == ZERO) {
                List<Integer> li = Stream.iterate(2, new OxDayNextIndex())
                    .limit(60)
                    .map(new OxDayOffsetFunction(nearTheValue))
                    .collect(Collectors.toList());
                for (Integer tx : li) {
                    if (tx >= ZERO && tx < pointCount && osInfos.get(tx).getValue() != ZERO) {
                        // Inverse of the slot formula, so slot 201 lands back 100 px right of
                        // leftBound.
                        pointX = (float) (leftBound + ((tx - 1) / (pointCount / (rightBound - leftBound))));
                        nearTheValue = tx;
                        break;
                    }
                }
                OxDetailActivity touchCallBack = (OxDetailActivity) this.touchCallBack;
                touchCallBack.onPositionSelected(nearTheValue);
            } else {
                OxDetailActivity touchCallBack = (OxDetailActivity) this.touchCallBack;
                touchCallBack.onPositionSelected(nearTheValue);
                pointX = (float) (leftBound + ((nearTheValue - 1) / (pointCount / (rightBound - leftBound))));
            }
        }
        // The cursor line reaches a fifth of textHeight past topY and line2Y.
        canvas.drawLine(pointX, (float) (topY - textHeight * 0.2), pointX, (float) (line2Y + textHeight * 0.2), shaderPaint);
    }

    @Override
    public final void drawRightTexts(Canvas canvas) {
        //绘制右侧文字
        if (rightTexts != null) {
            for (int i = 0; i < rightTexts.length; i++) {
                int stringWidth = (int) rightTextPaint.measureText(rightTexts[i]);
                // Right-aligned to rightX, with each baseline one digit height above its line.
                canvas.drawText(rightTexts[i], rightX - stringWidth, lineYs[i] - textHeight, rightTextPaint);
            }
        }
    }

    /**
     * Null becomes an empty list, which onDraw skips; invalidate redraws and re-selects the cursor
     * slot.
     */
    public void setOsInfoList(List<ChartInfo> infoList) {
        if (infoList != null) {
            this.osInfos = infoList;
        } else {
            this.osInfos = new ArrayList<>();
        }
        invalidate();
    }

    public void setSection(int section) {
        this.section = section;
    }

    /**
     * Empty marker type; the stored callback is cast to OxDetailActivity when a slot is selected.
     */
    public interface TouchCallBack {
    }
}
