/*
 * Stands in for net.robinx.lib.blurview.processor.BlurProcessor (the BlurView library, not served):
 * the algorithm that BlurBehindView blurs its snapshot with.
 */
package net.robinx.lib.blurview.processor;

import android.graphics.Bitmap;

public interface BlurProcessor {
    /** Returns original blurred with the given radius (in pixels of original). */
    Bitmap process(Bitmap original, int radius);
}
