/*
 * Animator listener that copies each animated float into the activity window's alpha and reapplies
 * the params, so the window fades while the animation runs.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class DialogDimAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final WindowManager.LayoutParams layoutParams;
    public final Activity activity;

    public DialogDimAnimator(WindowManager.LayoutParams layoutParams, Activity activity) {
        this.layoutParams  = layoutParams;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type throws ClassCastException here.
        float dimAmount = (float) animation.getAnimatedValue();
        layoutParams.alpha = dimAmount;
        Window window = activity.getWindow();
        window.setAttributes(layoutParams);
    }
}
