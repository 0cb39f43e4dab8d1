/*
 * Prepares paints for a bar-style chart on top of BezierBaseView and pins every horizontal
 * reference line to one height. The constructor runs initPaints after the base constructor.
 * initPaints first runs the base version, so the inherited redDashPaint exists before it is
 * recoloured white. Four bar paints and a white 10 dp label paint are left in public fields for
 * drawing code to use, and the right-hand labels start as five zeros. onMeasure relies on the
 * viewHeight that the base measurement leaves behind.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import app.chart.BezierBaseView;
import app.unit.AppUtils;
import com.zensatix.smart.R;

public class AxisChartView extends BezierBaseView {


    public AxisChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();
        // Five zero labels seed the right-hand texts until real values are supplied.
        String[] rightNames = new String[]{"0", "0", "0", "0", "0"};
        setRightTexts(rightNames);
        firstBarPaint = new Paint();
        secondBarPaint = new Paint();
        thirdBarPaint = new Paint();
        new Paint();
        // Unlike the other three bar paints, this one gets no colour, so it keeps the Paint
        // default of black.
        fourthBarPaint = new Paint();
        fourthBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fourthBarPaint.setAntiAlias(true);
        fourthBarPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        firstBarPaint.setColor(getResources().getColor(R.color.color_FF9B90));
        firstBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        firstBarPaint.setAntiAlias(true);
        firstBarPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        secondBarPaint.setColor(getResources().getColor(R.color.color_7265E3));
        secondBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        secondBarPaint.setAntiAlias(true);
        secondBarPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        thirdBarPaint.setColor(getResources().getColor(R.color.color_7FE3F0));
        thirdBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        thirdBarPaint.setAntiAlias(true);
        thirdBarPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        labelPaint2 = new Paint();
        labelPaint2.setColor(getResources().getColor(R.color.white));
        labelPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint2.setAntiAlias(true);
        labelPaint2.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        labelPaint2.setTextSize(AppUtils.dpToPx(getResources(), 10));


        Rect rect1 = new Rect();
        labelPaint2.getTextBounds("22小时22分", 0, 1, rect1);
        rect1.height();


        int color = getResources().getColor(R.color.white);
        redDashPaint.setColor(color);

    }

    public int leftOffset = 0, topOffset = 0, rightOffset = 0, bottomOffset = 0;
    public int tickCount = 0;  // 刻度数量
    public int labelCount = 0; // 标签数量
    public int barCount = 0;       // 柱形数量
    public int barIndex = 0;       // 当前柱形索引

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Read only after the base onMeasure has run. Top, both middle and bottom lines then share
        // one y, five sevenths down. Multiplying before the integer division keeps precision, so a
        // 700 px view gives 500 and a 100 px view gives 71.
        int height = viewHeight;
        topLineY = height * 5 / 7;
        line1Y = height * 5 / 7;
        line2Y = height * 5 / 7;
        line3Y = height * 5 / 7;
        bottomLineY = height * 5 / 7;
    }

    public Paint firstBarPaint, secondBarPaint, thirdBarPaint, fourthBarPaint;
    public Paint labelPaint2;
}
