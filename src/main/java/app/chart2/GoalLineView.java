/*
 * Sets up a goal-line chart on top of BezierBaseView. It recolours the inherited dash paint white,
 * builds white paints for a goal marker, a dashed line and goal labels, enables right-hand texts
 * and clears the grid flag. The constructor runs initPaints after the base constructor, and
 * initPaints calls the base version first, so redDashPaint and dashEffect from the base are ready
 * before use. onDraw draws the base content first and then a white line across bottomLineY from
 * leftX to rightX on top of it.
 */
package app.chart2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import app.chart.BezierBaseView;
import app.unit.AppUtils;
import com.zensatix.smart.R;

public class GoalLineView extends BezierBaseView {

    public float startOffset = 0;
    public float endOffset = 0;
    public float gapOffset = 0;
    public float lineOffset = 0;


    public GoalLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void initPaints() {
        super.initPaints();

        int whiteColor = getResources().getColor(R.color.white);
        redDashPaint.setColor(whiteColor);

        int whiteId = getResources().getColor(R.color.white);
        goalPaint = new Paint();
        goalPaint.setColor(whiteId);
        goalPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        goalPaint.setAntiAlias(true);
        goalPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));


        dashedPaint = new Paint();
        // Reuses the inherited dash pattern rather than defining a new one.
        dashedPaint.setPathEffect(dashEffect);
        dashedPaint.setColor(getResources().getColor(R.color.white));
        dashedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));


        goalLabelPaint = new Paint();
        goalLabelPaint.setColor(getResources().getColor(R.color.white));
        goalLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        goalLabelPaint.setAntiAlias(true);
        goalLabelPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        goalLabelPaint.setTextSize(AppUtils.dpToPx(getResources(), 10));
        showRightTexts = true;


        Rect rect = new Rect();
        goalLabelPaint.getTextBounds("0", 0, 1, rect);
        rect.height();
        showGrid = false;

    }

    public Paint goalPaint;
    public Paint dashedPaint;
    public Paint goalLabelPaint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(leftX, bottomLineY, rightX, bottomLineY, whitePaint);
    }

    public void setGoalRate(float goalData) {
    }

    public void setGoal_text(String text) {
    }

    public void setGoal_Y(int goal_y) {

    }
}
