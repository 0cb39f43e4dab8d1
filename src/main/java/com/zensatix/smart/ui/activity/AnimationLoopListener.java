/*
 * Keeps the owner's backgroundAnimator looping by starting it again each time it ends. The paused
 * flag is the only thing that stops the restart: pause sets it, and resume or start clears it.
 * Cancel has no handling of its own. On an Android Animator a cancel is followed by an end
 * callback, so the paused flag still decides whether the loop goes on.
 */
package com.zensatix.smart.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationLoopListener extends AnimatorListenerAdapter {
    public boolean paused;
    public final MediaPlayMusicActivity owner;

    public AnimationLoopListener(MediaPlayMusicActivity owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.paused) {
            // A start or resume clears paused, so the loop continues on the next end.
            this.owner.backgroundAnimator.start();
        }
    }

    @Override
    public final void onAnimationPause(Animator animator) {
        super.onAnimationPause(animator);
        this.paused = true;
    }

    @Override
    public final void onAnimationResume(Animator animator) {
        super.onAnimationResume(animator);
        this.paused = false;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.paused = false;
    }
}
