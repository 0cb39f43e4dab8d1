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
 * Day blood-oxygen dot chart with 1440 slots. Here minX is the cursor x, line3Y is the left edge,
 * and bottomLineY - line3Y is the axis width.
 */
public class OxDayView extends OsDotChartView {
    public static final int ZERO = 0;

    public final int pointCount = 1440;
    public int section;
    public TouchCallBack touchCallBack;
    public List<ChartInfo> osInfos;

    public OxDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rightX = (bottomLineY - line3Y) / (leftSwipe.length - 1);
        // Integer division, as in HrDayView. Section must be at least 2.
        unusedScale = (bottomLineY - line3Y) / (section / 2);
        minX = (initRatio * unusedScale) + line3Y;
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
        // Width of "00:00", halved to center each label on its tick.
        maxX = textPaint.measureText("00:00");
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
        // osInfos must be set before snapping. Candidates are the osInfos.size() + 1 slot
        // positions.
        for (int i = 0; i < osInfos.size() + 1; i++) {
            float cx = line3Y + (i * unusedScale);
            if (dis > Math.abs(minX - cx)) {
                dis = Math.abs(minX - cx);
                x = cx;
            }
        }
        minX = (int) x;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Set before super.onDraw so the base draw already sees it.
        showRightTexts = false;
        super.onDraw(canvas);
        if (leftSwipe != null) {
            for (int i = 0; i < leftSwipe.length; i++) {
                float sx = (int) (line3Y - maxX / 2f);
                float start = sx + (i * rightX);
                canvas.drawText(leftSwipe[i], start, curX, textPaint);
            }
        }
        if (osInfos != null && osInfos.size() > 0) {
            for (int i = 0; i < osInfos.size(); i++) {
                final ChartInfo chartInfo = osInfos.get(i);
                scaleX = line3Y + (i * unusedScale);
                baseOffset = line2Y;
                // Slots with rate 0 draw no dot.
                if (chartInfo.getRate() != 0) {
                    scaleY = baseOffset - chartInfo.getRate() * (baseOffset - rowHeight);
                    // This stretches the top 30% of the range over the plot. Rate 1 stays at
                    // rowHeight. With rowHeight 20 and line2Y 320, rate 0.7 gives 110 and then
                    // 320, which is line2Y. Lower rates fall below it.
                    scaleY = (scaleY - rowHeight) * 100f / 30f + rowHeight;
                    int color = context.getColor(R.color.color_e60012);
                    osDotPaint.setColor(color);
                    canvas.drawCircle(scaleX, scaleY, AppUtils.dpToPx(getResources(), 1), osDotPaint);
                }
            }
            // Same slot lookup as HrDayView, capped at pointCount - 1. osInfos must hold
            // pointCount entries.
            int nearTheValue = (int) (pointCount / (bottomLineY - line3Y) * (minX - line3Y)) + 1;
            if (nearTheValue > pointCount - 1) {
                nearTheValue = pointCount - 1;
            }
            // An empty slot moves the cursor to the first non-zero candidate among 60 tries. If
            // none is found, the empty slot is still reported.
            if (osInfos.get(nearTheValue).getValue() == ZERO) {
                List<Integer> li = Stream.iterate(2, new OxDayNextIndex())
                    .limit(60)
                    .map(new OxDayOffsetFunction(nearTheValue))
                    .collect(Collectors.toList());
                for (Integer tx : li) {
                    if (tx >= ZERO && tx < pointCount && osInfos.get(tx).getValue() != ZERO) {
                        minX = (float) (line3Y + ((tx - 1) / (pointCount / (bottomLineY - line3Y))));
                        nearTheValue = tx;
                        break;
                    }
                }
                // touchCallBack must be an OxDetailActivity.
                OxDetailActivity touchCallBack = (OxDetailActivity) this.touchCallBack;
                touchCallBack.onPositionSelected(nearTheValue);
            } else {
                OxDetailActivity touchCallBack = (OxDetailActivity) this.touchCallBack;
                touchCallBack.onPositionSelected(nearTheValue);
                minX = (float) (line3Y + ((nearTheValue - 1) / (pointCount / (bottomLineY - line3Y))));
            }
        }
        canvas.drawLine(minX, (float) (rowHeight - textHeight * 0.2), minX, (float) (line2Y + textHeight * 0.2), linePaint);
    }

    @Override
    public final void drawRightTexts(Canvas canvas) {
        //绘制右侧文字
        if (rightSwipe != null) {
            for (int i = 0; i < rightSwipe.length; i++) {
                int stringWidth = (int) strokePaint.measureText(rightSwipe[i]);
                // Right-aligned to leftX, with each baseline at downX[i] minus scrollRate.
                canvas.drawText(rightSwipe[i], leftX - stringWidth, downX[i] - scrollRate, strokePaint);
            }
        }
    }

    /**
     * A null list becomes an empty one, so onDraw only checks the size.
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

    public interface TouchCallBack {
    }
}
