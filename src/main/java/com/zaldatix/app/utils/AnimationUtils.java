/*
 * Runs a move animation of one view toward another through CircleAnimationUtil and tells the
 * caller when it ends. The source view is passed as the view to move and the target view as its
 * destination, with a fixed duration. The source view is made visible when the animation starts,
 * repeats or is cancelled, and the caller's listener is called only from the end callback.
 */
package com.zaldatix.app.utils;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

public class AnimationUtils {
    /**
     * Move duration in milliseconds, passed to setMoveDuration.
     */
    private static final int ANIMATION_MOVE_DURATION = 500;

    public interface FlyingAnimationListener {
        public void onFlyingAnimationFinished();
    }

    public static void flyingAnimation(Activity activity, final View sourceView, View targetView,
                                       FlyingAnimationListener listener) {
        new CircleAnimationUtil()
                .attachActivity(activity)
                .setTargetView(sourceView)
                .setMoveDuration(ANIMATION_MOVE_DURATION)
                .setDestView(targetView)
                .setAnimationListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Every callback except the end one makes the source view visible; the end
                        // callback only notifies the caller and leaves visibility as it is.
                        sourceView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onFlyingAnimationFinished();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        sourceView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        sourceView.setVisibility(View.VISIBLE);
                    }
                })
                .startAnimation();
    }
}
