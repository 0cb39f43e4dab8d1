/*
 * Draws a day heart-rate chart over 1440 index slots on top of ProgressChartView: time labels
 * along the bottom, then either a single highlighted bar or red line runs through the data points,
 * a larger dot at the selected slot, and a vertical cursor line. Callers pass the full slot list
 * with setHrInfoList, the points to join with setDataInfoList, and the first and last data
 * indices. onMeasure turns section into scrollRate, the pixel step that maps a slot index to x.
 * Each onDraw converts the cursor x (curX) to a slot, moves it to a nearby nonzero slot when
 * needed, snaps curX back onto that slot and reports the slot through touchCallBack cast to
 * HrDetailActivity.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;
import com.zensatix.smart.ui.activity.watch.HrDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.chart.HrDayNextIndex;
import app.chart.HrDayOffsetFunction;
import app.chart2.ProgressChartView;
import app.unit.AppUtils;

public class HrDayView extends ProgressChartView {

    /**
     * Marks an empty reading: a slot whose value equals it is skipped when the cursor is placed.
     */
    public static final int ZERO = 0;

    /**
     * One entry per slot, read directly by slot number in onDraw and drawHrPoint; its rate sets
     * the height, with 0 at bottomLineY and 1 at topLineY.
     */
    public List<ChartInfo> hrInfos;
    /**
     * Points joined by the red line, walked in list order; each carries its slot in getRealIndex,
     * and neighbours too many slots apart are not joined.
     */
    public List<ChartInfo> dataInfos;

    /**
     * -1 means unset; onDraw draws the bar or line only when both this and firstHrIndex are set,
     * and a single bar when they are equal.
     */
    public int lastHrIndex = -1;
    public int firstHrIndex = -1;
    /**
     * Must be at least 2 before layout, since section / 2 is the divisor of scrollRate; setting it
     * does not re-measure.
     */
    public int section;

    public Paint gridPaint;
    public Paint redLinePaint;
    public Paint highlightPaint;
    public Path highlightPath;
    public Path redPath;
    public final int[] gradientColors2 = {
        getResources().getColor(R.color.color_FF7241),
        getResources().getColor(R.color.color_white)
    };
    public final float[] gradientPositions2 = new float[]{
        ZERO, 1
    };
    public TouchCallBack touchCallBack;

    public HrDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Spacing of the time labels: five labels over an axis 800 px wide sit 200 px apart.
        unusedScale = (maxX - minX) / (sleepTimes.length - 1);

        // section / 2 为整数除法
        scrollRate = (maxX - minX) / (section / 2);

        float space = AppUtils.dpToPx(getResources(), 7f);
        int[] colors = gradientColors2;
        float[] position = gradientPositions2;
        LinearGradient linearGradient = new LinearGradient(0, topLineY, 0, bottomLineY, colors, position, Shader.TileMode.CLAMP);

        // The cursor starts at slot initIndex: with an axis 720 px wide and section 2880,
        // scrollRate is 0.5 px, so initIndex 100 puts curX 50 px right of minX.
        curX = minX + (initIndex * scrollRate);

    }

    /**
     * 设置触摸回调
     * @param touchCallBack TouchCallBack
     */
    public void setOnTouchCallBack(TouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    /**
     * Null becomes an empty list, which onDraw treats as no data; invalidate schedules a redraw
     * that also re-selects the cursor slot.
     */
    public void setHrInfoList(List<ChartInfo> infoList) {
        if (infoList != null) {
            this.hrInfos = infoList;
            Point[] pairs = new Point[infoList.size()];
        } else {
            this.hrInfos = new ArrayList<>();
            Point[] pairs = new Point[this.hrInfos.size()];
        }
        invalidate();
    }

    /**
     * Null becomes an empty list. No redraw is requested here, so new points appear on the next
     * draw, such as the one setHrInfoList triggers.
     */
    public void setDataInfoList(List<ChartInfo> dataInfos) {
        if (dataInfos != null) {
            this.dataInfos = dataInfos;
        } else {
            this.dataInfos = new ArrayList<>();
        }

    }


    /**
     * requestLayout leads to onMeasure again, which moves curX back to the initIndex position.
     */
    public void setLastHrIndex(int last) {
        this.lastHrIndex = last;
        requestLayout();
    }

    public void setFirstHrIndex(int first) {
        this.firstHrIndex = first;
        requestLayout();
    }

    public void setSection(int section) {
        this.section = section;
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        // Width of one time label, halved in onDraw to centre each label on its tick.
        timeTextWidth = labelPaint.measureText("00:00");
        valueTextWidth = AppUtils.dpToPx(getResources(), 0f);
        // Five labels give four equal intervals across the axis in onMeasure.
        setSleepTime(new String[]{
            "00:00",
            "06:00",
            "12:00",
            "18:00",
            "00:00"
        });
        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(R.color.color_white));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1f));

        redLinePaint = new Paint();
        redLinePaint.setColor(getResources().getColor(R.color.color_fa5252));
        redLinePaint.setStyle(Paint.Style.STROKE);
        redLinePaint.setAntiAlias(true);
        redLinePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1.5f));
        redLinePaint.setPathEffect(null);

        highlightPaint = new Paint();
        highlightPaint.setColor(getResources().getColor(R.color.color_white));
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0f));
        redPath = new Path();

        highlightPath = new Path();

    }

    @Override
    public final void resetCurX() {
        Log.e("HrDayView", "== redirectTouchX ==" + curX);
        // With no data yet, curX is left where it is.
        if (hrInfos == null) {
            return;
        }
        float x = 0;
        float dis = 10000;
        // Snaps curX to the nearest step minX + i * scrollRate for i from 0 through
        // hrInfos.size(); on a tie the earlier step is kept. With scrollRate 0.5 and curX 10.3 px
        // right of minX, step 21 at 10.5 wins, and the result is cut to a whole pixel.
        for (int i = 0; i < hrInfos.size() + 1; i++) {
            float cx = minX + (i * scrollRate);
            if (dis > Math.abs((curX - cx))) {
                dis = Math.abs((curX - cx));
                x = cx;
            }
        }
        curX = (int) x;
        Log.e("HrDayView", "== redirectTouchX ==" + curX);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (sleepTimes != null) {
            for (int i = 0; i < sleepTimes.length; i++) {
                // Each label is shifted left by half its width so it centres on its tick at minX +
                // i * unusedScale.
                float sx = (int) (minX - timeTextWidth / 2f);
                float start = sx + (i * unusedScale);
                int color = getResources().getColor(R.color.color_cccccc);
                labelPaint.setColor(color);
                canvas.drawText(sleepTimes[i], start, textY, labelPaint);
            }
        }
        Log.e("HrDayView", "== onDraw ==" + curX);
        if (hrInfos != null && hrInfos.size() > 0) {
            redPath.reset();
            highlightPath.reset();
            // Nothing is drawn here until both the first and last data indices have been set.
            if (lastHrIndex != -1 && firstHrIndex != -1) {
                if (firstHrIndex == lastHrIndex) {
                    // Keeps the direct lookup into hrInfos inside the slot range.
                    if (firstHrIndex >= 0 && firstHrIndex < 1440) {
                        float x = minX + (firstHrIndex * scrollRate);
                        float y = bottomLineY - ((bottomLineY - topLineY) * hrInfos.get(firstHrIndex).getRate());
                        // A bar 2 dp wide from the baseline up to the reading; with topLineY 20,
                        // bottomLineY 220 and rate 0.5, its top is at y 120.
                        highlightPath.moveTo(x - AppUtils.dpToPx(getResources(), 1), bottomLineY);
                        highlightPath.lineTo(x - AppUtils.dpToPx(getResources(), 1), y);
                        highlightPath.lineTo(x + AppUtils.dpToPx(getResources(), 1), y);
                        highlightPath.lineTo(x + AppUtils.dpToPx(getResources(), 1), bottomLineY);
                        canvas.drawPath(highlightPath, highlightPaint);
                        canvas.drawCircle(x, y, AppUtils.dpToPx(getResources(), 1), fillPaint);
                    }
                } else if (dataInfos != null && dataInfos.size() > 0) {
                    // Builds the red line in runs: a point joins its neighbours only when the slot
                    // gap is small, a run is stroked when the next gap is too large, and a lone
                    // point becomes a 1 dp dot. With slots 10, 20 and 60, slot 10 starts the path,
                    // 20 extends and strokes it because the next gap is 40, and 60 is drawn as a
                    // dot.
                    for (int i = 0; i < dataInfos.size(); i++) {
                        float y = bottomLineY - ((bottomLineY - topLineY) * dataInfos.get(i).getRate());
                        int index = dataInfos.get(i).getRealIndex();
                        float x = minX + (index * scrollRate);
                        if (i == 0) {//第一个有数据的点
                            // Reads the next point, so this step needs at least two entries.
                            if (Math.abs(dataInfos.get(i + 1).getRealIndex() - index) <= 29) {
                                redPath.moveTo(x, y);
                            } else {
                                canvas.drawCircle(x, y, AppUtils.dpToPx(getResources(), 1), fillPaint);
                            }

                        }
                        if (i > 0 && i < dataInfos.size() - 1) {//数据中间的点
                            int lastIndex = dataInfos.get(i - 1).getRealIndex();
                            int nextIndex = dataInfos.get(i + 1).getRealIndex();

                            int lastGap = Math.abs(index - lastIndex);
                            int nextGap = Math.abs(nextIndex - index);

                            if (lastGap < 29 && nextGap < 29) {
                                redPath.lineTo(x, y);
                            }
                            if (lastGap < 29 && nextGap > 29) {
                                redPath.lineTo(x, y);
                                canvas.drawPath(redPath, redLinePaint);
                            }
                            if (lastGap >= 29 && nextGap <= 29) {
                                // A new run begins here; the earlier run was already stroked, so
                                // its path is dropped.
                                redPath.reset();
                                redPath.moveTo(x, y);
                            }
                            if (lastGap >= 29 && nextGap >= 29) {
                                redPath.reset();
                                canvas.drawCircle(x, y, AppUtils.dpToPx(getResources(), 1), fillPaint);
                            }
                        }
                        if (i == dataInfos.size() - 1) {//最后一个点
                            // The last point closes the current run only if it is within 29 slots
                            // of the one before.
                            if (Math.abs(index - dataInfos.get(i - 1).getRealIndex()) <= 29) {
                                redPath.lineTo(x, y);
                                canvas.drawPath(redPath, redLinePaint);
                            } else {
                                redPath.reset();
                                canvas.drawCircle(x, y, AppUtils.dpToPx(getResources(), 1), fillPaint);
                            }

                        }
                    }
                }
            }
        }

        if (hrInfos != null && hrInfos.size() > 0) {
            // Converts curX to a slot: on an axis 720 px wide, curX 100 px right of minX gives 200
            // + 1 = 201; the cap at 1439 keeps the lookup in range.
            int nearTheValue = (int) (1440f / (maxX - minX) * (curX - minX)) + 1;
            if (nearTheValue > 1439) {
                nearTheValue = 1439;
            }
            // An empty slot under the cursor is replaced: candidates come from 60 steps of
            // HrDayNextIndex starting at 2, each mapped through HrDayOffsetFunction, and the first
            // one inside 0..1439 with a nonzero value is used. If none qualifies, the slot is kept
            // and no large dot is drawn.
            if (hrInfos.get(nearTheValue).getValue() == ZERO) {
                List<Integer> lt = Stream.iterate(2, new HrDayNextIndex())
                    .limit(60)
                    .map(new HrDayOffsetFunction(nearTheValue, ZERO))
                    .collect(Collectors.toList());
                for (Integer tx : lt) {
                    if (tx >= ZERO && tx < 1440 && hrInfos.get(tx).getValue() != ZERO) {
                        drawHrPoint(canvas, tx);
                        // Inverse of the slot formula, so slot 201 on a 720 px axis lands back 100
                        // px right of minX.
                        curX = (minX + ((tx - 1) / (1440f / (maxX - minX))));
                        Log.e("HrDayView", "== onDraw NearTheValue ==" + tx + "== tx ==");
                        nearTheValue = tx;
                        break;
                    }
                }
                ((HrDetailActivity)touchCallBack).onChartIndexSelected(nearTheValue);
            } else {
                drawHrPoint(canvas, nearTheValue);
                curX = (minX + ((nearTheValue - 1) / (1440f / (maxX - minX))));
                Log.e("HrDayView", "== onDraw NearTheValue 1 ==" + nearTheValue + "== tx ==");
                ((HrDetailActivity)touchCallBack).onChartIndexSelected(nearTheValue);
            }

        }
        // The cursor line reaches a fifth of a row above and below the plot.
        canvas.drawLine(curX, (float) (topLineY - (rowHeight * 0.2)), curX, (float) (bottomLineY + (rowHeight * 0.2)), redDashPaint);
    }

    /**
     * The caller must keep index within hrInfos, which is read directly; the 4 dp dot marks the
     * selected slot.
     */
    public final void drawHrPoint(Canvas canvas, int index) {
        float y = bottomLineY - ((bottomLineY - topLineY) * hrInfos.get(index).getRate());
        float x = minX + (index * scrollRate);
        canvas.drawCircle(x, y, AppUtils.dpToPx(getResources(), 4), fillPaint);
    }

    @Override
    public final void drawRightTexts(Canvas canvas) {
        //绘制右侧文字
        if (rightTexts != null) {
            for (int i = 0; i < rightTexts.length; i++) {
                int stringWidth = (int) rightTextPaint.measureText(rightTexts[i]);
                // Each label ends at rightX, and its baseline sits textHeight above its grid line.
                canvas.drawText(rightTexts[i], rightX - stringWidth, linesY[i] - textHeight, rightTextPaint);
            }
        }
    }

    /**
     * Empty marker type; onDraw casts the stored callback to HrDetailActivity to report the
     * selected slot.
     */
    public interface TouchCallBack {

    }

}
