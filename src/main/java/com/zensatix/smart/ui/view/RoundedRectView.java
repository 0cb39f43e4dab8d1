/*
 * A view that draws a rounded rectangle at the bounds held in its left, top, right and bottom
 * fields: first a fill with zero alpha, then a white outline whose path is inset by the stroke
 * width. Those fields start at 0, so nothing shows until a caller sets them.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.c0_2;

/**
 * 描述：圆角内描线框框
 */
public class RoundedRectView extends View {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public float radius;

    public Paint strokePaint;
    public Paint fillPaint;


    public RoundedRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffffffff);
        strokePaint.setStrokeWidth(c0_2.B(context, 3));

        radius = c0_2.B(context, 2);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0x00ffffff);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF frameRect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(frameRect, radius, radius, fillPaint);

        Path rect = new Path();
        float temp = strokePaint.getStrokeWidth();
        // The stroke straddles the path, so with a 6 px stroke and a 0,0,100,50 rectangle the path
        // is 6,6,94,44 and the line covers 3 to 9 px in from each edge.
        frameRect.set(left + temp, top + temp, right - temp, bottom - temp);
        rect.addRoundRect(frameRect, radius, radius, Path.Direction.CW);
        canvas.drawPath(rect, strokePaint);
    }
}
