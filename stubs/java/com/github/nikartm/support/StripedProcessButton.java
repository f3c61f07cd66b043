// Stand-in for nikartm's StripedProcessButton (not served by the registry): only the members this app calls.
// A Button that, while started, draws slanted stripes (in its text colour) moving across it, under the text.
package com.github.nikartm.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Button;

/**
 * Draws slanted stripes under the button text while the button is started, using one repeating
 * animator whose phase moves the stripes by one period per cycle. The attribute set only reaches
 * Button, and the stripe colour is always taken from the text colour, whereas the library's button
 * reads its own stripe attributes, including its stripe colours.
 */
public class StripedProcessButton extends Button {
    private static final long PERIOD_MS = 800;

    private final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stripes = new Path();
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;
    private float stripeAlpha = 0.5f;
    private boolean stripeRevert;
    private boolean stripeGradient;
    private float tilt = 15f;
    private boolean running;
    private float phase;
    private ValueAnimator animator;

    public StripedProcessButton(Context context) {
        super(context);
    }

    public StripedProcessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StripedProcessButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** In pixels. */
    public StripedProcessButton setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
        return this;
    }

    /** 0..1. */
    public StripedProcessButton setStripeAlpha(float stripeAlpha) {
        this.stripeAlpha = stripeAlpha;
        invalidate();
        return this;
    }

    /** Moves the stripes the other way. */
    public StripedProcessButton setStripeRevert(boolean stripeRevert) {
        this.stripeRevert = stripeRevert;
        return this;
    }

    /** Fades each stripe from top to bottom. */
    public StripedProcessButton setStripeGradient(boolean stripeGradient) {
        this.stripeGradient = stripeGradient;
        invalidate();
        return this;
    }

    /** Stripe slant in degrees from vertical. */
    public StripedProcessButton setTilt(float tilt) {
        this.tilt = tilt;
        invalidate();
        return this;
    }

    public void start() {
        running = true;
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(PERIOD_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                phase = (float) a.getAnimatedValue();
                invalidate();
            });
        }
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stop() {
        running = false;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running && getWidth() > 0 && getHeight() > 0) {
            drawStripes(canvas);
        }
        super.onDraw(canvas);
    }

    private void drawStripes(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float stripeWidth = h / 2f;
        float period = stripeWidth * 2f;
        float slant = (float) (h * Math.tan(Math.toRadians(tilt)));
        float offset = phase * period * (stripeRevert ? -1 : 1);
        stripes.reset();
        for (float x = -2 * period - Math.abs(slant) + offset; x < w + period + Math.abs(slant); x += period) {
            stripes.moveTo(x, h);
            stripes.lineTo(x + stripeWidth, h);
            stripes.lineTo(x + stripeWidth + slant, 0);
            stripes.lineTo(x + slant, 0);
            stripes.close();
        }
        int color = getCurrentTextColor();
        int alpha = Math.max(0, Math.min(255, (int) (stripeAlpha * 0.35f * 255)));
        int stripeColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        if (stripeGradient) {
            stripePaint.setShader(new LinearGradient(0, 0, 0, h, stripeColor, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        } else {
            stripePaint.setShader(null);
            stripePaint.setColor(stripeColor);
        }
        rect.set(0, 0, w, h);
        clip.reset();
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        canvas.drawPath(stripes, stripePaint);
        canvas.restore();
    }
}
