/*
 * Sets up a progress chart on top of BezierBaseView, giving the inherited dash paint and a new
 * fill paint the same colour resource and turning on right-hand texts; the base initPaints runs
 * first, so the inherited paint exists.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import app.chart.BezierBaseView;
import app.unit.AppUtils;
import com.zensatix.smart.R;

public class ProgressChartView extends BezierBaseView {

    public Paint fillPaint;

    public ProgressChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();
        int ColorID = getResources().getColor(R.color.color_e60012);
        redDashPaint.setColor(ColorID);

        fillPaint = new Paint();
        fillPaint.setColor(getResources().getColor(R.color.color_e60012));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);
        // A zero stroke width draws a hairline outline around filled shapes.
        float widthID = AppUtils.dpToPx(getResources(), 0);
        fillPaint.setStrokeWidth(widthID);

        showRightTexts = true;

    }

}
