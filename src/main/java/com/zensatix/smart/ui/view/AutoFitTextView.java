/*
 * Shrinks a TextView's text until it fits the width left after padding. It does this by binary
 * search between 0 and the size the view had when built, never going below minTextSize. The fit
 * reruns on each measure pass, on width changes and on text changes, and the result is set in
 * pixels.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoFitTextView extends TextView {

    public float minTextSize = 8;
    public float maxTextSize;
    public float precision = 0.5f;
    public Paint paint;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once, so sizes later set by autoFitText never lower this ceiling, and text that
        // fits again returns to this size.
        maxTextSize = this.getTextSize();
        paint = new Paint();
    }

    /**
     * Halves [lowSize, highSize] around the width measured with paint, which autoFitText must
     * first copy from the view. E.g. goal 100 and range 0..20: size 10 measures 60, so search
     * 10..20; 15 measures 90, so 15..20; 17.5 measures 105, so 15..17.5. This repeats until the
     * range is under precision, and then lowSize is returned.
     */
    public final float searchTextSize(Resources res, String text, float goalWidth,
                                 float lowSize, float highSize) {
        float testSize = (lowSize + highSize) / 2;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, testSize,
                res.getDisplayMetrics()));
        float textWidth = paint.measureText(text);


        if (highSize - lowSize < precision) {
            return lowSize;
        } else if (textWidth > goalWidth) {
            return searchTextSize(res, text, goalWidth, lowSize, testSize);
        } else if (textWidth < goalWidth) {
            return searchTextSize(res, text, goalWidth, testSize, highSize);
        } else {
            return testSize;
        }
    }

    public final void autoFitText(int totalWidth, String text) {
        // getWidth() is 0 before the first layout, so text changes made then do nothing here.
        if (totalWidth <= 0) return;
        int widthLimit = totalWidth - getPaddingLeft() - getPaddingRight();
        float textSize = this.getMaxTextSize();
        Resources res;
        Context context = getContext();
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }
        // Copying the view's paint keeps its typeface and flags, so measurements match what is
        // drawn.
        paint.set(this.getPaint());
        paint.setTextSize(textSize);
        // Only text that is too wide is searched; text that fits is set back to the maximum size.
        if (paint.measureText(text) > widthLimit) {
            textSize = searchTextSize(res, text, widthLimit, 0, textSize);
            float minTextSize = this.getMinTextSize();
            if (textSize < minTextSize) textSize = minTextSize;
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            autoFitText(w, getText().toString());
        }
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        String textStr = text.toString();
        int realWidth = getWidth();
        autoFitText(realWidth, textStr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        String textStr = getText().toString();
        autoFitText(specSize, textStr);
    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public float getPrecision() {
        return precision;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
    }

}
