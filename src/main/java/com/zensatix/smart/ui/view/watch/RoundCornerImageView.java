/*
 * Draws an ImageView clipped to a rounded rectangle whose four corner radii come from XML
 * attributes, and can set its height from its width. initAttributes fills the radius and ratio
 * fields at construction. onMeasure applies the ratio, and onLayout caches the laid-out size in
 * viewWidth and viewHeight. onDraw builds the clip from that cached size before the image is
 * drawn.
 */
package com.zensatix.smart.ui.view.watch;

import com.zensatix.smart.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角imageview
 */
public class RoundCornerImageView extends AppCompatImageView {

    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public float ratio = 0;//0表示不设，看xml里怎么布局，大于0表示设定宽高比例
    /**
     * Set by onLayout and 0 before the first layout, so onDraw never clips until then, because
     * viewHeight > heightMin fails at 0.
     */
    public float viewWidth,viewHeight;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        initAttributes(context,attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs){
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        // Attributes are read by index into the RoundCornerImageView styleable. A missing
        // dimension gives 0 pixels, and a missing ratio gives 0, so no aspect is forced.
        cornerRadius = ta.getDimensionPixelOffset(2, 0);
        topLeftRadius = ta.getDimensionPixelOffset(1, 0);
        topRightRadius = ta.getDimensionPixelOffset(5, 0);
        bottomRightRadius = ta.getDimensionPixelOffset(4, 0);
        bottomLeftRadius = ta.getDimensionPixelOffset(0, 0);
        ratio = ta.getFloat(3, 0);
        // A corner radius of 0 counts as unset and falls back to cornerRadius, so one corner can't
        // be made sharp while cornerRadius is non-zero.
        if(topLeftRadius == 0) topLeftRadius = cornerRadius;
        if(topRightRadius == 0) topRightRadius = cornerRadius;
        if(bottomRightRadius == 0) bottomRightRadius = cornerRadius;
        if(bottomLeftRadius == 0) bottomLeftRadius = cornerRadius;
        ta.recycle();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        // Smallest size that fits the curves on each side. For example, top-left 20, bottom-left
        // 10, top-right 30 and bottom-right 0 give widthMin = 20 + 30 = 50. A smaller view is
        // drawn without clipping.
        int widthMin = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int heightMin = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if(viewWidth>=widthMin && viewHeight>heightMin){
            Path path = new Path();
            // The outline runs clockwise from the end of the top-left curve. Each quadTo uses the
            // true corner as its control point, so corners are quadratic curves rather than arcs,
            // and a radius of 0 gives a sharp corner.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth-topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight-bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth-bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight-bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            // The clip must be set before super.onDraw so that the image drawing is masked by it.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // The ratio applies only when the width is exact and the height is not. For example, width
        // 300 with ratio 0.5 gives (int)(150 + 0.5) = 150, which is passed on as an exact height.
        if(specWidthMode == MeasureSpec.EXACTLY && specHeightMode != MeasureSpec.EXACTLY && ratio != 0){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)(specWidth*ratio+0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setRatio(float ratio){
        this.ratio = ratio;
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        initAttributes(context, attrs);
    }
}
