package com.mivavik.launcher.weatheractivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

/**
 * AnimatorListenerAdapter that starts a linked {@link ObjectAnimator}
 * whenever the observed animation finishes.
 */
class RestartOnEndListener extends AnimatorListenerAdapter {

    /** The ObjectAnimator that is started once the animation ends. */
    final ObjectAnimator animator;

    /**
     * Constructs a listener bound to a specific {@link ObjectAnimator}.
     *
     * @param animator The animator instance to start whenever
     *                 the animation completes.
     */
    RestartOnEndListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    /**
     * Called automatically when the animation completes.
     *
     * @param animation The completed animation object.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so cancelling still starts the linked animator. If
        // that animator carries this listener, it restarts itself on every end.
        super.onAnimationEnd(animation);

        // Start the linked animation on completion
        animator.start();
    }
}
