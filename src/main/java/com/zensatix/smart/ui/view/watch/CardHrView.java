/*
 * Draws a card chart with a pale background band, time labels along the bottom, and a smooth curve
 * through the entries of a ChartInfo list. setHrInfoList stores the list, sizes the points array
 * to match, and asks for a new layout and a redraw. onMeasure then derives the geometry from the
 * measured size and the list length: left edge, chart width, horizontal step, top and bottom
 * bands, and label baseline. onDraw reads those fields, so onMeasure has to run first. onMeasure
 * reads chartList.size(), so a list must be set before the first measure pass. A list with exactly
 * one entry is drawn as a single dot taken from firstHrIndex instead of a curve.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.ArrayList;
import java.util.List;

import app.unit.AppUtils;

public class CardHrView extends View {
    /**
     * Measured width and height taken straight from the MeasureSpecs; they are refreshed on every
     * onMeasure.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    public Paint linePaint;//画线
    public Paint fillPaint;//画线之下
    public Paint circlePaint;//画点

    public Paint bgPaint;//画背景的矩形

    public Path basePath;
    /**
     * Holds the curve for the current frame; onDraw resets it before rebuilding it, otherwise the
     * new segments would be appended to the previous frame's path.
     */
    public Path curvePath;

    public final Context context;

    //绘制 刻度和 刻度值
    public final Paint textPaint = new Paint();

    public float chartTop = 0;//图上边与父类view的距离
    public float chartBottom = 0;//图下边与父类view的距离

    public float leftX = 0;//坐标轴左张与父类view的距离

    /**
     * With leftX at 5% of the width, this span is 90% of the width, so the chart's right edge
     * lands at 95%; for a 400px view, leftX is 20 and chartSpan is 360.
     */
    public float chartSpan = 0;//图表区域宽度
    /**
     * chartSpan minus leftX again and half a label width; stepX is derived from it.
     */
    public float plotSpan = 0;//折线可用宽度
    /**
     * Horizontal pixels per unit of an entry's real index.
     */
    public float stepX = 0;

    /**
     * Read only when the list has exactly one entry; it stays -1 until setFirstHrIndex is called.
     */
    public int firstHrIndex = -1;

    public RectF areaRect;
    /**
     * The first label is drawn from leftX, the last is right-aligned to the chart's right edge,
     * and any labels between them are spaced by labelStep.
     */
    public String[] bottomText = {"00:00", "24:00"};               //底部刻度文字

    public int labelBaseline = 0;              //底部刻度Y坐标

    /**
     * Overwritten in the constructor and several times in onDraw, so onMeasure sees whatever width
     * was measured last.
     */
    public float labelWidth ;                  //底部文字宽度
    public float labelStep = 0;                //底部文字间隔距离

    public Rect textBounds;                    //字体边框

    //渲染颜色
    public final int[] gradientColors = {getResources().getColor(R.color.color_FF7241),
            getResources().getColor(R.color.color_white)};
    //渐变位置
    public final float[] gradientPositions = {0f, 1f};


    /**
     * Each entry supplies getRate, a height fraction, and getRealIndex, a horizontal position
     * counted in steps.
     */
    public List<ChartInfo> chartList;//折线的坐标点
    /**
     * Filled during onDraw with the pixel position of each curve node; it must be as long as
     * chartList.
     */
    public Point[] points;//折线的坐标点
    /**
     * A null list becomes an empty one, so onDraw takes the labels-only branch. requestLayout is
     * needed because stepX depends on the list size, and invalidate triggers the redraw.
     */
    public void setHrInfoList(List<ChartInfo> result) {
        if (result != null) {
            chartList = result;
            points = new Point[result.size()];
        } else {
            chartList = new ArrayList<>();
            points = new Point[chartList.size()];
        }
        requestLayout();
        invalidate();
    }


    public void setLastHrIndex(int hrIndex) {
    }

    /**
     * Only stores the index; it takes effect on the next draw.
     */
    public void setFirstHrIndex(int hrIndex) {
        this.firstHrIndex = hrIndex;
    }

    /**
     * Paints the white backdrop and the background band, then either labels only (empty list),
     * labels plus a curve (two or more entries), or one label plus a dot (one entry).
     */
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(context.getResources().getColor(R.color.color_white));

        // Uses the same formula as plotSpan but with labelWidth as it stands at draw time; with
        // two labels there is one gap, so labelStep equals Xspan.
        float Xspan = chartSpan - leftX - labelWidth / 2F;

        //底部间隔
        labelStep = Xspan / (bottomText.length-1);

        // The band runs from the top of the view down to chartBottom; the labels sit below it.
        areaRect.left = leftX;
        areaRect.top = 0;
        areaRect.right = leftX + chartSpan;
        areaRect.bottom = chartBottom;
        canvas.drawRect(areaRect, bgPaint);

        if (chartList != null && chartList.size() > 0) {
            basePath.reset();
            curvePath.reset();//path 保存path路径的全部信息，如果 每次刷新不进行reset()操作，会之前有来的基础上绘制
            if (chartList.size() > 1) {
                // Labels before the last start at leftX + labelStep*i; the last is shifted left by
                // its own measured width so it ends exactly at leftX + chartSpan.
                if (chartList.size()<6) {
                    //画刻度( 文字 )
                    if (bottomText != null) {
                        for (int i = 0; i < bottomText.length; i++) {
                            if (i == bottomText.length - 1) {
                                labelWidth = textPaint.measureText(bottomText[i]);
                                canvas.drawText(bottomText[i], leftX + chartSpan - labelWidth , labelBaseline, textPaint);
                            } else {
                                canvas.drawText(bottomText[i], leftX + labelStep * i, labelBaseline, textPaint);
                            }
                        }
                    }
                }else {
                    //画刻度( 文字 )
                    if (bottomText != null) {
                        for (int i = 0; i < bottomText.length; i++) {
                            if (i == bottomText.length - 1) {
                                labelWidth = textPaint.measureText(bottomText[i]);
                                canvas.drawText(bottomText[i], leftX + chartSpan - labelWidth , labelBaseline, textPaint);
                            } else {
                                canvas.drawText(bottomText[i], leftX + labelStep * i, labelBaseline, textPaint);
                            }
                        }
                    }
                }
                if (chartList == null || chartList.isEmpty()) {
                    return;
                }
                /**
                 * 画 折线图（三阶贝塞尔曲线）
                 */

                //第一个刻度
                float xText1Width = labelWidth = textPaint.measureText(bottomText[0]);
                // Starting half a label width in from leftX centres real index 0 under the first
                // label.
                float startX = leftX + xText1Width / 2;//第一个刻度村进去到左边的距离
                float startY =  chartBottom ;
                // The curve maps rate onto 0..chartBottom and ignores chartTop: y =
                // chartBottom*(1-rate). With chartBottom 170 and rate 0.5, y is 85; rate 1 reaches
                // the very top of the view.
                float rate = 1 - chartList.get(0).getRate();

                // With startX 35, stepX 80 and real index 2, x is 35 + 160 = 195.
                int firstPx = AppUtils.roundToInt(startX + chartList.get(0).getRealIndex() * stepX);
                int firstPy = AppUtils.roundToInt(startY * rate);

                // moveTo draws nothing, so only the second moveTo, to the first node, decides
                // where the stroke begins.
                curvePath.moveTo(startX, startY);
                Point point = new Point();
                point.set(firstPx, firstPy);
                points[0] = point;
                curvePath.moveTo(point.x, point.y);
                int i = 1;
                while (i < chartList.size()) {
                    float rate1 = 1 - chartList.get(i).getRate();
                    int px = AppUtils.roundToInt(startX + chartList.get(i).getRealIndex() * stepX);
                    int py = AppUtils.roundToInt(startY * rate1);

                    Point tempPoint = new Point();
                    tempPoint.set(px, py);
                    // Both control points sit at the horizontal midpoint, the first at the
                    // previous node's height and the second at the new one. Each segment therefore
                    // leaves and enters its nodes horizontally. From (35,85) to (115,51), the
                    // controls are (75,85) and (75,51).
                    int midX = (point.x + tempPoint.x) / 2;
                    Point p1 = new Point();
                    p1.set(midX, point.y);
                    Point p2 = new Point();
                    p2.set(midX, tempPoint.y);
                    curvePath.cubicTo(p1.x, p1.y, p2.x, p2.y, tempPoint.x, tempPoint.y);
                    point = tempPoint;
                    // Each node is stored at its list index; this relies on points having been
                    // sized by setHrInfoList.
                    points[i] = point;
                    i++;
                }

                canvas.drawPath(curvePath, linePaint);
            }else {
                // Unlike the curve, the dot maps rate between chartBottom and chartTop. With top
                // 30, bottom 170 and rate 0.5, y is 100. The dot has a 1dp radius and is centred
                // under the first label.
                float rate = chartList.get(firstHrIndex).getRate();
                float y = chartBottom - rate * (chartBottom - chartTop);
                labelWidth = textPaint.measureText(bottomText[0]);
                canvas.drawText(bottomText[0], leftX, labelBaseline, textPaint);
                canvas.drawCircle(leftX + labelWidth / 2, y, AppUtils.dpToPx(getResources(), 1), circlePaint);
            }
        }else {
            //画刻度( 文字 )
            if (bottomText != null) {
                for (int i = 0; i < bottomText.length; i++) {
                    if (i == bottomText.length - 1) {
                        labelWidth = textPaint.measureText(bottomText[i]);
                        canvas.drawText(bottomText[i], leftX + chartSpan - labelWidth , labelBaseline, textPaint);
                    } else {
                        canvas.drawText(bottomText[i], leftX + labelStep * i, labelBaseline, textPaint);
                    }
                }
            }
        }
    }

    /**
     * Recomputes every layout field from the measured size; requestLayout in the setters brings
     * the view back through here before the next draw.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        //左边刻度文字 起点
        leftX = viewWidth * 0.05f;
        //图表区域宽度
        chartSpan = viewWidth * 0.95f - leftX;
        // Depends on labelWidth as last set, either the constructor's width of "00:00" or the
        // width from the most recent draw.
        plotSpan = chartSpan - leftX - labelWidth / 2F;

        float userx = 0;
        // Below 5 entries, the step is a quarter of plotSpan, so real indexes 0 to 4 fill the
        // width; this also keeps the divisor away from zero for 0 or 1 entries. Otherwise the
        // entries spread over plotSpan, so 10 entries over 325px give about 36.1px each.
        if (chartList.size()<5){
            userx = plotSpan/4F;
        }else {
            userx = plotSpan / (chartList.size() - 1);
        }
        stepX = userx;
        //顶部距离
        chartTop = viewHeight * 3 / 20f;
        //底部刻度
        chartBottom = viewHeight * 17 / 20f;

        Log.e("顶部" , chartBottom +"///"+ chartTop + ": userx :" + userx);
        //底部刻度y坐标
        labelBaseline = (int) ((int) chartBottom   + (textBounds.height()*1.7));

        // 需要在Y方向世界绘制图片的与View的距离【左，上，右，下】
        Shader shader = new LinearGradient(0, chartTop, 0,
                chartBottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP);

        // The gradient runs from the accent colour at chartTop to white at chartBottom and is
        // clamped outside that band; it is rebuilt here because the band moves with the size.
        fillPaint.setShader(shader);
    }

    /**
     * Only requests layout; onDraw recomputes labelStep from the new array on each pass anyway.
     */
    public void setBottomText(String[] bottomText) {
        this.bottomText = bottomText;
        requestLayout();
    }

    public CardHrView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;

        //画线
        linePaint = new Paint();
        // 设置画笔颜色
        linePaint.setColor(getResources().getColor(R.color.color_FF7241));
        // 设置画笔风格 此处为空心
        linePaint.setStyle(Paint.Style.STROKE);
        //设置画笔抗锯齿
        linePaint.setAntiAlias(true);
        // 设置画笔粗细
        linePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 2));
        // 不使用路径效果
        linePaint.setPathEffect(null);


        //渐变色
        fillPaint = new Paint();
        // 设置画笔颜色
        fillPaint.setColor(getResources().getColor(R.color.color_FF7241));
        // 设置画笔风格 此处为填充加描边
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置画笔抗锯齿
        fillPaint.setAntiAlias(true);
        // 设置画笔粗细
        fillPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));



        basePath = new Path();
        curvePath = new Path();

        //画点
        circlePaint = new Paint();
        // 设置画笔颜色
        circlePaint.setColor(getResources().getColor(R.color.colorF38686));
        // 设置画笔风格 此处为填充加描边
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置画笔抗锯齿
        circlePaint.setAntiAlias(true);
        // 设置画笔粗细
        circlePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        //画背景矩形
        bgPaint = new Paint();
        // 设置画笔颜色
        bgPaint.setColor(getResources().getColor(R.color.color_fbfbfb));
        // 设置画笔风格 此处为填充
        bgPaint.setStyle(Paint.Style.FILL);
        //设置画笔抗锯齿
        bgPaint.setAntiAlias(true);
        // 设置画笔粗细
        bgPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));



        //绘制 刻度文字
        textBounds = new Rect();
        textPaint.setColor(getResources().getColor(R.color.colorA8B3C1));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置画笔抗锯齿
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        textPaint.setTextSize(AppUtils.dpToPx(getResources(), 10));
        // Gives labelWidth a value before the first onMeasure, which uses it in plotSpan.
        labelWidth = textPaint.measureText("00:00");
        textPaint.measureText("000");
        // textBounds is measured once from "00:00"; later label changes do not update it, and it
        // drives labelBaseline.
        textPaint.getTextBounds("00:00", 0, 5, textBounds);

        //背景区域
        areaRect = new RectF();
    }
}
