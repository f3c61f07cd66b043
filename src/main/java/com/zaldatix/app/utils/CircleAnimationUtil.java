package com.zaldatix.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Flies a snapshot of a view to another view: the copy is laid over the activity's decor view at
 * the target view's place, moves to the centre of the destination while shrinking, and is removed
 * at the end. Set the activity, target and destination, then call startAnimation. The target
 * view itself is left as it is.
 */
public class CircleAnimationUtil {
    private static final float END_SCALE = 0.1f;

    private Activity activity;
    private View targetView;
    private View destView;
    private int moveDuration = 1000;
    private Animator.AnimatorListener animationListener;

    public CircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CircleAnimationUtil setTargetView(View targetView) {
        this.targetView = targetView;
        return this;
    }

    public CircleAnimationUtil setMoveDuration(int moveDuration) {
        this.moveDuration = moveDuration;
        return this;
    }

    public CircleAnimationUtil setDestView(View destView) {
        this.destView = destView;
        return this;
    }

    public CircleAnimationUtil setAnimationListener(Animator.AnimatorListener animationListener) {
        this.animationListener = animationListener;
        return this;
    }

    /**
     * Does nothing until activity, target and destination are set and the target has been laid
     * out.
     */
    public void startAnimation() {
        if (activity == null || targetView == null || destView == null
                || targetView.getWidth() == 0 || targetView.getHeight() == 0) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

        Bitmap bitmap = Bitmap.createBitmap(targetView.getWidth(), targetView.getHeight(), Bitmap.Config.ARGB_8888);
        targetView.draw(new Canvas(bitmap));
        ImageView copy = new ImageView(activity);
        copy.setImageBitmap(bitmap);

        int[] decorLocation = new int[2];
        int[] start = new int[2];
        int[] end = new int[2];
        decorView.getLocationOnScreen(decorLocation);
        targetView.getLocationOnScreen(start);
        destView.getLocationOnScreen(end);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(targetView.getWidth(), targetView.getHeight());
        params.leftMargin = start[0] - decorLocation[0];
        params.topMargin = start[1] - decorLocation[1];
        decorView.addView(copy, params);

        // Moves the copy's centre onto the destination's centre.
        float dx = end[0] + destView.getWidth() / 2f - (start[0] + targetView.getWidth() / 2f);
        float dy = end[1] + destView.getHeight() / 2f - (start[1] + targetView.getHeight() / 2f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(copy, View.TRANSLATION_X, 0, dx),
                ObjectAnimator.ofFloat(copy, View.TRANSLATION_Y, 0, dy),
                ObjectAnimator.ofFloat(copy, View.SCALE_X, 1f, END_SCALE),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, 1f, END_SCALE));
        animatorSet.setDuration(moveDuration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decorView.removeView(copy);
            }
        });
        if (animationListener != null) animatorSet.addListener(animationListener);
        animatorSet.start();
    }
}
