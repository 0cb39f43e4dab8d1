/*
 * Draws a twelve-spoke spinner whose spokes fade around the circle, and animates it by rotating
 * the whole figure in 30-degree jumps. start hooks the drawable to an endless animator, each
 * update stores a snapped angle and invalidates, and draw rotates the canvas by that angle.
 */
package app.ui.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    /**
     * draw rebuilds spokesPath only when the bounds size differs from boundsWidth and
     * boundsHeight, which both start at 0.
     */
    public int rotationAngle, boundsWidth, boundsHeight;
    public final Path spokesPath;
    public final ValueAnimator animator = ValueAnimator.ofInt(30, 3600);

    public SpinnerDrawable() {
        boundsHeight = boundsWidth = rotationAngle = 0;
        spokesPath = new Path();
        animator.setDuration(10000);
        // A null interpolator makes the value advance linearly with time.
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void start() {
        ValueAnimator aniUpdate = animator;
        // The isRunning guard stops this listener from being added twice.
        if (!aniUpdate.isRunning()) {
            aniUpdate.addUpdateListener(this);
            aniUpdate.start();
        }
    }

    @Override
    public void stop() {
        ValueAnimator aniUpdate = animator;
        if (aniUpdate.isRunning()) {
            // Removing every listener means a later start must re-add this drawable, which start
            // does.
            aniUpdate.removeAllListeners();
            aniUpdate.removeAllUpdateListeners();
            aniUpdate.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator val) {
        // Integer division truncates the value, so an animated value of 95 gives an angle of 90.
        int rotationAt = (Integer) val.getAnimatedValue();
        // snap to whole 30-degree steps so the spokes jump instead of turning smoothly
        rotationAngle = rotationAt / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        float cvsRadius = Math.max(1, boundsWidth / 22.f);
        Path spokesPath = this.spokesPath;
        if (this.boundsWidth != boundsWidth || this.boundsHeight != boundsHeight) {
            spokesPath.reset();
            // For width 220 the radius is 10, so a spoke is a capsule from x=160 to x=220 at mid
            // height, made of two end circles and a joining rectangle.
            spokesPath.addCircle(boundsWidth - cvsRadius, boundsHeight / 2f, cvsRadius, Path.Direction.CW);
            spokesPath.addRect(boundsWidth - cvsRadius * 5f, boundsHeight / 2f - cvsRadius, boundsWidth - cvsRadius, boundsHeight / 2f + cvsRadius, Path.Direction.CW);
            spokesPath.addCircle(boundsWidth - cvsRadius * 5f, boundsHeight / 2f, cvsRadius, Path.Direction.CW);
            this.boundsWidth = boundsWidth;
            this.boundsHeight = boundsHeight;
        }
        canvas.save();
        canvas.rotate(rotationAngle, boundsWidth / 2.f, boundsHeight / 2.f);
        // Each pass turns a further 30 degrees before drawing, so the spokes cover the circle;
        // alpha starts at 85 and rises by 17 per spoke.
        for (int i = 0; i < 12; i++) {
            Paint paint = this.paint;
            paint.setAlpha((i + 5) * 17);
            canvas.rotate(30, boundsWidth / 2.f, boundsHeight / 2.f);
            canvas.drawPath(spokesPath, paint);
        }
        canvas.restore();
    }
}
