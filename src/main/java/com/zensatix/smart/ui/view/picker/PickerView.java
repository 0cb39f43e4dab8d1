/*
 * Draws a vertical wheel of adapter texts around the middle row and turns drags and flings into
 * one scroll value, offset, the pixel distance from item 0 to the middle row. The setters rebuild
 * offset as selectedPosition times rowHeight, onTouchEvent moves it directly, and the OverScroller
 * drives it through computeScroll during a fling or a snap. When motion stops, settle rounds
 * offset to a whole row and report turns it back into a position, calling the PickerValueListener
 * only when that position differs from lastReported. rowHeight depends on the view height unless
 * setItemHeight was called, so offset is rebuilt when the size changes.
 */
package com.zensatix.smart.ui.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * Vertical wheel of text items. The adapter gives the count and the text of each position; the
 * selected item sits in the middle row, larger and darker than its neighbours. Dragging and
 * flinging scroll the wheel, which settles on the nearest item and reports its position to the
 * PickerValueListener. With cyclic set the first item follows the last.
 */
public class PickerView extends View {

    /** An item object of the adapter; the wheel draws only the adapter's text. */
    public interface PickerItem {
    }

    /**
     * Supplies the rows; the wheel asks getCount again on every draw, touch and report, so a
     * changed count shows on the next frame.
     */
    public abstract static class PickerAdapter {
        public abstract int getCount();

        public abstract String getText(int position);

        public abstract PickerItem getItem(int position);
    }

    /** Told the settled position after each scroll. */
    public interface PickerValueListener {
        void onValueChanged(int position);
    }

    /** Told the view height once it is laid out, so the host can size the rows. */
    public interface ItemHeightCallback {
        void onHeightChanged(int height);
    }

    /** Told when the user touches the wheel. */
    public interface ActionCallback {
        void onAction();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it exists only during a
     * gesture.
     */
    private VelocityTracker velocityTracker;
    private PickerAdapter adapter;
    private PickerValueListener listener;
    private ItemHeightCallback heightCallback;
    private ActionCallback touchCallback;
    private int itemHeight;
    private float textSize = 40;
    private boolean cyclic;
    private int selectedPosition;
    /** Scroll in pixels from the top of item 0 to the middle row. */
    private int offset;
    private float lastY;
    /**
     * Last position passed to the listener; starting at -1 makes the first settle report even
     * position 0.
     */
    private int lastReported = -1;
    private final int selectedColor = Color.parseColor("#333333");
    private final int normalColor = Color.parseColor("#B3B3B3");

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(PickerAdapter adapter) {
        this.adapter = adapter;
        // Keeps the selection inside a shorter list: position 15 with 12 items becomes 11, and an
        // empty adapter gives 0.
        if (adapter != null && selectedPosition >= adapter.getCount()) {
            selectedPosition = Math.max(0, adapter.getCount() - 1);
        }
        // Recentres the wheel on the selected item; before layout rowHeight is 1 here, and
        // onSizeChanged rebuilds the offset later.
        offset = selectedPosition * rowHeight();
        invalidate();
    }

    public void setTextSize(int size) {
        textSize = size;
        invalidate();
    }

