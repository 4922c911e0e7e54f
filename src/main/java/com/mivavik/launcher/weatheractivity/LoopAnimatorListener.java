package com.mivavik.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * AnimatorListenerAdapter that starts a linked
 * {@link ObjectAnimator} whenever the observed animation finishes.
 */
class LoopAnimatorListener extends AnimatorListenerAdapter {

    /** The ObjectAnimator instance to start. */
    final ObjectAnimator animator;

    /**
     * Creates a listener bound to a specific ObjectAnimator.
     *
     * @param animator The animator to start each time the observed animation completes.
     */
    LoopAnimatorListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * Called automatically at the end of each animation cycle.
     *
     * @param animation The completed animation instance.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // The linked animator starts after cancellation as well, because cancel ends with
        // onAnimationEnd. Pointing it back at itself gives an endless loop.
        super.onAnimationEnd(animation);

        // Start the linked animation
        animator.start();
    }
}
