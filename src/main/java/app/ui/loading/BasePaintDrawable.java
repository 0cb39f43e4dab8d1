/*
 * Base for drawables that paint with one shared Paint: it sets up an anti-aliased fill in a fixed
 * colour, forwards alpha and colour filter to that Paint, and reports translucent opacity, leaving
 * draw to subclasses.
 */
package app.ui.loading;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {

    public final Paint paint;

    public BasePaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xffaaaaaa);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
