/*
 * Draws a touch-driven chart: a background colour, a dashed grid of four horizontal lines,
 * optional right-aligned labels, and a curve path that is stroked and then filled. The constructor
 * calls initPaints, which builds the paints and measures textHeight. onMeasure turns the view size
 * and lineRates into line positions, drag bounds, the gradient shader and the starting pointer x,
 * and onDraw reads those fields. Touch handling tracks one gesture's direction and clamps pointX
 * to the drag bounds. Setting resetPending makes the next onDraw move pointX back. The rate and
 * line setters only store values, so their effect shows after a later measure or draw.
 */
package app.chart2;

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
import app.listener.BezierTouchListener;
import app.unit.AppUtils;
import com.zensatix.smart.R;

public class BezierChartView extends View {

    public int initIndex;
    /**
     * Requests a new layout because onMeasure is where pointX is placed, at scaleFactor *
     * initIndex + leftBound.
     */
    public void setInitIndex(int index) {
        initIndex = index;
        requestLayout();
    }


    //初始化字段
    public final boolean swipeEnabled = true;             // 是否启用滑动
    public final boolean showGrid = true;                 // 是否显示网格线

    // 渐变色及对应位置
    public final int[] gradientColors = {0xFFE60012 | 0xFF000000, 0xFFE60012 | 0xFF000000, 0xFFE60012 | 0xFF000000};
    /**
     * Positions of the three gradientColors along the shader's span, from 1% to the end.
     */
    public final float[] gradientStops = new float[]{0.01f, 0.5f, 1f};

    // 状态标记
    public Boolean resetPending = false;
    public Boolean showRightTexts = false;
    public Boolean pressed = true;
    public Boolean inBounds = pressed;
    public Boolean moved = false;

    public Boolean horizontalSwipe = false;
    public Boolean verticalSwipe = false;
    public Boolean swipeLeft = false;
    public Boolean swipeRight = false;

    // 触摸坐标
    public float downX = 0, downY = 0;

    // 上下文对象
    public final Context context;

    //画笔
    public final Paint gridPaint = new Paint();
    public final Paint shaderPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Paint curveStrokePaint = new Paint();
    public final Paint curveFillPaint = new Paint();
    public final Paint bgPaint = new Paint();
    public final Paint whitePaint = new Paint();
    public final Paint rightTextPaint = new Paint();

    public Path curvePath;
    public DashPathEffect dashEffect;
    public String[] rightTexts;
    /**
     * Fractions of the top-to-bottom span at which line1Y and line2Y sit, measured up from
     * bottomY; onMeasure reads only the first two entries.
     */
    public double[] lineRates =
            new double[]{0.66, 0.33};
    public String[] sleepTimes; //睡眠时间文本
    public float timeTextWidth;

    public BezierChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public void setBgColor(int bgColor) {
        // Holds a colour resource id, not a colour value, because onDraw resolves it through
        // getColor on every draw.
        this.bgColorRes = bgColor;
    }

    //重新计算线的位置
    public void setLineRate(float[] level) {
        // Needs at least lineRates.length + 1 levels and writes into the current lineRates array.
        // Each rate is 1 minus the level's drop from the first value divided by the whole drop
        // from first to last: for {100, 80, 40, 0} the rates become 0.8 and 0.4. Equal first and
        // last levels make a zero float divisor, giving infinite or NaN rates. Line positions
        // change only at the next onMeasure.
        float initLevel = level[0];
        float endeLevel = level[level.length - 1];
        float totalLevelDiff = initLevel - endeLevel;
        for (int i = 0; i < lineRates.length; i++) {
            lineRates[i] = 1 - (initLevel - level[i + 1]) / (totalLevelDiff);
        }
    }

    public void setSleepTime(String[] time) {
        this.sleepTimes = time;
    }

    public void setRightTexts(String[] ss) {
        this.rightTexts = ss;
    }

    public void setLineYRate(double[] line) {
        // Keeps the caller's array itself, so a later setLineRate writes into it; onMeasure
        // indexes [0] and [1], so it needs at least two entries.
        lineRates = line;
    }

    public void setLines_Y(int[] lines) {
        lineYs = lines;
    }

