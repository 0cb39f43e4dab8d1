/*
 * Per-frame listener for OxCalendarPopup.dimWindow: it writes each animated float into the
 * window's alpha and reapplies the shared layout params to the activity's window.
 */
package app.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;

public final class WindowAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WindowManager.LayoutParams params; public final Activity activity;  public WindowAlphaUpdater(WindowManager.LayoutParams params, Activity activity) {
        super(); this.params = params; this.activity = activity; }  @Override public final void onAnimationUpdate(ValueAnimator animatorUpdate) {
        // The cast needs a float animator such as ofFloat.
        float value = (Float) animatorUpdate.getAnimatedValue(); params.alpha = value; activity.getWindow().setAttributes(params);
        }

}
