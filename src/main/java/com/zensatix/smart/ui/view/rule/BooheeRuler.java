/*
 * Wraps an InnerRuler that fills the view and draws a centre cursor line over it. The constructor
 * reads the range and step attributes, creates the InnerRuler with them, and attaches a listener
 * that copies each value it reports into currentScale and passes it on to the RulerCallback.
 * setCurrentScale sets the field itself and forwards the value to the InnerRuler, so the field
 * follows both code and user changes.
 */
package com.zensatix.smart.ui.view.rule;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zensatix.smart.R;

import java.util.Arrays;

/**
 * Horizontal ruler for height and weight: the scale (innerRuler) scrolls under a fixed centre
 * cursor and reports the value under it while it moves. Range and steps come from the layout
 * (minScale, maxScale, count marks per number, factor units per mark, scaleInterval between marks).
 */
public class BooheeRuler extends FrameLayout {

    public interface RulerCallback {
        void onScaleChanging(float scale);
    }

    public final InnerRuler innerRuler;
    public float currentScale;
    private RulerCallback callback;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BooheeRuler(Context context) {
        this(context, null);
    }

    public BooheeRuler(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BooheeRuler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int[] ids = {R.attr.minScale, R.attr.maxScale, R.attr.currentScale, R.attr.count, R.attr.factor, R.attr.scaleInterval};
        // obtainStyledAttributes expects attribute ids in ascending order, so a sorted copy is
        // queried and each index is found by binary search in it.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        // Without layout values the ruler spans 0 to 250, starts at its minimum, and uses 10, 0.1
        // and 8dp for count, factor and interval; min and max are read as whole numbers.
        float min = a.getInt(Arrays.binarySearch(sorted, R.attr.minScale), 0);
        float max = a.getInt(Arrays.binarySearch(sorted, R.attr.maxScale), 250);
        currentScale = a.getFloat(Arrays.binarySearch(sorted, R.attr.currentScale), min);
        int count = a.getInt(Arrays.binarySearch(sorted, R.attr.count), 10);
        float factor = a.getFloat(Arrays.binarySearch(sorted, R.attr.factor), 0.1F);
        float interval = a.getDimension(Arrays.binarySearch(sorted, R.attr.scaleInterval), 8 * density);
        a.recycle();
        innerRuler = new InnerRuler(context, min, max, factor, count, interval);
        // The settled flag is not used here, so the callback hears every intermediate value as
        // well as the final one.
        innerRuler.listener = (value, settled) -> {
            currentScale = value;
            if (callback != null) {
                callback.onScaleChanging(value);
            }
        };
        addView(innerRuler, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cursorPaint.setColor(Color.parseColor("#3D7BF7"));
        cursorPaint.setStrokeWidth(3 * density);
        cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        setWillNotDraw(false);
        // The starting value goes to the InnerRuler only after its listener is attached.
        innerRuler.setCurrentScale(currentScale);
    }

    public void setCallback(RulerCallback callback) {
        this.callback = callback;
    }

    public void setCurrentScale(float scale) {
        currentScale = scale;
        innerRuler.setCurrentScale(scale);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the cursor lies on top of the scale, from the top edge down
        // to 55% of the height at the horizontal centre.
        super.dispatchDraw(canvas);
        float x = getWidth() / 2F;
        canvas.drawLine(x, 0, x, getHeight() * 0.55F, cursorPaint);
    }
}
