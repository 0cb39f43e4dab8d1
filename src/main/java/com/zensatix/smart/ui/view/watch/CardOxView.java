/*
 * Draws a card chart with a pale background band, evenly spaced time labels beneath it, a polyline
 * through the entries with a nonzero rate, and a dot on each entry with a nonzero value. onMeasure
 * turns the measured size, the first label's width and xCount into the left and right edges, step,
 * bands and label spacing that onDraw reads. Entry i is placed at leftX + i*stepX, so xCount, not
 * the list length, decides how many entries fit between the edges. setHrOxfoList only stores the
 * list, so new data appears on the next draw pass triggered elsewhere.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.zensatix.smart.R;
import com.zensatix.smart.bean.watch.ChartInfo;

import java.util.ArrayList;
import java.util.List;

import app.unit.AppUtils;

public class CardOxView extends View {
    public int viewWidth = 0;
    public int viewHeight = 0;

    public Paint linePaint;//画线
    public Paint fillPaint;//画线之下
    public Paint circlePaint;//画点

    public Path linePath;

    public final Context context;

    //绘制 刻度和 刻度值
    public final Paint textPaint = new Paint();

    public float chartTop = 0;//图上边与父类view的距离
    public float chartBottom = 0;//图下边与父类view的距离

    public float leftX = 0;//坐标轴左张与父类view的距离
    /**
     * This is 95% of the width minus half a label, mirroring leftX.
     */
    public float rightX = 0;//坐标轴右边与父类view的距离

    public float chartSpan = 0;
    public float stepX = 0;

    public String[] bottomText = {"00:00", "24:00"};               //底部刻度文字

    public int labelBaseline = 0;              //底部刻度y坐标

    public RectF areaRect;
    public float labelWidth ;                  //底部文字宽度
    public float labelStep = 0;                //底部文字间隔距离

    /**
     * These hold the last dot drawn; they are overwritten for each entry.
     */
    public int circleX = 0;
    public int circleY = 0;

    public Rect textBounds;                    //字体边框

    public Paint bgPaint;//画背景矩形
    public Paint dotPaint;//画点



    //渲染颜色
    public final int[] gradientColors = {getResources().getColor(R.color.color_FF7241),
            getResources().getColor(R.color.color_white)};
    //渐变位置
    public final float[] gradientPositions = {0f, 1f};

    /**
     * The number of steps chartSpan is split into; with the default of 4, entries 0 to 4 reach
     * from leftX to rightX.
     */
    public int xCount = 4;


    public List<ChartInfo> chartList;//折线的坐标点
    /**
     * Null becomes an empty list, so onDraw draws only the background and labels.
     */
    public void setHrOxfoList(List<ChartInfo> result) {
        if (result != null) {
            chartList = result;
        } else {
            chartList = new ArrayList<>();
        }
    }

    /**
     * requestLayout is needed because stepX is derived from this count in onMeasure.
     */
    public void setNum(int mnum) {
        this.xCount = mnum;
        requestLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(context.getResources().getColor(R.color.color_white) );

        // The band extends half a label beyond leftX and rightX so it covers the full width of the
        // first and last labels.
        areaRect.left = leftX -labelWidth / 2F;
        areaRect.top = 0;
        areaRect.right = rightX+ labelWidth / 2F;
        areaRect.bottom = chartBottom;
        canvas.drawRect(areaRect, bgPaint);

        //画刻度( 时间文字 )
        if (bottomText != null) {
            for (int i = 0; i < bottomText.length; i++) {
                // Each label starts half a label width before its tick at leftX + labelStep*i,
                // which centres it when its width matches labelWidth.
                int baseX = (int) (leftX -  labelWidth/ 2F);
                canvas.drawText(bottomText[i], baseX + labelStep * i, labelBaseline, textPaint);
            }
        }
        if (chartList != null && chartList.size() > 0) {
            linePath.reset();
            // Finds the first entry with a nonzero rate and moves there, so the line never starts
            // at a zero entry.
            for (int i = 0; i < chartList.size(); i++) {
                if (chartList.get(i).getRate() != 0) {
                    float px = leftX + stepX  * i;
                    // rate 0 maps to chartBottom and rate 1 to chartTop; with a top of 30, a
                    // bottom of 170 and a rate of 0.5, y is 100.
                    float py = chartBottom - (chartBottom - chartTop) * chartList.get(i).getRate();
                    linePath.moveTo(px, py);
                    break;
                }
            }
            // Zero-rate entries are skipped, so the line joins their nonzero neighbours directly.
            // The first point is added again as a zero-length segment.
            for (int i = 0; i < chartList.size(); i++) {
                if (chartList.get(i).getRate() != 0) {
                    float px = leftX + stepX * i;
                    float py = chartBottom - (chartBottom - chartTop) * chartList.get(i).getRate();
                    linePath.lineTo(px, py);
                }
            }
            canvas.drawPath(linePath, linePaint);
        }

        // Dots are chosen by getValue, not by rate, so an entry with a value but a zero rate gets
        // a dot at chartBottom that sits off the line.
        if (chartList != null && chartList.size() > 0) {
            for (int i = 0; i < chartList.size(); i++) {
                ChartInfo chartInfo = chartList.get(i);
                int value = chartInfo.getValue();
                if (value!= 0){
                    float rate = chartInfo.getRate();
                    circleX = (int)(leftX + stepX * i );
                    circleY = (int) (chartBottom - (chartBottom - chartTop) * rate);
                    dotPaint.setColor(context.getResources().getColor(R.color.colorFF5034));
                    // The radius is 10 raw pixels, not dp; the colour is set again for every dot.
                    canvas.drawCircle(circleX, circleY, 10, dotPaint);
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // For example, at a width of 400 with a label width of 30, leftX is 35, rightX is 365,
        // chartSpan is 330, and with xCount 4, stepX is 82.5.
        labelWidth = textPaint.measureText(bottomText[0]);
        //左边刻度文字 起点
        leftX = viewWidth * 0.05f +    labelWidth /2;
        //右边刻度文字 终点
        rightX = viewWidth * 0.95f - labelWidth / 2;
        chartSpan = rightX - leftX ;
        stepX = chartSpan/(xCount) ;
        //顶部距离
        chartTop = (viewHeight * 3 / 20f);
        //底部刻度
        chartBottom = (viewHeight * 17 / 20f);
        // 需要在Y方向世界绘制图片的与View的距离【左，上，右，下】
        Shader shader = new LinearGradient(0, chartTop, 0,
                chartBottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);

        // With two labels, labelStep equals chartSpan, so the second label is centred on rightX.
        labelStep =  chartSpan / (bottomText.length -1 ) ;
        // The baseline sits 1.7 text heights below chartBottom, using the bounds of "00:00".
        labelBaseline = (int) ((int) chartBottom   + (textBounds.height()*1.7));
    }

    public void setBottomText(String[] bottomText) {
        this.bottomText = bottomText;
        requestLayout();
    }


    /**
     * Builds all paints once; they are reused on every draw.
     */
    public CardOxView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        linePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1));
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

        linePath = new Path();
        Path curvePath = new Path();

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

        //画点
        dotPaint = new Paint();
        // 设置画笔颜色
        dotPaint.setColor(getResources().getColor(R.color.color_FF7241));
        // 设置画笔风格 此处为填充加描边
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //设置画笔抗锯齿
        dotPaint.setAntiAlias(true);
        // 设置画笔粗细
        dotPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        //背景区域
        areaRect = new RectF();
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
        // Seeds labelWidth before the first measure; onMeasure then replaces it with the first
        // label's width.
        labelWidth = textPaint.measureText("00:00");
        textPaint.measureText("000");
        textPaint.getTextBounds("00:00", 0, 5, textBounds);
    }
}
