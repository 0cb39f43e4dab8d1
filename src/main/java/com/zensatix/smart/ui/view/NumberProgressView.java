/*
 * A ProgressBar that also draws the current progress as an integer followed by a percent sign on
 * top of the bar. onMeasure stores the area inside the padding, and onDraw uses that area with the
 * maxProgress read from XML to place the text. The text goes inside the filled part in textColor
 * when it fits there, or just right of the fill in black otherwise. It is not drawn at all when it
 * is as wide as the whole bar or wider.
 */
package com.zensatix.smart.ui.view;

import com.zensatix.smart.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;


/**
 * 一个可以刷新百分比数字（整数）在进度条上面的控件。在使用时要使用这个控件来代替 ProgressBar。
 *
 */
public class NumberProgressView extends ProgressBar {

    // 字体大小（sp）。
    public int textSize = 12;
    // 字体颜色。
    public int textColor = 0xFFFFFFFF;
    // 最大进度值。
    public float maxProgress = 100;
    // 内容区域的宽度value
    public int contentWidth;
    // 内容区域的高度
    public int contentHeight = 6;

    /**
     * Taken once from the text paint, so it matches the text size set in the constructor.
     */
    public final Paint.FontMetrics fontMetrics;
    //设置绘图抗锯齿的方法
    public final PaintFlagsDrawFilter drawFilter;
    // 画笔对象
    public final Paint textPaint;

    public NumberProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // 将布局文件中的属性转换
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NumberProgressView);
        // array.getDimensionPixelSize 获取属性的值，这里是转化属性的名字，第二个参数表示当不能获取到值时使用的默认值
        // TypedValue.applyDimension 计算一组指定的属性的值
        textSize = array.getDimensionPixelSize(5, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        // 设置字体颜色
        textColor = array.getColor(4, textColor);
        array.getFloat(0, 0);
        // 设置最大进度值
        maxProgress = array.getFloat(1, 100f);
        // 将定义的属性缓存器释放
        array.recycle();

        // With 0 as the flags to clear, anti-aliasing and bitmap filtering are added to every draw
        // on the canvas while this filter is set.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // 构造方法创建画笔对象
        textPaint = new Paint();
        // 设置字体大小
        textPaint.setTextSize(textSize);
        // 设置抗锯齿
        textPaint.setAntiAlias(true);
        //获取绘制过程中一堆需要使用的字体对应的值
        fontMetrics = textPaint.getFontMetrics();
    }

    /**
     * The label shows getProgress() itself, while its position divides by maxProgress rather than
     * getMax().
     */
    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 保存 Canvas 的状态
        canvas.save();
        // 平移到内边距之内
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // 设置绘图抗锯齿的方法
        canvas.setDrawFilter(drawFilter);

        // 当前进度比例
        //获取当前进度在当前所占比例，然后*最大值，获取当前应该移动的位置。
        float percent = 1.0f * getProgress() / maxProgress;
        // 将view上下分为两半，获取上半部分
        float upPart = contentHeight / 2f;

        //获取当前进度在与最大进度对比后，最右边数字所应该空出的位置
        float scenter = contentWidth * percent;

        // 文字内容。
        String value = getProgress() + "%";
        // 粗略获取文本宽度
        int textWidth = (int) textPaint.measureText(value);

        //判断文字放在进度条前还是后。
        boolean left;
        // Example: contentWidth 400, progress 50 and maxProgress 100 give scenter 200; a 30 px
        // wide "50%" is narrower, so it is drawn from 170 to 200, ending at the fill's edge.
        left = textWidth < scenter;

        // The baseline puts the text's vertical centre at upPart, the middle of the content
        // height.
        if (textWidth < contentWidth) {
            // 居中绘制文字 FontMetrics 有问题
            float textY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + upPart;
            if (left) {
                textPaint.setColor(textColor);
                canvas.drawText(value, scenter - textWidth, textY, textPaint);
            } else {
                textPaint.setColor(Color.BLACK);
                // Starts at the fill's right edge; at 5% of 400 px the text begins at x = 20.
                canvas.drawText(value, scenter, textY, textPaint);
            }
        }
        //恢复以前save的状态
        canvas.restore();
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 计算绘图区域宽度和高度。
        contentWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Until the first measure, contentHeight keeps its default of 6 and contentWidth is 0.
        contentHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }
}
