/*
 * Slides the image preview's top and bottom bars back into place by animating their translationY
 * from wherever it is now to 0 over 300 ms. The top bar is made visible when its animation starts,
 * so it appears as it moves in. Nothing runs when the top bar is null, and the bottom bar has no
 * null check of its own.
 */
package com.zensatix.smart.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public final class ControlsSlideInRunnable implements Runnable {
    public final ImagePreviewActivity activity;

    public ControlsSlideInRunnable(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ImagePreviewActivity previewActivity = this.activity;
        if (previewActivity.topBar != null) {
            View topBar = previewActivity.topBar;
            // Starting from the current translation instead of a fixed offset lets a half-finished
            // hide turn around smoothly.
            ObjectAnimator animator = ObjectAnimator.ofFloat(topBar, "translationY", new float[]{topBar.getTranslationY(), 0.0F});
            animator.setDuration(300L);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (ControlsSlideInRunnable.this.activity.topBar != null) {
                        // Checks topBar again because the animation starts later than run() does.
                        ControlsSlideInRunnable.this.activity.topBar.setVisibility(0);
                    }
                }
            });
            animator.start();
            View bottomBar = previewActivity.bottomBar;
            // The bottom bar gets the same 300 ms duration so both bars settle together, but its
            // visibility is left unchanged.
            ObjectAnimator.ofFloat(bottomBar, "translationY", new float[]{bottomBar.getTranslationY(), 0.0F}).setDuration(300L).start();
        }

    }
}
