/*
 * Intercepts every touch before its children see it, so children never get touch events.
 * onTouchEvent records the raw down point and the start position, turns the gesture into a drag
 * once the finger passes the slop, and moves the view clamped inside the parent. Raw screen
 * coordinates are used because the view moves under the finger, which would shift event-local
 * coordinates.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view the user can drag anywhere inside its parent. A touch that does not move past
 * the touch slop is a tap and is reported to the DragListener.
 */
public class DragView extends FrameLayout {

    public interface DragListener {
        void onDragViewClick();
    }

    private DragListener listener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    /**
     * True once the current gesture has passed the slop; cleared on down, up and cancel.
     */
    private boolean dragging;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Slop in pixels, already scaled for the screen density.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches, so a tap is reported only through performClick and the
        // DragListener.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // With a slop of 8 px, dx = 5 and dy = 7 give about 8.6 px, which starts a drag.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    // Stops ancestors such as a scrolling container from taking over the gesture
                    // once dragging has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to [0, parentWidth - width]: parent 1000, view 200, start 750, dx
                    // 100 gives 850, which becomes 800; a view wider than its parent ends at 0.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), startX + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // Only a gesture that never passed the slop counts as a tap.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                // Other actions, such as extra pointers, go to the FrameLayout handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The superclass call fires any OnClickListener and the accessibility click event before
        // the DragListener is told; a click is reported as handled even without a listener.
        super.performClick();
        if (listener != null) {
            listener.onDragViewClick();
        }
        return true;
    }
}
