/*
 * Draws a stroked arc that starts at 12 o'clock and sweeps clockwise by progress percent of a full
 * turn, with the stroke width scaled to the view's width.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;


import com.zensatix.smart.R;
import androidx.core.content.ContextCompat;

public class CircleProgressView extends View {
    public int color;
    public Paint paint;
    public  int progress = 0;
    public RectF arcRect;

    public int getProgress(){
        return progress;
    }

    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
    }
    public CircleProgressView(Context context,AttributeSet attrs) {
        super(context,attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        color = a.getColor(0, ContextCompat.getColor(context, R.color.color_white));
        a.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // E.g. progress 25 sweeps 90 degrees. Nothing clamps progress, and a sweep of 360 or more
        // draws the whole oval.
        float end = getProgress() *1.0f /100 *360;
        // arcRect is only created in onSizeChanged, so a draw needs a size pass first.
        canvas.drawArc(arcRect,-90,end,false,paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int dp = 38;
        int px = (int)(dp * getContext().getResources().getDisplayMetrics().density);
        // The stroke is 7 px per 38dp of width: at density 2, px is 76, so a view 76 px wide gets
        // a 7 px stroke and one 152 px wide gets 14.
        float strokeW = (getMeasuredWidth() * 7.0f /px);
        paint.setStrokeWidth(strokeW);
        // The stroke is centred on the rect's edge, so insetting by stroke/1.5 keeps it inside the
        // view, e.g. 4.67 px of inset against a 3.5 px half-stroke for a 7 px stroke.
        arcRect = new RectF(strokeW/1.5f,strokeW/1.5f,getWidth()-strokeW/1.5f,getHeight()-strokeW/1.5f);
    }


}
