/*
 * Wraps an InnerRuler over the FM band and forwards only its settled values, so a listener hears
 * one frequency per gesture rather than every mark crossed. This frame draws the centre cursor on
 * top of the ruler.
 */
package com.zensatix.smart.ui.view.rule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * FM tuning ruler, 87.5 to 108.0 MHz in 0.1 MHz marks with a number every 1 MHz. Stored stations
 * are drawn as dots; the frequency under the centre cursor is reported once the scale has stopped.
 */
public class RuleView extends FrameLayout {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private final InnerRuler innerRuler;
    private OnValueChangeListener actionUpListener;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RuleView(Context context) {
        this(context, null);
    }

    public RuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Count 10 gives a long mark every 1.0 MHz starting at 87.5; marks sit 10 dp apart, so the
        // band spans 205 × 10 dp of scroll.
        innerRuler = new InnerRuler(context, 87.5F, 108.0F, 0.1F, 10, 10 * density);
        // Unsettled values from dragging and flinging are dropped here.
        innerRuler.listener = (value, settled) -> {
            if (settled && actionUpListener != null) {
                actionUpListener.onValueChange(value);
            }
        };
        addView(innerRuler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cursorPaint.setColor(Color.parseColor("#3D7BF7"));
        cursorPaint.setStrokeWidth(2 * density);
        setWillNotDraw(false);
    }

    /**
     * Moves the scale without calling the listener, since setCurrentScale sends no settled event.
     */
    public void setCurrentValue(float value) {
        innerRuler.setCurrentScale(value);
    }

    /** Station frequencies ("98.3") to mark on the scale. */
    public void setMarkers(List<String> stations) {
        // Replaces the whole marker list; a string that isn't a number makes parseFloat throw
        // NumberFormatException.
        innerRuler.markers.clear();
        for (String station : stations) {
            innerRuler.markers.add(Float.parseFloat(station));
        }
        innerRuler.invalidate();
    }

    public void setOnActionUpValueChangeListener(OnValueChangeListener listener) {
        actionUpListener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the cursor lies over the scale, at the centre where
        // InnerRuler puts the current mark.
        super.dispatchDraw(canvas);
        float x = getWidth() / 2F;
        canvas.drawLine(x, 0, x, getHeight() * 0.6F, cursorPaint);
    }
}
