/*
 * When an animation ends, removes the preview's top bar from layout and then, 5 ms later, calls
 * setFullScreen(false) on the activity.
 */
package com.zensatix.smart.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ImagePreviewAnimListener extends AnimatorListenerAdapter {
    public final ImagePreviewActivity activity;

    public ImagePreviewAnimListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        View topBar = this.activity.topBar;
        if (topBar != null) {
            // 8 is View.GONE, so the bar stops taking up space as well as being hidden.
            topBar.setVisibility(8);
            // Posted through the top bar with a 5 ms delay, so setFullScreen runs after this
            // callback has returned.
            topBar.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ImagePreviewAnimListener.this.activity.setFullScreen(false);
                }
            }, 5L);
        }

    }
}
