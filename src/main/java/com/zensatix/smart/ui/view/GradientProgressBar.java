/*
 * Draws a square dial of 60 radial tick marks, one every 6 degrees clockwise from 12 o'clock, in a
 * light track colour, then redraws the leading ticks in a darker colour to show percent. onMeasure
 * makes the view square, onDraw derives every position from the measured width, and setPercent
 * clamps the value and requests a redraw.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

public class GradientProgressBar extends View {
    public final float ringMargin;// 两圆距离
    public final float ringGap;//两边圆环的间距
    public int percent = 0;

    public Paint trackPaint;
    public Paint progressPaint;


    public GradientProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both distances are converted from dp to pixels once; ringMargin is the radial length of
        // each tick, and three ringGap widths are taken off the diameter.
        ringMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        ringGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        trackPaint = new Paint();
        trackPaint.setColor(AppApplication.appInstance.getColor(R.color.color_dbdbdb));
        trackPaint.setAntiAlias(true);
        // Stroke width is in raw pixels, not dp.
        trackPaint.setStrokeWidth(10);

        progressPaint = new Paint();
        progressPaint.setColor(AppApplication.appInstance.getColor(R.color.color_6d6d6d));
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(10);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint trackPaint = this.trackPaint;
        Paint progressPaint = this.progressPaint;
        float sweep = 0;
        float sweep2 = 0;
        // 大圆半径
        float radius = (getMeasuredWidth() - ringGap * 3) / 2;
        // 绘制底部未完成刻度
        int center = getMeasuredWidth() / 2;
        // 间隔6度
        while (sweep < 360) {
            // Angle 0 points straight up; x uses sin and y subtracts cos, so angles grow
            // clockwise. For example, a 300 px width at density 1 gives radius (300 - 60) / 2 =
            // 120, so each tick runs from 110 to 120 px from the centre.
            float xStart = (float) (center + (radius - ringMargin) * Math.sin(sweep * Math.PI / 180));
            float yStart = (float) (center - ((radius - ringMargin) * Math.cos(sweep * Math.PI / 180)));
            float xEnd = (float) (center + (radius) * Math.sin(sweep * Math.PI / 180) + 1);
            float yEnd = (float) (center - ((radius) * Math.cos(sweep * Math.PI / 180)) + 1);
            canvas.drawLine(xStart, yStart, xEnd, yEnd, trackPaint);
            sweep += 6;
        }

        // 绘制渐变百分比刻度
        while (sweep2 < percent * 360 / 100) {
            // The limit uses integer math: with percent 50, 50 * 360 / 100 = 180, so the 30 ticks
            // from 0 to 174 degrees are darkened; percent 1 gives 3 and one tick; percent 0 draws
            // none.
            float xStart = (float) (center + (radius - ringMargin) * Math.sin(sweep2 * Math.PI / 180));
            float yStart = (float) (center - ((radius - ringMargin) * Math.cos(sweep2 * Math.PI / 180)));
            float xEnd = (float) (center + (radius) * Math.sin(sweep2 * Math.PI / 180) + 1);
            float yEnd = (float) (center - ((radius) * Math.cos(sweep2 * Math.PI / 180)) + 1);
            canvas.drawLine(xStart, yStart, xEnd, yEnd, progressPaint);
            sweep2 += 6;
        }


    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeighth = MeasureSpec.getSize(heightMeasureSpec);
        // Both sides take the smaller of the two spec sizes; the spec modes are not consulted.
        setMeasuredDimension(Math.min(sizeWidth, sizeHeighth), Math.min(sizeWidth, sizeHeighth));
    }

    public void setPercent(int percent) {
        // Clamps values into 0..100 before storing them; invalidate then schedules onDraw.
        if (percent < 0) percent = 0;
        else if (percent > 100) percent = 100;
        this.percent = percent;
        invalidate();
    }


}
