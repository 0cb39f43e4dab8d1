/*
 * One-shot global-layout listener that, once the circle image is laid out, reads the image
 * matrix's horizontal scale and uses it to set the menu view's outer and inner ring radii (110 dp
 * and 60 dp, times that scale) and its centre point. It then unregisters itself so later layouts
 * leave those values alone.
 */
package app.ui.widget;

import android.graphics.Matrix;
import android.view.ViewTreeObserver;

import com.zensatix.smart.ui.view.ColorCircleMenuView;

public final class ColorCircleMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorCircleMenuView menuView;

    public ColorCircleMenuLayoutListener(ColorCircleMenuView view) {
        this.menuView = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.menuView.circleImage.getDrawable().getBounds().width();
        final Matrix matrix = this.menuView.circleImage.getImageMatrix();
        float[] mat = new float[10];
        matrix.getValues(mat);
        // Horizontal scale of the image, applied to the radii in pixels
        float scale = mat[0];
        // Dp is converted to pixels and truncated before scaling, e.g. density 2 and scale 0.5
        // give (int)(220 * 0.5) = 110.
        this.menuView.outerRadius = (int) ((int) (110 * this.menuView.getContext().getResources().getDisplayMetrics().density) * scale);
        this.menuView.innerRadius = (int) ((int) (60 * this.menuView.getContext().getResources().getDisplayMetrics().density) * scale);
        this.menuView.centerX = ((float) this.menuView.getWidth()) / 2.0f;
        this.menuView.centerY = ((float) this.menuView.getHeight()) / 2.0f;
        this.menuView.circleImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
