package com.mivavik.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * AnimatorListenerAdapter that starts a linked {@link ObjectAnimator}
 * whenever the observed animation ends.
 */
class RestartAnimatorListener extends AnimatorListenerAdapter {

    /** The ObjectAnimator to start when the animation ends. */
    final ObjectAnimator animator;

    /**
     * Construct a listener bound to the provided {@link ObjectAnimator}.
     *
     * @param animator the animator instance to start on completion
     */
    RestartAnimatorListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * Called automatically once the observed animation finishes.
     *
     * @param animation The completed animation
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // Animator calls onAnimationEnd after onAnimationCancel too, so a cancelled animation
        // still starts the linked one. A linked animator observed by its own listener loops
        // forever.
        super.onAnimationEnd(animation);

        // Start the linked animation
        animator.start();
    }
}
