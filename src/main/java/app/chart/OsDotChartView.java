/*
 * A chart view that adds a dot paint, recolors shaderPaint from a resource and turns on right-hand
 * scale labels. It also lets numeric scale values reposition the inner grid lines: values given to
 * setOsRightTexts are passed to setLineRate at the start of every measure, before the inherited
 * layout runs.
 */
package app.chart;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zensatix.smart.R;

import app.chart2.BezierChartView;
import app.unit.AppUtils;

public class OsDotChartView extends BezierChartView {
    public float scaleX = 0;
    public float scaleY = 0;
    public float baseOffset = 0;
    public float[] osRightTexts;
    public Paint osDotPaint;

    public OsDotChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();
        shaderPaint.setColor(getResources().getColor(R.color.color999999));
        osDotPaint = new Paint();
        osDotPaint.setColor(getResources().getColor(R.color.colorOsDot));
        osDotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        osDotPaint.setAntiAlias(true);
        osDotPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        showRightTexts = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // setLineRate rewrites lineRates first, so the base measure places the lines at the new
        // rates.
        if (osRightTexts != null) {
            setLineRate(osRightTexts);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect at the next measure.
     */
    public void setOsRightTexts(float[] osRightTexts) {
        // The array is kept by reference, so later edits to it also apply at the next measure.
        this.osRightTexts = osRightTexts;
    }
}
