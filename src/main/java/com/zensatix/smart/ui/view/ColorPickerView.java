/*
 * Each size change rebuilds the square wheel bitmap at min(w, h), centres it and resets radius to
 * 0. The touch listener made in the constructor gets this view, and the public fields hold the
 * state that listener and the host work on. Until setTouchBle(true) is called, enabled keeps its
 * default of false.
 */
package com.zensatix.smart.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Colour wheel of the headset light: hue around the ring, white toward the centre, with a hole in
 * the middle. Touches on the ring (ColorPickerTouchListener) move the indicator and report the
 * colour under it; ColorPickerNearestPixelTask moves the indicator to a colour read from the
 * headset. Touch is off until the headset can take the colour (setTouchBle).
 */
public class ColorPickerView extends FrameLayout {

    public interface ColorChangeListener {
        void onColorSelected(int red, int green, int blue);

        void onUserSelectedColor(int red, int green, int blue);
    }

    /** Radius in dp of the hole in the middle of the wheel. */
    private static final float HOLE_DP = 47F;

    public final ImageView wheelView;
    /**
     * Owned by this view: recycled and replaced on every size change, so an older reference to it
     * must not be drawn afterwards.
     */
    public Bitmap wheelBitmap;
    /** The selector view moved over the wheel; set by the host. */
    public View indicator;
    public int indicatorPadding;
    public ColorChangeListener colorChangeListener;
    public boolean enabled;
    public boolean pressed;
    /**
     * Set back to 0 on every size change.
     */
    public int radius;
    public int maxRadius;
    public int centerX;
    public int centerY;
    public int touchX;
    public int touchY;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelView = new ImageView(context);
        // FIT_XY stretches the bitmap to the ImageView's bounds, which onSizeChanged makes square
        // and equal to the bitmap size.
        wheelView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Index 0 keeps the wheel under any child added later, such as an indicator placed in this
        // layout.
        addView(wheelView, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnTouchListener(new ColorPickerTouchListener(this));
    }

    public void setTouchBle(boolean enabled) {
        this.enabled = enabled;
    }

    public void setColorChangedListener(ColorChangeListener listener) {
        colorChangeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = Math.min(w, h);
        // Bitmap.createBitmap rejects a zero size, so a collapsed view keeps its previous wheel
        // instead.
        if (size <= 0) {
            return;
        }
        if (wheelBitmap != null) {
            // The old pixels are freed here; the ImageView is given the new bitmap two lines
            // further on.
            wheelBitmap.recycle();
        }
        wheelBitmap = drawWheel(size);
        wheelView.setImageBitmap(wheelBitmap);
        // Centres a square in a possibly wider view: a 1080 x 900 view gets a 900 px wheel with 90
        // px free on each side.
        LayoutParams params = (LayoutParams) wheelView.getLayoutParams();
        params.width = size;
        params.height = size;
        params.gravity = android.view.Gravity.CENTER;
        wheelView.setLayoutParams(params);
        radius = 0;
    }

    private Bitmap drawWheel(int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float center = size / 2F;
        // Thirteen stops at 0, 30, up to 360 degrees; 12 * 30 = 360 wraps to 0, so the last stop
        // is red again and the sweep has no seam.
        int[] hues = new int[13];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1F, 1F});
        }
        // Null positions space the 13 colours evenly around the circle.
        Shader sweep = new SweepGradient(center, center, hues, null);
        // White at the centre fading to transparent at the edge; drawn over the hues with
        // SRC_OVER, it lowers saturation toward the middle.
        Shader radial = new RadialGradient(center, center, center, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
        canvas.drawCircle(center, center, center, paint);
        Paint hole = new Paint(Paint.ANTI_ALIAS_FLAG);
        hole.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // CLEAR erases to transparent; at density 3 the hole is 47 * 3 = 141 px in radius, so a
        // wheel of 282 px or less would be cleared completely.
        canvas.drawCircle(center, center, HOLE_DP * getResources().getDisplayMetrics().density, hole);
        return bitmap;
    }

    /** Centres the indicator on (x, y), given in this view's coordinates. */
    public void updateIndicator(int x, int y) {
        if (indicator == null) {
            return;
        }
        float offsetX = 0;
        float offsetY = 0;
        // getX and getY are relative to this view's own parent, so the offset puts the indicator
        // right when it shares that parent.
        if (indicator.getParent() != this) {
            offsetX = getX();
            offsetY = getY();
        }
        // Centring: a 40 px wide indicator at x = 200 gets setX(180), plus any parent offset.
        indicator.setX(offsetX + x - indicator.getWidth() / 2F);
        indicator.setY(offsetY + y - indicator.getHeight() / 2F);
    }
}
