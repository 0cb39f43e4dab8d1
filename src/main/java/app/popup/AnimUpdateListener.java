/*
 * Animates a window's transparency: on each animator frame it writes the current float value into
 * the alpha of a held WindowManager.LayoutParams and pushes those attributes back to the
 * activity's window. The step popup's dimBackground creates it in mode 0.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;


public final class AnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Object target1;
    public final Object target2;
    public AnimUpdateListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target1 = obj;
        this.target2 = obj2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object obj = this.target2;
        Object obj2 = this.target1;
        // Mode 0 (the only one) expects target1 to be WindowManager.LayoutParams and target2 the
        // Activity.
        switch (this.mode) {
            case 0:
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) obj2;
                Activity activity = (Activity) obj;
                // getAnimatedValue must return a Float, as it does for ValueAnimator.ofFloat; any
                // mode other than 0 skips this and leaves the window unchanged.
                layoutParams.alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                activity.getWindow().setAttributes(layoutParams);
                return;
        }
    }
}
