/*
 * Draws a sleep-stage strip: a pale background, time labels, and a row of adjacent bars, one for
 * each ChartInfo entry with a positive rate. A bar's width is its rate times barSpan, and its
 * height and colour come from its sleep type. Bars are laid left to right from leftX, so rates
 * summing to 1 end exactly at rightX. onMeasure sets the edges, bands and label spacing that
 * onDraw reads. setXTime swaps the labels without requesting layout, so labelStep keeps the old
 * label count until the next measure.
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

public class CardSleepView extends View {
    //绘制 刻度和 刻度值
    public final Paint textPaint = new Paint();
    public final Context context;
    public int viewWidth = 0;
    public float chartTop = 0;//图上边与父类view的距离
    public float chartBottom = 0;//图下边与父类view的距离
    public float leftX = 0;//坐标轴左张与父类view的距离
    public float rightX = 0;//坐标轴右张与父类view的距离
    /**
     * The width that a total rate of 1 maps to.
     */
    public float barSpan = 0;//柱体区域总宽度
    public String[] bottomText = {"00:00", "24:00"};               //底部刻度文字
    public int labelBaseline = 0;              //底部刻度Y坐标
    public float labelWidth ;                  //底部刻度文字宽度
    public float labelStep = 0;                //底部文字之间距离
    /**
     * These are recomputed for each bar in onDraw.
     */
    public float barTop = 0;
    public float barBottom = 0;
    public Paint linePaint;//画线
    public Paint fillPaint;//画线之下
    public Paint accentPaint;//画点
    public Paint barPaint;//画睡眠阶段曲线柱体
    public Paint bgPaint;//画背景的矩形

    public RectF areaRect;//背景区域
    public Rect textBounds;                    //字体边框

    //渲染颜色
    public final int[] gradientColors = {getResources().getColor(R.color.color_FF7241),
            getResources().getColor(R.color.color_white)};

    //渐变位置
    public final float[] gradientPositions = {0f, 1f};

    public List<ChartInfo> sleepList;//睡眠数据

    /**
     * Only invalidates, since none of the measured geometry depends on the list.
     */
    public void setSleepInfoList(List<ChartInfo> result) {
        if (result != null) {
            sleepList = result;
        } else {
            sleepList = new ArrayList<>();
        }
        invalidate();
    }

    /**
     * labelStep is not recomputed until the next onMeasure.
     */
    public void setXTime(String[] result) {
        bottomText = result;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawColor(context.getResources().getColor(R.color.color_white));
        // The left edge of the band uses the first label's width, falling back to the width of
        // "00:00" when that label is empty so the edge does not collapse.
        labelWidth = textPaint.measureText(bottomText[0]);
        if (bottomText[0].equals("")){
            labelWidth = textPaint.measureText("00:00");
        }
        areaRect.left = leftX - labelWidth / 2F;
        areaRect.top = 0;
        // The right edge uses the last label's width, and this same width offsets every label
        // drawn below.
        labelWidth = textPaint.measureText(bottomText[bottomText.length-1]);
        if (bottomText[0].equals("")){
            labelWidth = textPaint.measureText("00:00");
        }
        areaRect.right = rightX+ labelWidth / 2F;
        areaRect.bottom = chartBottom;
        canvas.drawRect( areaRect, bgPaint);
        //画刻度( 时间文字 )
        if (bottomText!= null) {
            for (int i = 0; i < bottomText.length; i++) {
                    int baseX = (int) (leftX - labelWidth / 2F);
                    canvas.drawText(bottomText[i], baseX + labelStep * i, labelBaseline, textPaint);
            }
        }
        // Without data, only the background and labels are shown.
        if (sleepList == null|| sleepList.size() <= 0 ) {
            return;
        }

        float barRight = 0f;
        float barLeft = 0f;
        for (int i = 0; i < sleepList.size(); i++) {
            ChartInfo chartInfo = sleepList.get(i);
            float rate = chartInfo.getRate();
            int sleepType = chartInfo.getSleepType();
            // Entries with a rate of 0 or less add no width and are skipped entirely.
            if (rate > 0  ) {
                // The bottom of each bar is raised one text height above chartBottom. Types 1, 2
                // and 3 set the top as a fraction of barBottom, measured from the view's top edge.
                // At a height of 200 with a text height of 10, barBottom is 170 and the tops are
                // 68, 102 and 34; any other type keeps chartTop, which is 20, and also keeps the
                // previous bar's colour.
                barBottom = chartBottom - textBounds.height();
                barTop = chartTop;
                switch (sleepType){
                    case 1:
                        barPaint.setColor(context.getResources().getColor(R.color.color_845ef7));
                        barTop = barBottom * 0.4f;
                        break;
                    case 2:
                        barPaint.setColor(context.getResources().getColor(R.color.color_bac8ff));
                        barTop = barBottom * 0.6f;
                        break;
                    case 3:
                        barPaint.setColor(context.getResources().getColor(R.color.color_ffa8a8));
                        barTop = barBottom * 0.2f;
                        break;
                }
                // 第一个柱体从左边起点开始
                if (barLeft == 0){
                     barRight = leftX ;
                }
                barLeft = barRight;
                barRight += (barSpan  ) * rate;
                // Zero corner radii make this a plain rectangle.
                canvas.drawRoundRect(barLeft,barTop,barRight,barBottom,0F,0F,barPaint);
            }
        }
    }

    /**
     * Uses labelWidth as last measured in onDraw, or the constructor's width of "00:00", so the
     * edges can shift after the first draw.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        //左边刻度文字 起点
        leftX = viewWidth * 0.05f +    labelWidth /2;
        //右边刻度文字 终点
        rightX = viewWidth * 0.95f - labelWidth / 2;
        barSpan = rightX - leftX ;
        // The chart uses the band from 10% to 90% of the height; at a height of 200, that is 20 to
        // 180.
        chartTop = viewHeight * 2 / 20f;//顶部距离
        chartBottom = viewHeight * 18 / 20f;//底部刻度
        // 需要在Y方向世界绘制图片的与View的距离【左，上，右，下】
        Shader shader = new LinearGradient(0, chartTop, 0, chartBottom, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        labelStep =  barSpan / (bottomText.length -1 ) ;
        // The baseline sits one text height below chartBottom.
        labelBaseline = (int) (chartBottom   + textBounds.height());
    }

    /**
     * Builds all paints once; barPaint's colour is later changed for each bar.
     */
    public CardSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.color_FF7241));// 设置画笔颜色
        linePaint.setStyle(Paint.Style.STROKE);// 设置画笔风格 此处为空心
        linePaint.setAntiAlias(true); //设置画笔抗锯齿
        linePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1));// 设置画笔粗细
        linePaint.setPathEffect(null);// 不使用路径效果
        //渐变色
        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_FF7241));// 设置画笔颜色
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置画笔风格 此处为填充加描边
        fillPaint.setAntiAlias(true); //设置画笔抗锯齿
        fillPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));// 设置画笔粗细
        Path basePath = new Path();
        Path curvePath = new Path();
        //画点
        accentPaint = new Paint();
        accentPaint.setColor(getResources().getColor(R.color.colorF38686));// 设置画笔颜色
        accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置画笔风格 此处为填充加描边
        accentPaint.setAntiAlias(true); //设置画笔抗锯齿
        accentPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));// 设置画笔粗细
        //画柱体
        barPaint = new Paint();
        barPaint.setColor(getResources().getColor(R.color.color_FF7241));// 设置画笔颜色
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);// 设置画笔风格 此处为填充加描边
        barPaint.setAntiAlias(true); //设置画笔抗锯齿
        barPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));// 设置画笔粗细
        areaRect = new RectF();  //  背景区域
        //画背景矩形
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.color_fbfbfb));// 设置画笔颜色
        bgPaint.setStyle(Paint.Style.FILL);// 设置画笔风格 此处为填充
        bgPaint.setAntiAlias(true); //设置画笔抗锯齿
        bgPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));// 设置画笔粗细
        //绘制 刻度文字
        textBounds = new Rect();
        textPaint.setColor(getResources().getColor(R.color.colorA8B3C1));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true);//设置画笔抗锯齿
        textPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        textPaint.setTextSize(AppUtils.dpToPx(getResources(), 10));
        // Seeds labelWidth so the first onMeasure has a label width for leftX and rightX.
        labelWidth = textPaint.measureText("00:00");
        textPaint.measureText("0");
        textPaint.getTextBounds("00:00", 0, 5, textBounds);
    }
}
