/*
 * Draws a circular step-progress ring: a background circle and, when the sweep angle is positive,
 * an arc in the progress color over it. The constructor reads the color attribute and sets up both
 * paints. onMeasure derives the center, radius and arc bounds from the measured size, and onDraw
 * relies on those fields. setSweepAngle stores a new angle and calls invalidate, so onDraw runs
 * again with it.
 */
package com.zensatix.smart.ui.watch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.c0_2;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

public class StepProgessView
        extends View
{
    public int viewWidth;
    public float arcLeft;
    public float arcRight;
    public float arcTop;
    public float arcBottom;
    public float centerX;
    public float centerY;
    public float radius;
    public final Paint bgPaint;
    public final Paint progressPaint;
    /**
     * Canvas angles run clockwise from the 3 o'clock position, so 270 starts the arc at 12 o'clock
     * and a positive sweep grows clockwise.
     */
    public final int startAngle = 270;
    public float sweepAngle;
    public int progressColor;

    public StepProgessView( Context context, AttributeSet attributeSet )
    {
        super( context, attributeSet, 0 );
        this.viewWidth = 0;
        this.arcLeft = 0.0f;
        this.arcRight = 0.0f;
        this.arcTop = 0.0f;
        this.arcBottom = 0.0f;
        this.centerX = 0.0f;
        this.centerY = 0.0f;
        this.radius = 0.0f;
        this.bgPaint = new Paint();
        this.progressPaint = new Paint();
        final Paint paint = new Paint();
        // -180 makes the view start with no arc, because onDraw draws the arc only for a positive
        // sweep.
        this.sweepAngle = -180.0f;
        final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes( attributeSet, R.styleable.StepProgessView, 0, 0);
        // Index 0 is the first attribute of R.styleable.StepProgessView. If the layout leaves it unset, the color
        // resource is used instead.
        this.progressColor = obtainStyledAttributes.getColor( 0, context.getResources().getColor( R.color.color_FF7241 ) );
        // Both paints get this same stroke width, so the arc lies exactly over the background
        // ring.
        final int dpToPixelsRounded = c0_2.dpToPx( AppApplication.instance, 6.0f );
        this.bgPaint.setColor( this.getResources().getColor( R.color.color_F1F1F1 ) );
        this.bgPaint.setStyle( Paint.Style.STROKE );
        this.bgPaint.setAntiAlias( true );
        this.bgPaint.setStrokeWidth( (float)dpToPixelsRounded );
        this.progressPaint.setColor( this.progressColor );
        this.progressPaint.setStyle( Paint.Style.STROKE );
        this.progressPaint.setAntiAlias( true );
        this.progressPaint.setStrokeWidth( (float)dpToPixelsRounded );
        // A round cap adds a half circle at each end of the arc, beyond the swept angle itself.
        this.progressPaint.setStrokeCap( Paint.Cap.ROUND );
        paint.setColor( this.progressColor );
        paint.setStyle( Paint.Style.FILL_AND_STROKE );
        paint.setAntiAlias( true );
        paint.setStrokeWidth( 5.0f );
        // Recycled only after the color has been read; the TypedArray must not be used after this
        // call.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onDraw( final Canvas canvas )
    {
        super.onDraw( canvas );
        // A sweep of zero or less draws only the background circle.
        if ( this.sweepAngle > 0.0f )
        {
            canvas.drawCircle( this.centerX, this.centerY, this.radius, this.bgPaint );
            final float sweepAngle = this.sweepAngle;
            final Paint progressPaint = this.progressPaint;
            final int startAngle = this.startAngle;
            // a partial arc is drawn 5 degrees shorter
            if ( sweepAngle > 5.0f && sweepAngle < 360.0f )
            {
                canvas.drawArc( this.arcLeft, this.arcTop, this.arcRight, this.arcBottom, (float)startAngle, sweepAngle - 5.0f, false, progressPaint );
            }
            else
            {
                // Sweeps of 5 degrees or less are drawn as given, and so is a sweep of 360 or
                // more, which drawArc renders as the full circle.
                canvas.drawArc( this.arcLeft, this.arcTop, this.arcRight, this.arcBottom, (float)startAngle, sweepAngle, false, progressPaint );
            }
        }
        else
        {
            canvas.drawCircle( this.centerX, this.centerY, this.radius, this.bgPaint );
        }
    }

    @Override
    public final void onMeasure( final int n, final int n2 )
    {
        super.onMeasure( n, n2 );
        this.viewWidth = MeasureSpec.getSize( n );
        final int size = MeasureSpec.getSize( n2 );
        // These are integer halves, so an odd width such as 201 gives a center of 100.
        this.centerX = (float)( this.viewWidth / 2 );
        this.centerY = (float)( size / 2 );
        final int viewWidth = this.viewWidth;
        // The radius is 0.4 of the shorter side. For 300 by 200 px, the center is (150, 100) and
        // the radius is 80, so the arc bounds are left 70, right 230, top 20 and bottom 180.
        if ( viewWidth >= size )
        {
            this.radius = (float)(size * 0.4 );
        }
        else
        {
            this.radius = (float)(viewWidth * 0.4 );
        }
        this.arcLeft = this.centerX - this.radius;
        this.arcRight = this.centerX + this.radius;
        this.arcTop = this.centerY - this.radius;
        this.arcBottom = this.centerY + this.radius;
    }

    public void setStopAngle( final int n )
    {
        this.invalidate();
    }

    public void setSweepAngle( final int n )
    {
        // The value is in degrees from 12 o'clock. invalidate schedules onDraw so the new arc
        // appears.
        this.sweepAngle = (float)n;
        this.invalidate();
    }
}
