/*
 * Draws eight dots evenly spaced around a circle and pulses their sizes, so a wave runs around the
 * ring. The first onDraw sets the geometry and starts a ValueAnimator that runs from 0 to dotSize.
 * Each later draw copies the animator's value into animPhase and invalidates while it runs. A
 * runnable that posts itself again restarts the animator after every duration, so the loop keeps
 * going.
 */
package com.syroro.proxy.common.more.faq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.syroro.proxy.config.AppResources;

public class CircleLoadingView extends View {
    private Paint paint;
    /**
     * dotSize is both the animator's end value and the period scale of triangleWave, so each dot
     * radius peaks at dotSize / 2 = 11.
     */
    private int centerX, centerY, dotSize = 22;
    private float radius, angle;
    private ValueAnimator animator;
    private boolean started = false;
    private float animPhase = 10;

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CircleLoadingView(Context context) {
        super(context);
        initPaint(context);
    }

    // Maps the animation phase onto a dot radius that rises and falls.
    private float triangleWave(float phase) {
        // With dotSize 22 the integer thresholds are 11, 22 and 33. Phase 5 gives 5, 15 gives 7,
        // 25 gives 3 and 36 gives 8, so radii stay between 0 and 11.
        if (phase <= dotSize / 2) return phase;
        if (phase < dotSize)
            return dotSize - phase;
        if (phase < 3 * dotSize / 2) return phase - dotSize;
        return 2 * dotSize - phase;
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(AppResources.ColorRes.color_00D981));
    }

    private void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, dotSize);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();
        } else {
            animator.start();
        }
        // Posting itself after one duration restarts the animator each time it ends; start()
        // replays the reused animator from 0.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
                invalidate();
            }
        }, animator.getDuration());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Geometry comes from the size at the first draw only. For example, width 200 gives
        // centerX 100 and radius 100 - 22 = 78.
        if (!started) {
            started = true;
            startAnimation();
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            angle = (float) (2 * Math.PI);
            radius = centerX - dotSize;
        }

        // Dot k sits at angle k·2π/8, with sin for x and cos for y, so dot 0 is directly below the
        // center. Its size uses animPhase + 2k, so each neighbour lags by 2 and the pulse travels
        // around the ring.
        canvas.drawCircle((float) (centerX + radius * Math.sin(0 * angle / 8)),
                          (float) (centerY + radius * Math.cos(0 * angle / 8)),
                          triangleWave(animPhase + 0), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(1 * angle / 8)),
                          (float) (centerY + radius * Math.cos(1 * angle / 8)),
                          triangleWave(animPhase + 2), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(2 * angle / 8)),
                          (float) (centerY + radius * Math.cos(2 * angle / 8)),
                          triangleWave(animPhase + 4), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(3 * angle / 8)),
                          (float) (centerY + radius * Math.cos(3 * angle / 8)),
                          triangleWave(animPhase + 6), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(4 * angle / 8)),
                          (float) (centerY + radius * Math.cos(4 * angle / 8)),
                          triangleWave(animPhase + 8), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(5 * angle / 8)),
                          (float) (centerY + radius * Math.cos(5 * angle / 8)),
                          triangleWave(animPhase + 10), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(6 * angle / 8)),
                          (float) (centerY + radius * Math.cos(6 * angle / 8)),
                          triangleWave(animPhase + 12), paint);
        canvas.drawCircle((float) (centerX + radius * Math.sin(7 * angle / 8)),
                          (float) (centerY + radius * Math.cos(7 * angle / 8)),
                          triangleWave(animPhase + 14), paint);
        // Once the animator ends, no further redraw is requested until the posted restart runs.
        if (animator.isRunning()) {
            animPhase = (float) animator.getAnimatedValue();
            invalidate();
        }
    }
}
