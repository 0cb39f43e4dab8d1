/*
 * Runnable that animates the layout's spinner from 0 to a target offset and then hands over to the
 * layout's refreshing logic.
 */
package app.refresh.task;

import android.animation.ValueAnimator;

import com.zensatix.smart.ui.view.refresh.BaseSmartRefreshLayout;

/**
 * Starts a refresh from code (auto refresh): pulls the header down to dragRate header heights
 * over duration ms, then lets it settle into the refreshing position and tells the listener.
 */
public final class ScrollRunnable implements Runnable {

    private final BaseSmartRefreshLayout layout;
    private final int duration;
    private final float dragRate;

    public ScrollRunnable(BaseSmartRefreshLayout layout, int duration, float dragRate) {
        this.layout = layout;
        this.duration = duration;
        this.dragRate = dragRate;
    }

    @Override
    public void run() {
        // The target offset is header height times dragRate, truncated: a height of 100 with
        // dragRate 1.5 gives 150.
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (layout.headerHeight * dragRate));
        animator.setDuration(duration);
        // Each frame moves the spinner to the animated offset, so the layout redraws as if it were
        // being dragged.
        animator.addUpdateListener(a -> layout.moveSpinner((int) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onAnimationEnd also fires when the animation is cancelled, so notifyRefreshing
                // runs even if the animation stops early.
                layout.notifyRefreshing();
            }
        });
        animator.start();
    }
}
