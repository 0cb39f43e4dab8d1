/*
 * Maps a horizontal scroll offset to a value on a linear scale. Mark i is drawn i intervals right
 * of the view's centre, so scrollX = i × interval puts mark i under the centre. A drag moves the
 * offset, a fast release hands it to an OverScroller fling, and settle() snaps any resting offset
 * to the nearest mark. onScrollChanged reports each new mark value as unsettled, and settle
 * reports the final one as settled. The package-level fields are read on every draw and scroll;
 * refresh() realigns the offset to currentScale after they change.
 */
package com.zensatix.smart.ui.view.rule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * The scrolling scale inside BooheeRuler and RuleView: marks every factor units from minScale to
 * maxScale, a long mark with its number every count marks, optional marker dots above the scale.
 * The value under the centre line follows the scroll; a released drag settles on the nearest mark.
 */
public class InnerRuler extends View {

    public interface ScaleListener {
        /** The value under the centre line; settled is true once the scale has stopped. */
        void onScale(float value, boolean settled);
    }

    float minScale;
    float maxScale;
    /**
     * Value step between neighbouring marks; every division in this class uses it, so it must not
     * be zero.
     */
    float factor;
    /**
     * Every count-th mark (index 0, count, 2·count…) is long and labelled; zero or less leaves all
     * marks short.
     */
    int count;
    /**
     * Pixel distance between marks; one mark of travel is this many pixels of scrollX.
     */
    float interval;
    /**
     * Last value set or reported; onScrollChanged compares against it so that only changes reach
     * the listener.
     */
    float currentScale;
    /**
     * Values drawn as dots, placed by the same formula as the marks.
     */
    final List<Float> markers = new ArrayList<>();
    ScaleListener listener;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastX;
    /**
     * True between ACTION_DOWN and UP/CANCEL; it keeps computeScroll from snapping while a finger
     * holds the scale.
     */
    private boolean touching;

    public InnerRuler(Context context, float minScale, float maxScale, float factor, int count, float interval) {
        super(context);
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.factor = factor;
        this.count = count;
        this.interval = interval;
        // Scroll 0 is where minScale lies, so value and offset agree before the first
        // setCurrentScale.
        currentScale = minScale;
        scroller = new OverScroller(context);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.parseColor("#CCCCCC"));
        linePaint.setStrokeWidth(density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setColor(Color.parseColor("#3D7BF7"));
    }

    /**
     * Number of intervals from minScale to maxScale, which is also the last mark index: 87.5 to
     * 108.0 by 0.1 gives round(205.0) = 205. Rounding absorbs float error in the division.
     */
    private int markCount() {
        return Math.round((maxScale - minScale) / factor);
    }

    /**
     * Inverse of valueAt: 98.3 with minScale 87.5, factor 0.1 and interval 10 gives round(108 ×
     * 10) = 1080 px.
     */
    private int scrollFor(float value) {
        return Math.round((value - minScale) / factor * interval);
    }

    /**
     * Snaps an offset to the nearest mark index, clamped to 0..markCount, then rounds the value to
     * three decimals to strip float noise. Scroll 125 at interval 10 gives index round(12.5) = 13,
     * so the value is 87.5 + 1.3 = 88.8.
     */
    private float valueAt(int scroll) {
        int index = Math.max(0, Math.min(markCount(), Math.round(scroll / interval)));
        return Math.round((minScale + index * factor) * 1000F) / 1000F;
    }

    /**
     * Clamps the value and cancels any fling so it can't overwrite the new offset, then jumps
     * without animation; no settled event is sent.
     */
    public void setCurrentScale(float value) {
        currentScale = Math.max(minScale, Math.min(maxScale, value));
        scroller.forceFinished(true);
        scrollTo(scrollFor(currentScale), 0);
        invalidate();
    }

    public void refresh() {
        scrollTo(scrollFor(currentScale), 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = getWidth() / 2F;
        float height = getHeight();
        float longMark = height * 0.45F;
        float shortMark = height * 0.25F;
        // Draws only the marks within half a width of the centre plus one spare on each side,
        // clamped to the real mark range.
        int first = Math.max(0, (int) ((getScrollX() - half) / interval) - 1);
        int last = Math.min(markCount(), (int) ((getScrollX() + half) / interval) + 1);
        for (int i = first; i <= last; i++) {
            // In content coordinates the canvas is already shifted by scrollX, so this x lands
            // under the centre exactly when scrollX = i × interval.
            float x = half + i * interval;
            boolean big = count > 0 && i % count == 0;
            canvas.drawLine(x, 0, x, big ? longMark : shortMark, linePaint);
            if (big) {
                float value = minScale + i * factor;
                // Whole values print without decimals and others with one. With minScale 87.5,
                // factor 0.1 and count 10, mark 10 is about 88.5 and prints as 88.5.
                String label = value == (int) value ? String.valueOf((int) value) : String.valueOf(Math.round(value * 10F) / 10F);
                canvas.drawText(label, x, longMark + textPaint.getTextSize() * 1.3F, textPaint);
            }
        }
        for (Float marker : markers) {
            // Uses the mark formula without snapping, so a marker between marks is drawn between
            // them.
            float x = half + (marker - minScale) / factor * interval;
            // Dots sit half an interval above the bottom edge with a radius of a third of an
            // interval, so they scale with the mark spacing.
            canvas.drawCircle(x, height - markerPaint.getStrokeWidth() - interval / 2F, interval / 3F, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                touching = true;
                // Keeps a scrolling parent from taking over the drag once this view has the
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises scrollX; clamping to 0..scrollFor(maxScale) keeps
                // the centre inside the scale.
                int target = (int) (getScrollX() + lastX - event.getX());
                lastX = event.getX();
                scrollTo(Math.max(0, Math.min(scrollFor(maxScale), target)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // Velocity is in pixels per second, negated because scrollX runs opposite to the
                // finger.
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Releases faster than 300 px/s fling within the same bounds as the drag, and
                // computeScroll settles the fling once it stops; slower releases snap straight
                // away.
                if (Math.abs(velocity) > 300) {
                    scroller.fling(getScrollX(), 0, velocity, 0, 0, scrollFor(maxScale), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * If the offset already sits on a mark, reports the settled value; otherwise animates 200 ms
     * to that mark. When the animation ends, computeScroll calls back here and takes the first
     * branch.
     */
    private void settle() {
        int target = scrollFor(valueAt(getScrollX()));
        if (target == getScrollX()) {
            currentScale = valueAt(target);
            if (listener != null) {
                listener.onScale(currentScale, true);
            }
            return;
        }
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Snaps only after the scroller stops and no finger is down, so a fling caught by a
            // touch is left alone.
            if (scroller.isFinished() && !touching) {
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on every offset change from a drag, fling or snap, but reports only when the
        // nearest mark differs, so moves within half an interval are silent.
        float value = valueAt(l);
        if (value != currentScale) {
            currentScale = value;
            if (listener != null) {
                listener.onScale(value, false);
            }
        }
    }
}
