/*
 * Animator listener that fades an activity's window: on each frame it copies the animated float
 * into the window's alpha and reapplies the layout params so the change shows.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;

public final class DimWindowUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WindowManager.LayoutParams params;
    public final Activity activity;

    public DimWindowUpdater(WindowManager.LayoutParams params, Activity activity) {
        super();
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animatorUpdate) {
        // The animator must be built with float values, as ofFloat does, or this cast fails.
        float value = (Float) animatorUpdate.getAnimatedValue();
        params.alpha = value;
        activity.getWindow().setAttributes(params);
    }


}
