/*
 * Draws a circular progress ring: a full-circle track with a progress arc over it, both
 * round-capped strokes starting at the top and running clockwise. Colours, stroke width and
 * initial progress come from styled attributes. onSizeChanged builds arcBounds, which onDraw uses,
 * and setProgress triggers a redraw.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.c0_2;

import com.zensatix.smart.R;

import androidx.core.content.ContextCompat;

public class DialCircleProgressView extends View {

    public int progress =  0;

    public Paint progressPaint;
    public Paint trackPaint;

    public int progressColor;
    public int trackColor;
    public float strokeWidth;


    public RectF arcBounds;

    public DialCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Styleable indices used: 0 initial progress, 1 track colour, 2 progress colour, 3 stroke
        // width, each with a fallback when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DialCircleProgressView);
        trackColor = ta.getColor(1, ContextCompat.getColor(context, R.color.color_333333));
        progressColor = ta.getColor(2, ContextCompat.getColor(context, R.color.color_d5d5d5));
        strokeWidth = ta.getDimension(3, c0_2.B(context,2));
        progress = ta.getInt(0, 0);
        ta.recycle();

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
    }


    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Progress is treated as a percentage, and 1f keeps the maths in floats: 25 gives 90
        // degrees and 37 gives 133.2 rather than 0 from integer division.
        float sweepAngle = getProgress() * 1f / 100 * 360;

        // In Canvas terms 0 degrees is three o'clock and angles grow clockwise, so -90 starts at
        // twelve o'clock; the track is drawn first so the progress arc paints over it.
        canvas.drawArc(arcBounds, -90, 360, false, trackPaint);
        canvas.drawArc(arcBounds, -90, sweepAngle, false, progressPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke is centred on the bounds edge, so the bounds are inset by strokeWidth / 1.5,
        // more than half the stroke, to keep it inside the view; with a width of 6 the inset is 4
        // against a half-stroke of 3.
        arcBounds =  new RectF(
                strokeWidth / 1.5f, strokeWidth / 1.5f,
                getWidth() - strokeWidth / 1.5f, getHeight() - strokeWidth / 1.5f);
    }
}
