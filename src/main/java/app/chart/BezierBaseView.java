/*
 * Draws a chart made of five dashed horizontal grid lines, optional right-hand scale labels and a
 * path that is stroked and then filled, and tracks a cursor x position, curX, that touch moves.
 * All geometry comes from onMeasure, which derives the grid extent, line heights, cursor limits,
 * text positions and gradient from the measured size. onDraw reads that geometry, and onTouchEvent
 * moves curX within [minX, maxX] and then invalidates. Changes to lineRates or initIndex only take
 * effect at the next measure pass.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zensatix.smart.R;

import app.listener.BezierTouchListener;
import app.unit.AppUtils;

public class BezierBaseView extends View {

    /**
     * While true, every onDraw calls resetCurX; only ACTION_DOWN clears it.
     */
    public Boolean resetPending = false;//是否重置选中点

    public final Paint dashPaint = new Paint();

    public final Paint redDashPaint = new Paint();

    public DashPathEffect dashEffect;// dash paint style

    public final Paint labelPaint = new Paint();

    public final Paint rightTextPaint = new Paint();

    public final Paint bgPaint = new Paint();

    public final Paint whitePaint = new Paint();

    public Boolean showRightTexts = false;//是否展示右边刻度文字

    public final Paint strokePaint = new Paint();

    public final Paint fillPaint = new Paint();

    public Path bezierPath;

    public String[] rightTexts;

    public String[] sleepTimes;

    public int viewWidth = 0;

    public int viewHeight = 0;

    /**
     * The grid spans 5% to 95% of the width: for a 400px width, leftX is 20 and rightX is 380.
     */
    public int leftX = 0;

    public int rightX = 0;

    /**
     * Holds the top line, the three inner lines and the bottom line, in that order; every
     * onMeasure rebuilds it, replacing whatever setLines_Y stored.
     */
    public int[] linesY;

    public int initIndex;//展示位置

    public float unusedScale = 0;

    /**
     * With the default 0, onMeasure leaves curX at minX whatever initIndex is.
     */
    public float scrollRate = 0;// x distance per index step

    /**
     * Pixel width of "00:00" in the 9dp label text, measured in initPaints.
     */
    public float timeTextWidth;

    public float valueTextWidth;

    /**
     * Bounding-box height of "0" in the 10dp right-label paint, used as the gap above each grid
     * line and to lift textY off the bottom.
     */
    public int textHeight = 0;

    public int rowHeight = 0;

    public int topLineY = 0;

    public int line1Y = 0;

    public int line2Y = 0;

    public int line3Y = 0;

    public int bottomLineY = 0;

    /**
     * Cursor limits at 10% and 90% of the width, inside the grid's 5%–95% span.
     */
    public float minX = 0;

    public float maxX = 0;

    public float curX = 0;

    public int textY = 0;

    public int labelY = 0;

    /**
     * Holds a color resource id, not a color value; onDraw resolves it on every frame.
     */
    public int bgColor = R.color.color_f4f4f4;

    public Boolean touchActive = true;

    public Boolean inRange = true;

    public Boolean hasMoved = false;

    public Boolean horizontalSwipe = false;

    public Boolean verticalSwipe = false;

    public Boolean leftSwipe = false;

    public Boolean rightSwipe = false;

    public float downX = 0.0f;

    public float downY = 0.0f;

    /**
     * Fractions of the top-to-bottom span, measured up from bottomLineY, for the three inner
     * lines; 0.75 puts line1Y three quarters of the way up.
     */
    public double[] lineRates = {0.75, 0.5, 0.25};

    public Context context;
    /**
     * showGrid toggles the five dashed lines; canSwipe gates dragging the cursor and placing it
     * with a tap.
     */
    public boolean showGrid = true, canSwipe = true;
    /**
     * Color stops for the vertical gradient that onMeasure puts on redDashPaint; all three stops
     * hold the same color.
     */
    public final int[] gradientColors = new int[]{0xFFE60012, 0xFFE60012, 0xFFE60012};
    public final float[] gradientPositions = new float[]{0.01F, 0.5F, 1.0F};

    /**
     * Because initPaints is overridable and called here, a subclass override runs before that
     * subclass's own field initializers.
     */
    public BezierBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }


    /**
     * Rerunning this replaces dashEffect and bezierPath, so any path built before is dropped, and
     * remeasures textHeight.
     */
    public void initPaints() {
        dashEffect = new DashPathEffect(new float[]{AppUtils.dpToPx(getResources(), 2), AppUtils.dpToPx(getResources(), 2)}, 0);
        dashPaint.setPathEffect(dashEffect);
        dashPaint.setColor(getResources().getColor(R.color.color_cccccc));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1));

        redDashPaint.setPathEffect(dashEffect);
        redDashPaint.setColor(getResources().getColor(R.color.color_e60012));
        redDashPaint.setStyle(Paint.Style.STROKE);
        redDashPaint.setAntiAlias(true);
        redDashPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1));

        labelPaint.setColor(getResources().getColor(R.color.color_cccccc));
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setAntiAlias(true);
        labelPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        labelPaint.setTextSize(AppUtils.dpToPx(getResources(), 9));
        timeTextWidth = labelPaint.measureText("00:00");
        valueTextWidth = labelPaint.measureText("000");
        labelPaint.measureText("00.0°C");

        rightTextPaint.setColor(getResources().getColor(R.color.color_cccccc));
        rightTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        rightTextPaint.setTextSize(AppUtils.dpToPx(getResources(), 10));

        bgPaint.setColor(getResources().getColor(R.color.colorWinBg));
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        whitePaint.setColor(getResources().getColor(R.color.color_white));
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        whitePaint.setAntiAlias(true);
        whitePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));


        fillPaint.setPathEffect(null);
        fillPaint.setColor(getResources().getColor(R.color.colorWinBg));
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        strokePaint.setPathEffect(null);
        strokePaint.setColor(getResources().getColor(R.color.colorE4E4E4));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1));

        bezierPath = new Path();
        Rect rectText = new Rect();
        rightTextPaint.getTextBounds("0", 0, 1, rectText);
        textHeight = rectText.height();
    }


    /**
     * On ACTION_DOWN this asks the parent not to intercept for the rest of the gesture, so a
     * scrolling container cannot take over a drag; it is final, so subclasses keep this behavior.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Stop the parent from intercepting our events
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order matters: the background fill covers the previous frame, and then the grid, labels and
     * path are drawn over it.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(context.getResources().getColor(bgColor));
        if (showGrid) {

            canvas.drawLine(leftX, topLineY, rightX, topLineY, dashPaint);
            canvas.drawLine(leftX, line1Y, rightX, line1Y, dashPaint);
            canvas.drawLine(leftX, line2Y, rightX, line2Y, dashPaint);
            canvas.drawLine(leftX, line3Y, rightX, line3Y, dashPaint);
            canvas.drawLine(leftX, bottomLineY, rightX, bottomLineY, dashPaint);
        }

        if (showRightTexts) {
            drawRightTexts(canvas);
        }
        if (resetPending) {
            resetCurX();
        }
        // The outline is drawn first and the fill second, so the fill covers the inner half of the
        // stroke.
        canvas.drawPath(bezierPath, strokePaint);

        canvas.drawPath(bezierPath, fillPaint);

    }


    /**
     * For a 400x700 view: topLineY is 100 and bottomLineY 600, and the default rates give line1Y =
     * 600 − 500·0.75 = 225, line2Y 350 and line3Y 475; minX is 40 and maxX 360.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getSize ignores the spec mode, so an AT_MOST or UNSPECIFIED size is used as the chart
        // size.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        leftX = viewWidth / 20;
        rightX = viewWidth * 19 / 20;
        topLineY = viewHeight / 7;
        bottomLineY = viewHeight * 6 / 7;
        line1Y = (int) (bottomLineY - ((bottomLineY - topLineY) * lineRates[0]));
        line2Y = (int) (bottomLineY - ((bottomLineY - topLineY) * lineRates[1]));
        line3Y = (int) (bottomLineY - ((bottomLineY - topLineY) * lineRates[2]));
        rowHeight = topLineY;
        linesY = new int[]{topLineY, line1Y, line2Y, line3Y, bottomLineY};

        minX = viewWidth * 2 / 20f;
        maxX = viewWidth * 18 / 20f;
        curX = viewWidth / 2;

        // Sits 20px plus two sixths of a row (integer division) above the bottom line: for
        // rowHeight 100 this is 600 − 20 − 32 = 548.
        labelY = bottomLineY - 20 - rowHeight / 6 * 2;
        textY = viewHeight - textHeight;
        // The gradient runs from 20% of a row above the top line to 20% of a row below the bottom
        // line (80 to 620 for a height of 700) and repeats beyond that.
        LinearGradient gradient = new LinearGradient(0, (float) (topLineY - (rowHeight * 0.2)), 0, (float) (bottomLineY + (rowHeight * 0.2)), gradientColors, gradientPositions, Shader.TileMode.REPEAT);
        redDashPaint.setShader(gradient);
        // For example, minX 40, scrollRate 12.5 and initIndex 4 give curX 90; nothing here clamps
        // it to maxX.
        curX = minX + scrollRate * initIndex;
    }

    /**
     * Always returns true, so the view consumes the whole gesture and keeps receiving its MOVE and
     * UP events.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dx = 0;
        float dy = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                inRange = true;
                resetPending = false;
                hasMoved = false;
                verticalSwipe = false;
                horizontalSwipe = false;
                leftSwipe = false;
                rightSwipe = false;
                touchActive = true;
                // If the initial touch point is too far outside
                // the minX to maxX range, don't do anything

                if (touchActive) {
                    if (x < minX || x > maxX) {
                        inRange = true;
                    } else {
                        inRange = false;
                    }
                } else {
                    if (x < minX || x > maxX) {
                        inRange = true;
                    } else {
                        inRange = false;
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                dx = Math.abs(x - downX);
                dy = Math.abs(y - downY);
                if (x - downX > 0) {
                    rightSwipe = true;
                    leftSwipe = false;

                } else if (x - downX < 0) {
                    leftSwipe = true;
                    rightSwipe = false;

                }
                if (dx > dy) {
                    horizontalSwipe = true;
                    verticalSwipe = false;
                } else {
                    horizontalSwipe = false;
                    verticalSwipe = true;
                }

                // Dragging follows the finger directly: with minX 40 and maxX 360, a finger at x
                // 10 puts curX at 40, and a finger at x 380 puts it at 360.
                if (touchActive && canSwipe) {
                    // Respect the left and right bounds
                    if (x < minX)
                        curX = minX;
                    else if (x > maxX)
                        curX = maxX;
                    else
                        curX = x;

                    inRange = false;
                    hasMoved = true;
                    invalidate();
                } else {
                    // Potential scrolling
                    hasMoved = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // User has tapped without moving
                if (!touchActive && !hasMoved && !inRange && canSwipe) {
                    curX = x;
                    resetPending = true;
                    invalidate();
                }

                // Vertical swipe: nothing to do
                if (!touchActive && hasMoved) {
                    if (verticalSwipe) {
                    }
                }

                // Horizontal swipe to the left
                if (!touchActive && hasMoved) {
                    if (horizontalSwipe) {
                        if (leftSwipe) {
                            Log.d("BezierBaseView", "onTouchEvent: 向左翻页操作");
                        }
                    }
                }
                // Horizontal swipe to the right
                if (!touchActive && hasMoved) {
                    if (horizontalSwipe) {
                        if (rightSwipe) {
                            Log.d("BezierBaseView", "onTouchEvent: 向右翻页操作");
                        }
                    }
                }
                // User has tapped and moved, reset
                if (touchActive && hasMoved) {
                    resetPending = true;
                    invalidate();
                }

                // User has tapped without moving
                if (touchActive && !hasMoved && !inRange && canSwipe) {
                    resetPending = true;
                    curX = x;
                    invalidate();
                }
                break;
        }
        return true;
    }

    /**
     * Draws label i right-aligned to rightX, textHeight pixels above linesY[i], so rightTexts must
     * not outnumber linesY, and linesY must already be set by onMeasure or setLines_Y.
     */
    public void drawRightTexts(Canvas canvas) {
        if (rightTexts != null && rightTexts.length > 0 && linesY.length > 0) {
            for (int i = 0; i < rightTexts.length; i++) {
                float length = (int) rightTextPaint.measureText(rightTexts[i]);
                canvas.drawText(rightTexts[i], rightX - length, linesY[i] - textHeight, rightTextPaint);

            }
        }
    }

    /**
     * requestLayout leads to a new onMeasure, which recomputes curX from this index.
     */
    public void setInitIndex(int initIndex) {
        this.initIndex = initIndex;
        requestLayout();
    }

    public void resetCurX() {
        curX = 0;
    }

    /**
     * Expects an R.color id; nothing is invalidated here, so the change appears at the next draw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLines_Y(int[] linesY) {
        this.linesY = linesY;
    }

    public void setRightTexts(String[] rightTexts) {
        this.rightTexts = rightTexts;
    }

    public void setSleepTime(String[] sleepTimes) {
        this.sleepTimes = sleepTimes;
    }

    public void setBezierTouchListener(BezierTouchListener listener) {

    }

    public void setLineYRate(double[] lineRates) {
        this.lineRates = lineRates;
    }

    /**
     * Treats textRates as scale values running from the top line to the bottom line, and stores
     * each inner value's position as a fraction up from the bottom. For {100, 80, 60, 40, 20} the
     * range is 80; for i=0, (100−80)/80 = 0.25 gives 0.75, then 0.5 and 0.25. This needs at least
     * lineRates.length + 1 entries, equal first and last values give non-finite rates, and it
     * writes into the current lineRates array in place.
     */
    public void setLineRate(float[] textRates) {
        float diration = textRates[0] - textRates[textRates.length - 1];
        for (int i = 0; i < lineRates.length; i++) {
            float d = (textRates[0] - textRates[i + 1]) / diration;
            lineRates[i] = 1 - d;
        }
    }
}
