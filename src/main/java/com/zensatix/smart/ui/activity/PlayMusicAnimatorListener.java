package com.zensatix.smart.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Restarting the outer animatorSet at each end loops the animation until it is paused.
 */
public final class PlayMusicAnimatorListener extends AnimatorListenerAdapter {
    public final PlayMusicActivity activity;
    public boolean paused;

    public PlayMusicAnimatorListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // cancel() is also followed by onAnimationEnd, so only a pause stops the loop. Each start
        // or resume clears the flag.
        if (!this.paused) {
            this.activity.animatorSet.start();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorPauseListener
    public final void onAnimationPause(Animator animator) {
        super.onAnimationPause(animator);
        this.paused = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorPauseListener
    public final void onAnimationResume(Animator animator) {
        super.onAnimationResume(animator);
        this.paused = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.paused = false;
    }
}
