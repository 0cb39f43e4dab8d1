/*
 * A chart view built on BezierBaseView that seeds five "0" right-hand labels, adds a tick paint
 * and a stroked label paint, and recolors redDashPaint from a resource. Measuring is left to the
 * base class.
 */
package app.chart;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.zensatix.smart.R;

import app.unit.AppUtils;

public class DefaultTextBezierView extends BezierBaseView {
    public Paint tickPaint;
    public Paint labelStrokePaint;
    public float labelOffset = 0;

    public DefaultTextBezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initPaints has already run once through the base constructor's virtual call; this second
        // call rebuilds both paints and the label array.
        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();
        // The five entries match the five linesY rows that drawRightTexts indexes.
        String[] rightTextLines = {"0", "0", "0", "0", "0"};
        setRightTexts(rightTextLines);

        tickPaint = new Paint();
        labelStrokePaint = new Paint();

        tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        labelStrokePaint.setColor(getResources().getColor(R.color.colorF3F3F4));
        labelStrokePaint.setStyle(Paint.Style.STROKE);
        labelStrokePaint.setAntiAlias(true);
        labelStrokePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1));
        labelStrokePaint.setTextSize(AppUtils.dpToPx(getResources(), 10));

        Rect rectText = new Rect();

        rectText.height();

        int color = getResources().getColor(R.color.text_select_color);
        redDashPaint.setColor(color);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
