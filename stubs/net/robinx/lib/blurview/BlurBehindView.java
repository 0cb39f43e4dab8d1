/*
 * Stands in for net.robinx.lib.blurview.BlurBehindView (the BlurView library, which is not served):
 * a layout that shows a blurred copy of what lies behind it, clipped to rounded corners, under its own
 * children. Each draw takes a downscaled snapshot of the window behind the view and blurs it with the
 * processor; the snapshot bitmap is reused and the blurred one it replaces is freed.
 */
package net.robinx.lib.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import net.robinx.lib.blurview.processor.BlurProcessor;
import net.robinx.lib.blurview.processor.JavaStackBlurProcessor;

public class BlurBehindView extends RelativeLayout {
    /** The snapshot is taken once and kept. */
    public static final int UPDATE_NEVER = 0;
    /** The snapshot is taken again on every draw. */
    public static final int UPDATE_CONTINOUSLY = 1;

    private int updateMode = UPDATE_CONTINOUSLY;
    private float cornerRadius;
    private int blurRadius = 10;
    private int sizeDivider = 8;
    private BlurProcessor processor = JavaStackBlurProcessor.INSTANCE;
    private Bitmap blurred;
    private Bitmap snapshot;
    // set while any blur view takes its snapshot: blur views are left out of snapshots
    private static boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Rect source = new Rect();

    public BlurBehindView(Context context) {
        this(context, null);
    }

    public BlurBehindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurBehindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BlurBehindView updateMode(int mode) {
        this.updateMode = mode;
        blurred = null;
        invalidate();
        return this;
    }

    public BlurBehindView cornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
        return this;
    }

    public BlurBehindView blurRadius(int radius) {
        this.blurRadius = radius;
        blurred = null;
        invalidate();
        return this;
    }

    /** The snapshot is this many times smaller than the view, which also widens the blur. */
    public BlurBehindView sizeDivider(int divider) {
        this.sizeDivider = Math.max(1, divider);
        blurred = null;
        invalidate();
        return this;
    }

    public BlurBehindView processor(BlurProcessor processor) {
        this.processor = processor;
        blurred = null;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // blur views are left out of snapshots
            return;
        }
        if (blurred == null || updateMode == UPDATE_CONTINOUSLY) {
            Bitmap snapshot = captureBehind();
            if (snapshot != null) {
                Bitmap previous = blurred;
                blurred = processor.process(snapshot, Math.max(1, blurRadius / sizeDivider));
                if (previous != null && previous != blurred && previous != snapshot) {
                    previous.recycle();
                }
            }
        }
        if (blurred != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            int save = canvas.save();
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(clipPath);
            source.set(0, 0, blurred.getWidth(), blurred.getHeight());
            canvas.drawBitmap(blurred, source, bounds, paint);
            canvas.restoreToCount(save);
        }
        super.draw(canvas);
    }

    /** Draws the window's root view, scaled down by sizeDivider, into a bitmap the size of this view. */
    private Bitmap captureBehind() {
        int width = getWidth() / sizeDivider;
        int height = getHeight() / sizeDivider;
        View root = getRootView();
        if (width <= 0 || height <= 0 || root == null || root == this) {
            return null;
        }
        int[] own = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(own);
        root.getLocationInWindow(rootLocation);
        if (snapshot == null || snapshot.getWidth() != width || snapshot.getHeight() != height) {
            snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            snapshot.eraseColor(Color.TRANSPARENT);
        }
        Canvas canvas = new Canvas(snapshot);
        canvas.scale(1f / sizeDivider, 1f / sizeDivider);
        canvas.translate(rootLocation[0] - own[0], rootLocation[1] - own[1]);
        capturing = true;
        try {
            root.draw(canvas);
        } finally {
            capturing = false;
        }
        return snapshot;
    }
}