    public void initPaints() {
        // 创建虚线路径效果对象，
        dashEffect = new DashPathEffect(new float[]{AppUtils.dpToPx(getResources(), 2), AppUtils.dpToPx(getResources(), 2)},
                0);
        // 网格线画笔, 虚线风格
        Paint gridPaint = this.gridPaint;
        // The dash is 2 dp drawn followed by a 2 dp gap, and the same effect is shared by the grid
        // and gradient paints.
        gridPaint.setPathEffect(dashEffect);
        int gridColor = getResources().getColor(R.color.color_cccccc);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1)); // 单位 dp

        // 渐变画笔, 虚线风格
        Paint shaderPaint = this.shaderPaint;
        shaderPaint.setPathEffect(dashEffect);
        int shaderColor = getResources().getColor(R.color.color_e60012);
        shaderPaint.setColor(shaderColor);
        shaderPaint.setStyle(Paint.Style.STROKE);
        shaderPaint.setAntiAlias(true);
        shaderPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1)); // 单位 dp


        // 设置文本格式
        int textColor = getResources().getColor(R.color.color_cccccc);
        Paint textPaint = this.textPaint;
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        textPaint.setTextSize(AppUtils.dpToPx(getResources(), 10));
        timeTextWidth = textPaint.measureText("00:00");
        textPaint.measureText("000");
        textPaint.measureText("00.0°C");
        // 右侧文本
        int rightTextcolor = getResources().getColor(R.color.color_cccccc);
        Paint rightTextPaint = this.rightTextPaint;
        rightTextPaint.setColor(rightTextcolor);
        rightTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightTextPaint.setAntiAlias(true);
        rightTextPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));
        rightTextPaint.setTextSize(AppUtils.dpToPx(getResources(), 10));


        int bgColorID = getResources().getColor(R.color.colorWinBg);
        Paint bgPaint = this.bgPaint;
        bgPaint.setColor(bgColorID);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        int whiteColorID = getResources().getColor(R.color.color_white);
        Paint whitePaint = this.whitePaint;
        whitePaint.setColor(whiteColorID);
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        whitePaint.setAntiAlias(true);
        whitePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0));

        Paint curveFillPaint = this.curveFillPaint;
        curveFillPaint.setPathEffect(null);
        int fillColorId = getResources().getColor(R.color.colorWinBg);
        curveFillPaint.setColor(fillColorId);
        curveFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        curveFillPaint.setAntiAlias(true);
        curveFillPaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 0)); // 单位 dp

        // 设置画笔, 实线风格
        Paint curveStrokePaint = this.curveStrokePaint;
        // No path effect, so the curve border is solid, unlike the dashed grid.
        curveStrokePaint.setPathEffect(null);
        int lineColor = getResources().getColor(R.color.colorE4E4E4);
        curveStrokePaint.setColor(lineColor);
        curveStrokePaint.setStyle(Paint.Style.STROKE);
        curveStrokePaint.setAntiAlias(true);
        curveStrokePaint.setStrokeWidth(AppUtils.dpToPx(getResources(), 1)); // 单位 dp

        curvePath = new Path();
        Rect rect = new Rect();
        rightTextPaint.getTextBounds("0", 0, 1, rect);
        // The height of the digit 0 at 10 dp becomes textHeight, which lifts the right labels
        // above their lines and sets labelY.
        textHeight = rect.height();
    }

    public void resetPointX() {
        pointX = 0;
    }

    public int viewWidth = 0;
    public int leftMargin = 0, rightX = 0, topY = 0, bottomY = 0;
    public int line1Y = 0, line2Y = 0;
    public int topPadding = 0; // 渐变范围超出上下线的基准距离
    public int labelY = 0;  // 标签Y位置
    public int[] lineYs ;       // 横线Y位置

    public float leftBound = 0, rightBound = 0;
    public float scaleFactor = 0;
    public float timeStartX = 0;
    public float pointX = 0;
    public int textHeight = 0;

    /**
     * Right-aligns each label at rightX, with its baseline textHeight above the matching lineYs
     * entry, so label i pairs with line i counted from the top. lineYs must already be built by
     * onMeasure, and rightTexts may hold at most as many entries as lineYs, which is four after
     * measuring. Example: rightX 950 and a 20 px wide label give x = 930.
     */
    public void drawRightTexts(Canvas canvas) {
        if (rightTexts == null || rightTexts.length <= 0 || lineYs.length <= 0) return;
        for (int i = 0; i < rightTexts.length; i++) {
            int textWidth = (int) rightTextPaint.measureText(rightTexts[i]);
            int x = rightX - textWidth;
            int y = lineYs[i] - textHeight;
            canvas.drawText(rightTexts[i], x, y, rightTextPaint);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rgb = context.getResources().getColor(bgColorRes);
        canvas.drawColor(rgb);

        // 1. 绘制网格线
        if (showGrid) {
            canvas.drawLine(leftMargin, topY, rightX, topY, gridPaint);
            canvas.drawLine(leftMargin, line1Y, rightX, line1Y, gridPaint);
            canvas.drawLine(leftMargin, line2Y, rightX, line2Y, gridPaint);
            canvas.drawLine(leftMargin, bottomY, rightX, bottomY, gridPaint);

        }

        //右侧标记文本
        if (showRightTexts) {
            drawRightTexts(canvas);
        }


        if (resetPending) { // 手指抬起后指示线复位
            // The reset puts pointX at 0, the view's left edge, not at leftBound.
            resetPointX();
        }

        // 画折线边框
        canvas.drawPath(curvePath, curveStrokePaint);  // 边框线
        // 填充颜色
        canvas.drawPath(curvePath, curveFillPaint);

    }

    public int bgColorRes = R.color.color_FF8486;


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout uses the full spec sizes. For 1000 x 700 px: leftMargin is 50, rightX 950, topY
        // 100 and bottomY 600. With the default rates, line1Y = 600 - 500 * 0.66 = 270 and line2Y
        // = 435.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        float leftMarginWidth = viewWidth / 2;
        leftMargin = viewWidth / 20;
        rightX = viewWidth * 19 / 20;
        topY = viewHeight / 7;
        bottomY = viewHeight * 6 / 7;
        double segmentHeight = bottomY - topY;
        line1Y = (int) (bottomY - segmentHeight * lineRates[0]);
        line2Y = (int) (bottomY - segmentHeight * lineRates[1]);
        topPadding = topY;
        // Top-to-bottom order matters because drawRightTexts pairs label i with lineYs[i].
        lineYs = new int[]{topY, line1Y, line2Y, bottomY};

        // Drag limits sit at 10% and 90% of the width, which is 100 and 900 for a 1000 px view.
        leftBound = viewWidth * 2 / 20f;
        rightBound = viewWidth * 18 / 20f;
        pointX = leftMarginWidth;
        labelY = viewHeight - textHeight;
        // The gradient runs vertically and extends past the top and bottom lines by a fifth of
        // topY (20 px when topY is 100), repeating outside that range.
        LinearGradient gradient = new LinearGradient(
                0, (float) (topY - (topPadding * 0.2)), 0, (float) (bottomY + ((topPadding * 0.2))),
                gradientColors, gradientStops, Shader.TileMode.REPEAT);
        shaderPaint.setShader(gradient);

        // 初始化指针位置
        pointX = scaleFactor * initIndex + leftBound;
    }


    // 重写事件分发（阻止事件被其他控件拦截）
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Asked on each press, this stops the parent from intercepting for the rest of the
            // gesture, so scrolling containers do not take over drags.
            getParent().requestDisallowInterceptTouchEvent(true); // 通知父View不拦截
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        // Compares getAction directly, so multi-pointer actions that carry a pointer index match
        // no case. Returning true for every event keeps the whole gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = eventX;
                downY = eventY;
                inBounds = true;
                resetPending = false;
                moved = false;

                verticalSwipe = false;
                horizontalSwipe = false;
                swipeLeft = false;
                swipeRight = false;

                pressed = true;
                if (pressed) {
                    // inBounds ends true only when the press lands outside the drag range, below
                    // leftBound or above rightBound.
                    inBounds = eventX < leftBound || eventX > rightBound;
                } else {
                    inBounds = eventX < leftBound || eventX > rightBound;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = Math.abs(eventX - downX);
                float deltaY = Math.abs(eventY - downY);
                float swipeDistance = eventX - downX;

                if (swipeDistance > 0) {//右滑操作
                    swipeRight = true;
                    swipeLeft = false;
                } else if (swipeDistance < 0) {//左滑操作
                    swipeLeft = true;
                    swipeRight = false;
                }
                // Orientation goes to whichever absolute distance is larger; a tie counts as
                // vertical.
                if (deltaX > deltaY) {
                    horizontalSwipe = true;
                    verticalSwipe = false;
                } else {
                    horizontalSwipe = false;
                    verticalSwipe = true;
                }

                if (pressed && swipeEnabled) {
                    // The pointer follows the finger but is clamped to the drag range: with bounds
                    // 100 and 900, x 50 gives 100, x 950 gives 900 and x 400 stays 400.
                    pointX = eventX < leftBound ? leftBound :
                            (eventX > rightBound ? rightBound : eventX);
                    inBounds = false;
                    moved = true;
                    invalidate();
                } else {
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release, a drag, or a tap that started inside the drag range, sets
                // resetPending and invalidates, so the next onDraw sends pointX to 0; the tap case
                // first moves pointX to the release x. Branches that need pressed to be false run
                // only if other code clears it, since each press sets it true.
                if (!pressed && !moved && !inBounds && swipeEnabled) {
                    pointX = eventX;
                    resetPending = true;
                    invalidate();
                }
                if (!pressed && moved && verticalSwipe) {
                }
                if (!pressed && moved && horizontalSwipe && swipeLeft) {//左翻页操作
                    Log.d(TAG, "onTouchEvent: 向左翻页操作");
                }
                if (!pressed && moved && horizontalSwipe && swipeRight) {//右翻页操作
                    Log.d(TAG, "onTouchEvent: 向右翻页操作");
                }
                if (pressed && moved) {
                    resetPending = true;
                    invalidate();
                }
                if (pressed && !moved && !inBounds && swipeEnabled) {
                    resetPending = true;
                    pointX = eventX;
                    invalidate();
                }
                break;
        }
        return true;
    }

    private static final String TAG = "BezierBaseView";

    public void setBezierTouchListener(BezierTouchListener bezierTouchListener) {
    }
}
