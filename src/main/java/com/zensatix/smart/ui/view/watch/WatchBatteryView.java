/*
 * Shows a battery level by drawing a bitmap icon and filling its inside with a rounded bar whose
 * width follows mLevelPercent. The constructor reads padding, border width and icon resource from
 * the BatteryView attributes and decodes the bitmap once. onMeasure sizes the view to that bitmap,
 * which onDraw needs for the fill bounds, and setLevelHeight clamps the level, picks the fill
 * color and schedules a redraw.
 */
package com.zensatix.smart.ui.view.watch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;


import com.zensatix.smart.R;

public class WatchBatteryView extends View {

    public final Bitmap mBatteryDrawable;
    /**
     * Turns on anti-aliasing and bitmap filtering for the whole canvas in onDraw.
     */
    public final PaintFlagsDrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Kept within 0..100 by setLevelHeight; starts at half full.
     */
    public int mLevelPercent = 50;
    public Paint mPaint;
    public int mBatteryHeight, mBatteryWidth;
    public int highColor;
    public int mLeftPadding, mRightPadding;
    public Paint battertPaint;
    public int mBorderWidth;
    public int mBatteryResId;
    public RectF rectF;

    public WatchBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        ta.getColor(R.styleable.BatteryView_batteryLowerPowerColor,
                getResources().getColor(R.color.lowerPowerColor));
        // Only this color is stored; it fills the bar until setLevelHeight picks a level color.
        highColor = ta.getColor(R.styleable.BatteryView_batteryOnlineColor,
                getResources().getColor(R.color.onlineColor));
        ta.getColor(R.styleable.BatteryView_batteryOfflineColor,
                getResources().getColor(R.color.offlineColor));

        mLeftPadding = ta.getDimensionPixelOffset(12,
                getResources().getDimensionPixelOffset(R.dimen.demension_dp2));
        mRightPadding = ta.getDimensionPixelOffset(12,
                getResources().getDimensionPixelOffset(R.dimen.demension_dp2));

        mBorderWidth = ta.getDimensionPixelOffset(0,
                getResources().getDimensionPixelOffset(R.dimen.demension_dphalf));
        // Falls back to R.mipmap.battery when no icon attribute is given.
        mBatteryResId = ta.getResourceId(R.styleable.BatteryView_batteryIcon, R.mipmap.battery);

        ta.recycle();

        mBatteryDrawable = BitmapFactory.decodeResource(getResources(), mBatteryResId);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setFilterBitmap(true);
        mPaint.setDither(true);

        battertPaint = new Paint();
        battertPaint.setColor(highColor);
        battertPaint.setStyle(Paint.Style.FILL);

        rectF = new RectF();
        new RectF();


    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mDrawFilter);

        canvas.drawBitmap(mBatteryDrawable, 0, 0, mPaint);

        // The fill is inset by padding plus border; the top uses the same left inset.
        rectF.left = mLeftPadding + mBorderWidth;

        rectF.top = mLeftPadding + mBorderWidth;

        rectF.bottom = mBatteryHeight - mLeftPadding - mBorderWidth;
        // Inner width scaled by the percentage with integer division; e.g. width 100, padding 4,
        // border 1, right padding 4 gives 86, so 50% is 43 and right edge 48.
        rectF.right = (mBatteryWidth - (2 * (mLeftPadding + mBorderWidth) + mRightPadding)) * (mLevelPercent)
                / 100
                + rectF.left;
        canvas.drawRoundRect(rectF, 3, 3, battertPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Bitmap bitmap1 = mBatteryDrawable;

        mBatteryWidth = bitmap1.getWidth();

        mBatteryHeight = bitmap1.getHeight();
        // Ignores the measure specs and uses the bitmap size, which onDraw relies on for the fill
        // bounds.
        setMeasuredDimension(mBatteryWidth, mBatteryHeight);

        rectF = new RectF();
        new RectF();

    }

    /**
     * Out-of-range levels are clamped, e.g. -5 becomes 0 and 120 becomes 100.
     */
    public void setLevelHeight(int level) {
        this.mLevelPercent = level;
        if (level < 0) {
            mLevelPercent = 0;
        } else if (level > 100) {
            mLevelPercent = 100;
        }
        // Above 30 uses one color, 21 to 30 a second, and 20 or below a third; e.g. 25 selects
        // color_fcc532.
        if (mLevelPercent > 30) {
            battertPaint.setColor(getResources().getColor(R.color.color_32f87e));
        } else if (mLevelPercent > 20) {
            battertPaint.setColor(getResources().getColor(R.color.color_fcc532));
        } else {
            battertPaint.setColor(getResources().getColor(R.color.color_fc633f));
        }
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }
}
