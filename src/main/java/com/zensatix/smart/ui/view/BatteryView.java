/*
 * Draws a battery bitmap at its natural size, a rounded fill whose width is level percent of the
 * inner space, and the level as centred "level%" text. setLevelHeight clamps the level, picks the
 * fill colour by band and schedules a redraw. Until its first call, the fill uses onlineColor and
 * the text uses Paint's default black.
 */
package com.zensatix.smart.ui.view;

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

import androidx.activity.c0_2;

import com.zensatix.smart.AppApplication;
import com.zensatix.smart.R;

public class BatteryView extends View {

    public int level = 50;
    public int batteryWidth;
    public int batteryHeight;
    public Paint bitmapPaint;
    public Paint fillPaint;
    public RectF fillRect;
    public Paint textPaint;
    public RectF textRect;
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int onlineColor;
    public int batteryResId;
    public int paddingStart;
    public int paddingEnd;
    public int inset;
    public final Bitmap batteryBitmap;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
        typedArray.getColor(R.styleable.BatteryView_batteryLowerPowerColor, getResources().getColor(R.color.lowerPowerColor));
        // The fill starts in this colour; setLevelHeight replaces it with a band colour.
        onlineColor = typedArray.getColor(R.styleable.BatteryView_batteryOnlineColor, getResources().getColor(R.color.onlineColor));
        typedArray.getColor(R.styleable.BatteryView_batteryOfflineColor, getResources().getColor(R.color.offlineColor));
        paddingStart = typedArray.getDimensionPixelOffset(12, getResources().getDimensionPixelOffset(R.dimen.demension_dp2));
        paddingEnd = typedArray.getDimensionPixelOffset(12, getResources().getDimensionPixelOffset(R.dimen.demension_dp2));
        inset = typedArray.getDimensionPixelOffset(0, getResources().getDimensionPixelOffset(R.dimen.demension_dphalf));
        batteryResId = typedArray.getResourceId(R.styleable.BatteryView_batteryIcon, R.mipmap.battery);
        typedArray.recycle();
        // Decoded once; its pixel size becomes the view's measured size and the base for all fill
        // and text geometry.
        batteryBitmap = BitmapFactory.decodeResource(getResources(), batteryResId);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        fillPaint = new Paint();
        fillPaint.setColor(onlineColor);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setTextSize(c0_2.dpToPx(AppApplication.instance, 8.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillRect = new RectF();
        textRect = new RectF();
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap batteryBitmap = this.batteryBitmap;
        batteryWidth = batteryBitmap.getWidth();
        batteryHeight = batteryBitmap.getHeight();
        // The parent's measure specs are ignored, so the view is always exactly the bitmap's width
        // and height.
        setMeasuredDimension(batteryWidth, batteryHeight);
        fillRect = new RectF();
        textRect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(batteryBitmap, 0, 0, bitmapPaint);
        fillRect.left = fillRect.top = paddingStart + inset;
        fillRect.bottom = batteryHeight - paddingStart - inset;
        // Integer math multiplies before dividing, so the width truncates once. E.g. bitmap
        // 100x40, paddingStart 4, inset 1, paddingEnd 6, level 50: left = top = 5, bottom = 35,
        // right = 5 + (100 - 10 - 6) * 50 / 100 = 47. At level 33, 84 * 33 / 100 gives 27.
        fillRect.right = fillRect.left + (batteryWidth - (paddingStart + inset) * 2 - paddingEnd) * level / 100;


        canvas.drawRoundRect(fillRect, 3, 3, fillPaint);

        textRect.left = paddingStart + inset;
        textRect.top = paddingStart + inset;
        textRect.bottom = batteryHeight - paddingStart - inset;
        // The text box spans the same inner area as a full fill, so the percentage is centred
        // horizontally over the whole gauge.
        textRect.right = batteryWidth - paddingEnd - paddingStart - inset;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the centre line down by half the font's top-to-bottom height, minus its bottom,
        // centres that height on the rect's middle. E.g. top -10, bottom 3 and centreY 20 give 6.5
        // - 3 + 20 = 23.5.
        float baseline = (fm.bottom - fm.top) / 2 - fm.bottom + textRect.centerY();
        canvas.drawText(level + "%", textRect.centerX(), baseline, textPaint);
    }


    /**
     * Clamps to 0..100, so a negative input becomes 0. Colour bands: above 98, 71 to 98,
     * 21 to 70, and 20 or below. postInvalidate lets this be called off the UI thread.
     */
    public void setLevelHeight(int height) {
        this.level = height;
        if (this.level < 0) {
            this.level = 0;
        } else if (this.level > 100) {
            this.level = 100;
        }
        // E.g. 99 gets the first colour, 98 the second, 70 the third and 20 the last.
        if (this.level > 98) {
            fillPaint.setColor(getResources().getColor(R.color.color_32f87e));
        } else if (this.level > 70) {
            fillPaint.setColor(getResources().getColor(R.color.color_7197ff));
        } else if (this.level > 20 && this.level <= 70) {
            fillPaint.setColor(getResources().getColor(R.color.color_fcc532));
        } else {
            fillPaint.setColor(getResources().getColor(R.color.color_fc633f));
        }
        textPaint.setColor(getResources().getColor(R.color.color_374158));
        postInvalidate();
    }
}