    public void setItemHeight(int height) {
        itemHeight = height;
        offset = selectedPosition * rowHeight();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Setting lastReported as well means a later settle on this same position does not call the
     * listener; the position is not range-checked.
     */
    public void setSelectedItemPosition(int position) {
        selectedPosition = position;
        lastReported = position;
        offset = position * rowHeight();
        invalidate();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public void setOnSelectedItemChangedListener(PickerValueListener listener) {
        this.listener = listener;
    }

    public void setDialogCallBack(ItemHeightCallback callback) {
        heightCallback = callback;
        // A host that registers after layout still gets the current height at once.
        if (callback != null && getHeight() > 0) {
            callback.onHeightChanged(getHeight());
        }
    }

    public void setDialogTouchCallBack(ActionCallback callback) {
        touchCallback = callback;
    }

    /**
     * Row pitch in pixels: the explicit item height if set, otherwise a fifth of the view height
     * so five rows fit, and 1 before layout so the divisions in drawing and reporting never divide
     * by zero.
     */
    private int rowHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        return getHeight() > 0 ? getHeight() / 5 : 1;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (heightCallback != null) {
            heightCallback.onHeightChanged(h);
        }
        // rowHeight may have changed with the height, so the offset for the selected item is
        // recomputed.
        offset = selectedPosition * rowHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        int row = rowHeight();
        float centerY = getHeight() / 2F;
        // Indexes of the rows that reach into the view, widened by one on each side; with height
        // 500, row 100 and offset 300, first = floor(50/100)-1 = -1 and last = ceil(550/100)+1 =
        // 7.
        int first = (int) Math.floor((offset - centerY) / (float) row) - 1;
        int last = (int) Math.ceil((offset + centerY) / (float) row) + 1;
        for (int i = first; i <= last; i++) {
            int position = i;
            if (cyclic) {
                // Wraps any index into 0..count-1, negatives included: with 12 items, index -1
                // shows item 11 and index 12 shows item 0.
                position = ((i % count) + count) % count;
            } else if (i < 0 || i >= count) {
                continue;
            }
            // Screen centre of this row; the row under the middle has y equal to centerY.
            float y = centerY + i * row - offset;
            // Distance from the middle as a fraction of half the view height, capped at 1; the
            // zero check guards a view with no height.
            float distance = Math.min(1F, Math.abs(y - centerY) / (centerY == 0 ? 1 : centerY));
            // Text shrinks linearly to 60% of textSize at the top and bottom edges.
            float scale = 1F - 0.4F * distance;
            paint.setTextSize(textSize * scale);
            // Dark only within a fifth of half the height from the middle; with rows of height/5
            // that is half a row, so only the middle row is dark.
            paint.setColor(distance < 0.5F / 2.5F ? selectedColor : normalColor);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline so the glyphs are centred on y instead of sitting on it.
            float baseline = y - (fm.ascent + fm.descent) / 2F;
            canvas.drawText(adapter.getText(position), getWidth() / 2F, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With nothing to show, touches are declined and go to other views.
        if (count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchCallback != null) {
                    touchCallback.onAction();
                }
                // Stops a running fling or snap so the finger takes over from where the wheel is.
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking the drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up raises offset, which brings later items into the middle.
                offset += (int) (lastY - event.getY());
                lastY = event.getY();
                clampOffset();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Velocity in pixels per second, negated so an upward fling (negative Y velocity)
                // moves offset the same way as an upward drag.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // Below 300 px/s the release counts as a stop, and the wheel only snaps to the
                // nearest row.
                if (Math.abs(velocity) > 300) {
                    // Cyclic wheels get half-range integer limits so the fling bounds cannot
                    // overflow; otherwise the fling stays between the first and last item.
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = cyclic ? Integer.MAX_VALUE / 2 : (count() - 1) * rowHeight();
                    scroller.fling(0, offset, 0, velocity, 0, 0, min, max);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void clampOffset() {
        if (!cyclic) {
            int max = (count() - 1) * rowHeight();
            offset = Math.max(0, Math.min(max, offset));
        }
    }

    /** Scrolls to the nearest row; the listener is told once the wheel stops. */
    private void settle() {
        int row = rowHeight();
        // Nearest multiple of the row height: offset 340 with rows of 100 gives 3.4, rounded to
        // 300, so a 200 ms scroll of -40 follows.
        int target = Math.round(offset / (float) row) * row;
        if (target == offset) {
            report();
            return;
        }
        // When this scroll ends, computeScroll calls settle again; offset then equals target, so
        // report runs.
        scroller.startScroll(0, offset, 0, target - offset, 200);
        postInvalidateOnAnimation();
    }

    private void report() {
        int count = count();
        if (count == 0) {
            return;
        }
        // Row index at the middle wrapped into range, so a cyclic offset of -100 with rows of 100
        // and 12 items reports 11.
        int position = ((offset / rowHeight()) % count + count) % count;
        selectedPosition = position;
        if (position != lastReported) {
            lastReported = position;
            if (listener != null) {
                listener.onValueChanged(position);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Advances the fling or snap by one frame; once the scroller is idle this is false, which
        // ends the redraw loop.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            // Keeps a non-cyclic wheel between its first and last item during the animation.
            clampOffset();
            if (scroller.isFinished()) {
                // At the end of a fling, settle starts a snap to a row; at the end of a snap it
                // reports the position.
                settle();
            }
            invalidate();
        }
    }
}
